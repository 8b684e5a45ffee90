/*
 * Opens the level result screen for the level of its BossShootAttack owner, passing the tutorial
 * flag, 3, the life reserve, the timer value, the bone count and the score.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class SlasherReportTask extends Scheduler.Task {

   public final BossShootAttack owner;


   public SlasherReportTask(BossShootAttack owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      EnemyBase enemy = this.owner;
      GameLevel level = enemy.level;
      level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, enemy.level.getHud().timer.getTime(), enemy.level.getHud().bones.count, enemy.level.getHud().score.value);
   }
}

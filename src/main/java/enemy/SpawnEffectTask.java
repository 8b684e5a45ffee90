/*
 * Delayed task run after the BasicSpawnerBoss is defeated. It shows the level result screen with
 * the tutorial flag, the constant 3, and the HUD life reserve, elapsed time, bone count and score.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class SpawnEffectTask extends Scheduler.Task {
    public final BasicSpawnerBoss owner;

    public SpawnEffectTask(BasicSpawnerBoss owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EnemyBase other = owner;
        GameLevel level = other.level;
        level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve,
                other.level.getHud().timer.getTime(), other.level.getHud().bones.count,
                other.level.getHud().score.value);
    }
}

/*
 * Scheduled task for ShardSpawnerBoss that opens the level result screen with the tutorial flag,
 * 3, the life reserve, elapsed time, bone count and score, all read from the HUD when it runs.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ShowResultsTask extends Scheduler.Task {
    public final ShardSpawnerBoss boss;

    public ShowResultsTask(ShardSpawnerBoss shardSpawnerBoss) {
        this.boss = shardSpawnerBoss;
    }

    @Override // util.Scheduler.Task
    public final void run() {
        GameLevel gameLevel = this.boss.level;
        gameLevel.game.levelScreen.showResult(gameLevel.tutorial, 3, gameLevel.getHud().getLifeGauge().reserve, gameLevel.getHud().timer.getTime(), gameLevel.getHud().bones.count, gameLevel.getHud().score.value);
    }
}

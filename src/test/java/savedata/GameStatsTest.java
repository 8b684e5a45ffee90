/*
 * Starts at stage 9 and calls advanceStage twice: the stage stops at 10, but plays still counts
 * both calls.
 */
package savedata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameStatsTest {

    @Test
    public void everyPlayCountsButTheStageStopsAtTen() {
        GameStats stats = new GameStats();
        stats.stage = 9;
        stats.advanceStage();
        stats.advanceStage();
        assertEquals(10, stats.stage);
        assertEquals(2, stats.plays);
    }
}

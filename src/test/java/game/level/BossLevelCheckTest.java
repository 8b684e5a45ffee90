/*
 * Checks the edges of GameLevel.BossLevelCheck.isBonusLevel: ids 1 and 12 count, while 0 and 13,
 * just outside that range, do not.
 */
package game.level;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossLevelCheckTest {

    @Test
    public void onlyIdsOneToTwelveAreBossLevels() {
        assertFalse(GameLevel.BossLevelCheck.isBonusLevel(0));
        assertTrue(GameLevel.BossLevelCheck.isBonusLevel(1));
        assertTrue(GameLevel.BossLevelCheck.isBonusLevel(12));
        assertFalse(GameLevel.BossLevelCheck.isBonusLevel(13));
    }
}

/*
 * Checks CharacterType.fromId: id 5 gives SELENA, while a null id and the unmapped id 6 both give
 * NORMAL.
 */
package game.level;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterTypeTest {

    @Test
    public void anIdPicksItsCharacterAndANullOrUnknownIdFallsBackToNormal() {
        assertEquals(CharacterType.SELENA, CharacterType.fromId(5));
        assertEquals(CharacterType.NORMAL, CharacterType.fromId(null));
        assertEquals(CharacterType.NORMAL, CharacterType.fromId(6));
    }
}

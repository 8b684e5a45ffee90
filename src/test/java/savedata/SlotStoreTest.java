/*
 * Checks that SlotStore's numbered getters read the fields with the same number (1, 120 and 57),
 * and that slots 0 and 121 read -1.
 */
package savedata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SlotStoreTest {

    @Test
    public void slotsAreNumberedFromOneAndUnknownSlotsReadMinusOne() {
        SlotStore store = new SlotStore();
        store.intSlot1 = 3;
        store.intSlot120 = 7;
        store.longSlot57 = 123456789L;
        assertEquals(3, store.getIntSlot(1));
        assertEquals(7, store.getIntSlot(120));
        assertEquals(123456789L, store.getLongSlot(57));
        assertEquals(-1, store.getIntSlot(0));
        assertEquals(-1L, store.getLongSlot(121));
    }
}

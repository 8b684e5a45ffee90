/*
 * Plain public fields that SaveManager stores as one encrypted JSON table; lastClaimKey starts at
 * -1.
 */
package savedata;

public final class RunRecord {

    public long lastClaimKey = -1;
    public int day = 0;
    public int cycle = 0;
    public boolean notified = false;
    // Set once the intro story has been shown (GameScreen2).
    public boolean introShown;
}

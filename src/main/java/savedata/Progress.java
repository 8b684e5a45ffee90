/*
 * Public fields hold the whole save, so the Json serializer writes and reads each one by its name,
 * and a field missing from a saved file keeps its initializer. defeatBoss is the only method, and
 * it reaches the twelve boss flags by building the field name.
 */
package savedata;

/**
 * The player's progress, saved by SaveManager with libGDX Json (file "8b8a6e5d"). The world map
 * screens keep their camera, scroll and hero positions here under their own names; -1 marks a
 * position not yet saved.
 */
public class Progress {
    public int worldIndex = 1;
    public int level;
    public int unlockedLevel = 1;
    public int levelIndex;
    public int nodeIndex;
    public int index;
    public int savedIndex;
    public int targetIndex;
    public int checkpointIndex;
    public float checkpointX = -1f;
    public float checkpointY = -1f;
    public int collectedBones;
    public int playCount;
    public int mapVisits;
    public int characterId;
    public int mountId;
    public boolean firstRun = true;
    public boolean tutorialDone;
    public boolean soundOn = true;
    public boolean noAds;
    public boolean positionDirty;
    /**
     * defeatBoss finds these flags by the name "bossDefeated" plus a number, so renaming one makes
     * that boss number throw.
     */
    public boolean bossDefeated1, bossDefeated2, bossDefeated3, bossDefeated4, bossDefeated5, bossDefeated6,
            bossDefeated7, bossDefeated8, bossDefeated9, bossDefeated10, bossDefeated11, bossDefeated12;
    public boolean ownsBlueDino, ownsGreenDino, ownsRexDino, ownsDepDino, ownsSpikeDino, ownsTagliDino;
    public boolean ownsEldrin, ownsSarkon, ownsKaelen, ownsSelena;
    public float x = -1f, y = -1f;
    public float savedX = -1f, savedY = -1f;
    public float actorX = -1f, actorY = -1f;
    public float playerX = -1f, playerY = -1f;
    /**
     * Unlike the positions above, these camera, scroll and offset fields start at 0, not -1.
     */
    public float cameraX, cameraY, cameraTarget;
    public float scrollX, scrollY, scrollOffset, scrollTarget, homeOffset;
    public float savedScrollX, savedScrollY;
    public float offsetX, offsetY, savedOffsetX, savedOffsetY;
    public boolean flag, flipX, flipped, facingLeft, savedFlip, savedFlipX, playerFlipX;
    /** Marks boss n (1 to 12) beaten, which opens the gate to the next world on the map. */
    public void defeatBoss(int n) {
        try {
            // getField sees only public fields, which these are; n = 3 sets bossDefeated3, while n
            // = 0 or 13 finds no field.
            Progress.class.getField("bossDefeated" + n).setBoolean(this, true);
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException both land here and are rethrown as
            // IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException("no boss " + n, e);
        }
    }

    /** Asks for the mount tutorial after a dino is unlocked. */
    public boolean showDinoTutorial;
    /** The level of each mask, which the vault raises for coins (maskLevels()). */
    public int fire = 1, blue = 1, green = 1, white = 1, yellow = 1;
}

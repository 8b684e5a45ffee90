/*
 * Plain public fields with initial values, written and read whole by the Json serializer; a field
 * absent from a saved file keeps the initializer shown here.
 */
package savedata;

/**
 * The player's settings, saved by SaveManager with libGDX Json (file "a31e81a9"). The defaults
 * are the ones GameScreen2 writes on the first run.
 */
public class Options {
    public boolean musicDisabled;
    public boolean soundDisabled;
    public boolean vibrationDisabled;
    public boolean notificationsDisabled;
    public boolean leftHanded;
    public boolean hintsHidden;
    /**
     * Tutorials start on, and both volumes, both control factors and difficulty start at 1; every
     * other field starts false or 0.
     */
    public boolean tutorialsEnabled = true;
    public boolean aimWithTouch;
    public boolean locked;
    public boolean showShadowRex;
    public boolean showDinoChaser;
    public boolean activeRex;
    public int musicVolume = 1;
    public int soundVolume = 1;
    public float controlScale = 1;
    public float controlOpacity = 1;
    public int difficulty = 1;
    public int character;
}

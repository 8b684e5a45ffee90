package savedata;

public final class RunRecord {

    public long bestTimeMs = -1;
    public int bestStars = 0;
    public int attempts = 0;
    public boolean unlocked = false;
}

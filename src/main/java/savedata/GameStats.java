package savedata;

public final class GameStats {

    public int score, bonus, coins, kills, deaths, hits, shots, plays, stage, lives = 3;
    public int gold;
    public boolean hardMode = false;
    public final void addScore (int a){
        score += a;
    }
    public final void addHits (int a){
        hits += a;
    }
    public final void addCoins (int a){
        coins += a;
    }
    public final void addKills (int a){
        kills += a;
    }
    public final void addDeaths (int a){
        deaths += a;
    }
    public final void addShots (int a){
        shots += a;
    }
    // Stage stops advancing at 10
    public final void advanceStage () {
        plays += 1;
        if (stage < 10) stage += 1;
    }
    public final void addBonus (int a){
        bonus += a;
    }
    public final void addGold (int a){gold += a;}
    public final void addLives (int a){lives += a;}
    public float scale;
    public boolean soundOn = true;
}

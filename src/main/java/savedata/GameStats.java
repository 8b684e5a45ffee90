/*
 * Holds the player's counters, stock and a few flags as public fields that SaveManager writes out
 * as JSON and reads back, so every field here is part of that stored table. Each add method simply
 * adds its argument with no bounds, so a negative argument subtracts and a sum past
 * Integer.MAX_VALUE wraps. The many names the shop, reward and map code use all end in a handful
 * of real counters: lives, the five mask colours, diamonds, stage and plays.
 */
package savedata;

public final class GameStats {

    /**
     * Only lives has an initializer, so a fresh table starts at 3 lives and every other counter
     * here at 0.
     */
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
    // The stars: plays counts them all (the map's "xN"), stage those toward the lucky wheel, up
    // to its 10 (the map's "n/10"; a spin sets it back to 0).
    public final void advanceStage () {
        // For example, stage 9 becomes 10 as plays goes up by one; a further call still raises
        // plays but leaves stage at 10.
        plays += 1;
        if (stage < 10) stage += 1;
    }
    public final void addBonus (int a){
        bonus += a;
    }
    public final void addGold (int a){gold += a;}
    /**
     * Both addHearts and addSrBoosts end here, so a bought heart and an SR boost raise the same
     * count.
     */
    public final void addLives (int a){lives += a;}
    public float scale;
    public boolean soundOn = true;
    /** The shop's currency and stock: bones, continues, boosts, premium. */
    public int bones, continueCount;
    public boolean premium;
    public final void addContinues (int a){continueCount += a;}
    // The shop's names for the stock it sells (PurchaseController): the heart is a life, the mask
    // boosts are the fire, blue, green, white and yellow masks, the boss boosts the diamonds.
    public final void addSrBoosts (int a){addHearts(a);}
    public final void addSkunkBoosts (int a){addFireMasks(a);}
    public final void addOwlBoosts (int a){addBlueMasks(a);}
    public final void addGtBoosts (int a){addGreenMasks(a);}
    public final void addWerewolfBoosts (int a){addWhiteMasks(a);}
    public final void addVikingBoosts (int a){addYellowMasks(a);}
    public final void addBossBoosts (int a){addDiamonds(a);}
    /** The masks of each colour and the diamonds. */
    public int whiteMasks, yellowMasks, greenMasks, blueMasks, fireMasks, diamonds;
    public final void addWhiteMasks (int a){whiteMasks += a;}
    public final void addYellowMasks (int a){yellowMasks += a;}
    public final void addGreenMasks (int a){greenMasks += a;}
    public final void addBlueMasks (int a){blueMasks += a;}
    /**
     * Also reached from addSkunkBoosts and addShuffles, so the shop and the daily reward fill the
     * same fire mask count.
     */
    public final void addFireMasks (int a){fireMasks += a;}
    public final void addBones (int a){bones += a;}
    /**
     * addBossBoosts and addGems land here too; there is a single diamond counter.
     */
    public final void addDiamonds (int a){diamonds += a;}
    /** The hearts are the lives. */
    public final void addHearts (int a){addLives(a);}
    // The daily reward's names for the masks its panels show: fire, blue, green, white, yellow.
    public final void addShuffles (int a){addFireMasks(a);}
    public final void addHammers (int a){addBlueMasks(a);}
    public final void addSwaps (int a){addGreenMasks(a);}
    public final void addBombs (int a){addWhiteMasks(a);}
    public final void addRockets (int a){addYellowMasks(a);}
    /**
     * The fade and intro state the game root keeps across runs (GameScreen2.resetFade): the
     * watch-ads gem reward's timer and whether the reward is offered, which a new game starts
     * with (the other version's isRewardDiamondsFree, true when nothing is stored).
     */
    public float fadeProgress;
    public boolean introFinished = true;

    /** A gem is a diamond; a star counts in all and toward the lucky wheel's ten. */
    public final void addGems (int a){addDiamonds(a);}
    public final void addStar (){advanceStage();}
}

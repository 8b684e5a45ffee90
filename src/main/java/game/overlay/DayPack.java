/*
 * Maps a day number to a reward value taken from GameConfig and a pack name. fromNumber scans the
 * constants in order and falls back to DAY0, which has reward 0 and the name "none".
 */
package game.overlay;

import game.level.GameConfig;

public enum DayPack {
    DAY0(0,0,"none"),
    DAY1(1,GameConfig.levelOne,"pack1"),
    DAY2(2,GameConfig.levelTwo,"pack2"),
    DAY3(3,GameConfig.levelThree,"pack3"),
    DAY4(4,GameConfig.levelFour,"pack4"),
    DAY5(5,GameConfig.levelFive,"pack5"),
    DAY6(6,GameConfig.levelSix,"pack6"),
    DAY7(7,GameConfig.levelSeven,"pack7"),
    DAY8(8,GameConfig.levelEight,"pack8"),
    /**
     * Numbers 9 and 10 belong to DAY4W1 and DAY8W1, so looking up 9 returns DAY4W1.
     */
    DAY4W1(9,GameConfig.levelNine,"pack9"),
    DAY8W1(10,GameConfig.levelTen,"pack10"),;

    public final int dayNumber;
    public final int reward;
    public final String packName;

    DayPack(int dayNumber, int reward, String packName) {
        this.dayNumber = dayNumber;
        this.reward = reward;
        this.packName = packName;
    }

    /**
     * The comparison unboxes the Integer, so a null number throws NullPointerException. A number
     * with no match, such as 11 or -1, returns DAY0 rather than null.
     */
    public static DayPack fromNumber(Integer number) {
        for (DayPack value : values()) {
            if (value.dayNumber == number) {
                return value;
            }
        }

        return DAY0;
    }
}

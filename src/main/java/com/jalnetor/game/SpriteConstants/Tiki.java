/*
 * Non-final static settings for skins: a collider code, eight skin name strings each paired with
 * an int ID from 0 to 7, a timer value, and per-skin casting durations, damage and attack codes.
 */
package com.jalnetor.game.SpriteConstants;

public class Tiki {
	/**
	 * Constantes de los skins
	 */
	public static int COLLIDER_DETECTOR = 0;
	/**
	 * Each skin name comes right before its ID. The IDs run from 0 (default) to 7 (white) with no
	 * gaps, and cyan is 1.
	 */
	public static String SKIN_CYAN_WARRIOR = "cian";
	public static int SKIN_CYAN_WARRIOR_ID = 1;
	public static String SKIN_DEFAULT_WARRIOR = "default";
	public static int SKIN_DEFAULT_WARRIOR_ID = 0;
	public static String SKIN_YELLOW_WARRIOR = "yellow";
	public static int SKIN_YELLOW_WARRIOR_ID = 2;
	public static String SKIN_GREEN_WARRIOR = "green";
	public static int SKIN_GREEN_WARRIOR_ID = 3;
	public static String SKIN_ORANGE_WARRIOR = "orange";
	public static int SKIN_ORANGE_WARRIOR_ID = 4;
	public static String SKIN_RED_WARRIOR = "red";
	public static int SKIN_RED_WARRIOR_ID = 5;
	public static String SKIN_PURPLE_WARRIOR = "purple";
	public static int SKIN_PURPLE_WARRIOR_ID = 6;
	public static String SKIN_WHITE_WARRIOR = "white";
	public static int SKIN_WHITE_WARRIOR_ID = 7;

	public static float ZARABATANA_RESET_TIMER = 1;

	/**
	 * Constantes de tiempo de habilidad
	 */
	public static float SKIN_ORANGE_CASTING_DURATION = 1.2F;
	/**
	 * Green's casting duration is 5, well above the 1.2 to 1.5 of the other skins listed here.
	 */
	public static float SKIN_GREEN_CASTING_DURATION = 5;
	public static int SKIN_GREEN_CASTING_DAMAGE = 2;
	public static float SKIN_WHITE_CASTING_DURATION = 1.5F;
	public static float SKIN_RED_CASTING_DURATION = 1.5F;
	public static int SKIN_GREEN_CASTING = 0;
	public static int SKIN_RED_ATACK = 0;
	public static int SKIN_WHITE_ATACK = 0;
	public static int SKIN_ORANGE_ATACK = 0;

}

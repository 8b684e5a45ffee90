/*
 * Pairs each resistance, buff and time effect with the text key that names its description, which
 * callers read through descKey.
 */
package game.level;

public enum EffectDesc {
	/**
	 * The first arguments are not numbered in declaration order, so reordering constants changes
	 * ordinal() and values() order but never which descKey a constant holds.
	 */
	RESISTANCE_SCORPION("resi1", "TEXT_DESC_RESISTANCE_SCORPION"),
	RESISTANCE_TIKI_CYAN("resi2", "TEXT_DESC_RESISTANCE_TIKI_CYAN"),
	RESISTANCE_TIKI_GREEN("resi3", "TEXT_DESC_RESISTANCE_TIKI_GREEN"),
	RESISTANCE_TIKI_ORANGE("resi4", "TEXT_DESC_RESISTANCE_TIKI_ORANGE"),
	RESISTANCE_TIKI_PURPLE("resi5", "TEXT_DESC_RESISTANCE_TIKI_PURPLE"),
	RESISTANCE_TIKI_RED("resi6", "TEXT_DESC_RESISTANCE_TIKI_RED"),
	RESISTANCE_TIKI_BLUE("resi7", "TEXT_DESC_RESISTANCE_TIKI_BLUE"),	
	RESISTANCE_TIKI_YELLOW("resi8", "TEXT_DESC_RESISTANCE_TIKI_YELLOW"),
	RESISTANCE_SPIDER("resi9", "TEXT_DESC_RESISTANCE_SPIDER"),	
	RESISTANCE_ENXAME("resi10", "TEXT_DESC_RESISTANCE_ENXAME"),
	BUFF_FLAME("bufi3", "TEXT_DESC_BUFF_FLAME"),
	BUFF_SUPER_FLAME("bufi4", "TEXT_DESC_BUFF_SUPER_FLAME"),
	BUFF_LIGHT("bufi1", "TEXT_DESC_BUFF_LIGHT"),
	BUFF_SPIKE("bufi2", "TEXT_DESC_BUFF_SPIKE"),
	BUFF_ROTA("bufi5", "TEXT_DESC_BUFF_ROTA"),	
	BUFF_LANCA("bufi7", "TEXT_DESC_BUFF_LANCA"),
	BUFF_PENDULO("bufi6", "TEXT_DESC_BUFF_PENDULO"),	
	TIME_RED("tm5", "TEXT_DESC_TIME_RED"),
	TIME_GREEN("tm1", "TEXT_DESC_TIME_GREEN"),
	TIME_YELLOW("tm4", "TEXT_DESC_TIME_YELLOW"),
	TIME_WHITE("tm3", "TEXT_DESC_TIME_WHITE"),
	TIME_BLUE("tm2", "TEXT_DESC_TIME_BLUE");
	
	/**
	 * Set only by the constructor from each constant's second argument, so it is fixed for the
	 * life of the constant.
	 */
	public final String descKey;

	private EffectDesc(String path, String key) {
		this.descKey = key;
	}
	
}

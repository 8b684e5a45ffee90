package game.level;

/**
 * The skill the level is running; GameLevel only declares it and clears it.
 */
public final class SkillInstance {
}

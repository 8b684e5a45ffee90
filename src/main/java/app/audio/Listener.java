package app.audio;

/**
 * The game's sound sink as actors hold it (SkeletonActor.soundListener). SoundManager is the one
 * implementation, and the holders cast it back to SoundManager to play.
 */
public interface Listener {
}

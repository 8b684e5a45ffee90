// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music) under the name audio.MusicTrack, the type m2.Music has in AndroidLauncher.
package audio;

public interface MusicTrack extends com.badlogic.gdx.audio.Music {
}

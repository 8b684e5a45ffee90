// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music) under the shrunk name m2.Music: a device that plays nothing.
package m2;

import audio.MusicTrack;

/** Keeps the volume, pan, looping, position and playing state a track would have, with no sound. */
public class Music implements MusicTrack {

    private boolean playing;
    private boolean looping;
    private float volume = 1;
    private float pan;
    /**
     * Never advances while playing; only setPosition and stop change it.
     */
    private float position;
    /**
     * Stored but never called, because no track ever ends here.
     */
    private OnCompletionListener listener;

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    /** setLooping(true), its constant argument dropped. */
    public void prepare() {
        setLooping(true);
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setPan(float pan, float volume) {
        this.pan = pan;
        this.volume = volume;
    }

    @Override
    public void setPosition(float position) {
        this.position = position;
    }

    @Override
    public float getPosition() {
        return position;
    }

    @Override
    public void dispose() {
        stop();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }
}

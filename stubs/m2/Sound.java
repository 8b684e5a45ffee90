// Stand-in for libGDX's Sound (com.badlogic.gdx.audio.Sound) under the shrunk name m2.Sound: a device that plays nothing.
package m2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Each play or loop starts an instance that keeps its volume, pitch, pan, looping and paused state until stopped. */
public class Sound implements com.badlogic.gdx.audio.Sound {

    /** State of one playing instance. */
    public static final class Instance {
        public float volume, pitch, pan;
        public boolean looping, paused;
    }

    public final Map<Long, Instance> instances = new LinkedHashMap<>();
    private long nextId;

    /**
     * A non-looping instance stays in the map until it is stopped, because no playback ever
     * finishes it here; ids count up from 1, and the -1 that libGDX returns for a failed play
     * never occurs.
     */
    private long start(float volume, float pitch, float pan, boolean looping) {
        Instance instance = new Instance();
        instance.volume = volume;
        instance.pitch = pitch;
        instance.pan = pan;
        instance.looping = looping;
        instances.put(++nextId, instance);
        return nextId;
    }

    @Override
    public long play() {
        return play(1);
    }

    @Override
    public long play(float volume) {
        return play(volume, 1, 0);
    }

    @Override
    public long play(float volume, float pitch, float pan) {
        return start(volume, pitch, pan, false);
    }

    @Override
    public long loop() {
        return loop(1);
    }

    @Override
    public long loop(float volume) {
        return loop(volume, 1, 0);
    }

    @Override
    public long loop(float volume, float pitch, float pan) {
        return start(volume, pitch, pan, true);
    }

    @Override
    public void stop() {
        instances.clear();
    }

    @Override
    public void pause() {
        for (Instance instance : instances.values()) instance.paused = true;
    }

    @Override
    public void resume() {
        for (Instance instance : instances.values()) instance.paused = false;
    }

    @Override
    public void dispose() {
        stop();
    }

    @Override
    public void stop(long soundId) {
        instances.remove(soundId);
    }

    @Override
    public void pause(long soundId) {
        Instance instance = instances.get(soundId);
        if (instance != null) instance.paused = true;
    }

    @Override
    public void resume(long soundId) {
        Instance instance = instances.get(soundId);
        if (instance != null) instance.paused = false;
    }

    @Override
    public void setLooping(long soundId, boolean looping) {
        Instance instance = instances.get(soundId);
        if (instance != null) instance.looping = looping;
    }

    @Override
    public void setPitch(long soundId, float pitch) {
        Instance instance = instances.get(soundId);
        if (instance != null) instance.pitch = pitch;
    }

    @Override
    public void setVolume(long soundId, float volume) {
        Instance instance = instances.get(soundId);
        if (instance != null) instance.volume = volume;
    }

    @Override
    public void setPan(long soundId, float pan, float volume) {
        Instance instance = instances.get(soundId);
        if (instance != null) {
            instance.pan = pan;
            instance.volume = volume;
        }
    }
}

// Stand-in for libGDX's DefaultAndroidAudio (com.badlogic.gdx.backends.android.DefaultAndroidAudio) under the name
// backend.GameAudio: no device here, so its sounds and music (m2.Sound, m2.Music) keep their state and play nothing.
package backend;

import android.content.Context;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

/**
 * Tracks every music it makes so that pause, resume and dispose reach it. Unlike
 * DefaultAndroidAudio, newSound and newMusic ignore the file handle they are given and load
 * nothing.
 */
public class GameAudio implements Audio {
    public final ArrayList<m2.Music> musics = new ArrayList<>();
    /** The music that was playing when the application paused. */
    private final ArrayList<m2.Music> pausedMusics = new ArrayList<>();

    public GameAudio(Context context, LaunchConfig config) {
    }

    /** The application pauses: playing music pauses. */
    public void pause() {
        synchronized (musics) {
            for (m2.Music music : musics) {
                if (music.isPlaying()) {
                    music.pause();
                    pausedMusics.add(music);
                }
            }
        }
    }

    /** The application resumes: the music paused with it plays again. */
    public void resume() {
        synchronized (musics) {
            for (m2.Music music : pausedMusics) music.play();
            pausedMusics.clear();
        }
    }

    /** The application ends: all music is disposed. */
    public void dispose() {
        synchronized (musics) {
            for (m2.Music music : musics) music.dispose();
            musics.clear();
            pausedMusics.clear();
        }
    }

    @Override
    public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
        // DefaultAndroidAudio returns an AndroidAudioDevice here; this stub always throws.
        throw new GdxRuntimeException("No audio device here");
    }

    @Override
    public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
        throw new GdxRuntimeException("No audio recorder here");
    }

    @Override
    public m2.Sound newSound(FileHandle file) {
        return new m2.Sound();
    }

    @Override
    public m2.Music newMusic(FileHandle file) {
        m2.Music music = new m2.Music();
        synchronized (musics) {
            musics.add(music);
        }
        return music;
    }

    @Override
    public boolean switchOutputDevice(String deviceIdentifier) {
        return true;
    }

    @Override
    public String[] getAvailableOutputDevices() {
        return new String[0];
    }
}

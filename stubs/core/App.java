// Stand-in for libGDX's Gdx statics (com.badlogic.gdx.Gdx) under the name core.App, with the renamed fields the
// program's files read: AndroidLauncher sets app, input, audio, files, graphics and net, and
// backend.BaseGameActivity.shareStatics() hands them on to Gdx and to the other names here.
package core;

import backend.BaseGameActivity;
import backend.GameFiles;
import backend.GameGraphics;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;

public class App {
    public static BaseGameActivity app;
    /** Gdx.app under the other names it is read by. */
    public static BaseGameActivity logger, log, runtime, instance, configSource, analytics, handler;
    public static Input input;
    /** Gdx.input under the other names it is read by. */
    public static Input config, settings, gateway, inputService;
    public static Audio audio;
    public static GameFiles files;
    public static GameGraphics graphics;
    /** Gdx.graphics under the other names it is read by. */
    public static GameGraphics state, viewport, camera, display;
    public static Net net;
}

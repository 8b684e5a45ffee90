// Stand-in for libGDX's Gdx statics (com.badlogic.gdx.Gdx) under the name app.App: files and instance are Gdx.files,
// logger is Gdx.app (set by backend.BaseGameActivity.shareStatics()).
package app;

import backend.BaseGameActivity;
import backend.GameFiles;

public class App {
    public static BaseGameActivity logger;
    public static GameFiles files, instance;
}

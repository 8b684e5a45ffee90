// Stand-in for libGDX's Gdx statics (com.badlogic.gdx.Gdx) under the name platform.Services: input is Gdx.input,
// display is Gdx.graphics (set by backend.BaseGameActivity.shareStatics()).
package platform;

import backend.GameGraphics;

import com.badlogic.gdx.Input;

public class Services {
    public static Input input;
    public static GameGraphics display;
}

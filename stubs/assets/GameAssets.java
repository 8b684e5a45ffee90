// Stand-in for libGDX's Gdx statics (com.badlogic.gdx.Gdx) under the name assets.GameAssets: effects is Gdx.graphics
// (set by backend.BaseGameActivity.shareStatics()).
package assets;

import backend.GameGraphics;

public class GameAssets {
    public static GameGraphics effects;
}

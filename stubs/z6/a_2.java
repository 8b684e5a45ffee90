// Stand-in for libGDX's Gdx statics (com.badlogic.gdx.Gdx) under the shrunk name z6.a_2: u = app, v = graphics,
// x = input, y = files, z = net (set by backend.BaseGameActivity.shareStatics()).
package z6;

import backend.BaseGameActivity;
import backend.GameFiles;
import backend.GameGraphics;
import billing.EventChannel;

import com.badlogic.gdx.Input;

public class a_2 {
    public static BaseGameActivity u;
    public static GameGraphics v;
    public static Input x;
    public static GameFiles y;
    public static EventChannel z;
}

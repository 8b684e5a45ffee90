// Stand-in for a libGDX viewport (com.badlogic.gdx.utils.viewport) under the shrunk name q3.a_2.
package q3;

/** Made without arguments, it works as libGDX's ScreenViewport, as b_2 does. */
public class a_2 extends b_2 {
}

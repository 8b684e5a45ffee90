// Stand-in for Spine's BlendMode (com.esotericsoftware.spine.BlendMode) under the shrunk name r3.d_2.
package r3;

import com.badlogic.gdx.graphics.GL20;

/** A slot's blend mode, named as in the skeleton JSON ("blend"). */
public enum d_2
{
    normal(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE),
    additive(GL20.GL_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE),
    multiply(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA),
    screen(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_COLOR, GL20.GL_ONE_MINUS_SRC_COLOR);

    /** Source color, destination and source alpha factors, for setBlendFunctionSeparate(s, t, u, t). */
    public final int s, t, u;

    /**
     * Unlike Spine's BlendMode, no source factor for premultiplied alpha is stored.
     */
    d_2(int source, int dest, int sourceAlpha)
    {
        this.s = source;
        this.t = dest;
        this.u = sourceAlpha;
    }
}

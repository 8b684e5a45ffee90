// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.Batch) under the shrunk name s2.b_2.
package s2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/** Readable callers use these members too, under s2.Batch, which adds none. */
public interface b_2 extends Batch {

    /**
     * Only adds aliases, each passing its arguments unchanged to one libGDX Batch method, so
     * shrunk and readable callers reach the same batch.
     */
    default void J() {
        begin();
    }

    default void start() {
        begin();
    }

    default void K(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    default void x(Color color) {
        setColor(color);
    }

    default void P(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    default void drawRegion(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    default void y(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    default void drawRotated(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    /** draw(texture, spriteVertices, offset, count) less its constant offset (0). */
    default void u(Texture texture, float[] spriteVertices, int count) {
        draw(texture, spriteVertices, 0, count);
    }

    default void S(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    default void setProjection(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    default void applyMatrix(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    default void setTint(Color tint) {
        setColor(tint);
    }

    default void setTint(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    default void R(ShaderProgram shader) {
        setShader(shader);
    }

    default void v(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
        setBlendFunctionSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
    }
}

/*
 * Holds a GLSL program that shifts texture coordinates sideways along a sine wave, together with
 * the camera matrix and the phase it reads. The shader uses worldView only to pick each vertex's
 * phase; it projects with u_projTrans.
 */
package shaders;

import com.badlogic.gdx.math.Matrix4;

import glsl.ShaderHandle;

/**
 * The map's water shader: sprites whose map line names WATER are drawn with its program, which
 * ripples their texture sideways by a phase (the uniform timedelta) that the level advances each
 * frame from time. worldView is the level camera's combined matrix, kept by reference.
 */
public final class AnimatedShader {
    /**
     * The sideways shift is at most 0.01 of the texture width. The phase grows at twice timedelta
     * plus 0.02 radian per world unit, so vertices 100 units apart are 2 radians out of step.
     */
    private static final String VERTEX = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "uniform mat4 u_worldView;\n"
            + "uniform float timedelta;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    v_color = a_color;\n"
            + "    float wave = sin(timedelta * 2.0 + (u_worldView * a_position).x * 0.02) * 0.01;\n"
            + "    v_texCoords = a_texCoord0 + vec2(wave, 0.0);\n"
            + "    gl_Position = u_projTrans * a_position;\n"
            + "}\n";
    /**
     * The guard keeps the precision line to GL ES, where a fragment shader needs a default float
     * precision.
     */
    private static final String FRAGMENT = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "void main() {\n"
            + "    gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
            + "}\n";

    public final ShaderHandle program;
    public final Matrix4 worldView;
    public float time;

    public AnimatedShader(Matrix4 worldView) {
        // Kept by reference, so later camera updates to that matrix are read without reassigning
        // it.
        this.worldView = worldView;
        this.program = new ShaderHandle(VERTEX, FRAGMENT);
    }
}

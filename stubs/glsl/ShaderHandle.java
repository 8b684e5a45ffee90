// Stand-in for libGDX's ShaderProgram (com.badlogic.gdx.graphics.glutils.ShaderProgram) under the name glsl.ShaderHandle.
package glsl;

import com.badlogic.gdx.math.Matrix4;

public class ShaderHandle extends d3.i_2 {

    public ShaderHandle(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** setUniformMatrix */
    public void setMatrix(String name, Matrix4 matrix) {
        setUniformMatrix(name, matrix);
    }

    /** isCompiled */
    public boolean checkReady() {
        return isCompiled();
    }

    /** getUniformLocation */
    public int locate(String name) {
        return getUniformLocation(name);
    }
}

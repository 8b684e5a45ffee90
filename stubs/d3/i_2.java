// Stand-in for libGDX's ShaderProgram (com.badlogic.gdx.graphics.glutils.ShaderProgram) under the shrunk name d3.i_2.
package d3;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class i_2 extends ShaderProgram {

    public i_2(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void e() {
        dispose();
    }
}

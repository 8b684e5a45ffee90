// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera) under the name cam.ViewCamera.
package cam;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class ViewCamera extends OrthographicCamera {
}

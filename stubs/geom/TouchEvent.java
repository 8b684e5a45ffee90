// Stand-in for libGDX's Vector3 (com.badlogic.gdx.math.Vector3) under the invented name geom.TouchEvent.
package geom;

public class TouchEvent extends f3.o_2 {
    public TouchEvent() {
    }

    public TouchEvent(float x, float y, float z) {
        super(x, y, z);
    }
}

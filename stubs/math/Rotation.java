// Stand-in for libGDX's Quaternion (com.badlogic.gdx.math.Quaternion) under the invented name math.Rotation.
package math;

import com.badlogic.gdx.math.Quaternion;

public class Rotation extends Quaternion {
}

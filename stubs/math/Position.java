// Stand-in for libGDX's Matrix3 (com.badlogic.gdx.math.Matrix3) under the invented name math.Position.
package math;

import com.badlogic.gdx.math.Matrix3;

public class Position extends Matrix3 {
}

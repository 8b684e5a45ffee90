// Stand-in for libGDX's Vector3 (com.badlogic.gdx.math.Vector3) under the invented name geom.Point3.
package geom;

/**
 * Only the no-argument constructor exists here, unlike libGDX's Vector3, which also takes x, y, z.
 */
public class Point3 extends f3.o_2 {
}

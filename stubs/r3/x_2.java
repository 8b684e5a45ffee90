// Stand-in for Spine's Updatable (com.esotericsoftware.spine.Updatable) under the shrunk name r3.x_2.
package r3;

/** An entry of the skeleton's update cache. */
public interface x_2
{
    /** update(): applies this item to the skeleton's world transforms. */
    void a();
}

// Stand-in for Spine's Event (com.esotericsoftware.spine.Event) under the shrunk name r3.h_2.
package r3;

/**
 * A fired animation event. The program only names the type (AnimationState's event list); no
 * event timeline is read, so none is ever fired.
 */
public class h_2
{
}

// Stand-in for Spine's ClippingAttachment (com.esotericsoftware.spine.attachments.ClippingAttachment) under the shrunk name s3.e_2.
package s3;

import r3.u_2;

/** A polygon that clips the slots drawn after it, up to and including its end slot. */
public class e_2 extends k
{
    /** endSlot */
    public u_2 h;

    public e_2(String name)
    {
        super(name);
    }
}

// Stand-in for Spine's EventData (com.esotericsoftware.spine.EventData) under the shrunk name r3.i_2.
package r3;

/** An event defined in the skeleton JSON ("events"). */
public class i_2
{
    /** name */
    public final String a;
    /** intValue, floatValue, stringValue, audioPath, volume, balance */
    public int b;
    public float c;
    public String d;
    public String e;
    public float f = 1, g;

    public i_2(String name)
    {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.a = name;
    }

    @Override
    public String toString()
    {
        return a;
    }
}

// Stand-in for libGDX's JsonValue (com.badlogic.gdx.utils.JsonValue) under the shrunk name n3.p_2: w = name, x = child, z = next.
package n3;

import com.badlogic.gdx.utils.JsonValue;

/**
 * A parsed tree of these (see n3.o_2) links its nodes under both the real and the shrunk field
 * names; the tree is not changed after parsing.
 */
public class p_2 extends JsonValue {
    public String w;
    public p_2 x;
    public p_2 z;

    public p_2(ValueType type) {
        super(type);
    }

    /** A copy of a parsed JsonValue tree, linked under both names. */
    static p_2 of(JsonValue value) {
        p_2 copy = new p_2(value.type());
        switch (value.type()) {
            case stringValue:
                copy.set(value.asString());
                break;
            case doubleValue:
                // Passing null drops the number's source text, so asString on the copy gives
                // Double.toString or Long.toString, where JsonReader's values keep the text as
                // written.
                copy.set(value.asDouble(), null);
                break;
            case longValue:
                copy.set(value.asLong(), null);
                break;
            case booleanValue:
                copy.set(value.asBoolean());
                break;
            default:
                break;
        }
        p_2 last = null;
        for (JsonValue child = value.child; child != null; child = child.next) {
            p_2 node = of(child);
            node.setName(child.name);
            node.w = child.name;
            copy.addChild(node);
            if (last == null) {
                copy.x = node;
            } else {
                last.z = node;
            }
            last = node;
        }
        return copy;
    }

    /** get(name) */
    public p_2 A(String name) {
        return (p_2) get(name);
    }

    /** getChild(name): the first child of the named child. */
    public p_2 E(String name) {
        return (p_2) getChild(name);
    }

    /** getString(name) */
    public String O(String name) {
        return getString(name);
    }

    /** getString(name, defaultValue) */
    public String P(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    /** getFloat(name, defaultValue) */
    public float H(String name, float defaultValue) {
        return getFloat(name, defaultValue);
    }

    /** getBoolean(name, defaultValue) */
    public boolean D(String name, boolean defaultValue) {
        return getBoolean(name, defaultValue);
    }

    /** getInt(name, defaultValue), arguments swapped by the shrinker. */
    public int I(int defaultValue, String name) {
        return getInt(name, defaultValue);
    }

    /** asString */
    public String x() {
        return asString();
    }
}

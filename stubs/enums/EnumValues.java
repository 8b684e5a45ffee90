// Stand-in for R8's synthetic enum-unboxing helper under the name enums.EnumValues: the values() of an enum unboxed to the ints 1..n.
package enums;

public final class EnumValues {
    public static int[] range(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

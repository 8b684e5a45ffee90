// Stand-in for the UMP SDK's unboxed PrivacyOptionsRequirementStatus enum (com.google.android.ump.ConsentInformation) under the shrunk name c8.e_2: l(name) = ordinal + 1.
package c8;

public final class e_2 {
    private e_2() {
    }

    public static int l(String name) {
        switch (name) {
            case "UNKNOWN":
                return 1;
            case "NOT_REQUIRED":
                return 2;
            case "REQUIRED":
                return 3;
            default:
                throw new IllegalArgumentException("No enum constant " + name);
        }
    }
}

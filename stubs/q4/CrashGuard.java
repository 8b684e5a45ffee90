// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield.CrashShieldHandler) under the name q4.CrashGuard.
package q4;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashGuard {
    public static final Set<Object> crashing = Collections.synchronizedSet(new HashSet<>());

    public static boolean isCrashing(Object owner) {
        return crashing.contains(owner);
    }

    // Marks the owner as crashing, so guarded code skips it from then on.
    public static void handleThrowable(Object owner, Throwable th) {
        // Here th is ignored; CrashShieldHandler also reports the throwable.
        crashing.add(owner);
    }
}

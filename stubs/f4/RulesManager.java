// Stand-in for a Facebook app-events rules manager (a Kotlin object with two rule sets) under the name f4.RulesManager; loads no rules.
package f4;

import java.util.HashSet;
import java.util.Set;

public final class RulesManager {
    public static final RulesManager INSTANCE = new RulesManager();
    public static final Set<String> primaryRules = new HashSet<>();
    public static final Set<String> secondaryRules = new HashSet<>();
    public static boolean enabled;

    // The rules come from the app settings that the SDK fetches; nothing is fetched here.
    public void loadRules() {
    }
}

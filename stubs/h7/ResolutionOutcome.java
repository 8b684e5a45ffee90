// Stand-in for the Play Games v2 SDK's resolution result (games_v2 internal) under the name h7.ResolutionOutcome: whether the resolution succeeded, and its data.
package h7;

import android.content.Intent;

public final class ResolutionOutcome {
    public final boolean resolved;
    public final Intent data;

    public ResolutionOutcome(boolean resolved, Intent data) {
        this.resolved = resolved;
        this.data = data;
    }
}

// Stand-in for the UMP SDK's internal DI provider of an executor (com.google.android.gms.internal.consent_sdk) under the name consentcore.ExecutorProvider: runs work on the calling thread.
package consentcore;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements Provider {
    @Override
    public Executor supply() {
        return Runnable::run;
    }
}

/*
 * Aims to bring stack traces longer than 1024 elements down to size by trying the given trimmers
 * in order, then passing any still-longer result to an oe1 built with that limit.
 */
package stacktrace;

import com.google.android.gms.internal.ads.oe1;

public final class StackTraceTrimmer implements TraceTrimmer {
    public final TraceTrimmer[] trimmers;
    public final oe1 fallbackTrimmer;

    public StackTraceTrimmer(TraceTrimmer... traceTrimmerArr) {
        this.trimmers = traceTrimmerArr;
        this.fallbackTrimmer = new oe1(1024);
    }

    @Override // stacktrace.TraceTrimmer
    public final StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        // Traces already within the limit are returned unchanged, without calling any trimmer.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        for (TraceTrimmer traceTrimmer : this.trimmers) {
            // Stops at the first result that fits.
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = traceTrimmer.trim(stackTraceElementArr);
        }
        if (stackTraceElementArr2.length > 1024) {
            stackTraceElementArr2 = this.fallbackTrimmer.b(stackTraceElementArr2);
        }
        return stackTraceElementArr2;
    }
}

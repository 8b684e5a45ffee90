// Stand-in for a Facebook SDK settings manager (a Kotlin object whose tag the callers read) under the name w3.JalriNiaManager.
package w3;

public final class JalriNiaManager {
    public static final Object tag = JalriNiaManager.class.getCanonicalName();
}

// Stand-in for kotlinx.coroutines' DebugStringsKt (kotlinx.coroutines.DebugStringsKt) under the shrunk name pc.b0_2; only its class literal is used.
package pc;

public final class b0_2 {
}

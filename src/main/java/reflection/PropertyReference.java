/*
 * Base for property references. It adds a synthetic-Java flag, taken from bit 1 of the flags, to
 * the callable data. resolve returns this for synthetic properties and otherwise caches
 * computeReflected. equals, hashCode and toString build on resolve and on the container from
 * createCaller.
 */
package reflection;

public abstract class PropertyReference extends CallableReference implements lc.e_2 {

    public final boolean isSyntheticJava;

    /**
     * The no-argument form leaves owner, name and signature null, so createCaller returns null,
     * and both flags are false.
     */
    public PropertyReference() {
        super(NoReceiver.INSTANCE, null, null, null, false);

        isSyntheticJava = false;
    }

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);

        // Bit 0 sets hasReceiverFlag and bit 1 sets isSyntheticJava. Flags 3 sets both; flags 1
        // sets only the receiver flag.
        isSyntheticJava = (flags & 2) == 2;
    }

    public final lc.a_2 resolve() {
        lc.a_2 reflected;
        // Synthetic properties resolve to this without touching the cache. Others fill
        // cachedReflection once from computeReflected and reuse it afterwards.
        if (isSyntheticJava) {
            reflected = this;
        } else {
            reflected = cachedReflection;
            if (reflected == null) {
                reflected = computeReflected();
                cachedReflection = reflected;

            }
        }
        return reflected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;


        // Property references compare by container, name, signature and receiver. Any other lc.e_2
        // is compared against the resolved form.
        if (obj instanceof PropertyReference) {
            PropertyReference that = (PropertyReference) obj;
            return createCaller().equals(that.createCaller())
                && name.equals(that.name)
                && signature.equals(that.signature)
                && Intrinsics.areEqual(receiver, that.receiver);
        }
        if (obj instanceof lc.e_2) {
            return obj.equals(resolve());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as (container hash × 31 + name hash) × 31 + signature hash, using fields that
        // equals also compares.
        return (createCaller().hashCode() * 31
            + name.hashCode()) * 31
            + signature.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        Object reflected = resolve();
        if (reflected != this) {
            return reflected.toString();
        }
        return new StringBuilder().append("property ").append(name).append(" (Kotlin reflection is not available)").toString();
    }

}

/*
 * Serializable reference to a named function with a given arity. Bit 0 of the flags chooses the
 * container kind, and the remaining bits take part in equality. Equality, hashing and toString all
 * use computeReflected, which returns this reference itself, so toString produces the fallback
 * text.
 */
package reflection;

public class FunctionReference extends CallableReference implements FunctionBase, lc.c_2 {

    public final int arity;
    public final int flags;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        // Bit 0 of flags becomes hasReceiverFlag and the other bits are kept shifted down. For
        // example, flags 5 gives hasReceiverFlag true and this.flags 2.
        super(NoReceiver.INSTANCE, owner, name, signature, (flags & 1) == 1);

        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final lc.a_2 computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof FunctionReference) {
            FunctionReference that = (FunctionReference) obj;
            // Two FunctionReferences are equal only when name, signature, shifted flags, arity,
            // receiver and the containers from createCaller all match.
            return name.equals(that.name)
                && signature.equals(that.signature)
                && flags == that.flags
                && arity == that.arity
                && Intrinsics.areEqual(receiver, that.receiver)
                && Intrinsics.areEqual(createCaller(), that.createCaller());
        }
        // Any other lc.c_2 is compared against the lazily cached reflected form. Because
        // computeReflected returns this, that form is this reference.
        if (obj instanceof lc.c_2) {
            lc.a_2 reflected = cachedReflection;
            if (reflected == null) {
                reflected = computeReflected();
                cachedReflection = reflected;

            }
            return obj.equals(reflected);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the container, name and signature, a subset of what equals compares,
        // and a null container contributes 0. For container hash 1, name hash 2 and signature hash
        // 3 it gives (31 + 2) × 31 + 3 = 1026.
        return ((createCaller() == null ? 0 : createCaller().hashCode() * 31)
            + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        lc.a_2 reflected = cachedReflection;
        if (reflected == null) {
            reflected = computeReflected();
            cachedReflection = reflected;

        }
        // computeReflected returns this, so the fallback text below is what is returned. The name
        // "<init>" marks a constructor.
        if (reflected != this) {
            return reflected.toString();
        }
        String name = this.name;
        return "<init>".equals(name) ? "constructor (Kotlin reflection is not available)"
            : "function " + name + " (Kotlin reflection is not available)";
    }

}

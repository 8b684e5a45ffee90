/*
 * Base for serializable references to a callable. It stores the receiver, the owning class, the
 * name, the JVM signature and a flag that chooses the kind of container. Subclasses supply
 * computeReflected, and their equality uses the container that createCaller builds from the owner.
 */
package reflection;

import java.io.Serializable;

public abstract class CallableReference implements lc.a_2, Serializable {

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean hasReceiverFlag;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean hasReceiverFlag) {

        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.hasReceiverFlag = hasReceiverFlag;
    }

    /**
     * This field is transient, so it is not serialized and is computed again on first use after
     * deserialization.
     */
    public transient lc.a_2 cachedReflection;

    /**
     * Builds a new container on every call: null when there is no owner, a PackageReference when
     * hasReceiverFlag is set, and a ClassReference otherwise.
     */
    public final ContainerReference createCaller() {
        Class owner = this.owner;

        ContainerReference caller;
        if (owner == null) {
            caller = null;
        } else if (hasReceiverFlag) {
            // only makes sure the reflection factory is initialized
            ReflectionHolder.factory.getClass();
            caller = new PackageReference(owner);
        } else {
            ReflectionHolder.factory.getClass();
            caller = new ClassReference(owner);
        }

        return caller;
    }

    public abstract lc.a_2 computeReflected();

    public static final class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();

        /**
         * Replaces any deserialized copy with INSTANCE, so identity checks against
         * NoReceiver.INSTANCE still hold after serialization.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }
}

/*
 * Bound property reference named classSimpleName. Flags 1 sets only the receiver flag, so
 * createCaller returns a PackageReference.
 */
package reflection;

import pc.b0_2;

public class SimpleNameReference extends PropertyReference implements fc.a_2 {

    public SimpleNameReference(Object obj)
    {
        super(obj, b0_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final lc.a_2 computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    /**
     * Returns the receiver's runtime simple class name, for example "ArrayList" for an ArrayList
     * receiver. A null receiver makes getClass throw NullPointerException.
     */
    @Override
    public final Object g() {
        return receiver.getClass().getSimpleName();
    }

}

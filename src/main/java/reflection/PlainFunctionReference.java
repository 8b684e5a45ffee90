/*
 * FunctionReference subclass that passes every argument through unchanged and adds nothing of its
 * own.
 */
package reflection;

public class PlainFunctionReference extends FunctionReference {
    public PlainFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

/*
 * Concrete DataStoreReference that only supplies the owner class. The name, signature and
 * behaviour all come from its parent.
 */
package reflection;

public final class DataStoreProperty extends DataStoreReference {

    public DataStoreProperty(Class owner) {
        super(owner);
    }

}

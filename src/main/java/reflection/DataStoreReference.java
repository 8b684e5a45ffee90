/*
 * Property reference fixed to a member named dataStore with signature getDataStore(Context). It
 * has no bound receiver and uses flags 0, so it is neither synthetic nor flagged for a receiver.
 */
package reflection;

public abstract class DataStoreReference extends PropertyReference implements lc.d_2 {

    public DataStoreReference(Class owner) {
        super(NoReceiver.INSTANCE, owner, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final lc.a_2 computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final void c() {

        // computeReflected returns this. Once resolve caches that value, reflected == this holds
        // and c throws ec.a_2.
        if (isSyntheticJava)
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");

        lc.a_2 reflected = resolve();
        if (reflected == this) {
            throw new ec.a_2();
        }
        lc.d_2 property = (lc.d_2) reflected;
        property.c();

    }

    /**
     * Runs c first, and has no normal return path.
     */
    @Override
    public final Object h(Object receiver, Object value) {

        c();
        throw null;
    }
}

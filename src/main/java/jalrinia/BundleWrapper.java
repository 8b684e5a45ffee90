/*
 * Keeps its own clone of a bundle, or of a new empty one, so the caller's later key changes don't
 * reach it.
 */
package jalrinia;

import android.os.Bundle;

import logging.Logger;

public final class BundleWrapper {
    public static final Logger LOGGER = Logger.getInstance();
    public final Bundle bundle;

    public BundleWrapper() {
        this(new Bundle());
    }

    public BundleWrapper(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}

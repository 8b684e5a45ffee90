// Stand-in for kotlinx.coroutines' AndroidDispatcherFactory (kotlinx.coroutines.android) under the shrunk name qc.DefaultServiceFactory.
package qc;

import uc.ServiceFactory;

/**
 * Empty here; AndroidDispatcherFactory creates the Android main-thread dispatcher.
 */
public final class DefaultServiceFactory implements ServiceFactory {
}

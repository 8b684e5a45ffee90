// Stand-in for kotlinx.coroutines' MainDispatcherFactory (kotlinx.coroutines.internal) under the shrunk name uc.ServiceFactory; no members are used.
package uc;

public interface ServiceFactory {
}

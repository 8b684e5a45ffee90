// Stand-in for Firebase's ComponentFactory (com.google.firebase.components.ComponentFactory) under the shrunk package o8.
package o8;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}

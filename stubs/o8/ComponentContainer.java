// Stand-in for Firebase's ComponentContainer (com.google.firebase.components.ComponentContainer) under the shrunk package o8.
package o8;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}

/*
 * Base class whose initialize does nothing; subclasses override it with real work.
 */
package app.shortcuts;

public class BaseInitializer {
    public void initialize() {
    }
}

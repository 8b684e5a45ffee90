/*
 * Subclass of BaseInitializer that adds no members of its own.
 */
package app.shortcuts;

public final class AppShortcutsApi extends BaseInitializer {
}

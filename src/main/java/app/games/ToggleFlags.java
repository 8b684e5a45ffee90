/*
 * One shared, mutable pair of boolean flags, both false initially.
 */
package app.games;

public final class ToggleFlags {
    public static final ToggleFlags instance = new ToggleFlags();
    public boolean enabled;
    public boolean pending;
}

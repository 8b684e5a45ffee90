// Stand-in for an SDK type of unknown origin, only the parameter type of an unused callback, under the name r8.LevelListener.
package r8;

public interface LevelListener {
}

// Stand-in for a Firebase Performance start-up lambda class (a Runnable) under the name callbacks.PreDrawCallback.
package callbacks;

public abstract class PreDrawCallback implements Runnable {
}

// Stand-in for an R8-merged lambda class of the Play Games v2 SDK under the name ads.client.InitializeTask: kind 2 is the app-shortcut sync with the Play Games service, which is not there, so it does nothing.
package ads.client;

public final class InitializeTask implements Runnable {
    public final int kind;
    public final Object target;

    public InitializeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}

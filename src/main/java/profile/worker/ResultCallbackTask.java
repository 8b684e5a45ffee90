/*
 * Delivers a stored result code and payload to the installer when run.
 */
package profile.worker;

import java.io.Serializable;

public final class ResultCallbackTask implements Runnable {

    public final androidx.profileinstaller.b_2 installer;
    public final Object data;
    public final int resultCode;

    public ResultCallbackTask(androidx.profileinstaller.b_2 installer, int resultCode,
                              Serializable data) {
        this.installer = installer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // Forwards the code and payload unchanged, code first, in a single call.
        this.installer.b.b(this.resultCode, this.data);
    }
}

// Stand-in for an R8-merged lambda class of Remote Config under the shrunk name v8.l_2; kind 1 is setConfigSettingsAsync's body.
package v8;

import java.util.concurrent.Callable;

public final class l_2 implements Callable<Void> {
    public final fa.e_2 config;
    public final int kind;
    public final fa.f_2 settings;

    public l_2(fa.e_2 config, int kind, fa.f_2 settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind != 1) {
            throw new UnsupportedOperationException("kind " + kind);
        }
        config.settings = settings;
        return null;
    }
}

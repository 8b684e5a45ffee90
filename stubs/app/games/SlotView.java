// Stand-in for the Play Games v2 SDK's service connector (games_v2 internal) under the name app.games.SlotView: connects to nothing.
package app.games;

import android.app.Application;

import binding.ServiceBinding;
import games.callbacks.ClientRegistry;

public final class SlotView {
    public final Application application;
    public final ClientRegistry registry;
    public final ServiceBinding binding;

    public SlotView(Application application, ClientRegistry registry, ServiceBinding binding) {
        this.application = application;
        this.registry = registry;
        this.binding = binding;
    }
}

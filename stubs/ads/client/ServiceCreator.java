// Stand-in for the Mobile Ads SDK's creator of the settings service (com.google.android.gms.ads.internal.client) under the name ads.client.ServiceCreator: creates an in-process service that connects to nothing and shows no inspector.
package ads.client;

import android.content.Context;

import adsclient.RequestConfigParcel;
import adsclient.SettingManagerService;

public final class ServiceCreator {
    public ServiceCreator(ClientFactory factory, Context context) {
    }

    public Object create(Context context, boolean remote) {
        return new SettingManagerService() {
            @Override
            public void setRequestConfiguration(RequestConfigParcel config) {
            }

            @Override
            public void openInspector(InspectorCallback callback) {
            }
        };
    }
}

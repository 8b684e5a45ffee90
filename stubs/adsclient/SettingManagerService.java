// Stand-in for the Mobile Ads SDK's IMobileAdsSettingManager (com.google.android.gms.ads.internal.client) under the name adsclient.SettingManagerService.
package adsclient;

import android.os.RemoteException;

import ads.client.InspectorCallback;

public interface SettingManagerService {
    void setRequestConfiguration(RequestConfigParcel config) throws RemoteException;

    void openInspector(InspectorCallback callback) throws RemoteException;
}

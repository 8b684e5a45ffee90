/*
 * API client built on b_2 for ApiConstants.API, using the caller's ClientOptions.
 */
package app.games;

import android.app.Application;

import com.google.android.gms.common.api.b_2;

import api.ApiConstants;
import api.ClientOptions;
import common.ClientSettings;

public final class GamesApiClient extends b_2 {
    public GamesApiClient(Application application, ClientOptions clientOptions) {
        super(application, ApiConstants.API, clientOptions, b_2.a_2.c);
    }

    @Override
    public final ClientSettings.Builder b() {
        // The options field is read and cast, but the builder from super.b() is returned as it
        // came, so the settings match the parent's.
        ClientSettings.Builder builder = super.b();
        com.google.android.gms.common.api.a_2.c_2 apiOptions = this.d;
        if (apiOptions != null) {
            ClientOptions clientOptions = (ClientOptions) apiOptions;
        }
        return builder;
    }
}

// Stand-in for Play services' Api (com.google.android.gms.common.api.Api) under the shrunk name a_2: e_2 = Api.Client, c_2 = Api.ApiOptions.
package com.google.android.gms.common.api;

public final class a_2 {
    private a_2() {
    }

    public interface e_2 {
    }

    public interface c_2 {
    }
}

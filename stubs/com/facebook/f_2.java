// Stand-in for the Facebook SDK's GraphRequest (com.facebook.GraphRequest) under the shrunk name f_2: keeps the request, sends nothing.
package com.facebook;

import android.os.Bundle;

import u3.HttpMethod;

public final class f_2 {
    public final Object accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final HttpMethod method;
    public final Object callback;
    public int executions;

    // The last argument is the R8 mask of defaulted arguments.
    public f_2(Object accessToken, String graphPath, Bundle parameters, HttpMethod method, Object callback, int defaults) {
        // defaults is ignored, so masked arguments are kept as passed instead of being replaced by
        // their defaults.
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.method = method;
        this.callback = callback;
    }

    // executeAsync: counted, not sent.
    public void d() {
        executions++;
    }
}

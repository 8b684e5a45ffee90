// Stand-in for Play services' GoogleApi (com.google.android.gms.common.api.GoogleApi) under the shrunk name b_2: c(method, call) = doRead; no service is reachable, so every call fails with API_NOT_CONNECTED.
package com.google.android.gms.common.api;

import api.StatusCodes;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import requests.RequestBuilder;

public class b_2 {
    public Task c(int method, RequestBuilder call) {
        return Tasks.forException(new ApiException(new Status(17, StatusCodes.getStatusCodeString(17), null, null)));
    }
}

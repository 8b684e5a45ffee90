// Stand-in for Play services' GoogleApi (com.google.android.gms.common.api.GoogleApi) of the Games API under the shrunk name b_2: c(method, call) = doRead, which runs the call's request at once against a client of the in-process games service stand-in.
package com.google.android.gms.common.api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.callbacks.GamesClientImpl;
import requests.RequestBuilder;

public class b_2 {
    private final GamesClientImpl client = new GamesClientImpl();

    public Task c(int method, RequestBuilder call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.request.execute(client, source);
        } catch (Exception e) {
            source.trySetException(e);
        }
        return source.task;
    }
}

// Stand-in for the UMP SDK's consent info update task (com.google.android.gms.internal.consent_sdk, shrunk r50): hands the request to the requester.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import consent.InfoUpdateFailureListener;
import consent.InfoUpdateSuccessListener;
import consent.RequestParams;

public final class r50 implements Runnable {
    private final r7.f1_2 requester;
    private final Activity activity;
    private final RequestParams params;
    private final InfoUpdateSuccessListener onUpdate;
    private final InfoUpdateFailureListener onFailure;

    public r50(r7.f1_2 requester, Activity activity, RequestParams params, InfoUpdateSuccessListener onUpdate, InfoUpdateFailureListener onFailure) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.onUpdate = onUpdate;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        requester.a(activity, params, onUpdate, onFailure);
    }
}

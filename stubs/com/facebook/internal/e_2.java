// Stand-in for the Facebook SDK's CallbackManagerImpl (com.facebook.internal.CallbackManagerImpl) under the shrunk name e_2.
package com.facebook.internal;

import android.content.Intent;

public final class e_2 {
    public int lastRequestCode;
    public int lastResultCode;
    public Intent lastData;

    // Keeps the result; no SDK callback is registered, so none handles it.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
        return false;
    }
}

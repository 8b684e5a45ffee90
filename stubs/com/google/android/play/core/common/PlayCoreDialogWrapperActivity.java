// Stand-in for Play Core's dialog wrapper activity (com.google.android.play.core.common.PlayCoreDialogWrapperActivity): named by class literal only.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}

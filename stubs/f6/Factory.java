// Stand-in for a Play Games v2 SDK supplier of tasks (games_v2 internal) under the name f6.Factory.
package f6;

import com.google.android.gms.tasks.Task;

public interface Factory {
    Task create();
}

// Stand-in for the Tasks API's SuccessContinuation (com.google.android.gms.tasks.SuccessContinuation) under the name tasks.TaskContinuation (then shrunk to toTask).
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    /**
     * Unlike SuccessContinuation.then, toTask takes and returns raw types and declares no checked
     * Exception.
     */
    Task toTask(Object params);
}

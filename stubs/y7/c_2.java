// Stand-in for the Tasks API's OnCompleteListener under its shrunk name y7.c_2 (onComplete shrunk to c).
package y7;

import com.google.android.gms.tasks.Task;

public interface c_2 {
    void c(Task task);
}

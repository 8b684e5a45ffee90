/*
 * Handles a finished review-info task for the owning ReviewFlowContext. When task.o() holds and
 * both the result and context.reviewManager are non-null, it either takes the immediate task from
 * Tasks.e(null) or launches the dialog wrapper activity and uses the task of a fresh
 * TaskCompletionSource. In both cases an a0.a_2 listener is attached through d. If task.o() does
 * not hold, or the result or reviewManager is null, the call returns without launching anything.
 */
package game.level;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewFlowListener implements y7.c_2 {

    public final ReviewFlowContext owner;

    @Override
    public final void c(com.google.android.gms.tasks.Task task) {
        ReviewFlowContext context = this.owner;
        context.getClass();
        if (task.o()) {
            z6.a_2.u.g("OBGReviewManager", "isSuccessful true");
            z7.a_2 reviewInfo = (z7.a_2) task.l();
            if (reviewInfo != null) {
                review.ReviewClient reviewManager = context.reviewManager;
                if (reviewManager != null) {
                    com.google.android.gms.tasks.Task flowTask;
                    if (reviewInfo.b()) {
                        flowTask = com.google.android.gms.tasks.Tasks.e(null);
                    } else {
                        Activity activity = context.activity;
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfo.g());
                        // The dialog activity receives the confirmation intent, the current system
                        // UI visibility of the caller's window, and a result receiver built from
                        // reviewManager.b and completionSource.
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        com.google.android.gms.tasks.TaskCompletionSource completionSource = new com.google.android.gms.tasks.TaskCompletionSource<>();
                        intent.putExtra("result_receiver", new h7.a_2(reviewManager.b, completionSource));
                        activity.startActivity(intent);
                        flowTask = completionSource.a;
                    }

                    a0.a_2 completeListener = new a0.a_2();
                    flowTask.d(completeListener);
                }
            }
        }

    }

    public ReviewFlowListener(ReviewFlowContext ownerPar1ReviewFlowContext) {
        this.owner = ownerPar1ReviewFlowContext;
    }
}

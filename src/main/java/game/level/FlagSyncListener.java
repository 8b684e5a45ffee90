/*
 * Sets the session's hasPremium to true only when task.o() holds and the d7.Outcome from task.l()
 * has a set; in every other case it sets false.
 */
package game.level;

public final class FlagSyncListener implements y7.c_2 {
   public final PlayGamesSession target;

   public FlagSyncListener(PlayGamesSession session) {
      this.target = session;
   }

   public final void c(com.google.android.gms.tasks.Task task) {
      PlayGamesSession session = this.target;
      if (task.o() && ((d7.Outcome) task.l()).a) {
         session.hasPremium = true;
      } else {
         session.hasPremium = false;
      }
   }
}

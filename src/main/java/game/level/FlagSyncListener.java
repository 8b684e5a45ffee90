package game.level;

public final class FlagSyncListener implements y7.c_2 {
   public final PlayGamesSession target;

   public FlagSyncListener(PlayGamesSession session) {
      this.target = session;
   }

   /**
    * hasPremium is true only when task.o() and the result's a both hold.
    */
   public final void c(y7.g_2 task) {
      PlayGamesSession session = this.target;
      if (task.o() && ((d7.a_2) task.l()).a) {
         session.hasPremium = true;
      } else {
         session.hasPremium = false;
      }
   }
}

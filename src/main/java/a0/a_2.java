/*
 * Holds a listener whose completion callback does nothing, and a static helper that gathers the
 * entities Biome.spawnEntities returns into a new list of actor views. The helper takes the
 * projection matrix from the game it is given, so a matching projection must already be set on
 * that game.
 */
package a0;

import com.google.android.gms.internal.ads.my1;
import com.google.android.gms.tasks.Task;
import game.level.ActorView;
import game.level.Biome;
import game.level.GameScreen2;
import game.level.SpawnParams;

/**
 * Two things the shrinker put in one class: the listener that hears the end of the in-app review
 * flow (ReviewFlowListener hands it to the flow's task), and the spawner of a biome's background
 * row that LevelScreen calls for each wave of scenery.
 */
public final class a_2 implements y7.c_2 {

    /** The flow has ended; the API does not tell whether a review was left, so nothing follows. */
    @Override
    public void c(Task task) {
    }

    /**
     * Builds the biome's row of tiles (Biome.spawnEntities) with the app's projection and
     * returns the views; the caller adds them to its list, views, itself.
     */
    public static n3.a_2<ActorView> i(GameScreen2 app, Biome biome, my1 factory, r2.g_2 camera, SpawnParams params,
            n3.a_2<ActorView> views) {
        // A new list on every call, so each wave of scenery gets its own list of views.
        n3.a_2<ActorView> spawned = new n3.a_2<>();
        // Each returned object is cast to ActorView, so an entity of any other type throws
        // ClassCastException here.
        for (Object view : Biome.spawnEntities(biome, factory, camera, app.getProjectionMatrix(), params)) {
            spawned.f((ActorView) view);
        }
        return spawned;
    }
}

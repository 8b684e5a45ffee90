/*
 * Loads the first level's map and sprites under Robolectric and checks where the hero, the ground
 * and the finish land. It sets up natives, files, GL and a graphics proxy first, then waits in
 * order on the atlas load, the map load and the sprite callback.
 */
package app.mapbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import android.app.Application;
import app.physics.loader.BodyLoader;
import app.scene.SkeletonActor;
import assets.AssetBundle;
import backend.BaseGameActivity;
import backend.GameFiles;
import backend.StandInGL20;
import core.App;
import game.level.AtlasLoader;
import game.level.TileType;

@RunWith(RobolectricTestRunner.class)
public class MapBuilderTest {

    @Test
    public void firstLevelPlacesTheHeroOnTheGroundBeforeTheFinish() {
        // The gdx natives are loaded before any libGDX object that needs them is made.
        new SharedLibraryLoader().load("gdx");
        Application context = RuntimeEnvironment.getApplication();
        App.files = new GameFiles(context.getAssets(), context);
        BaseGameActivity.shareStatics();
        // There is no real GL context here, so Gdx.gl and Gdx.gl20 point at StandInGL20.
        Gdx.gl = Gdx.gl20 = new StandInGL20();
        // Textures ask the graphics only whether an extension is there.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, arguments) -> false);

        // As GameScreen2.getAtlasSet() builds it and its first frames start it.
        n3.a_2 paths = new n3.a_2<>();
        for (String path : new String[] {"agua.atlas", "common/common.atlas", "common/light.atlas", "others.atlas",
                "ffx.atlas", "allen.atlas", "actg3.atlas", "unistore.atlas", "lava/lavatile.atlas"}) {
            paths.f("data/sprites/sheets/" + path);
        }
        // The atlas load runs to the end before the map is asked for, the same order the game's
        // first frames keep.
        AssetBundle<AtlasLoader> bundle = new AssetBundle<>(new AtlasLoader(paths));
        bundle.loader.startLoading();
        while (!bundle.loader.manager.h0()) {
        }
        // As a level loads its map: the map file, then the sprites once the map is ready.
        bundle.builder.loadMap("data/level1.mp");
        // Spins with no time limit until the map reports ready; only then are the sprites asked
        // for.
        while (!bundle.builder.map.isReady()) {
        }
        Map<String, SkeletonActor> actors = new HashMap<>();
        bundle.builder.loadSprites(new MapBuilder.LoadCallback() {
            @Override
            public void onLoaded(Array entries, BodyLoader loader) {
                for (Object item : entries) {
                    String entry = (String) item;
                    // The name is the text between the first colon and the first comma, trimmed:
                    // an entry such as "a: GROUND, 1" gives "GROUND".
                    String name = entry.substring(entry.indexOf(':') + 1, entry.indexOf(',')).trim();
                    // putIfAbsent keeps the first actor of each name, so later entries with that
                    // name are parsed but dropped.
                    actors.putIfAbsent(name, loader.parseSprite(entry, TileType.fromLabel(name)));
                }
            }
        });

        SkeletonActor hero = actors.get("ACTOR");
        SkeletonActor ground = actors.get("GROUND");
        SkeletonActor finish = actors.get(TileType.HILL66.getLabel());
        assertNotNull(hero);
        assertTrue(hero.usesAlternateMode);
        assertEquals("GROUND", ground.text);
        // The hero starts left of the finish, and the finish stands before the ground's right end,
        // its x plus its scaled width.
        assertTrue(hero.x2 < finish.x2 && finish.x2 < ground.x2 + ground.getScaledWidth());
    }
}

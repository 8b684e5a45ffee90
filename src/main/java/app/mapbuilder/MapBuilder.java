/*
 * Builds level maps in phases. Subclasses read sprite definition files into name-keyed tables.
 * loadMap then parses one map file into a LevelMap and queues each placed sprite's data file as a
 * SpriteSet. The caller polls LevelMap.isReady until the queue finishes, then loadSprites passes
 * the sprite lines and the BodyLoader to a callback. One MapAssets instance, under three field
 * names, holds every asset, and the constructor also sets Actor's static unit scales.
 */
package app.mapbuilder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.physics.loader.BodyLoader;
import app.scene.Actor;
import app.ui.Vec2;
import assets.SpriteInfo;
import collections.ObjectList;
import graphics.FrameAnimation;
import s2.RegionSprite;
import s2.SpriteSet;
import shaders.AnimatedShader;

/**
 * The game's map builder (the other version's MapBuilderClient with its loader). It reads the sprite
 * definitions that sit beside each atlas, loads a map file, queues the atlases its sprites need on
 * one asset manager, and once they are loaded hands the map's sprite lines to a load callback
 * together with the sprite and body factory.
 *
 * A sprite definition file (an atlas path with ".defs" for ".atlas") holds one sprite per line:
 * NAME|data file|skeleton atlas or -|animation;region,region;fps|... The data file and the
 * skeleton atlas are relative to the definition file's directory; a skeleton's JSON is its atlas
 * path with ".json". Lines starting with # are comments.
 *
 * A map file holds one sprite per line, in the form BodyLoader.parseSprite reads
 * (index:NAME, then its comma-separated fields), and a few properties as key=value lines:
 * music=KEY (the map's music) and path=X,Y (the next world-map node, as fractions of the
 * 1280 x 720 design screen).
 */
public abstract class MapBuilder {

    /**
     * Called by loadSprites with the map's sprite lines and the factory that parses them.
     */
    public abstract static class LoadCallback {
        /**
         * entries holds the map's raw, unparsed sprite lines; loader is the builder's one factory.
         */
        public abstract void onLoaded(Array entries, BodyLoader loader);
    }

    /**
     * The loaded map. isReady (also isLoaded) advances the asset manager, so it must be polled
     * until it answers true before loadSprites is called.
     */
    public final class LevelMap {
        /**
         * Raw sprite lines in file order; property lines are left out.
         */
        public final Array<String> entries = new Array<>();
        /**
         * One position per path= line, in file order.
         */
        public final Array<Vec2> nodePositions = new Array<>();
        /**
         * Null without a music= line; a later music= line replaces an earlier one.
         */
        public String musicName;
        /** The level's time in seconds, from its "time=" line (0 without one). */
        public int time;

        /**
         * LevelMap is an inner class, so this polls the enclosing builder's single manager, which
         * also holds anything startLoading queued.
         */
        public boolean isReady() {
            return manager.update();
        }

        /**
         * Same side effect as isReady, so it is not a pure query.
         */
        public boolean isLoaded() {
            return isReady();
        }
    }

    /** The design screen that map positions and sizes are fractions of. */
    public final float designWidth;
    public final float designHeight;
    /** Frame animations already built, by sprite name. */
    public final ObjectMap<String, ObjectList<FrameAnimation<RegionSprite>>> animations = new ObjectMap<>();
    /** Sprite definitions by sprite name, and the definition file each came from. */
    public final ObjectMap<String, SpriteInfo> spriteInfos = new ObjectMap<>();
    /**
     * Filled in the same step as spriteInfos, so the two tables always share their keys.
     */
    private final ObjectMap<String, String> spritePaths = new ObjectMap<>();
    /** The one asset manager, under the names its callers use. */
    public final MapAssets manager;
    /**
     * Both are the same instance as manager.
     */
    public final MapAssets context;
    public final MapAssets assets;
    /** The water shader, which the level makes before it builds the map's sprites. */
    public AnimatedShader shader;
    /** The sprite and body factory. */
    public final BodyLoader factory;
    /** The map last loaded, or null. */
    public LevelMap map;

    protected MapBuilder(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        // Actor sizes are fractions of the design screen, and world units are its pixels.
        Actor.unitScaleX = designWidth;
        Actor.unitScaleY = designHeight;
        this.manager = new MapAssets();
        this.context = this.manager;
        this.assets = this.manager;
        // Made last, after manager and its aliases are assigned, because it receives this while
        // construction is still running.
        this.factory = new BodyLoader(this);
    }

    /** Starts loading what the builder needs before any map: the definitions and their atlases. */
    public abstract void startLoading();

    /** The sprite definition file that defines the sprite, or "" when none does. */
    public final String resolvePath(String name) {
        // Only readDefinitions fills this table, so a name that was never defined gives "".
        return spritePaths.get(name, "");
    }

    /** Reads the sprite definitions in the file, if it exists. */
    protected final void readDefinitions(String defsPath) {
        FileHandle file = Gdx.files.internal(defsPath);
        if (!file.exists()) {
            return;
        }
        // Splits on \n only; the trim below removes the \r left by CRLF line ends.
        for (String line : file.readString("UTF-8").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A line needs at least NAME|data file: with no | there is no parts[1], and the read
            // stops with ArrayIndexOutOfBoundsException. split drops trailing empty fields.
            String[] parts = line.split("\\|");
            SpriteInfo info = new SpriteInfo();
            info.dataFile = parts[1].trim();
            // A third field of - or no third field leaves atlasFile null;
            // HERO|hero.atlas|-|run;a,b;12 gives dataFile hero.atlas, atlasFile null and lines
            // [run;a,b;12].
            info.atlasFile = parts.length > 2 && !parts[2].trim().equals("-") ? parts[2].trim() : null;
            // Math.max keeps the array size at zero for two-field lines.
            info.lines = new String[Math.max(0, parts.length - 3)];
            for (int i = 3; i < parts.length; i++) {
                info.lines[i - 3] = parts[i].trim();
            }
            String name = parts[0].trim();
            // A name defined twice keeps the later definition and the later file's path.
            spriteInfos.put(name, info);
            spritePaths.put(name, defsPath);
        }
    }

    /** The data file of a defined sprite, with the definition file's directory, or null. */
    private String dataPath(String name) {
        SpriteInfo info = spriteInfos.get(name, null);
        if (info == null) {
            return null;
        }
        String defs = resolvePath(name);
        // Keeps the definition file's directory with its slash: sprites/hero.defs with hero.atlas
        // gives sprites/hero.atlas, and a path with no slash gives the bare data file name.
        return defs.substring(0, defs.lastIndexOf('/') + 1) + info.dataFile;
    }

    /** Reads the map file and queues the atlases of the sprites it places. */
    public final void loadMap(String path) {
        LevelMap level = new LevelMap();
        for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int equals = line.indexOf('=');
            // Only an all-lowercase key before the first = counts as a property. A sprite line
            // starts with its index, so its text before any = never matches.
            if (equals > 0 && line.substring(0, equals).matches("[a-z]+")) {
                String key = line.substring(0, equals);
                String value = line.substring(equals + 1).trim();
                if (key.equals("music")) {
                    level.musicName = value;
                } else if (key.equals("time")) {
                    // A non-numeric value throws NumberFormatException, and the map is then not
                    // stored.
                    level.time = Integer.parseInt(value);
                } else if (key.equals("path")) {
                    // path=0.25,0.5 adds (0.25, 0.5); a value with no comma throws
                    // ArrayIndexOutOfBoundsException.
                    String[] xy = value.split(",");
                    level.nodePositions.add(new Vec2(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())));
                }
                // Lowercase keys not known here are skipped as well, never taken as sprite lines.
                continue;
            }
            level.entries.add(line);
            // The name lies between the first : and the first comma, so 3:ROCK,0.5,0.2 gives ROCK;
            // a line with no comma throws StringIndexOutOfBoundsException.
            String name = line.substring(line.indexOf(':') + 1, line.indexOf(',')).trim();
            String atlas = dataPath(name);
            // An undefined name stays in entries but queues nothing, and an atlas that is already
            // loaded is not queued again.
            if (atlas != null && !manager.isLoaded(atlas)) {
                manager.load(SpriteSet.class, atlas);
            }
        }
        // Assigned only after the whole file parses, so a failure leaves the previous map in
        // place.
        this.map = level;
    }

    /** Hands the loaded map's sprite lines and the factory to the callback. */
    public final void loadSprites(LoadCallback callback) {
        // Needs loadMap first, because with no map, map.entries throws NullPointerException; it
        // does not poll the manager itself.
        callback.onLoaded(map.entries, factory);
    }

    public final void setLoadListener(LoadCallback callback) {
        // Calls the callback at once rather than storing it, so the same readiness rule applies.
        loadSprites(callback);
    }

    /** The music key of the loaded map, or null. */
    public final String getMusicName() {
        return map == null ? null : map.musicName;
    }
}

/*
 * Describes strips of background decoration for each biome and builds them as actors. Each
 * constant fixes the tile pool, a cap tile, tile spacing, how many tiles to lay, a base position,
 * vertical flipping, top or bottom alignment, a value copied into each actor's shearX, and a tint.
 * spawnEntities lays the tiles left to right from the base point, taking count, position and tint
 * from any non-null SpawnParams fields. It then adds one stretched cap actor when that shearX
 * value is nonzero.
 */
package game.level;

import app.scene.SkeletonActor;
import com.badlogic.gdx.math.Matrix4;
import com.google.android.gms.internal.ads.my1;
import r2.Align;
import r2.RopeSimulation;
import util.ObjectList;

import java.util.Random;

public enum Biome {
    EMPTY(new TileType[]{}, TileType.BLANK, 0, 0, 0, 0, 0, false, false, 0.0f, Align.fromHex("86eb34")), // EMPTY FIELD
    FOREST_BOTTOM (new TileType[]{TileType.BLANKBUSH, TileType.BLANKBUSH2, TileType.BLANKBUSH3} , TileType.GRIS, 4.0f, 4.0f, 15, -600, -400, false, true,100.f, Align.fromHex("2a6e24")),
    CAVE_BOTTOM (new TileType[]{TileType.BORDERCAVE} ,TileType.BLANK, 2.8f, 3, 25, -600, -400, true, true, 100.f, Align.fromHex("0f0301")),
    CAVE_TOP (new TileType[]{TileType.BORDERCAVE} ,TileType.BLANK, 2.8f, 3, 25, -600, 1600, false, false, 100.f, Align.fromHex("0f0301")),
    ICE_CAVE_BOTTOM (new TileType[]{TileType.BORDERCAVE} ,TileType.BLANK, 2.8f, 3, 25, -600, -400, true, true, 100.f, Align.fromHex("001520")),
    ICE_CAVE_TOP (new TileType[]{TileType.BORDERCAVE} ,TileType.BLANK, 2.8f, 3, 25, -600, 1600, false, false, 100.f, Align.fromHex("001520")),
    LAVA_CAVE_BOTTOM (new TileType[]{TileType.BORDERCAVE} ,TileType.BLANK, 2.8f, 3, 25, -600, -400, true, true, 100.f, Align.fromHex("141211")),
    LAVA_CAVE_TOP (new TileType[]{TileType.BORDERCAVE} ,TileType.BLANK, 2.8f, 3, 25, -600, 1600, false, false, 100.f, Align.fromHex("141211")),
    ;

    public  final TileType[] tiles;
    public  final float spacingX;
    public  final float spacingY;
    public  final int count;
    public  final float baseX;
    public  final float baseY;
    public  final boolean mirrored;
    public  final boolean alignTop;
    /**
     * Not final, so a change made at runtime affects every later spawn for this biome;
     * spawnEntities uses it as each actor's shearX and as the switch for adding the cap actor.
     */
    public float spawnChance = 0.f;
    public final float extraOffset;
    public final Align color;
    public final TileType capTile;
    Biome(TileType[] tiles, TileType capTile, float spacingX, float spacingY, int count, float baseX, float baseY,
          boolean mirrored, boolean alignTop, float spawnProbability, Align color) {
        this.tiles = tiles;
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        this.count = count;
        this.baseX = baseX;
        this.baseY = baseY;
        this.mirrored = mirrored;
        this.alignTop = alignTop;
        this.spawnChance = spawnProbability;
        this.extraOffset = 20.f;
        this.color = color;
        this.capTile = capTile;
    }
    public static ObjectList<ActorView> spawnEntities(
        Biome biome, my1 assetModel, RopeSimulation physicsWorld,
        Matrix4 projMatrix, SpawnParams parameter
    ) {
        var views = new ObjectList<ActorView>();
        var rng = new Random();
        var tilePool = new ObjectList();
        tilePool.addAll(0, biome.tiles.length, biome.tiles);

        int baseCount = biome.count;
        float baseX = biome.baseX, baseY = biome.baseY;
        Align color = biome.color;
        if (parameter != null) {
            if (parameter.count != null) baseCount = parameter.count;
            if (parameter.baseX != null) baseX = parameter.baseX;
            if (parameter.baseY != null) baseY = parameter.baseY;
            if (parameter.color != null) color = parameter.color;
        }

        // The bound is inclusive, so count+1 tiles are laid: FOREST_BOTTOM with count 15 yields 16
        // bush actors. The tile pool must be non-empty, since Random.nextInt throws on a bound of
        // zero.
        for (int i = 0; i <= baseCount; i++) {
            SkeletonActor asset = (SkeletonActor) assetModel.e((TileType) tilePool.get(rng.nextInt(tilePool.size)));
            // Tile size comes only from the biome's spacing: a cave tile is set to 2.8*0.25 = 0.7
            // wide and 3*0.15 = 0.45 high.
            asset.setSize(biome.spacingX*0.25f , biome.spacingY*0.15f);
            float w = asset.getScaledWidth() * 0.5f;
            float h = 0.5f * asset.getScaledHeight();
            asset.x = w;
            asset.y = h;
            asset.frameIndex = 0;
            asset.color = color;
            asset.flipX = rng.nextBoolean();
            asset.flipY = biome.mirrored;
            // Top-aligned biomes place each tile at baseY; otherwise y is baseY minus the scaled
            // height plus 5, so baseY -400 with height 10 gives -405.
            if (biome.alignTop) {
                asset.y = baseY;
            } else {
                asset.y = baseY - asset.getScaledHeight() + 5f;
            }
            // Each tile advances by 80% of its scaled width, so neighbours overlap by a fifth:
            // width 10 and baseX -600 put tile 2 at -600 + 16 = -584.
            asset.x = asset.getScaledWidth()*0.8f * i + baseX;
            asset.shearX = biome.spawnChance;
            views.add(new ActorView<>(asset, physicsWorld, projMatrix));
        }

        // The cap spans count*0.25*spacingX with a fixed height of 4, using the possibly
        // overridden count, so FOREST_BOTTOM gives 15*0.25*4 = 15 wide. When top-aligned it sits
        // at baseY + 20 minus its height, otherwise at baseY, and it starts at baseX.
        if (biome.spawnChance != 0) {
            SkeletonActor asset = (SkeletonActor) assetModel.e(biome.capTile);
            asset.setSize(baseCount*0.25f*biome.spacingX, 4);
            float w = asset.getScaledWidth() * 0.5f;
            float h = asset.getScaledHeight() * 0.5f;
            asset.x = w;
            asset.y = h;
            asset.frameIndex = 0;
            asset.color = color;
            if (biome.alignTop) {
                asset.y = baseY + biome.extraOffset - asset.getScaledHeight();
            } else {
                asset.y = baseY;
            }
            asset.x = baseX;
            asset.shearX = biome.spawnChance;
            views.add(new ActorView<>(asset, physicsWorld, projMatrix));
        }

        return views;
    }

    /** spawnEntities as a plain array, the form the level's background code takes. */
    public static n3.a_2<ActorView> spawn(Biome biome, my1 assetModel, RopeSimulation camera, Matrix4 projMatrix,
            SpawnParams parameter) {
        // Returns the very list spawnEntities built, passing the camera argument on as the physics
        // world.
        return spawnEntities(biome, assetModel, camera, projMatrix, parameter);
    }
}

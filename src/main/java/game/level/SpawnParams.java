/*
 * Optional overrides for Biome.spawnEntities; any field left null keeps the biome's own value.
 */
package game.level;

import r2.Align;

public final class SpawnParams {
    public Integer count = null;
    public Float baseX = null;
    public Float baseY = null;
    public Align color = null;
}

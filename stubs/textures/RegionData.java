// Stand-in for libGDX's Texture (com.badlogic.gdx.graphics.Texture) under the name textures.RegionData.
package textures;

public class RegionData extends r2.k {

    public RegionData(com.badlogic.gdx.graphics.TextureData data) {
        super(data);
    }
}

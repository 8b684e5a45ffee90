// Stand-in for libGDX's Texture (com.badlogic.gdx.graphics.Texture) under the shrunk name r2.k.
package r2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import java.util.Map;
import java.util.WeakHashMap;

public class k extends Texture {

    private static final Map<Texture, k> views = new WeakHashMap<>();

    public k(FileHandle file) {
        super(file);
    }

    public k(FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        super(file, format, useMipMaps);
    }

    public k(TextureData data) {
        super(data);
    }

    /** The shrunk call keeps no file: the texture it makes stands as a blank 1x1 one. */
    public k(int unused) {
        super(1, 1, Pixmap.Format.RGBA8888);
    }

    private k(Texture shared) {
        super(shared.glTarget, shared.getTextureObjectHandle(), shared.getTextureData());
    }

    /** The texture as an r2.k, for regions whose texture was loaded as a plain libGDX Texture. */
    public static k of(Texture texture) {
        if (texture == null || texture instanceof k) {
            return (k) texture;
        }
        synchronized (views) {
            return views.computeIfAbsent(texture, k::new);
        }
    }

    /** The shrinker turned the filter enums into their ordinal + 1. */
    public void g(int minFilter, int magFilter) {
        // TextureFilter starts with Nearest, so g(2, 2) sets Linear for both, and a 0 throws
        // ArrayIndexOutOfBoundsException here, where libGDX's setFilter takes the enums
        // themselves.
        setFilter(TextureFilter.values()[minFilter - 1], TextureFilter.values()[magFilter - 1]);
    }

    public void setFilter(int minFilter, int magFilter) {
        g(minFilter, magFilter);
    }

    public void e() {
        dispose();
    }
}

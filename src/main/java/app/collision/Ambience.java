/*
 * Names the audio tracks; each constant's key is its own name, and its asset path is built from
 * that key.
 */
package app.collision;

import com.badlogic.gdx.audio.Music;

/**
 * Music and ambience tracks. A level's music name is matched against key; the track is the Music
 * asset data/music/&lt;key in lower case&gt;.ogg.
 */
public enum Ambience {
    AMBFOREST,
    AMBRAIN,
    EXPLORE,
    CALM;

    public final String key = name();
    public final Class<Music> assetType = Music.class;

    public String assetPath() {
        // AMBFOREST gives data/music/ambforest.ogg; Locale.ENGLISH keeps the lower-casing the same
        // on every device locale, for example one with a dotless i.
        return "data/music/" + key.toLowerCase(java.util.Locale.ENGLISH) + ".ogg";
    }
}

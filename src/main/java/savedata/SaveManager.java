/*
 * Loads and saves the game's tables, each kept as AES-encrypted JSON in its own file under a fixed
 * name, and caches every loaded table in a public field. A getter decrypts and parses its file on
 * first call and falls back to a fresh default object when the file is absent, unreadable or
 * unparsable; later calls return that same object, so callers change it in place. The save methods
 * serialize the cached object, encrypt it with the one key and cipher built in the constructor,
 * and write it over the file. Preferences come from App.configSource instead and are never written
 * here.
 */
package savedata;

import android.util.Base64;

import com.badlogic.gdx.utils.SerializationException;
import com.google.android.gms.internal.ads.dc1;
import com.jalnetor.game.AndroidLauncher;

import com.badlogic.gdx.Preferences;

import core.App;

import q2.FileInfo;

import game.level.GameScreen2;
import game.level.PlatformHost;
import game.level.TimezoneFetchThread;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import json.JsonMapper;


/**
 * Klassen hanterar krypt. filer
 * Klassen innehåller metoder för att ladda in och spara de olika tabellerna i databasen
 */
public final class SaveManager {
    public Options settings = null;
    public RunRecord records = null;
    public Preferences remoteConfig = null;
    public Progress progress = null;
    public GameStats stats = null;
    public SlotStore slots = null;
    public Integer cachedId = null;
    //Kopplad till GameScreen2
    public final GameScreen2 context;
    //Krypto
    public final SecretKeySpec key;
    public final Cipher cipher;

    /**
     * The key bytes come from the launcher's decodeBytes on a fixed string and are shared by every
     * read and write; screen.activity must be an AndroidLauncher, or the cast throws.
     */
    public SaveManager(GameScreen2 screen) {
        this.context = screen;
        PlatformHost buoy = screen.activity;
        byte[] rawKey = ((AndroidLauncher) buoy).decodeBytes("ZBw0mQ7Xsj0FV2QDA2Ouqg==");
        key = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");
        // Stays null when the cipher is unavailable
        Cipher created = null;
        try {
            created = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            if (e.getMessage() != null) {
                e.getMessage();
                buoy.getClass();
            }
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            if (e.getMessage() != null) {
                e.getMessage();
                buoy.getClass();
            }
            e.printStackTrace();
        }
        cipher = created;
    }

    /**
     * The first call reads the file and caches the result; readEncrypted returns null both when
     * the file is missing and when decryption fails, and either case gives a fresh Options, as
     * does a SerializationException while parsing. getStats, getSlots, getRecords and getProgress
     * repeat this pattern, each with its own file name and class.
     */
    public final Options getSettings() {
        if (settings == null) {
            String r = null;
            try {
                r = readEncrypted("a31e81a9");
                if (r != null) {
                    JsonMapper N = new JsonMapper();
                    N.setIgnoreDeprecated(true);
                    N.setIgnoreUnknownFields(true);
                    settings = N.fromJson(Options.class, r);
                } else {
                    settings = new Options();
                }
            } catch (SerializationException e) {
                if (context != null && e.getMessage() != null) {
                    e.getMessage();
                    PlatformHost buoy = context.activity;
                    buoy.getClass();
                }
                settings = new Options();
            }
        }
        return settings;
    }

    /**
     * Because a failed load gives a new GameStats, an unreadable stats file starts the player over
     * at 3 lives and zero counts, and the next saveStats writes that over the old file.
     */
    public final GameStats getStats() {
        if (stats == null) {
            String r = null;
            try {
                r = readEncrypted("144c09a4");
                if (r != null) {
                    JsonMapper N = new JsonMapper();
                    N.setIgnoreDeprecated(true);
                    N.setIgnoreUnknownFields(true);
                    stats = N.fromJson(GameStats.class, r);
                } else {
                    stats = new GameStats();
                }
            } catch (SerializationException e) {
                if (context != null && e.getMessage() != null) {
                    PlatformHost buoy = context.activity;
                    e.getMessage();
                    buoy.getClass();
                }
                stats = new GameStats();
            }
        }
        return stats;
    }

    public final SlotStore getSlots() {
        if (slots == null) {
            String r = null;
            try {
                r = readEncrypted("95789da5");
                if (r != null) {
                    JsonMapper N = new JsonMapper();
                    N.setIgnoreDeprecated(true);
                    N.setIgnoreUnknownFields(true);
                    slots = N.fromJson(SlotStore.class, r);
                } else {
                    slots = new SlotStore();
                }
            } catch (SerializationException e) {
                if (context != null && e.getMessage() != null) {
                    e.getMessage();
                    PlatformHost buoy = context.activity;
                    buoy.getClass();
                }
                slots = new SlotStore();
            }
        }
        return slots;
    }

    /**
     * Fetched once from App.configSource and cached; it is not read from an encrypted file, and no
     * save method here writes it.
     */
    public final Preferences getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = App.configSource.fetchConfig();
        }
        return remoteConfig;
    }

    /**
     * A missing or unreadable record file gives a RunRecord with lastClaimKey -1 and day and cycle
     * 0.
     */
    public final RunRecord getRecords() {
        if (records == null) {
            String r = null;
            try {
                r = readEncrypted("bd0e13ac");
                if (r != null) {
                    JsonMapper N = new JsonMapper();
                    N.setIgnoreDeprecated(true);
                    N.setIgnoreUnknownFields(true);
                    records = N.fromJson(RunRecord.class, r);
                } else {
                    records = new RunRecord();
                }
            } catch (SerializationException e) {
                if (context != null && e.getMessage() != null) {
                    PlatformHost buoy = context.activity;
                    e.getMessage();
                    buoy.getClass();
                }
                records = new RunRecord();
            }
        }
        return records;
    }

    /**
     * storeProgress can also replace the cached object, after which this getter returns the
     * replacement without reading the file.
     */
    public final Progress getProgress() {
        if (progress == null) {
            String r = null;
            try {
                r = readEncrypted("8b8a6e5d");
                if (r != null) {
                    JsonMapper N = new JsonMapper();
                    N.setIgnoreDeprecated(true);
                    N.setIgnoreUnknownFields(true);
                    progress = N.fromJson(Progress.class, r);
                } else {
                    progress = new Progress();
                }
            } catch (SerializationException e) {
                if (context != null && e.getMessage() != null) {
                    e.getMessage();
                    PlatformHost buoy = context.activity;
                    buoy.getClass();
                }
                progress = new Progress();
            }
        }
        return progress;
    }

    /**
     * Starts a TimezoneFetchThread and reads the launcher's adConfig right after start() without
     * waiting for the thread, so the result is adConfig's s field as it stood at that moment, or
     * null when adConfig is null. If creating or starting the thread throws, adConfig is cleared
     * first, so that call returns null.
     */
    public final Integer fetchId() {
        AndroidLauncher b = (AndroidLauncher) context.activity;
        b.getClass();
        try {
            (new TimezoneFetchThread(b)).start();
        } catch (Throwable e) {
            b.adConfig = null;
        }
        dc1 adC = b.adConfig;
        if (adC != null) {
            return adC.s;
        }
        return null;
    }
    //Hämta inkrypterad fil
    public final String readEncrypted(String filename) {
        FileInfo s = App.files.open(filename);
        if (s.exists()) {
            String r1 = s.readString("UTF-8");
            Cipher c = cipher;
            GameScreen2 c2 = context;
            try {
                c.init(Cipher.DECRYPT_MODE, key);
                // The stored text goes through the launcher's decodeBytes first, and the decrypted
                // bytes are read as UTF-8, matching the UTF-8 bytes writeEncrypted encrypts.
                return new String(c.doFinal(((AndroidLauncher) context.activity).decodeBytes(r1)), "UTF-8");
            } catch (Exception e) {
                if (c2 != null && e.getMessage() != null) {
                    e.getMessage();
                    PlatformHost b = c2.activity;
                    b.getClass();
                }
                if (e instanceof IllegalStateException || e instanceof IllegalArgumentException) {
                    ((AndroidLauncher) c2.activity).postToHandler();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Writes the cached settings as they are, without loading them, so getSettings must have run
     * first; saveStats, saveRecords and saveProgress follow the same rule, which is why save()
     * calls the getters before saving.
     */
    public final void saveSettings() {
        Options t = settings;
        writeEncrypted(t, "a31e81a9", Options.class);
        settings = t;
    }

    public final void saveStats() {
        GameStats t = stats;
        writeEncrypted(t, "144c09a4", GameStats.class);
        stats = t;
    }

    /**
     * Serializes x as the given class to JSON, encrypts its UTF-8 bytes with the shared key,
     * Base64-encodes the result and writes that text over the whole file. Exceptions from the
     * cipher and from the write are caught here.
     */
    public final void writeEncrypted(Object x, String filename, Class type) {
        GameScreen2 c2 = context;
        String r = new JsonMapper().toJson(x, type);
        Cipher c = cipher;
        String oS = null;
        try {
            c.init(Cipher.ENCRYPT_MODE, key);
            oS = Base64.encodeToString(c.doFinal(r.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            if (c2 != null && e.getMessage() != null) {
                e.getMessage();
                PlatformHost b = c2.activity;
                b.getClass();
            }
            e.printStackTrace();
        }
        //spara ner allt
        FileInfo s = App.files.open(filename);
        try {
            s.writeString(oS);
        } catch (Exception e) {
            PlatformHost b = c2.activity;
            b.getClass();
        }
    }

    /**
     * Unlike the other savers it goes through getSlots, so when nothing is cached it loads the
     * slot file first and then writes it back.
     */
    public final void saveSlots() {
        writeEncrypted(getSlots(), "95789da5", SlotStore.class);
    }

    public final void saveRecords() {
        RunRecord t = records;
        writeEncrypted(t, "bd0e13ac", RunRecord.class);
        records = t;
    }

    public final void saveProgress() {
        Progress t = progress;
        storeProgress(t);
    }

    /**
     * The file is written before the cached field is replaced, and because writeEncrypted catches
     * its own failures, progress always holds it afterwards. The saveProgress(Progress),
     * save(Progress) and applyProgress overloads all come here.
     */
    public final void storeProgress(Progress it) {
        writeEncrypted(it, "8b8a6e5d", Progress.class);
        progress = it;
    }
    /** The game's preferences, where the one-time tutorial flags and settings are kept. */
    public final Preferences getPreferences() {
        return getRemoteConfig();
    }

    /** The item counts (bones, continues, boosts) as the shop and reward screens name them. */
    public final GameStats getInventory() {
        return getStats();
    }

    public final void saveInventory() {
        saveStats();
    }

    /** What the player has unlocked (dinos, souls, no ads), kept with the progress. */
    public final Progress getUnlocks() {
        return getProgress();
    }

    public final void saveUnlocks() {
        saveProgress();
    }

    public final Preferences preferences() {
        return getPreferences();
    }

    /** The player's current day on the server, as fetchId() gives it (null while unknown). */
    public final Integer getDayKey() {
        return fetchId();
    }

    // The item counts under the other names the windows use.
    public final GameStats getWallet() {
        return getStats();
    }

    /**
     * getInventory, getWallet, wallet, stats, getAccount and progress() all return the one cached
     * GameStats, so a change made through any of them is written by saveStats.
     */
    public final GameStats wallet() {
        return getStats();
    }

    public final GameStats stats() {
        return getStats();
    }

    /** The player's choices (character, mount) and mask levels, kept with the progress. */
    public final Progress getSlot() {
        return getProgress();
    }

    /**
     * getSlot, maskLevels, getSelection, getSelectedCharacter, getSave and getUnlocks all hand out
     * the same cached Progress, so saveProgress writes changes made through any of them.
     */
    public final Progress maskLevels() {
        return getProgress();
    }

    /** The saved progress under the names the level reads the chosen character and mount by. */
    public final Progress getSelection() {
        return getProgress();
    }

    public final Progress getSelectedCharacter() {
        return getProgress();
    }

    /** The account's purchases (premium among them) as the billing code names them. */
    public final GameStats getAccount() {
        return getStats();
    }

    public final void saveAccount() {
        saveStats();
    }

    public final Progress getSave() {
        return getProgress();
    }

    /** Saves the item counts and the progress, the tables the windows change before calling it. */
    public final void save() {
        // Loading both first means neither saver writes a null field; when both are already
        // cached, these two calls only return them.
        getStats();
        getProgress();
        saveStats();
        saveProgress();
    }

    // The world maps save the progress they were handed under these names.
    public final void saveProgress(Progress it) {
        storeProgress(it);
    }

    public final void save(Progress it) {
        storeProgress(it);
    }

    public final void applyProgress(Progress it) {
        storeProgress(it);
    }

    /** The item counts as the world HUD names them. */
    public final GameStats progress() {
        // Despite its name this returns the GameStats table, not the Progress held in the progress
        // field.
        return getStats();
    }
}

/*
 * Groups unrelated adapter callbacks and static helpers. The helpers map small integer codes to
 * fixed names and do width-based centring arithmetic for drawables. read parses one JSON object
 * into a BinaryImage. d toggles the rules manager when a setting arrives, and create builds a
 * VersionPublisher from a container's version entries. The class has no fields, so the methods
 * share state only through static fields of RulesManager, CrashGuard and VersionRegistry.
 */
package app.effects;

import android.util.Base64;
import android.util.JsonReader;

import com.facebook.internal.t_2;

import library.version.LibraryVersionInfo;
import library.version.VersionPublisher;
import library.version.VersionRegistry;

import f4.RulesManager;

import app.dailyreward.TutorialScene;

import h9.DataEncoder;

import i3.ActivityCallbacks;

import java.util.Set;

import o8.ComponentContainer;
import o8.ComponentFactory;

import q4.CrashGuard;

import app.scene.SkeletonActor;

import w8.BinaryImage;
import w8.ReportEncoding;

import x8.ReportJsonTransform;

import game.level.GameLevel;

public final class FileEntryAdapter implements t_2.a_2, ReportJsonTransform.ObjectParser, ComponentFactory {
    /**
     * Maps 1 to "context_choose" and 2 to "join_tournament"; any other id reaches throw null,
     * which throws a NullPointerException.
     */
    public static String toContextName(int id) {
        if (id == 1) {
            return "context_choose";
        }
        if (id != 2) {
            throw null;
        }
        return "join_tournament";
    }

    /**
     * Maps 1, 2 and 3 to "ctv", "mobile" and "other"; any other id throws a NullPointerException
     * the same way.
     */
    public static String toPlatformName(int id) {
        if (id == 1) {
            return "ctv";
        }
        if (id == 2) {
            return "mobile";
        }
        if (id != 3) {
            throw null;
        }
        return "other";
    }

    /**
     * Subtracts the scene's scaled base height times scale from baseX; for height 10, scale 0.5
     * and baseX 100 the result is 95.
     */
    public static float scaledOffset(TutorialScene scene, float scale, float baseX) {
        return baseX - (scene.scaledBaseHeight() * scale);
    }

    public static float computeScaledPosition(ActivityCallbacks callbacks, float factor, float baseY) {
        return (callbacks.getTarget().getScaledWidth() / factor) + baseY;
    }

    /**
     * Returns posX minus the actor's scaled width divided by factor; with factor 2 a 40-wide actor
     * lands at 80, centred on 100, which is how StarEffect centres its glow.
     */
    public static float computeCenteredX(SkeletonActor actor, float factor, float posX) {
        return posX - (actor.getScaledWidth() / factor);
    }

    /**
     * Same arithmetic as computeCenteredX, but using the width of the level's progress tracker.
     */
    public static float computeCenteredY(GameLevel level, float factor, float posY) {
        return posY - (level.getProgressTracker().getWidth() / factor);
    }

    /**
     * Unknown ids give the four-letter string "null", not a null reference.
     */
    public static String toStatusName(int id) {
        return id == 1 ? "OK" : id == 2 ? "BAD_CONFIG" : "null";
    }

    /**
     * Builds a BinaryImage from one JSON object. Keys other than uuid, size, name and baseAddress
     * are skipped, and absent keys are never assigned on the builder.
     */
    @Override
    public Object read(JsonReader jsonReader) {
        try {
            DataEncoder encoder = ReportJsonTransform.ENCODER;
            BinaryImage.Builder withListener = new BinaryImage.Builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("uuid")) {
                    // The uuid arrives Base64-encoded; flag 2 is Base64.NO_WRAP, and the decoded
                    // bytes become text using the report charset.
                    withListener.uuid = new String(Base64.decode(jsonReader.nextString(), 2), ReportEncoding.CHARSET);
                } else if (nextName.equals("size")) {
                    withListener.size = jsonReader.nextLong();
                } else if (nextName.equals("name")) {
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    withListener.name = nextString;
                } else if (nextName.equals("baseAddress")) {
                    withListener.baseAddress = jsonReader.nextLong();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return withListener.build();
        } catch (Throwable th) {
            // Any failure, checked or not, escapes unchanged through sneakyThrow, so read needs no
            // throws clause; the throw keyword only satisfies the compiler, since sneakyThrow
            // never returns.
            throw sneakyThrow(th);
        }
    }

    /**
     * Acts only when the value is true; false leaves RulesManager.enabled as it was. When true,
     * the rules are loaded, and enabled stays true only if at least one of the two rule sets has
     * entries.
     */
    @Override
    public void d(boolean enabled) {
        if (enabled) {
            RulesManager manager = RulesManager.INSTANCE;
            // Does nothing while CrashGuard has flagged RulesManager; a throwable from loading is
            // reported to CrashGuard instead of propagating.
            if (CrashGuard.isCrashing(RulesManager.class)) {
                return;
            }
            try {
                RulesManager.INSTANCE.loadRules();
                if (RulesManager.primaryRules.isEmpty() && RulesManager.secondaryRules.isEmpty()) {
                    enabled = false;
                }
                RulesManager.enabled = enabled;
            } catch (Throwable th) {
                CrashGuard.handleThrowable(RulesManager.class, th);
            }
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Collects every LibraryVersionInfo the container provides, to pair it with the
        // process-wide VersionRegistry.
        Set versions = container.setOf(LibraryVersionInfo.class);
        VersionRegistry registry = VersionRegistry.instance;
        // Double-checked creation: the unlocked read avoids locking once the registry exists, and
        // the second read under the class lock stops two threads from each creating one.
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry();
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new VersionPublisher(versions, registry);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

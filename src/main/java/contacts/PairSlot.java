/*
 * A reusable mutable slot: set fills it from an actor, clear empties it, and the getters return
 * whatever the last set or clear left behind.
 */
package contacts;

import app.scene.SkeletonActor;

/**
 * Holds the actor that a contact test found, with its name (the tag the tests compare) and its
 * type id, until the next test clears it. ContactHandler keeps one per role and reuses them for
 * every contact.
 */
public final class PairSlot {
    public SkeletonActor actor;
    public String tag;
    public Integer typeId;

    /** The int is the shrinker's constructor tag; it is not used. */
    public PairSlot(int unused) {
    }

    /** Takes the actor; true when there was one. */
    public boolean set(SkeletonActor actor) {
        this.actor = actor;
        // A null actor still overwrites actor but leaves tag and typeId as they were; only clear
        // resets all three.
        if (actor == null) {
            return false;
        }
        this.tag = actor.getName();
        this.typeId = actor.getActorId();
        return true;
    }

    public void clear() {
        this.actor = null;
        this.tag = null;
        this.typeId = null;
    }

    public SkeletonActor get() {
        return this.actor;
    }

    public String getTag() {
        return this.tag;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    /** True when the held actor has another attached to it. */
    public boolean isSet() {
        // Null-safe: an empty slot answers false without touching parent.
        return this.actor != null && this.actor.parent != null;
    }
}

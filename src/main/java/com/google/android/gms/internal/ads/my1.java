/*
 * Abstract base for the factory: the lettered methods carry the work, and every named method
 * forwards to one of them, so a subclass only implements a, b, c, d, f and g. Building by type
 * goes from e to f with the type's label and no map line; every body-attaching name goes to b. The
 * builder is kept untyped in b, and a stays null until g has loaded the shape library.
 */
package com.google.android.gms.internal.ads;

import com.badlogic.gdx.physics.box2d.World;

import app.mapbuilder.MapBuilder;
import app.scene.Actor;
import app.scene.SkeletonActor;
import game.common.LabeledType;
import geom.Rect;

/**
 * The game's sprite and body factory (the shrinker moved it into this package; BodyLoader is its
 * one implementation). It builds actors from the map builder's sprite definitions and gives them
 * Box2D bodies. The file-by-file renaming gave its calls several names, which all answer here.
 */
public abstract class my1 {
    /** The Box2D shape library (assets.ShapeLibrary), made by g from the body file. */
    public Object a;
    /** The map builder (app.mapbuilder.MapBuilder) whose definitions and assets it uses. */
    public final Object b;

    /**
     * The builder is stored as given; a is not set here.
     */
    public my1(MapBuilder builder) {
        this.b = builder;
    }

    /** Gives the actor a body of the library shape named by its shape type, or else its name. */
    public abstract void a(World world, SkeletonActor actor);

    /** Gives the actor a box or circle body (shape type BOX or SPHEERE) over its bounds. */
    public abstract void b(World world, SkeletonActor actor);

    /** Pins the actor's body to a new box body over the rectangle. */
    public abstract void c(World world, SkeletonActor actor, Rect rect);

    /** Hangs a chain of box bodies under the actor. */
    public abstract void d(World world, SkeletonActor actor);

    /** Builds the named sprite; the config is its map line's fields, or null. */
    public abstract SkeletonActor f(String name, String[] config, LabeledType type);

    /** Loads the shape library from the body file. */
    public abstract void g(String bodyFile);

    /** Builds a sprite of the type, named by its label, without a map line. */
    public Actor e(LabeledType type) {
        // Example: a type labelled MASK builds the sprite named MASK with a null config, exactly
        // as f("MASK", null, type) would.
        return f(type.getLabel(), null, type);
    }

    public Actor create(LabeledType type) {
        return e(type);
    }

    public Actor createActor(LabeledType type) {
        return e(type);
    }

    public Actor createSprite(LabeledType type) {
        return e(type);
    }

    public Actor build(LabeledType type) {
        return e(type);
    }

    public Actor get(LabeledType type) {
        return e(type);
    }

    public Actor getSprite(LabeledType type) {
        return e(type);
    }

    public Actor find(LabeledType type) {
        return e(type);
    }

    public Actor findSprite(LabeledType type) {
        return e(type);
    }

    /**
     * All five of these body names call b, the box or circle body over the bounds, never a's
     * library shape.
     */
    public void attachBody(World world, SkeletonActor actor) {
        b(world, actor);
    }

    public void buildBody(World world, SkeletonActor actor) {
        b(world, actor);
    }

    public void put(World world, SkeletonActor actor) {
        b(world, actor);
    }

    public void add(World world, SkeletonActor actor) {
        b(world, actor);
    }

    public void addToGroup(World world, SkeletonActor actor) {
        b(world, actor);
    }

    /**
     * load is the only named entry to g.
     */
    public void load(String bodyFile) {
        g(bodyFile);
    }
}

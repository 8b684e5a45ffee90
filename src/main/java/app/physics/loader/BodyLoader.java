/*
 * Turns actor config into SkeletonActor instances and gives them Box2D bodies and joints. A
 * comma-separated config line reaches parseSprite, which calls f. f builds either a frame-animated
 * actor (through loadFixtures and applySpriteConfig) or a skeleton-backed one (through
 * createSpriteFromFiles). The body methods a, b, c and d read the physics fields that
 * applySpriteConfig stored on the actor, so an actor is configured before a body is attached.
 * Positions and sizes are divided by 100 to turn scene units into world units, and animations and
 * sprite sets are cached on the MapBuilder cast from field b.
 */
package app.physics.loader;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.google.android.gms.internal.ads.my1;
import com.google.android.gms.internal.ads.y0_2;

import assets.ShapeLibrary;
import assets.SpriteInfo;
import game.common.LabeledType;

import collections.ObjectList;

import core.App;

import geom.Rect;

import graphics.FrameAnimation;
import s2.RegionSprite;
import s2.SpriteSet;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import joints.JointDef;

import java.util.Locale;

import game.level.TileType;

import app.mapbuilder.MapBuilder;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import app.scene.Actor;
import app.scene.SkeletonActor;


/**
 * Builds Box2D bodies and joints for actors and creates actors from their config entries.
 */
public final class BodyLoader extends my1 {

	/**
	 * Constructor.
	 */
	public <T extends MapBuilder> BodyLoader(T mapBuilder) {
		super(mapBuilder);
	}


	/**
	 * Creates a box body centred on the given position; sizes are divided by 100 for world units.
	 */
	public static Body createBox(World world, float x, float y, float width, float height, boolean fixedRotation, boolean isStatic, SkeletonActor actor) {
		// Positions come in scene units and are divided by 100, so x = 250 puts the body centre at
		// 2.5.
		BodyDef vm = new BodyDef();
		vm.type = isStatic ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
		vm.position.x = x / 100.0F;
		vm.position.y = y / 100.0F;
		Body body = world.createBody(vm);
		PolygonShape chain = new PolygonShape();
		// setAsBox takes half extents, so a width of 80 becomes 80 / 2 / 100 = 0.4 on each side of
		// the centre.
		chain.setAsBox(width / 2.0F / 100.0F, height / 2.0F / 100.0F);
		FixtureDef zl = new FixtureDef();
		zl.shape = chain;
		zl.density = 1.0F;
		zl.friction = 1.0F;
		zl.restitution = 0.0F;


		body.createFixture(zl);
		body.setFixedRotation(fixedRotation);
		body.setGravityScale(1.0F);
		body.setActive(true);
		body.setAwake(false);
		// With an actor, the link goes both ways: the body's user data points at the actor, and
		// the actor's body field is overwritten. Repeated calls with the same actor therefore
		// leave it pointing at the last box created.
		if (actor != null) {
			body.setUserData(actor);
			actor.body = body;
		}

		// Creating a fixture copies the shape, so the shape is disposed once the fixture exists.
		chain.dispose();
		return body;
	}


	/**
	 * Attaches a body built from the shape library, looked up by shape type or else by name.
	 */
	@Override
	public final void a(World world, SkeletonActor actor) {
		try {
			// Lookup order: a non-null shapeType found in the library wins, otherwise the actor's
			// name is tried. If neither is found, the actor is left with no body.
			boolean shouldCreateShape = false;
			if (actor.shapeType != null) {
				// Field a is cast to ShapeLibrary. If g has never run, it is null and the
				// exception from reading data is caught below, so only an error is logged.
				ShapeLibrary shapes = (ShapeLibrary) a;
				ShapeLibrary.ShapeData shapeData = shapes.data;
				if (shapeData != null && shapeData.shapes.containsKey(actor.shapeType)) {
					shouldCreateShape = true;
				}
			}


			if (shouldCreateShape) {
				BodyDef vm = new BodyDef();
				// A sensor actor gets a static body; every other actor gets a dynamic one.
				vm.type = actor.sensor ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
				FixtureDef zl = new FixtureDef();
				zl.density = actor.gravityScale;
				zl.restitution = actor.density;
				zl.friction = actor.restitution;
				// True when exactly one axis is flipped, because a single mirror reverses the
				// sense of rotation. For rotation 90 with only flipX set, the body angle becomes
				// -π/2, while flipping both axes keeps π/2.
				boolean shouldFlip = (actor.flipX && !actor.flipY) || (!actor.flipX && actor.flipY);
				float rotationInRadians = (float) Math.toRadians(actor.rotation);
				Body body = world.createBody(vm);
				// A flipped axis moves the origin to the far edge of the actor: x2 = 100 with a
				// scaled width of 50 and flipX gives x = 1.5 instead of 1.0.
				body.setTransform(
						actor.flipX ? (actor.x2 + actor.getScaledWidth()) / 100f : actor.x2 / 100f,
						actor.flipY ? (actor.y2 + actor.getScaledHeight()) / 100f : actor.y2 / 100f,
						shouldFlip ? -rotationInRadians : rotationInRadians);

				body.setFixedRotation(actor.fixedRotation);
				body.setGravityScale(actor.friction);
				// The body is active only when the actor's hovered flag is set.
				body.setActive(actor.hovered);
				body.setUserData(actor);
				body.setAwake(false);
				actor.body = body;

				// Offsets take a negative sign on a flipped axis and are passed, in world units,
				// to attachShape together with the filled FixtureDef.
				float finalOffsetX = actor.flipX ? -actor.getScaledWidth() : actor.getScaledWidth();
				float finalOffsetY = actor.flipY ? -actor.getScaledWidth() : actor.getScaledWidth();
				((ShapeLibrary) a).attachShape(body, actor.shapeType, zl, finalOffsetX / 100f, finalOffsetY / 100f);

			} else {

				// Same construction as above, keyed by actor.name instead of shapeType.
				boolean shouldCreateShapeName = false;
				ShapeLibrary shapes = (ShapeLibrary) a;
				ShapeLibrary.ShapeData shapeData = shapes.data;
				if (shapeData != null && shapeData.shapes.containsKey(actor.name)) {
					shouldCreateShapeName = true;
				}
				if (shouldCreateShapeName) {
					BodyDef vm = new BodyDef();
					vm.type = actor.sensor ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
					FixtureDef zl = new FixtureDef();
					zl.density = actor.gravityScale;
					zl.restitution = actor.density;
					zl.friction = actor.restitution;
					boolean shouldFlip = (actor.flipX && !actor.flipY) || (!actor.flipX && actor.flipY);
					float rotationInRadians = (float) Math.toRadians(actor.rotation);
					Body body = world.createBody(vm);
					body.setTransform(
							actor.flipX ? (actor.x2 + actor.getScaledWidth()) / 100f : actor.x2 / 100f,
							actor.flipY ? (actor.y2 + actor.getScaledHeight()) / 100f : actor.y2 / 100f,
							shouldFlip ? -rotationInRadians : rotationInRadians);

					body.setFixedRotation(actor.fixedRotation);
					body.setGravityScale(actor.friction);
					body.setActive(actor.hovered);
					body.setUserData(actor);
					body.setAwake(false);
					actor.body = body;

					float finalOffsetX = actor.flipX ? -actor.getScaledWidth() : actor.getScaledWidth();
					float finalOffsetY = actor.flipY ? -actor.getScaledWidth() : actor.getScaledWidth();
					((ShapeLibrary) a).attachShape(body, actor.name, zl, finalOffsetX / 100f, finalOffsetY / 100f);

				} else {
					// With no matching shape the actor's body is cleared, so later code sees null
					// rather than an earlier body.
					actor.body = null;
				}
			}


		} catch (Throwable e) {
			// Any failure is logged with the actor id and swallowed. A body already created in the
			// world before the failure stays there.
			App.logger.error("attachBodyPoly", "Error attaching body for " + actor.actorId);
		}
	}


	/**
	 * Attaches a box or circle body according to the actor's shape type.
	 */
	@Override
	public final void b(World world, SkeletonActor actor) {
		if (actor != null) {
			try {
				// A null shapeType throws here and is caught below. Shape types other than the two
				// compared leave actor.body untouched.
				if (actor.shapeType.equals("BOX")) {
					actor.updateActions(false);
					BodyDef vm = new BodyDef();
					vm.type = actor.sensor ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
					// The body sits at the centre of the actor's bounds: bounds x = 100 and width
					// = 40 give 120 / 100 = 1.2.
					vm.position.x = (actor.getBounds().x + actor.getBounds().width / 2) / 100f;
					vm.position.y = (actor.getBounds().y + actor.getBounds().height / 2) / 100f;
					Body body = world.createBody(vm);
					PolygonShape chain = new PolygonShape();
					chain.setAsBox(actor.getBounds().width / 2f / 100f, actor.getBounds().height / 2f / 100f);
					FixtureDef zl = new FixtureDef();
					zl.shape = chain;
					zl.density = actor.gravityScale;
					zl.restitution = actor.density;
					zl.friction = actor.restitution;
					body.createFixture(zl);
					body.setFixedRotation(actor.fixedRotation);
					body.setGravityScale(actor.friction);
					body.setActive(actor.hovered);
					body.setUserData(actor);
					body.setAwake(false);
					actor.body = body;
					chain.dispose();
				}

				if (actor.shapeType.equals("SPHEERE")) {
					actor.updateActions(false);
					BodyDef vm = new BodyDef();
					vm.type = actor.sensor ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
					vm.position.x = (actor.getBounds().x + actor.getBounds().width / 2) / 100f;
					vm.position.y = (actor.getBounds().y + actor.getBounds().height / 2) / 100f;
					Body body = world.createBody(vm);
					Shape chaintextff = new CircleShape();
					// The radius is half the bounds width, so the circle's size depends on width
					// alone.
					chaintextff.setRadius(actor.getBounds().width / 2f / 100f);
					FixtureDef zl = new FixtureDef();
					zl.shape = chaintextff;
					zl.density = actor.gravityScale;
					zl.restitution = actor.density;
					zl.friction = actor.restitution;
					body.createFixture(zl);
					body.setFixedRotation(actor.fixedRotation);
					body.setGravityScale(actor.friction);
					body.setActive(actor.hovered);
					body.setUserData(actor);
					body.setAwake(false);
					actor.body = body;

				}

			} catch (Exception e) {
				// Errors are logged with the actor id and swallowed.
				App.logger.error("attachBody", "Error attaching body for " + actor.actorId);
			}
		} else {

			App.logger.error("attachBody", "Input sprite is null");
		}
	}


	/**
	 * Joins the actor's body to a new box body covering the given rect.
	 */
	@Override
	public final void c(World world, SkeletonActor body, Rect rect) {

		// Nothing happens unless the actor already has a body, so a or b must have run first.
		if (body.body != null) {

			// The anchor is a static, fixed-rotation box created without an actor, so it carries
			// no user data.
			Body staticBody = createBox(world, rect.x, rect.y, rect.width, rect.height, true, true, null);


			JointDef jointDef = new JointDef();
			jointDef.bodyA = staticBody;
			jointDef.bodyB = body.body;
			jointDef.localAnchorA.x = 0;
			jointDef.localAnchorA.y = 0;
			jointDef.localAnchorB.x = 0;
			// Anchor B sits 2 world units (200 scene units) along the actor body's local y axis,
			// while anchor A is the box centre.
			jointDef.localAnchorB.y = 2;
			// The joint is not stored here; the world owns it.
			world.createJoint(jointDef);
		}
	}


	/**
	 * Builds a chain of box bodies below the sprite, linked by joints.
	 */
	@Override
	public final void d(World world, SkeletonActor sprite) {
		// Create a new chain of bodies
		ObjectList<Body> chain = new ObjectList<>();
		// Create a new chain of joints
		ObjectList joints = new ObjectList<>();


		// Number of boxes in the chain, including the anchor.
		int segments = 22;

		// A scaled height of 220 gives boxes 10 units tall. The anchor created next is static and
		// occupies the top slot, centred at y2 + 210.
		float boxHeight = sprite.getScaledHeight() / segments;

		// Create the anchor body
		chain.add(createBox(world, sprite.x2 - sprite.getScaledWidth(), sprite.y2 + sprite.getScaledHeight() - boxHeight, sprite.getScaledWidth(), boxHeight, true, true, sprite));

		// Create the rest of the chain
		for (int i = 1; i < segments; i++) {

			// Segment i is centred (i + 1) box heights below the top edge: with height 220 and y2
			// = 0, segment 1 centres at 200 and segment 21 at 0. Passing the sprite makes
			// sprite.body follow the newest segment.
			chain.add(createBox(world, sprite.x2 - sprite.getScaledWidth(), sprite.y2 + sprite.getScaledHeight() - (i + 1) * boxHeight, sprite.getScaledWidth(), boxHeight, false, false, sprite));

			DistanceJointDef jointDef = new DistanceJointDef();


			// Each segment is tied to the anchor, not to its neighbour, by a distance joint of
			// length i * 0.25 world units, so segment 4 is held 1.0 from the anchor.
			// collideConnected lets the linked bodies still collide.
			jointDef.bodyA = chain.get(0);
			jointDef.bodyB = chain.get(i);
			jointDef.collideConnected = true;
			jointDef.length = i * 0.25f;
			jointDef.localAnchorA.x = 0;
			jointDef.localAnchorA.y = -0.125f;
			jointDef.localAnchorB.x = 0;
			jointDef.localAnchorB.y = 0.125f;
			joints.add(world.createJoint(jointDef));


			// A second joint links each segment to the one before it, anchored 0.125 below the
			// previous box centre and 0.125 above this one.
			JointDef axisJointDef = new JointDef();
			axisJointDef.bodyA = chain.get(i - 1);
			axisJointDef.bodyB = chain.get(i);
			axisJointDef.localAnchorA.x = 0;
			axisJointDef.localAnchorA.y = -0.125f;
			axisJointDef.localAnchorB.x = 0;
			axisJointDef.localAnchorB.y = 0.125f;

			joints.add(world.createJoint(axisJointDef));
		}


		// Every box was created with the sprite, so each body's user data is the sprite, and
		// sprite.body refers to the last segment.
		sprite.bodies = chain;
	}


	/**
	 * Creates an actor from its config; when entry 48 is true it is built from skeleton files,
	 * otherwise from frame animations.
	 */
	@Override
	public final SkeletonActor f(String spriteName, String[] spriteConfig, LabeledType tileType) {
		// Index 48 must exist, so a config of at least 49 entries is needed. A shorter or null
		// config, or any value other than "true" in any case, takes the frame-animation path.
		boolean spineTransform = spriteConfig != null && spriteConfig.length - 1 >= 48 && Boolean.valueOf(spriteConfig[48].trim());
		SkeletonActor sprite;
		if (!spineTransform) {
			sprite = new SkeletonActor(spriteName, tileType);
			ObjectList<FrameAnimation<RegionSprite>> animation = null;
			// Animations are cached on the builder by sprite name; loadFixtures fills that cache
			// on a miss.
			if (((MapBuilder) b).animations.containsKey(spriteName)) {
				animation = ((MapBuilder) b).animations.get(spriteName, null);
			} else {
				// Any loading failure is swallowed, and the actor keeps a null animation.
				try {
					animation = loadFixtures(spriteName);
				} catch (Exception ignored) {

				}

			}
			sprite.animation = animation;
			sprite.frameIndex = 0;
			// Frame 0 and mode 0, 1 are defaults; parseSprite replaces both from entries 11 and
			// 12.
			sprite.setAnimationMode(0, 1);
			applySpriteConfig(sprite, spriteConfig);

		} else {


			sprite = createSpriteFromFiles(spriteName, spriteConfig, tileType);
		}

		return sprite;
	}


	/**
	 * Loads the shape library from the given body file, once.
	 */
	@Override
	public final void g(String bodyFileReference) {
		// A null reference is logged and nothing is created.
		if (bodyFileReference == null) {

			App.logger.error("initBodyLoader", "bodyFileReference is null");

			return;
		}
		// The library is created only while a is null, so later calls with another file have no
		// effect.
		if ((ShapeLibrary) a == null) {
			a = new ShapeLibrary(App.files.handle(bodyFileReference));

		}

	}

	/**
	 * Builds one frame animation per line of the sprite info and caches the list under name. Each
	 * line is split on ';': field 1 is a comma list of region ids and field 2 a duration. For
	 * "x;idle1,idle2;12" this gives two regions and passes 1/12 ≈ 0.083 to FrameAnimation. A
	 * missing sprite info throws, which f swallows.
	 */
	public final ObjectList<FrameAnimation<RegionSprite>> loadFixtures(String name) {

		String spriteInfoFileReference = ((MapBuilder) b).resolvePath(name);
		SpriteInfo info = ((MapBuilder) b).spriteInfos.get(name, null);
		// Keeps the directory part with its trailing slash: "levels/a/crate.txt" gives
		// "levels/a/". A path without '/' gives an empty prefix.
		String texturePackRef = spriteInfoFileReference.substring(0, spriteInfoFileReference.lastIndexOf("/") + 1);
		// Carriage returns are stripped so info files with Windows line endings still resolve.
		texturePackRef = (texturePackRef + info.dataFile.trim()).trim().replace("\r", "");
		// The sprite set is loaded synchronously, and only when the file exists and is not already
		// loaded.
		if (App.files.handle(texturePackRef).exists() && !((MapBuilder) b).context.isLoaded(SpriteSet.class, texturePackRef)) {
			((MapBuilder) b).context.load(SpriteSet.class, texturePackRef);
			((MapBuilder) b).context.finishLoading(texturePackRef);
		}
		// The list is put in the builder cache before returning, so f reuses it for later actors
		// of the same name.
		ObjectList<FrameAnimation<RegionSprite>> animationList = new ObjectList<>();
		String[] lines = info.lines;

		for (String line : lines) {
			String[] strings = line.split(";");
			String[] listIndices = strings[1].split(",");
			float duration = Float.valueOf(strings[2]);

			SpriteSet atlas = ((MapBuilder) b).context.get(SpriteSet.class, texturePackRef);
			ObjectList<RegionSprite> elems = new ObjectList<>();
			for (String id : listIndices) {
				// Regions are looked up by id in the order listed, which fixes the frame order.
				elems.add(atlas.findRegion(id));
			}
			FrameAnimation<RegionSprite> animation = new FrameAnimation<>(1f / duration, elems);
			animationList.add(animation);
		}
		((MapBuilder) b).animations.put(name, animationList);
		return animationList;
	}


	/**
	 * Builds a skeleton-backed actor. The data file from the sprite info is loaded as a SpriteSet,
	 * and the atlas file name, with ".atlas" replaced by ".json", goes to the SkeletonActor
	 * constructor along with it. Config is applied when present.
	 */
	public final SkeletonActor createSpriteFromFiles(String spriteName, String[] spriteConfig, LabeledType tileType) {
		String spriteInfoFileReference = ((MapBuilder) b).resolvePath(spriteName);
		String texturePackRef = spriteInfoFileReference.substring(0, spriteInfoFileReference.lastIndexOf("/") + 1);
		texturePackRef = texturePackRef.trim();
		String atlasFile = (texturePackRef + ((MapBuilder) b).spriteInfos.get(spriteName, null).atlasFile).trim();
		atlasFile = atlasFile.replace(".atlas", ".json");
		texturePackRef = (texturePackRef + ((MapBuilder) b).spriteInfos.get(spriteName, null).dataFile).trim();

		// Loading is driven by calling update until the name is loaded, so this call blocks until
		// the set is ready.
		if (!((MapBuilder) b).context.isNameLoaded(texturePackRef)) {
			((MapBuilder) b).context.load(SpriteSet.class, texturePackRef);
			while (!((MapBuilder) b).context.isNameLoaded(texturePackRef)) {
				((MapBuilder) b).context.update();
			}
		}

		SpriteSet atlas = ((MapBuilder) b).context.getByName(texturePackRef);

		// Upper-casing with Locale.ENGLISH keeps the name independent of the device locale.
		SkeletonActor sprite = new SkeletonActor(spriteName.toUpperCase(Locale.ENGLISH), atlas, atlasFile, tileType);

		// Without config, only the frame index is reset.
		if (spriteConfig == null) {
			sprite.frameIndex = 0;

		} else {
			applySpriteConfig(sprite, spriteConfig);

		}
		return sprite;
	}

	/**
	 * Copies a split config line onto the actor. Entries 1 to 30 are always read, and later groups
	 * only when the array is long enough. A null config changes nothing, and a non-integer flip
	 * entry throws NumberFormatException.
	 */
	public final void applySpriteConfig(SkeletonActor sprite, String[] spriteConfig) {
		if (spriteConfig != null) {

			float width = y0_2.k(spriteConfig[1]);
			float height = y0_2.k(spriteConfig[2]);
			float xScale = y0_2.k(spriteConfig[3]);
			float yScale = y0_2.k(spriteConfig[4]);
			float rotation = y0_2.k(spriteConfig[5]);
			int flipX = Integer.valueOf(spriteConfig[6].trim());
			int flipY = Integer.valueOf(spriteConfig[7].trim());
			Integer.valueOf(spriteConfig[8].trim());
			float skewX = y0_2.k(spriteConfig[9]);
			float skewY = y0_2.k(spriteConfig[10]);
			float originX = y0_2.k(spriteConfig[13]);
			float originY = y0_2.k(spriteConfig[14]);
			float r1 = y0_2.k(spriteConfig[15]);
			float g1 = y0_2.k(spriteConfig[16]);
			float b1 = y0_2.k(spriteConfig[17]);
			float a1 = y0_2.k(spriteConfig[18]);
			float left = y0_2.k(spriteConfig[19]);
			float up = y0_2.k(spriteConfig[20]);
			float right = y0_2.k(spriteConfig[21]);
			float down = y0_2.k(spriteConfig[22]);

			float minX = y0_2.k(spriteConfig[23]);
			float maxX = y0_2.k(spriteConfig[24]);
			float minY = y0_2.k(spriteConfig[25]);
			float maxY = y0_2.k(spriteConfig[26]);

			float speedX = y0_2.k(spriteConfig[28]);
			float speedY = y0_2.k(spriteConfig[29]);
			sprite.text = spriteConfig[30].trim().toUpperCase(Locale.ENGLISH);
			sprite.speedX = speedX;
			sprite.speedY = speedY;
			sprite.startSpeedX = speedX;
			sprite.startSpeedY = speedY;

			// Position is width times originX scaled by Actor.unitScaleX (likewise for y), and the
			// same values are kept in layer and ticks.
			float gl_width = width * originX;
			float gl_height = height * originY;
			sprite.x2 = gl_width * Actor.unitScaleX;
			sprite.y2 = gl_height * Actor.unitScaleY;
			sprite.layer = gl_width * Actor.unitScaleX;
			sprite.ticks = gl_height * Actor.unitScaleY;

			// Size is origin times scale; the results are also stored in gravity and drag.
			float wth = originX * xScale;
			float ht = originY * yScale;
			sprite.setSize(wth, ht);
			sprite.gravity = wth;
			sprite.drag = ht;

			// Half the scale times the builder's design size: xScale 0.5 with designWidth 1280
			// gives x = 320.
			float pt = xScale / 2 * ((MapBuilder) b).designWidth;
			float qt = yScale / 2 * ((MapBuilder) b).designHeight;
			sprite.x = pt;
			sprite.y = qt;
			// Edge offsets are fractions of the scaled size: left = 0.1 on a scaled width of 200
			// gives 20. The four results are also copied into scaleXFactor, scaleYFactor,
			// angularSpeed and cooldown.
			sprite.setOffsets(sprite.getScaledWidth() * left, sprite.getScaledHeight() * up, sprite.getScaledWidth() * right, sprite.getScaledHeight() * down);
			sprite.scaleXFactor = sprite.getScaledWidth() * left;
			sprite.scaleYFactor = sprite.getScaledHeight() * up;
			sprite.angularSpeed = sprite.getScaledWidth() * right;
			sprite.cooldown = sprite.getScaledHeight() * down;
			sprite.minX = minX;
			sprite.maxX = maxX;
			sprite.minY = minY;
			sprite.maxY = maxY;

			// Only a non-zero rotation moves x and y to the centre of the scaled size and records
			// startRotation; otherwise the values set above remain.
			if (rotation != 0) {
				float x_rotation = sprite.getScaledWidth() / 2.0f;
				float y_rotation = sprite.getScaledHeight() / 2.0f;

				sprite.x = x_rotation;
				sprite.y = y_rotation;
				sprite.setRotation(rotation);
				sprite.startRotation = (rotation);

			}

			// A flip counts as set only when its entry is exactly 1.
			boolean flippedX = flipX == 1;
			boolean flippedY = flipY == 1;

			sprite.flipX = flippedX;
			sprite.collided = flippedX;
			sprite.blocked = flippedY;
			sprite.flipY = flippedY;
			sprite.shearX = skewX;
			sprite.shearY = skewY;
			sprite.setColorRgba(r1, g1, b1, a1);
			sprite.setBounds(r1, g1, b1, a1);

			// Physics entries 33 onward are read only for arrays longer than 33. They feed the
			// FixtureDef and body settings used by a and b.
			if (spriteConfig.length - 1 > 32) {
				spriteConfig[32].trim().toUpperCase(Locale.ENGLISH);
				sprite.sensor = (Boolean.valueOf(spriteConfig[33].trim()));
				Float.valueOf(spriteConfig[34].trim());
				sprite.gravityScale = (y0_2.k(spriteConfig[35]));
				sprite.density = (y0_2.k(spriteConfig[36]));
				sprite.restitution = ((y0_2.k(spriteConfig[37])));
				sprite.fixedRotation = (Boolean.valueOf(spriteConfig[38].trim()));
				sprite.removeRequested = (Boolean.valueOf(spriteConfig[39].trim()));
				sprite.dirty = (Boolean.valueOf(spriteConfig[40].trim()));
				// Upper-casing lets b's comparison with "BOX" match regardless of config casing.
				sprite.shapeType = spriteConfig[41].trim().toUpperCase(Locale.ENGLISH);

				sprite.opacity = (sprite.gravityScale);
				sprite.alpha = sprite.density;
				sprite.zoom = sprite.restitution;

				// Friction and the hovered flag, which decides whether a and b make the body
				// active, need at least 45 entries.
				if (spriteConfig.length - 1 > 43) {
					sprite.friction = (y0_2.k(spriteConfig[43]));
					sprite.hovered = (Boolean.valueOf(spriteConfig[44].trim()));
					sprite.mass = sprite.friction;

				}
			}

			if (spriteConfig.length - 1 > 41) {

				String shaderName = spriteConfig[42].trim().toUpperCase(Locale.ENGLISH);
				// "WATER" takes the builder's shader program and "NULL" clears the shader; any
				// other name leaves it unchanged.
				switch (shaderName) {
					case "WATER":
						sprite.shader = ((MapBuilder) b).shader.program;
						break;
					case "NULL":
						sprite.shader = null;
						break;
				}
				if (spriteConfig.length - 1 > 47) {
					// Entry 46 is scaled by designWidth and entry 47 by designHeight, and each
					// result is stored in two fields by the chained assignment.
					sprite.defaultSkeletonScaleY = sprite.heightFactor = y0_2.k(spriteConfig[46]) * ((MapBuilder) b).designWidth;
					sprite.defaultSkeletonScaleX = sprite.widthFactor = y0_2.k(spriteConfig[47]) * ((MapBuilder) b).designHeight;
					sprite.usesAlternateMode = Boolean.valueOf(spriteConfig[48].trim());
				}

			}
			// Entry 49 names a slot to select. An empty value or "null" in any case skips it, as
			// does a skeleton with no slots or no slot of that name.
			if (spriteConfig.length - 1 > 48) {
				String targetLabel = spriteConfig[49].toLowerCase();
				if (targetLabel != null && !targetLabel.isEmpty() && !targetLabel.equalsIgnoreCase("null")) {
					r3.o_2 skeletonData = sprite.skeletonData;
					if (skeletonData != null) {
						n3.a_2 slotData = skeletonData.slots;
						if (slotData != null && slotData.size != 0) {
							r3.s slot = skeletonData.findSlot(targetLabel);
							if (slot != null) {
								sprite.label = (targetLabel);
								// The animation id is the slot's position in the slot list, found
								// by identity.
								sprite.setAnimationId(slotData.indexOf(slot, true));
								sprite.skeleton.select(targetLabel);
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Parses one config line: the name sits between ':' and the first ',', entries are comma separated.
	 */
	public final SkeletonActor parseSprite(String spriteConfig, TileType id) {
		// An empty line yields null instead of an actor.
		if (spriteConfig.isEmpty()) {

			return null;
		}
		// The name runs from after the first ':' to the first ',': "A:crate,10,20" gives "crate",
		// and with no ':' the name starts at index 0. parts[0] still holds the prefix, so numeric
		// entries start at parts[1].
		String spriteName = spriteConfig.substring(spriteConfig.indexOf(":") + 1, spriteConfig.indexOf(","));
		String[] parts = spriteConfig.split(",");
		SkeletonActor sprite = f(spriteName, parts, id);
		// Entries 11 and 12 set the starting frame and animation mode, replacing any defaults from
		// f. The line therefore needs at least 13 entries.
		sprite.frameIndex = Integer.valueOf(parts[11].trim());
		sprite.setAnimationMode(Integer.valueOf(parts[11].trim()), y0_2.r(parts[12].trim()));
		return sprite;
	}
}

/*
 * Runs an interactive world map: a map file chosen by the saved world index is loaded, its sprites
 * become the node list, and each level, boss and world node is shown, hidden or marked from saved
 * progress. render is the per-call entry point; while reloadRequired is set and the map reports
 * ready it performs a one-time setup that places the actor, otherwise it handles taps, walks the
 * actor hop by hop along the node path, glides it onto the landing node, follows it with the
 * camera, culls nodes to the view and hands over to drawMap. drawMap draws the culled nodes with
 * labels, stars, an aura and guide arrows, and runs the optional reward chest with its watch-ads
 * balloon. Progress is read and saved through the player data of the shared screen, and subclasses
 * supply walk flags, vertical scroll, node drawing and event callbacks through the abstract
 * methods.
 */
package app.level;

import android.opengl.GLES20;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;

import com.badlogic.gdx.math.Matrix4;
import com.google.android.gms.internal.ads.y0_2;
import com.jalnetor.game.AndroidLauncher;

import java.util.Locale;

import core.App;
import app.effects.Damping;
import a0.n_2;
import app.effects.StarEffect;
import game.level.CharacterType;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TileType;
import game.level.PlatformHost;
import game.level.RewardType;
import game.level.TimedAction;
import geom.Geometry;
import geom.Point;
import geom.Rect;
import geom.TouchEvent;
import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;
import s2.RegionSprite;
import s2.SpriteBatch;
import app.effects.FileEntryAdapter;
import app.math.Ease;
import jalrinia.PerfHelper;
import app.mapbuilder.MapBuilder;
import assets.AssetBundle;
import app.ui.Vec2;
import app.math.Smoother;
import s0.g_2;
import app.physics.loader.BodyLoader;
import backend.GameInput;
import backend.GameGraphics;
import com.badlogic.gdx.graphics.Color;
import render.OrthoCamera;
import savedata.Progress;
import app.scene.Actor;
import app.scene.SkeletonActor;
import text.NumberWords;
import util.KeyValueMap;
import util.ObjectList;
import util.ObjectMap;
import util.Scheduler;
import text.FontRenderer;
import l3.Label;
import app.collision.AppUtils;
import app.collision.Bounds;
import app.collision.GameScreen;
import static app.collision.LevelScreen.defaultFactor;

/**
 * Inherited members used unqualified here, such as random, textBuffer, rowFraction and
 * columnFraction, come from GameConfig or its ancestors. The static fields pendingReward,
 * reloadRequired and paused are shared by every instance of the class.
 */
public abstract class WorldMapScreen extends GameConfig {

	/**
	 * Reward offered by the chest. generateRewardForTreasure draws a new one only while this is
	 * null, the watch-ads action reads its id, and the balloon shows its description. Being
	 * static, it outlives any one screen instance.
	 */
	public static RewardType pendingReward;
	/**
	 * Starts true, and loadWorldMap sets it again whenever a map file is chosen. render clears it
	 * at the start of its setup, so that setup runs once for each loaded map and only after the
	 * map reports ready.
	 */
	public static boolean reloadRequired = true;
	/**
	 * drawMap enables reward chests only while this flag and the screen's introFinished are both
	 * true.
	 */
	public static boolean paused;
	/**
	 * Node the camera follows. getActor writes actorNode into it on every call, so it is null
	 * while no ACTOR node exists.
	 */
	public SkeletonActor currentNode;
	/**
	 * Cached node named ACTOR, found lazily by getActor. Setup sets it to null right after loading
	 * sprites, so the lookup runs again over the new map's nodes.
	 */
	public SkeletonActor actorNode;
	/**
	 * Current waypoint in map units. Node positions are stored as fractions and multiplied by 1280
	 * and 720, so a node at (0.5, 0.25) gives (640, 180).
	 */
	public float targetX, targetY;
	/**
	 * Actor position read at the start of each walking step. onPlayerMoved receives it when a walk
	 * ends without a glide.
	 */
	public float lastY, lastX;
	/**
	 * Created on the first setup while null and then kept, so later map loads reuse the same node.
	 */
	public SkeletonActor waterNode;
	public float arrowWidth, arrowHeight;
	/**
	 * Absolute sine of pulseAngle, so it stays between 0 and 1. It scales the bobbing of the guide
	 * arrows.
	 */
	public float pulseValue;
	/**
	 * Grows 5 degrees per drawMap call and restarts at 0 once it has reached 360.
	 */
	public float pulseAngle;
	/**
	 * Count of valid entries in visibleIndices. Only a cull pass rewrites it, and it never exceeds
	 * 300.
	 */
	public int visibleCount;
	/**
	 * Node handled by the current drawMap iteration, kept in a field so every branch of the loop
	 * reads the same node.
	 */
	public SkeletonActor drawNode;
	/**
	 * Node the actor lands on. The glide aims at a point above it, and a one-hop walk stops when
	 * the actor overlaps its bounds.
	 */
	public SkeletonActor selectedNode;
	public OrthoCamera camera;
	/**
	 * Indices into nodes of the nodes found inside the view at the last cull pass. Its length of
	 * 300 caps how many nodes drawMap can draw.
	 */
	public final int[] visibleIndices = new int[300];
	/**
	 * Reused buffer for a tap converted to map coordinates before onCameraMoved gets it.
	 */
	public final TouchEvent touchPoint = new TouchEvent();
	public final Rect hitRect = new Rect();
	/**
	 * Camera follow target, set on each normal frame to the centre of currentNode.
	 */
	public final TouchEvent targetPoint = new TouchEvent();
	/**
	 * Waypoint kept across frames. It is rewritten only when recalcTarget reports true, so the
	 * actor steers toward the same point until it is reached.
	 */
	public final Point movePoint = new Point();
	/**
	 * drawMap's loop cursor over visibleIndices. After a loop it equals visibleCount.
	 */
	public int drawIndex = 0;
	/**
	 * Grows in fixed 0.0167 steps between cull passes. It is set to 1.0 on reload, so the first
	 * drawn frame culls whenever app.collision.LevelScreen.defaultFactor is at most 1.
	 */
	public float frameTimer = 1.0f;
	/**
	 * Every sprite parsed from the loaded map, chests included, in load order. Culling and drawing
	 * index into it.
	 */
	public final ObjectList<SkeletonActor> nodes = new ObjectList<>();
	/**
	 * Chest nodes of the current map, emptied before each sprite load. The reward chest is picked
	 * from here.
	 */
	public final ObjectList<SkeletonActor> chestNodes = new ObjectList<>();
	/**
	 * Weighted bag rebuilt whenever a new reward is drawn; a reward with more copies gets a larger
	 * share.
	 */
	public final ObjectList<RewardType> rewardPool = new ObjectList<>();
	/**
	 * offsetFactor halves the sideways shift of forward waypoints. zoomFactor is passed to
	 * Smoother.approach when a waypoint's height is computed.
	 */
	public final float offsetFactor = 0.5f, zoomFactor = 0.75f;
	public final GlyphLayout glyphLayout = new GlyphLayout();
	/**
	 * Fraction of the remaining gap the camera covers per frame. Setup sets it to 1 so the camera
	 * lands on its target at once, and a task scheduled 0.2 seconds later lowers it to 0.04.
	 */
	public float scrollLerp = 0.08f;
	/**
	 * Horizontal camera shift queued by scrollToX. It moves into scrollX and progress only when a
	 * walk or glide ends.
	 */
	public float pendingScrollX = 0f;
	/**
	 * Offset added to the camera's target x, so the camera holds a lasting shift from the followed
	 * node.
	 */
	public float scrollX = 0f;
	/**
	 * Maps a node to its index along the path. getNodeMap recreates it if null, and the entry at
	 * size minus 1 is taken as the end of the path when the actor is placed.
	 */
	public ObjectMap<SkeletonActor, Integer> nodeMap = new ObjectMap<>();
	/**
	 * True while a walk is in progress; taps are ignored while it is set.
	 */
	public boolean moving = false;
	/**
	 * Index of the walk's destination node. The walk ends when targetIndex equals it; -1 means
	 * none is set yet.
	 */
	public int currentIndex = -1;
	/**
	 * Index of the node the actor last reached. Each finished hop moves it one step toward
	 * currentIndex.
	 */
	public int targetIndex = -1;
	/**
	 * Start point of the current walking step, replaced by a new Point on each step.
	 */
	public Point lastPoint = new Point();
	/**
	 * Initial cull area. Every cull pass overwrites it with the view bounds.
	 */
	public Rect cullRect = new Rect(50.0f, 400.0f, 300.0f, 300.0f);
	/**
	 * Set from loadWorldMap's argument. When true, setup places the actor on the last node of the
	 * path instead of its saved spot.
	 */
	public boolean returningFromLevel = false;
	/**
	 * Set by selectLevel so that the next setup saves progress and moves the actor onto
	 * selectedNode.
	 */
	public boolean refreshSelection = false;
	public final float nodeScale = 0.5f;
	/**
	 * Used as the star scale in render: 380 × 0.08 = 30.4 wide and 389 × 0.08 = 31.12 high,
	 * whatever the screen scale.
	 */
	public final float smoothRate = 0.08f;
	public float starWidth = 1f;
	public float starHeight = 1f;
	/**
	 * Horizontal spacing between stars, recomputed by each render as -0.0005 of the X scale, so
	 * neighbouring stars overlap slightly.
	 */
	public float starGap = 1f;
	/**
	 * After each normal frame this refers to the camera's own position object, so writing through
	 * it moves the camera.
	 */
	public TouchEvent cameraPosition = new TouchEvent();
	public SkeletonActor lastNode = null;
	/**
	 * True while the actor glides onto selectedNode; taps are ignored while it is set.
	 */
	public boolean travelling = false;
	/**
	 * Angle in degrees, advanced by 1 per drawMap call and reset after reaching 360. It rotates
	 * the chest glow and drives its pulse.
	 */
	public float glowAngle = 0f;
	public float glowPulse = 0f;
	/**
	 * Chest currently holding the reward, or null. While it is set, no new reward is drawn.
	 */
	public SkeletonActor rewardNode = null;
	/**
	 * Recomputed at the start of each drawMap from paused and introFinished.
	 */
	public boolean rewardMode = false;
	/**
	 * True while the chest is open and its balloon is shown. A tap on the chest toggles it.
	 */
	public boolean rewardActive = false;
	public final Rect labelRect = new Rect();
	public final TouchEvent labelTouch = new TouchEvent();
	public final Rect rewardRect = new Rect();
	public final TouchEvent rewardTouch = new TouchEvent();
	public final float fontBase = 0.8f;
	public final float uiScale = 0.7f;
	/**
	 * True until the first cull pass ends. On that pass, once 300 visible nodes are found, the
	 * remaining nodes are switched off with setUpdating(false). Later passes simply stop there.
	 */
	public boolean cullPending = true;
	public final GameScreen2 screen;
	public final RegionSprite arrowSprite;
	public final SkeletonActor glowActor;
	public final Bounds bounds;
	public final StarEffect starMain;
	public final StarEffect starSecond;
	public final StarEffect starThird;
	public final Label watchAdsLabel;
	public final TimedAction watchAdsAction;


	/**
	 * Builds the glow, the three star effects and the watch-ads label once. The field screen and
	 * both GameScreen2 alias fields refer to the screen passed in.
	 */
	public WorldMapScreen(GameScreen2 gameScreen) {
		new TouchEvent();
		this.screen = gameScreen;
		this.game = this.gameScreen = gameScreen;
		arrowSprite = gameScreen.gameAtlas.findRegion("arrow");
		glowActor = (SkeletonActor) gameScreen.getAtlasSet().getStage().createActor(TileType.fromLabel("GLOW"));
		glowActor.setDrawOrder(0, 1);
		glowActor.setSize(scaledWidth(432) * 0.5f, scaledHeight(387) * 0.5f);
		float originX = glowActor.getWidth() / 2f;
		float originY = glowActor.getHeight() / 2f;
		glowActor.x = originX;
		glowActor.y = originY;
		glowActor.frameIndex = 0;
		// The camera is created here because render and drawMap also read the camera field
		// directly, not only through getCamera.
		getCamera();
		bounds = new Bounds();
		// There is one effect per star slot. drawMap reuses all three for every level node and
		// changes only their size, position and big-star flag.
		starMain = new StarEffect(gameScreen);
		starMain.setFrame(0);
		starMain.showGlow = false;
		starSecond = new StarEffect(gameScreen);
		starSecond.setFrame(0);
		starSecond.showGlow = false;
		starThird = new StarEffect(gameScreen);
		starThird.setFrame(0);
		starThird.showGlow = false;
		scaledWidth(1434);
		GameConfig.getScaleX();
		scaledHeight(1312);
		GameConfig.getScaleY();
		watchAdsLabel = new Label(gameScreen.lookupText("LABEL_WATCH_ADS"), gameScreen.colorButtonC);
		watchAdsLabel.setSize(143.36f, 46.771202f);
		watchAdsLabel.textLabel.setFontScale(0.2688f, 0.2592f);
		// drawMap calls tick on this action every frame and calls trigger when the balloon label
		// is tapped. onFinished then acts only if a pending reward has a non-zero id.
		watchAdsAction = new TimedAction(gameScreen) {
			@Override
			public final void onFinished(GameScreen2 target) {
				RewardType reward = WorldMapScreen.pendingReward;
				if (reward != null && reward.id != 0) {
					WorldMapScreen outer = WorldMapScreen.this;
					// The label is re-enabled, and the chest is closed and hidden, before the
					// rewarded video is requested with the reward's id.
					outer.watchAdsLabel.setDisabled(false);
					outer.rewardActive = false;
					Actor chest = outer.rewardNode;
					if (chest != null) {
						chest.drawable = false;
						outer.rewardNode = null;
					}
					target.overlay.clearQueue();
					int rewardId = WorldMapScreen.pendingReward.id;
					((AndroidLauncher) target.activity).showRewardedVideo(12, rewardId);
				}
			}
		};
	}

	/**
	 * Performs a case-sensitive substring test: a node whose text is "LEVEL 12" matches the tag
	 * "LEVEL" and is returned itself, while no match gives null. The node and its text must not be
	 * null.
	 */
	public static SkeletonActor findIfTagged(SkeletonActor node, String tag) {
		if (!node.text.contains(tag))
			return null;
		return node;
	}

	/**
	 * Builds a small square centred on the touch in the node's own boundsRect and tests it against
	 * the node's bounds. On a 1280 by 720 viewport the half extents are 1280 × 0.00390625 = 5 and
	 * 720 × 0.00390625 = 2.8125, giving a 10 by 5.625 square. A hit counts only for a drawable,
	 * enabled node while the level screen's state is 0 and no transition runs; then a sound plays,
	 * an open reward chest closes, and true is returned. Walking is left to the caller.
	 */
	public final boolean onNodeTapped(SkeletonActor node, TouchEvent touch) {
		if (node != null) {
			float touchX = touch.x;
			float touchY = touch.y;
			f3.m_2 touchRect = node.boundsRect;
			GameGraphics viewport = App.viewport;
			// touch area scales with the screen size
			float halfX = viewport.width * 0.00390625f;
			float halfY = viewport.height * 0.00390625f;
			touchRect.set(touchX - halfX, touchY - halfY, halfX * 2f, halfY * 2f);
			boolean visualHit = Geometry.overlaps(node.getBounds(), touchRect);
			if (visualHit && node.drawable) {
				GameScreen2 gameScreen2 = this.screen;
				GameScreen levelScreen = gameScreen2.levelScreen;
				if (levelScreen.screenState == 0 && !levelScreen.isTransitioning() && node.enabled) {
					gameScreen2.overlay.playSfx(47);
					Actor chest = rewardNode;
					if (chest != null) {
						chest.frameIndex = 1;
						rewardActive = false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Hides any reward chest, lets the subclass clear its nodes, then starts loading the map of
	 * the saved world. Indices 1 to 12 select data/world1.mp to data/world12.mp. Any other index
	 * loads nothing and leaves reloadRequired as it was. When a file is chosen, reloadRequired is
	 * raised and the buff state is reset before loading starts, so render runs its setup once the
	 * new map reports ready.
	 */
	public final void loadWorldMap(boolean returning, boolean save) {
		GameScreen2 gameScreen = this.screen;
		gameScreen.getPlayerData().getSlots();
		Actor chest = rewardNode;
		String mapFile = null;
		if (chest != null) {
			chest.drawable = false;
			rewardNode = null;
		}
		clearNodes(save);
		int worldIndex = getProgress().worldIndex;
		returningFromLevel = returning;
		switch (worldIndex) {
			case 1: mapFile = "data/world1.mp"; break;
			case 2: mapFile = "data/world2.mp"; break;
			case 3: mapFile = "data/world3.mp"; break;
			case 4: mapFile = "data/world4.mp"; break;
			case 5: mapFile = "data/world5.mp"; break;
			case 6: mapFile = "data/world6.mp"; break;
			case 7: mapFile = "data/world7.mp"; break;
			case 8: mapFile = "data/world8.mp"; break;
			case 9: mapFile = "data/world9.mp"; break;
			case 10: mapFile = "data/world10.mp"; break;
			case 11: mapFile = "data/world11.mp"; break;
			case 12: mapFile = "data/world12.mp"; break;
			default: break;
		}
		if (mapFile != null) {
			reloadRequired = true;
			getLevel().getBuffState().reset();
			gameScreen.getAtlasSet().builder.loadMap(mapFile);
		}
	}

	/**
	 * Sets the visibility and slot-0 marker of one node from saved progress. Nodes with actorId 82
	 * carry LEVEL, BOSS or WORLD and a number in their text, spaces ignored; the number must
	 * parse, or Integer.valueOf throws NumberFormatException. Nodes with actorId 34 carry only a
	 * number and also get a label and a star count. Other nodes are left unchanged.
	 */
	public final void updateNodeState(SkeletonActor actor) {
		int category = actor.actorId;
		Integer slot = 0;
		// LEVEL n is shown when n is at most unlockedLevel, so unlockedLevel 7 shows LEVEL 1 to
		// LEVEL 7.
		if (category == 82) {
			if (actor.text.contains("LEVEL")) {
				actor.drawable = false;
				Integer levelNum = Integer.valueOf(actor.text.replace("LEVEL", "").replace(" ", "").trim());
				if (levelNum != null && levelNum.intValue() <= getProgress().unlockedLevel)
					actor.drawable = true;
			}
			// BOSS n is shown once unlockedLevel exceeds 10 × n. With unlockedLevel 21, BOSS 1 and
			// BOSS 2 are shown and BOSS 3 is not.
			if (actor.text.contains("BOSS")) {
				actor.drawable = false;
				Integer levelNum = Integer.valueOf(actor.text.replace("BOSS", "").replace(" ", "").trim());
				if (getProgress().unlockedLevel > 10 && levelNum.intValue() == 1)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 20 && levelNum.intValue() == 2)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 30 && levelNum.intValue() == 3)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 40 && levelNum.intValue() == 4)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 50 && levelNum.intValue() == 5)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 60 && levelNum.intValue() == 6)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 70 && levelNum.intValue() == 7)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 80 && levelNum.intValue() == 8)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 90 && levelNum.intValue() == 9)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 100 && levelNum.intValue() == 10)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 110 && levelNum.intValue() == 11)
					actor.drawable = true;
				if (getProgress().unlockedLevel > 120 && levelNum.intValue() == 12)
					actor.drawable = true;
			}
			// Defeating boss k shows WORLD k and WORLD k+1, so with only bossDefeated1 set, WORLD
			// 1 and WORLD 2 are shown. WORLD 12 depends only on bossDefeated11.
			if (actor.text.contains("WORLD")) {
				actor.drawable = false;
				Integer levelNum = Integer.valueOf(actor.text.replace("WORLD", "").replace(" ", "").trim());
				if (getProgress().bossDefeated1 && (levelNum.intValue() == 1 || levelNum.intValue() == 2))
					actor.drawable = true;
				if (getProgress().bossDefeated2 && (levelNum.intValue() == 2 || levelNum.intValue() == 3))
					actor.drawable = true;
				if (getProgress().bossDefeated3 && (levelNum.intValue() == 3 || levelNum.intValue() == 4))
					actor.drawable = true;
				if (getProgress().bossDefeated4 && (levelNum.intValue() == 4 || levelNum.intValue() == 5))
					actor.drawable = true;
				if (getProgress().bossDefeated5 && (levelNum.intValue() == 5 || levelNum.intValue() == 6))
					actor.drawable = true;
				if (getProgress().bossDefeated6 && (levelNum.intValue() == 6 || levelNum.intValue() == 7))
					actor.drawable = true;
				if (getProgress().bossDefeated7 && (levelNum.intValue() == 7 || levelNum.intValue() == 8))
					actor.drawable = true;
				if (getProgress().bossDefeated8 && (levelNum.intValue() == 8 || levelNum.intValue() == 9))
					actor.drawable = true;
				if (getProgress().bossDefeated9 && (levelNum.intValue() == 9 || levelNum.intValue() == 10))
					actor.drawable = true;
				if (getProgress().bossDefeated10 && (levelNum.intValue() == 10 || levelNum.intValue() == 11))
					actor.drawable = true;
				if (getProgress().bossDefeated11 && (levelNum.intValue() == 11 || levelNum.intValue() == 12))
					actor.drawable = true;
			}
			// The number is parsed again with all three words removed. The marker is cleared first
			// and set again only when its rule holds, so a marker from an earlier pass never
			// lingers.
			if (actor.text.contains("LEVEL") || actor.text.contains("BOSS") || actor.text.contains("WORLD")) {
				Integer levelNum = Integer.valueOf(actor.text.replace("LEVEL", "").replace("BOSS", "").replace("WORLD", "")
						.replace(" ", "").trim());
				// LEVEL n is marked only when n equals unlockedLevel; with unlockedLevel 7, only
				// LEVEL 7 is marked.
				if (actor.text.contains("LEVEL")) {
					actor.setMarker(slot, false);
					if (levelNum != null && levelNum.intValue() == getProgress().unlockedLevel)
						actor.setMarker(slot, true);
				} else if (actor.text.contains("BOSS")) {
					actor.setMarker(slot, false);
					if (getProgress().unlockedLevel == 11 && levelNum.intValue() == 1 && !getProgress().bossDefeated1)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 21 && levelNum.intValue() == 2 && !getProgress().bossDefeated2)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 31 && levelNum.intValue() == 3 && !getProgress().bossDefeated3)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 41 && levelNum.intValue() == 4 && !getProgress().bossDefeated4)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 51 && levelNum.intValue() == 5 && !getProgress().bossDefeated5)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 61 && levelNum.intValue() == 6 && !getProgress().bossDefeated6)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 71 && levelNum.intValue() == 7 && !getProgress().bossDefeated7)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 81 && levelNum.intValue() == 8 && !getProgress().bossDefeated8)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 91 && levelNum.intValue() == 9 && !getProgress().bossDefeated9)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 101 && levelNum.intValue() == 10 && !getProgress().bossDefeated10)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 111 && levelNum.intValue() == 11 && !getProgress().bossDefeated11)
						actor.setMarker(slot, true);
					if (getProgress().unlockedLevel == 121 && levelNum.intValue() == 12 && !getProgress().bossDefeated12)
						actor.setMarker(slot, true);
				} else if (actor.text.contains("WORLD")) {
					actor.setMarker(slot, false);
					if (levelNum.intValue() == 2 && getProgress().bossDefeated1 && getProgress().worldIndex == 1)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 3 && getProgress().bossDefeated2 && getProgress().worldIndex == 2)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 4 && getProgress().bossDefeated3 && getProgress().worldIndex == 3)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 5 && getProgress().bossDefeated4 && getProgress().worldIndex == 4)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 6 && getProgress().bossDefeated5 && getProgress().worldIndex == 5)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 7 && getProgress().bossDefeated6 && getProgress().worldIndex == 6)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 8 && getProgress().bossDefeated7 && getProgress().worldIndex == 7)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 9 && getProgress().bossDefeated8 && getProgress().worldIndex == 8)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 10 && getProgress().bossDefeated9 && getProgress().worldIndex == 9)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 11 && getProgress().bossDefeated10 && getProgress().worldIndex == 10)
						actor.setMarker(slot, true);
					if (levelNum.intValue() == 12 && getProgress().bossDefeated11 && getProgress().worldIndex == 11)
						actor.setMarker(slot, true);
				}
			}
		}
		// Empty or null text leaves this node's visibility untouched. Otherwise the whole text,
		// with spaces removed, must be a number. The node is shown and labelled only up to
		// unlockedLevel, and its star count comes from the slot data under that number.
		if (actor.actorId.intValue() == 34) {
			String tags = actor.text;
			if (tags != null && !tags.isEmpty()) {
				actor.drawable = false;
				Integer levelNum = Integer.valueOf(actor.text.replace(" ", "").trim());
				if (levelNum != null && levelNum.intValue() <= getProgress().unlockedLevel) {
					actor.drawable = true;
					GameScreen2 gameScreen = this.screen;
					String stageText;
					// For language ordinal 7 the label is spelled out from NumberWords. For every
					// other language it is the position (such as 1-1) of the Stage with the same number.
					if (g_2.c(gameScreen.stringTable.languageIndex) != 7) {
						// The linear search needs a Stage whose number equals the node's number,
						// and the first match's position becomes the label.
						Stage[] levels = Stage.values();
						int length = levels.length;
						int i = 0;
						while (true) {
							Stage level;
							if (i < length) {
								level = levels[i];
								if (level.number != levelNum.intValue()) {
									i++;
									continue;
								}
							} else {
								level = null;
							}
							stageText = level.position;
							break;
						}
					} else {
						// the number is spelled out digit by digit with place words
						int value = levelNum;
						String[] digitWords = NumberWords.digits;
						if (value == 0) {
							stageText = digitWords[0];
						} else {
							StringBuilder builder = new StringBuilder();
							String digits = String.valueOf(value);
							int length = digits.length();
							// Worked example: 15 gives places[1], then digits[5] and places[0],
							// because a 1 in a higher place is written by its place word alone. 20
							// gives digits[2] and places[1], and zero digits add nothing. places
							// needs one entry per digit of the number.
							for (int i = 0; i < length; i++) {
								// Subtracting 48, the character code of '0', turns the character
								// into its digit value.
								int digit = digits.charAt(i) - 48;
								int place = length - i - 1;
								if (digit != 0) {
									String[] placeWords = NumberWords.places;
									if (digit == 1 && place > 0) {
										builder.append(placeWords[place]);
									} else {
										builder.append(digitWords[digit]);
										builder.append(placeWords[place]);
									}
								}
							}
							stageText = builder.toString();
						}
					}
					// The label goes into extraNames[0], which drawMap draws at the node, and the
					// star count goes into slot 0.
					actor.extraNames[0] = stageText;
					actor.setStars(slot, gameScreen.getPlayerData().getSlots().getIntSlot(levelNum));
				}
			}
		}
	}

	/**
	 * Starts a world afresh: node 0, position -1/-1 as the no-saved-position marker that render
	 * checks, scroll 0 and facing right. startRun(false) switches the actor to the run animation
	 * but leaves moving false. Progress is saved before returning.
	 */
	public final void selectWorld(int worldIndex) {
		getProgress().worldIndex = worldIndex;
		getProgress().facingLeft = false;
		getActor().pendingCycle = false;
		getProgress().nodeIndex = 0;
		getProgress().actorX = -1.0f;
		getProgress().actorY = -1.0f;
		getProgress().scrollY = 0.0f;
		getProgress().scrollX = 0.0f;
		startRun(false);
		this.screen.getPlayerData().saveProgress(getProgress());
	}

	/**
	 * Unlike selectWorld, only the index changes, so the saved node index, position and scroll
	 * stay as they were.
	 */
	public final void setWorld(int worldIndex) {
		getProgress().worldIndex = worldIndex;
		this.screen.getPlayerData().saveProgress(getProgress());
	}

	/**
	 * Finds a node whose text contains the stage label with spaces removed and upper-cased, stores
	 * its path index as nodeIndex, and saves. The match is a substring test, so among several
	 * candidates the first one reached in map iteration wins. positionDirty and refreshSelection
	 * make the next setup move the actor there; with no match, nothing changes.
	 */
	public final void selectLevel(Stage levelId) {
		ObjectMap.Entries<SkeletonActor, Integer> entries = getNodeMap().entries();
		while (entries.hasNext()) {
			KeyValueMap.Entry entry = (KeyValueMap.Entry) entries.next();
			if (!((SkeletonActor) entry.key).text.contains(levelId.label.replace(" ", "").toUpperCase())) {
				continue;
			}
			getProgress().nodeIndex = (Integer) entry.value;
			GameScreen2 gameScreen = this.screen;
			gameScreen.getPlayerData().getProgress().positionDirty = true;
			gameScreen.getPlayerData().saveProgress(getProgress());
			refreshSelection = true;
			break;
		}
	}

	/**
	 * Called once per frame with the batch used for the map. Nothing is drawn until the map
	 * builder reports ready. The first ready call after a load runs setup only, and later calls
	 * run input, walking, camera, culling and drawMap.
	 */
	public final void render(Batch batch) {
		GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		GLES20.glClear(16384);
		int mapVisits = 0;
		// The glide moves the actor toward a point 0.6 of its height above selectedNode, using
		// blendValue with rate 0.035 on each call. Only the horizontal gap is tested. Under 2
		// units the actor snaps to the point and goes idle, and the pending scroll is applied and
		// copied to progress before onPlayerMoved.
		if (this.travelling) {
			SkeletonActor node = this.selectedNode;
			float centerY = jalrinia.JalriNiaSettings.divideAndOffset(node, 2.0f, node.y2);
			float landingY = getActor().getHeight() * 0.6f + centerY;
			float landingX = PerfHelper.scaledValueFromBody(this.selectedNode, 2.0f, this.selectedNode.x2);
			float nextX = GameConfig.blendValue(getActor().x2, landingX, 0.035f);
			float nextY = GameConfig.blendValue(getActor().y2, landingY, 0.035f);
			if (Math.abs(landingX - nextX) < 2.0f) {
				this.travelling = false;
				setRecalcTarget(true);
				getActor().constraintSolver.setAnimation("idle", true);
				getActor().x2 = landingX;
				getActor().y2 = landingY;
				// Clearing reached and asking for a new waypoint leaves the walk flags ready for
				// the next walk.
				setReached(false);
				scrollX = pendingScrollX;
				setScrollY(getPendingScrollY());
				getProgress().scrollX = scrollX;
				getProgress().scrollY = getScrollY();
				pendingScrollX = 0.0f;
				setPendingScrollY(0.0f);
				onPlayerMoved(landingX, landingY);
			} else {
				getActor().x2 = nextX;
				getActor().y2 = nextY;
			}
		}
		float widthRatio = 380.0f / GameConfig.getScaleX();
		float scaledWidth = GameConfig.getScaleX() * widthRatio;
		float rate = smoothRate;
		starWidth = scaledWidth * rate;
		float heightRatio = 389.0f / GameConfig.getScaleY();
		starHeight = GameConfig.getScaleY() * heightRatio * rate;
		starGap = GameConfig.getScaleX() * -0.0005f;
		GameScreen2 gameScreen = this.screen;
		AssetBundle mapContext = gameScreen.getAtlasSet();
		// Any exception while asking the builder counts as not ready, and the call then draws
		// nothing.
		boolean mapReady = false;
		try {
			mapReady = mapContext.builder.map.isReady();
		} catch (Exception e) {}
		if (mapReady) {
			if (reloadRequired) {
				reloadRequired = false;
				PlatformHost host = gameScreen.activity;
				((AndroidLauncher) host).hideAdBanner();
				chestNodes.clear();
				AssetBundle context = gameScreen.getAtlasSet();
				MapBuilder.LoadCallback callback = new MapBuilder.LoadCallback() {
					@Override
					public final void onLoaded(com.badlogic.gdx.utils.Array entries, BodyLoader loader) {
						com.badlogic.gdx.utils.Array.ArrayIterator iterator = entries.iterator();
						while (iterator.hasNext()) {
							String entry = (String) iterator.next();
							// The type name is the text between the first colon and the first
							// comma, so "12:CHESTWORLD,0,0" gives CHESTWORLD. An entry without a
							// comma makes substring throw.
							String typeName = entry.substring(entry.indexOf(":") + 1, entry.indexOf(","));
							Actor actor = loader.parseSprite(entry, TileType.fromLabel(typeName));
							if (actor != null) {
								// The space-separated tags of the actor's text are folded into a
								// bit mask stored in timestamp. Tags that map to 0 add no bit.
								String[] tags = actor.text.split(" ");
								long mask = 0L;
								for (String tag : tags) {
									if (tag != null && !tag.isEmpty()) {
										int bit = y0_2.a(tag.trim());
										if (bit != 0) {
											mask |= y0_2.c(bit);
										}
									}
								}
								actor.timestamp = mask;
								boolean isChest = typeName.equalsIgnoreCase("CHESTWORLD");
								WorldMapScreen outer = WorldMapScreen.this;
								// Chests start closed (frame 1) and hidden until
								// generateRewardForTreasure shows one. They also go into nodes, so
								// they are culled and drawn like any other node.
								if (isChest) {
									actor.frameIndex = 1;
									actor.drawable = false;
									((ObjectList) outer.chestNodes).add(actor);
								}
								((ObjectList) outer.nodes).add(actor);
							}
						}
					}
				};
				context.builder.loadSprites(callback);
				// actorNode is cleared after the sprites are added, so the next getActor finds the
				// ACTOR node of the new list.
				actorNode = null;
				frameTimer = 1.0f;
				onMapReady();
				// scrollLerp 1 makes the first follow step jump onto the target; the task
				// scheduled below later drops it to 0.04.
				scrollLerp = 1.0f;
				onLayoutReady();
				getActor();
				// When a position was saved and selectedNode exists, the actor is moved above
				// selectedNode and that spot is saved. With no saved position, only the facing is
				// reset before saving.
				if (refreshSelection || gameScreen.getPlayerData().getProgress().positionDirty) {
					refreshSelection = false;
					gameScreen.getPlayerData().getProgress().positionDirty = false;
					gameScreen.getPlayerData().saveProgress(getProgress());
					// -1 in both coordinates is the no-saved-position marker written by
					// selectWorld.
					if (getProgress().actorX != -1.0f && getProgress().actorY != -1.0f) {
						if (this.selectedNode != null) {
							getProgress().facingLeft = false;
							float centerY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
							float landingY = getActor().getHeight() * 0.6f + centerY;
							// World 6 lands the actor at 0.65 of its height above the node centre
							// instead of 0.6, where a walk's glide ends (on the gate). The same swap
							// appears wherever a landing point is computed.
							if (getProgress().worldIndex == 6) {
								float worldCenterY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
								landingY = getActor().getHeight() * 0.65f + worldCenterY;
							}
							float landingX = PerfHelper.scaledValueFromBody(selectedNode, 2.0f, selectedNode.x2);
							getProgress().actorX = landingX;
							getProgress().actorY = landingY;
							gameScreen.getPlayerData().saveProgress(getProgress());
							getActor().x2 = landingX;
							getActor().y2 = landingY;
							App.logger.log("actor", "position syncghed");
						}
					} else {
						getProgress().facingLeft = false;
						if (Integer.valueOf(getProgress().nodeIndex) == null) {
							getProgress().actorX = actorNode.layer - getActor().getWidth() * 0.15f;
							getProgress().actorY = actorNode.ticks - getActor().getHeight() * 0.2f;
						}
						gameScreen.getPlayerData().saveProgress(getProgress());
					}
				}
				if (waterNode == null) {
					SkeletonActor aguaNode = (SkeletonActor) gameScreen.getAtlasSet().getStage()
							.createActor(TileType.fromLabel("AGUA"));
					waterNode = aguaNode;
					aguaNode.x2 = 0.0f;
					aguaNode.y2 = 0.0f;
					aguaNode.setDrawOrder(0, 1);
					waterNode.setSize(73.0f / GameConfig.getScaleX() * 1.0f, 73.0f / GameConfig.getScaleY() * 1.0f);
					waterNode.frameIndex = 0;
				}
				gameScreen.levelScreen.gameManager.releaseResources();
				// Visibility and markers are set before onNodeEntered sees each node, so the
				// subclass receives nodes already shown or hidden for the current progress.
				ObjectList.Iter<SkeletonActor> nodeIterator = nodes.iterator();
				while (nodeIterator.hasNext()) {
					SkeletonActor node = nodeIterator.next();
					updateNodeState(node);
					onNodeEntered(node);
				}
				// Placement has three cases. A saved node index with no saved position starts at
				// node 0. A saved position at node 0 outside world 1 resets the actor node. A
				// saved position at the last node of the path sets the actor 0.95 of its height
				// above that node with flipX on. Other saved positions are not changed here.
				if (!returningFromLevel) {
					if (getProgress() != null && getProgress().nodeIndex != -1) {
						targetIndex = getProgress().nodeIndex;
						if (getProgress().actorX != -1.0f && getProgress().actorY != -1.0f) {
							if (targetIndex == 0 && getProgress().worldIndex != 1) {
								actorNode.reset();
								getProgress().actorX = actorNode.x2;
								getProgress().actorY = actorNode.y2;
								App.logger.log("initPlatform index 0", "");
							} else {
								int index = targetIndex;
								ObjectMap map = getNodeMap();
								int lastIndex = getNodeMap().size - 1;
								if (lastIndex >= map.size) {
									throw new IndexOutOfBoundsException(String.valueOf(lastIndex));
								}
								// the actor stands on the last node of the map
								if (index == ((Integer) map.values[lastIndex]).intValue()) {
									float centerY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
									float landingY = getActor().getHeight() * 0.95f + centerY;
									if (getProgress().worldIndex == 6) {
										float worldCenterY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
										landingY = getActor().getHeight() * 0.65f + worldCenterY;
									}
									float landingX = PerfHelper.scaledValueFromBody(selectedNode, 2.0f, selectedNode.x2);
									getActor().x2 = landingX;
									getActor().y2 = landingY;
									getActor().setUpdating(GameConfig.rollEnabled);
									getActor().flipX = true;
									getActor().pendingCycle = true;
									getProgress().actorX = landingX;
									getProgress().actorY = landingY;
									getProgress().facingLeft = actorNode.flipX;
									App.logger.log("initPlatform index max", "");
								}
							}
						} else {
							// Without a saved position, the actor is put 0.95 of its height above
							// the first node and travelling is set, so the next frames glide it
							// down to the 0.6 landing height. nodeMap must hold at least one
							// entry.
							currentIndex = 0;
							SkeletonActor firstNode = (SkeletonActor) getNodeMap().getKeyAt(0);
							this.selectedNode = firstNode;
							float centerY = jalrinia.JalriNiaSettings.divideAndOffset(firstNode, 2.0f, firstNode.y2);
							float landingY = getActor().getHeight() * 0.95f + centerY;
							if (getProgress().worldIndex == 6) {
								float worldCenterY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
								landingY = getActor().getHeight() * 0.65f + worldCenterY;
							}
							float landingX = PerfHelper.scaledValueFromBody(selectedNode, 2.0f, selectedNode.x2);
							Actor actor = actorNode;
							actor.x2 = landingX;
							actor.y2 = landingY;
							travelling = true;
							App.logger.log("initPlatform -1", "");
						}
						// Facing and scroll are restored from progress after placement in every
						// case where a node index was saved.
						actorNode.flipX = getProgress().facingLeft;
						actorNode.pendingCycle = getProgress().facingLeft;
						scrollX = getProgress().scrollX;
						setScrollY(getProgress().scrollY);
						actorNode.setUpdating(GameConfig.rollEnabled);
					}
				} else {
					// Coming back to this world places the actor at the last node of the path,
					// which needs at least one nodeMap entry. The target point comes from that
					// node's stored position, so (0.5, 0.25) gives (640, 180). Afterwards, the new
					// index, position, scroll and facing are saved.
					App.logger.log("initPlatform", "returning true");
					ObjectMap map = getNodeMap();
					int lastIndex = getNodeMap().size - 1;
					if (lastIndex >= map.size) {
						throw new IndexOutOfBoundsException(String.valueOf(lastIndex));
					}
					currentIndex = (Integer) map.values[lastIndex];
					ObjectMap keyMap = getNodeMap();
					int lastKey = getNodeMap().size - 1;
					if (lastKey >= keyMap.size) {
						throw new IndexOutOfBoundsException(String.valueOf(lastKey));
					}
					this.selectedNode = (SkeletonActor) keyMap.keys[lastKey];
					targetX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(currentIndex)).x * 1280.0f;
					targetY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(currentIndex)).y * 720.0f;
					targetIndex = currentIndex;
					float centerY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
					// Coming back from the next world: onPlayerPlaced raises the hero 0.6 of its
					// height above the gate's centre, where a walk's glide ends (world 6: 0.3 + 0.35).
					float landingY = centerY;
					float landingX = PerfHelper.scaledValueFromBody(selectedNode, 2.0f, selectedNode.x2);
					if (getProgress().worldIndex == 6) {
						float worldCenterY = jalrinia.JalriNiaSettings.divideAndOffset(selectedNode, 2.0f, selectedNode.y2);
						landingY = getActor().getHeight() * 0.3f + worldCenterY;
					}
					onPlayerPlaced(landingX, landingY);
					getProgress().nodeIndex = currentIndex;
					getProgress().actorX = actorNode.x2;
					getProgress().actorY = actorNode.y2;
					getProgress().scrollY = getScrollY();
					getProgress().scrollX = scrollX;
					getProgress().facingLeft = actorNode.flipX;
					gameScreen.getPlayerData().saveProgress(getProgress());
				}
				// The delayed task runs 0.2 seconds after setup. It slows the camera to 0.04 and
				// clears the game manager's physics bodies.
				Scheduler.schedule(new Scheduler.Task() {
					@Override
					public final void run() {
						WorldMapScreen outer = WorldMapScreen.this;
						outer.scrollLerp = 0.04f;
						outer.screen.levelScreen.gameManager.clearPhysicsBodies();
					}
				}, 0.2f);
				// after enough map visits a review is requested and the count starts over
				int visits = gameScreen.getPlayerData().getProgress().mapVisits;
				// If maxRevives were 5, visits 0 to 4 would each be counted up; at 5,
				// requestInAppReview runs and the stored count becomes 0.
				if (visits >= GameConfig.maxRevives) {
					((AndroidLauncher) host).requestInAppReview();
				} else {
					mapVisits = visits + 1;
				}
				gameScreen.getPlayerData().getProgress().mapVisits = mapVisits;
				gameScreen.getPlayerData().saveProgress();
			} else {
				// The actor's bounds padding depends on flipX. Flipped, it takes 0.45 and 0.3 of
				// the width on the two sides; otherwise it takes 0.25 on each. The height values
				// match in both cases.
				if (getActor() != null) {
					if (getActor().flipX) {
						getActor().setBoundsPadding(getActor().getWidth() * -0.45f, getActor().getHeight() * -0.5f,
								getActor().getWidth() * -0.3f, getActor().getHeight() * -0.3f);
					} else {
						getActor().setBoundsPadding(getActor().getWidth() * -0.25f, getActor().getHeight() * -0.5f,
								getActor().getWidth() * -0.25f, getActor().getHeight() * -0.3f);
					}
				}
				if (camera != null && App.config != null) {
					TouchEvent touch = this.touchPoint;
					if (touch != null && getNodeMap() != null) {
						LevelScreen hud = gameScreen.levelScreen.worldScreen;
						boolean buttonPressed = hud.shopBtn.isPressed() || hud.calendarBtn.isPressed()
								|| hud.vaultBtn.isPressed() || hud.skinsBtn.isPressed()
								|| hud.allMountBtn.isPressed() || hud.memoBtn.isPressed()
								|| hud.wheelBtn.isPressed() || hud.adsBtn.isPressed()
								|| hud.achievementBtn.isPressed() || hud.exitBtn.isPressed();
						// A tap is taken only when no HUD button is pressed, the HUD is not
						// finishing, the actor is neither gliding nor walking, and the touch began
						// this frame. It is unprojected into map coordinates for onCameraMoved.
						if (!hud.finishing && !buttonPressed && !this.travelling) {
							GameInput input = (GameInput) App.config;
							if (input.justTouched && !moving) {
								touch.set(input.getX(), ((GameInput) App.config).getY(), 0.0f);
								camera.unproject(touch);
								onCameraMoved(touch);
							}
						}
					}
				}
				// Walking goes one neighbouring node at a time. A waypoint is computed once per
				// hop, then the actor moves 1.5 units per frame along the unit direction. Within 1
				// unit of the waypoint the hop is done and targetIndex steps toward currentIndex.
				if (moving) {
					if (targetIndex != currentIndex && getActor() != null) {
						Point point = this.movePoint;
						if (recalcTarget()) {
							setRecalcTarget(false);
							int target = currentIndex;
							int current = targetIndex;
							float zoom = this.zoomFactor;
							// Forward walking reads node targetIndex + 1 and backward walking
							// reads targetIndex - 1; both must exist in getNodePositions. The
							// waypoint is pulled toward the side the actor approaches from. When
							// the node is exactly level with the actor or in line with it, the raw
							// node position is kept.
							if (target > current) {
								targetX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).x * 1280.0f;
								targetY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).y * 720.0f;
								boolean upRight = targetX > getActor().x2 && targetY > getActor().y2;
								boolean downRight = targetX > getActor().x2 && targetY < getActor().y2;
								boolean upLeft = targetX < getActor().x2 && targetY > getActor().y2;
								boolean downLeft = targetX < getActor().x2 && targetY < getActor().y2;
								float offset = this.offsetFactor;
								// For forward waypoints, an up-right or down-right approach shifts
								// x a quarter of the actor's width right of the node (half the
								// width times offsetFactor 0.5). An up-left approach shifts it a
								// quarter width left, and a down-left approach keeps the node's x.
								if (!upRight && !downRight) {
									if (upLeft) {
										float nodeY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).y * 720.0f;
										float mixed = Smoother.approach(getActor().getBounds().height, 1.0f, zoom, nodeY);
										targetY = AppUtils.computeOffset(this.selectedNode, 0.5f, mixed);
										float nodeX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).x * 1280.0f
												- getActor().getWidth() * 0.5f * offset;
										targetX = u0.l(this.selectedNode, 0.25f, nodeX);
									} else if (downLeft) {
										float nodeY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).y * 720.0f;
										float mixed = Smoother.approach(getActor().getBounds().height, 1.0f, zoom, nodeY);
										targetY = AppUtils.computeOffset(this.selectedNode, 0.25f, mixed);
										float nodeX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).x * 1280.0f;
										targetX = u0.l(this.selectedNode, 0.25f, nodeX);
									}
								} else {
									float nodeY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).y * 720.0f;
									float mixed = Smoother.approach(getActor().getBounds().height, 0.5f, zoom, nodeY);
									targetY = e_2.g(this.selectedNode, 0.5f, mixed);
									float nodeX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex + 1)).x * 1280.0f;
									float shiftedX = getActor().getWidth() * 0.5f * offset + nodeX;
									targetX = u0.l(this.selectedNode, 0.5f, shiftedX);
								}
								point.x = targetX;
								point.y = targetY;
							} else if (target < current) {
								targetX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex - 1)).x * 1280.0f;
								targetY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex - 1)).y * 720.0f;
								// For backward waypoints, a node to the actor's right is
								// approached half the actor's width right of it, with no
								// offsetFactor. Otherwise the node's x is kept.
								if (targetX > getActor().x2) {
									float nodeY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex - 1)).y * 720.0f;
									float mixed = Smoother.approach(getActor().getBounds().height, 0.5f, zoom, nodeY);
									targetY = e_2.g(this.selectedNode, 0.5f, mixed);
									float nodeX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex - 1)).x * 1280.0f;
									float shiftedX = getActor().getWidth() * 0.5f + nodeX;
									targetX = u0.l(this.selectedNode, 0.5f, shiftedX);
								} else {
									float nodeY = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex - 1)).y * 720.0f;
									float mixed = Smoother.approach(getActor().getBounds().height, 1.25f, zoom, nodeY);
									targetY = AppUtils.computeOffset(this.selectedNode, 0.25f, mixed);
									float nodeX = ((Vec2) gameScreen.getAtlasSet().getNodePositions().get(targetIndex - 1)).x * 1280.0f;
									targetX = u0.l(this.selectedNode, 0.25f, nodeX);
								}
								point.x = targetX;
								point.y = targetY;
							}
						}
						lastY = getActor().y2;
						float fromX = lastX = getActor().x2;
						lastPoint = new Point(fromX, lastY);
						float pointX = point.x;
						float pointY = point.y;
						float distanceX = pointX - lastX;
						float distanceY = pointY - lastY;
						// Worked step: with the actor at (100, 100) and the waypoint at (103,
						// 104), the distance is 5, the unit direction is (0.6, 0.8), and the step
						// is (0.9, 1.2) per frame. Within 1 unit, the waypoint counts as reached
						// instead.
						if (!((float) Math.sqrt(distanceY * distanceY + distanceX * distanceX) < 1.0f)) {
							float stepX = point.x - lastPoint.x;
							float stepY = point.y - lastPoint.y;
							float length = (float) Math.sqrt(stepY * stepY + stepX * stepX);
							if (length != 0.0f) {
								stepX /= length;
								stepY /= length;
							}
							float speedX = stepX * 1.5f;
							float speedY = stepY * 1.5f;
							int target = currentIndex;
							int current = targetIndex;
							// the actor stops once it reaches the neighbouring target node
							if (target != current - 1 && target != current + 1
									|| !Geometry.overlaps(this.selectedNode.getBounds(), getActor().getBounds())) {
								getActor().x2 = Damping.advance(speedX, lastX);
								getActor().y2 = Damping.advance(speedY, lastY);
							} else {
								targetIndex = currentIndex;
								this.travelling = true;
								moving = false;
							}
							// Facing follows the sign of the horizontal step; a step of exactly 0
							// faces right.
							if (speedX >= 0.0f) {
								getActor().pendingCycle = false;
								getActor().flipX = false;
							} else {
								getActor().pendingCycle = true;
								getActor().flipX = true;
							}
						} else {
							setReached(true);
						}
						// Each reached waypoint moves targetIndex one node toward currentIndex and
						// asks for a new waypoint. Equal indices end the walk.
						if (reached()) {
							int target = currentIndex;
							int current = targetIndex;
							if (target > current) {
								targetIndex = current + 1;
								setReached(false);
								moving = true;
								setRecalcTarget(true);
							} else if (target < current) {
								targetIndex = current - 1;
								setReached(false);
								moving = true;
								setRecalcTarget(true);
							} else {
								moving = false;
							}
						}
					} else {
						// A walk that reaches its destination applies the pending scroll, copies
						// it to progress, and then reports lastX and lastY through onPlayerMoved.
						// Progress is not written to storage here.
						moving = false;
						scrollX = pendingScrollX;
						setScrollY(getPendingScrollY());
						getProgress().scrollX = scrollX;
						getProgress().scrollY = getScrollY();
						pendingScrollX = 0.0f;
						setPendingScrollY(0.0f);
						onPlayerMoved(lastX, lastY);
					}
				}
				gameScreen.shapeRenderer.camera = getCamera();
				gameScreen.shapeRenderer.setVisible(false);
				getCamera().update();
				Matrix4 combined = getCamera().combined;
				SpriteBatch spriteBatch = (SpriteBatch) batch;
				spriteBatch.setProjectionMatrix(combined);
				this.cameraPosition = camera.position;
				// The camera chases the centre of currentNode. Its x moves by scrollLerp of the
				// remaining gap plus scrollX: from 600 toward 700 with scrollX 0 and lerp 0.04 it
				// reaches 604, and with lerp 1 it lands on 700 at once. Its y uses getScrollY and
				// the same lerp.
				SkeletonActor followed = currentNode;
				float followX = PerfHelper.scaledValueFromBody(followed, 2.0f, followed.x2);
				float followY = jalrinia.JalriNiaSettings.divideAndOffset(currentNode, 2.0f, currentNode.y2);
				TouchEvent target = this.targetPoint;
				target.set(followX, followY, 0.0f);
				TouchEvent position = this.cameraPosition;
				TouchEvent current = camera.position;
				float currentX = current.x;
				float lerp = scrollLerp;
				position.x = (target.x - currentX + scrollX) * lerp + currentX;
				float currentY = current.y;
				position.y = y0_2.j(target.y - currentY, getScrollY(), lerp, currentY);
				float timer = this.frameTimer;
				// Culling runs only when frameTimer reaches app.collision.LevelScreen.defaultFactor. Between
				// passes the timer grows a fixed 0.0167 per frame, so the interval counts frames
				// at 60 per second, not real time. drawMap meanwhile reuses the last visible list.
				if (!(timer < defaultFactor)) {
					this.frameTimer = 0.0f;
					visibleCount = 0;
					// collect the indices of the nodes that lie inside the view
					for (int i = 0; i < nodes.size; i++) {
						if (visibleCount < 300) {
							SkeletonActor node = nodes.get(i);
							updateBounds();
							Rect nodeRect = this.hitRect;
							nodeRect.set(u0.l(node, 1.0f, node.x2), AppUtils.computeOffset(node, 1.0f, node.y2),
									node.getWidth() * 2.0f, node.getHeight() * 2.0f);
							boolean visible;
							if (!node.needsUpdate) {
								updateBounds();
								Rect cull = cullRect;
								Bounds viewBounds = this.bounds;
								if (cull == null) {
									if (viewBounds != null) {
										cullRect = new Rect(viewBounds.originX, viewBounds.originY, viewBounds.sizeX, viewBounds.sizeY);
									} else {
										cullRect = new Rect();
									}
								}
								Rect area;
								if (viewBounds != null) {
									area = cullRect;
									area.set(viewBounds.originX, viewBounds.originY, viewBounds.sizeX, viewBounds.sizeY);
								} else {
									area = cullRect;
								}
								visible = Geometry.overlaps(nodeRect, area);
							} else {
								visible = false;
							}
							if (visible) {
								int count = visibleCount;
								this.visibleIndices[count] = i;
								visibleCount = count + 1;
							}
						} else {
							if (!cullPending) {
								break;
							}
							nodes.get(i).setUpdating(false);
							nodes.get(i).draw(null);
						}
					}
					cullPending = false;
				} else {
					this.frameTimer = Damping.advance(0.0167f, timer);
				}
				// drawMap runs on every normal frame and draws from the last visible list even
				// when no cull pass ran.
				drawMap(spriteBatch, getLevel().animationController);
			}
		}
	}

	/**
	 * The old offset is dropped at once, and x waits in pendingScrollX until a walk or glide ends
	 * and copies it into scrollX.
	 */
	public final void scrollToX(float x) {
		scrollX = 0.0f;
		pendingScrollX = x;
	}

	/**
	 * Fits the cull area to the camera. Its size is 1280 by 720 scaled by comboDecay and 1.8, so
	 * comboDecay 1 gives 2304 by 1296. The origin is derived from the camera position through
	 * d_2.e with 640 and 360 and the same factors.
	 */
	public final void updateBounds() {
		float cameraX = getCamera().position.x;
		float left = d_2.e(GameConfig.comboDecay, 640.0f, 1.8f, cameraX);
		Bounds viewBounds = this.bounds;
		viewBounds.originX = left;
		float cameraY = getCamera().position.y;
		float zoom = GameConfig.comboDecay;
		viewBounds.originY = d_2.e(zoom, 360.0f, 1.8f, cameraY);
		viewBounds.sizeX = 1280.0f * zoom * 1.8f;
		viewBounds.sizeY = zoom * 720.0f * 1.8f;
	}

	/**
	 * The run animation is set even when run is false, so selectWorld changes the animation
	 * without starting a walk.
	 */
	public final void startRun(boolean run) {
		getActor().constraintSolver.setAnimation("run", true);
		moving = run;
	}

	/**
	 * Draw order within one begin/end pair is: chest glow, culled nodes with their aura, labels
	 * and stars, then guide arrows, the reward balloon and drawForeground. drawOverlay runs after
	 * end. The glow and pulse angles and the watch-ads action advance once per call.
	 */
	public final void drawMap(Batch batch, r3.r_2 animController) {
		boolean rewardsEnabled = WorldMapScreen.paused;
		Integer slot = 0;
		GameScreen2 gameScreen = this.screen;
		boolean showRewards;
		if (rewardsEnabled && gameScreen.introFinished) {
			showRewards = true;
		} else {
			showRewards = false;
		}
		rewardMode = showRewards;
		if (showRewards) {
			// A new reward is drawn only when none is pending. If one is already pending, a chest
			// is still picked to show it.
			generateRewardForTreasure(pendingReward == null);
		}
		float angle = this.glowAngle;
		if (angle < 360.0f) {
			this.glowAngle = angle + 1.0f;
		} else {
			this.glowAngle = 0.0f;
		}
		TimedAction action = this.watchAdsAction;
		action.tick();
		arrowWidth = 51.5f;
		arrowHeight = 78.0f;
		float pulse = this.pulseAngle;
		if (pulse < 360.0f) {
			this.pulseAngle = pulse + 5.0f;
		} else {
			this.pulseAngle = 0.0f;
		}
		this.pulseValue = Math.abs((float) Math.sin(Math.toRadians(this.pulseAngle)));
		getActor().enabled = true;
		SpriteBatch spriteBatch = (SpriteBatch) batch;
		spriteBatch.begin();
		GlyphLayout glyphs = this.glyphLayout;
		if (nodes.size != 0) {
			this.drawIndex = 0;
			while (true) {
				int index = this.drawIndex;
				if (index >= visibleCount) {
					break;
				}
				SkeletonActor node = nodes.get(visibleIndices[index]);
				this.drawNode = node;
				if (!node.needsUpdate) {
					if (node.name.equals("CHESTWORLD") && rewardMode) {
						SkeletonActor chest = this.drawNode;
						if (chest.drawable) {
							// The glow alpha is |sin(glowAngle)| × 0.5 + 0.2, swinging between 0.2
							// and 0.7.
							glowPulse = (float) Math.sin(Math.toRadians(this.glowAngle));
							float chestX = PerfHelper.scaledValueFromBody(chest, 2.0f, chest.x2);
							SkeletonActor glow = this.glowActor;
							glow.x2 = FileEntryAdapter.computeCenteredX(glow, 2.0f, chestX);
							glow.y2 = Damping.computeCenteredY(glow, 2.0f, jalrinia.JalriNiaSettings.divideAndOffset(chest, 2.0f, chest.y2));
							glow.setColor(1.0f, 1.0f, 1.0f, Math.abs(glowPulse) * 0.5f + 0.2f);
							glow.setRotation(this.glowAngle);
							glow.draw(spriteBatch);
						}
						drawNode(spriteBatch, this.drawNode);
					} else if (this.drawNode.name.equals("ACTOR")) {
						if (this.drawNode.drawable) {
							// MIGHT, ICE and SELENA each get an aura in their own colour, drawn
							// twice at the 0.7 and 0.95 offsets from the actor node; any other
							// character gets none. The aura is drawn before the actor node, so the
							// actor appears over it.
							if (gameScreen.getPlayerData().getSlot().characterId == CharacterType.MIGHT.id) {
								gameScreen.getAura().setSize(0.1765625f, 0.29305556f);
								Actor aura = gameScreen.getAura();
								float originX = gameScreen.getAura().getWidth() * 0.5f;
								float originY = gameScreen.getAura().getHeight() * 0.5f;
								aura.x = originX;
								aura.y = originY;
								gameScreen.getAura().setColor(0.1882353f, 0.9607843f, 0.9843137f, 0.85f);
								Actor auraX = gameScreen.getAura();
								SkeletonActor actor = actorNode;
								auraX.x2 = d_2.g(actor, 0.5f, actor.x2) - gameScreen.getAura().getWidth() * 0.65f;
								Actor auraLow = gameScreen.getAura();
								SkeletonActor actorLow = actorNode;
								auraLow.y2 = Ease.offset(gameScreen, 0.7f, e_2.g(actorLow, 0.5f, actorLow.y2));
								gameScreen.getAura().draw(spriteBatch);
								Actor auraHigh = gameScreen.getAura();
								SkeletonActor actorHigh = actorNode;
								auraHigh.y2 = Ease.offset(gameScreen, 0.95f, e_2.g(actorHigh, 0.5f, actorHigh.y2));
								gameScreen.getAura().draw(spriteBatch);
							} else if (gameScreen.getPlayerData().getSlot().characterId == CharacterType.ICE.id) {
								gameScreen.getAura().setSize(0.211875f, 0.3516667f);
								Actor aura = gameScreen.getAura();
								float originX = gameScreen.getAura().getWidth() * 0.5f;
								float originY = gameScreen.getAura().getHeight() * 0.5f;
								aura.x = originX;
								aura.y = originY;
								gameScreen.getAura().setColor(0.0f, 0.0f, 1.0f, 0.85f);
								Actor auraX = gameScreen.getAura();
								SkeletonActor actor = actorNode;
								auraX.x2 = d_2.g(actor, 0.5f, actor.x2) - gameScreen.getAura().getWidth() * 0.65f;
								Actor auraLow = gameScreen.getAura();
								SkeletonActor actorLow = actorNode;
								auraLow.y2 = Ease.offset(gameScreen, 0.7f, e_2.g(actorLow, 0.5f, actorLow.y2));
								gameScreen.getAura().draw(spriteBatch);
								Actor auraHigh = gameScreen.getAura();
								SkeletonActor actorHigh = actorNode;
								auraHigh.y2 = Ease.offset(gameScreen, 0.95f, e_2.g(actorHigh, 0.5f, actorHigh.y2));
								gameScreen.getAura().draw(spriteBatch);
							} else if (gameScreen.getPlayerData().getSlot().characterId == CharacterType.SELENA.id) {
								gameScreen.getAura().setSize(0.211875f, 0.3516667f);
								Actor aura = gameScreen.getAura();
								float originX = gameScreen.getAura().getWidth() * 0.5f;
								float originY = gameScreen.getAura().getHeight() * 0.5f;
								aura.x = originX;
								aura.y = originY;
								gameScreen.getAura().setColor(0.92156863f, 0.2627451f, 0.20392157f, 0.85f);
								Actor auraX = gameScreen.getAura();
								SkeletonActor actor = actorNode;
								auraX.x2 = d_2.g(actor, 0.5f, actor.x2) - gameScreen.getAura().getWidth() * 0.65f;
								Actor auraLow = gameScreen.getAura();
								SkeletonActor actorLow = actorNode;
								auraLow.y2 = Ease.offset(gameScreen, 0.7f, e_2.g(actorLow, 0.5f, actorLow.y2));
								gameScreen.getAura().draw(spriteBatch);
								Actor auraHigh = gameScreen.getAura();
								SkeletonActor actorHigh = actorNode;
								auraHigh.y2 = Ease.offset(gameScreen, 0.95f, e_2.g(actorHigh, 0.5f, actorHigh.y2));
								gameScreen.getAura().draw(spriteBatch);
							}
						}
						drawNode(spriteBatch, this.drawNode);
					} else {
						drawNode(spriteBatch, this.drawNode);
					}
				}
				SkeletonActor current = this.drawNode;
				// Level nodes get their label centred on the node using the glyph width. Its
				// colour is 7f3b00 with alpha lowered by 0.15 to 0.85, and its vertical font scale
				// is 0.5 × 0.936 × 0.9 = 0.4212.
				if (current.drawable && current.actorId.intValue() == 34) {
					String[] labels = current.extraNames;
					if ((labels.length >= 0 ? labels[0] : null) != null && !(labels.length >= 0 ? labels[0] : null).isEmpty()) {
						BitmapFont font = gameScreen.fontManager.getFonts().main;
						Color color = Color.valueOf("7f3b00");
						color.add(0.0f, 0.0f, 0.0f, -0.15f);
						font.setColor(color);
						BitmapFont.Data data = gameScreen.fontManager.getFonts().main.data;
						float scale = nodeScale;
						data.setScale(n_2.f(scale, 0.0007f, 1280.0f, 0.9f), scale * 0.936f * 0.9f);
						glyphs.setText(gameScreen.fontManager.getFonts().main, labels.length >= 0 ? labels[0] : null);
						BitmapFont labelFont = gameScreen.fontManager.getFonts().main;
						String label = labels.length >= 0 ? labels[0] : null;
						float textX = d_2.g(current, 0.5f, current.x2) - glyphs.width / 2.0f;
						float textY = e_2.g(current, 0.65f, current.y2);
						labelFont.draw(spriteBatch, label, textX, glyphs.height / 2.0f + textY);
					}
					// The three star effects are laid out left to right, starting 0.75 star widths
					// left of the node's x, each next one a width plus starGap further on; the
					// middle one sits at the node's top. useBigStar is set on the slots past the
					// earned count: 0 stars sets it on all three, 1 on the last two, 2 on the
					// third, 3 on none. Any other count draws no stars.
					int stars = current.getStars(slot);
					StarEffect third = starThird;
					StarEffect second = this.starSecond;
					StarEffect first = this.starMain;
					if (stars != 0) {
						if (stars != 1) {
							if (stars != 2) {
								if (stars == 3) {
									first.rotating = false;
									first.useBigStar = false;
									float width = first.width = starWidth;
									first.height = starHeight;
									first.posX = current.x2 - width * 0.75f;
									first.posY = e_2.g(current, 0.8f, current.y2);
									first.setColor(1.0f, 1.0f, 1.0f, 1.0f);
									first.draw(spriteBatch);
									second.rotating = false;
									second.useBigStar = false;
									second.width = starWidth;
									second.height = starHeight;
									second.posX = first.posX + first.width + starGap;
									float nodeY = current.y2;
									second.posY = current.getHeight() + nodeY;
									second.setColor(1.0f, 1.0f, 1.0f, 1.0f);
									second.draw(spriteBatch);
									third.rotating = false;
									third.useBigStar = false;
									third.width = starWidth;
									third.height = starHeight;
									third.posX = second.posX + second.width + starGap;
									third.posY = e_2.g(current, 0.9f, current.y2);
									third.setColor(1.0f, 1.0f, 1.0f, 1.0f);
									third.draw(spriteBatch);
								}
							} else {
								first.rotating = false;
								first.useBigStar = false;
								float width = first.width = starWidth;
								first.height = starHeight;
								first.posX = current.x2 - width * 0.75f;
								first.posY = e_2.g(current, 0.8f, current.y2);
								first.setColor(1.0f, 1.0f, 1.0f, 1.0f);
								first.draw(spriteBatch);
								second.rotating = false;
								second.useBigStar = false;
								second.width = starWidth;
								second.height = starHeight;
								second.posX = first.posX + first.width + starGap;
								float nodeY = current.y2;
								second.posY = current.getHeight() + nodeY;
								second.setColor(1.0f, 1.0f, 1.0f, 1.0f);
								second.draw(spriteBatch);
								third.rotating = false;
								third.useBigStar = true;
								third.width = starWidth;
								third.height = starHeight;
								third.posX = second.posX + second.width + starGap;
								third.posY = e_2.g(current, 0.9f, current.y2);
								third.setColor(1.0f, 1.0f, 1.0f, 1.0f);
								third.draw(spriteBatch);
							}
						} else {
							first.rotating = false;
							first.useBigStar = false;
							float width = first.width = starWidth;
							first.height = starHeight;
							first.posX = current.x2 - width * 0.75f;
							first.posY = e_2.g(current, 0.8f, current.y2);
							first.setColor(1.0f, 1.0f, 1.0f, 1.0f);
							first.draw(spriteBatch);
							second.rotating = false;
							second.useBigStar = true;
							second.width = starWidth;
							second.height = starHeight;
							second.posX = first.posX + first.width + starGap;
							float nodeY = current.y2;
							second.posY = current.getHeight() + nodeY;
							second.setColor(1.0f, 1.0f, 1.0f, 1.0f);
							second.draw(spriteBatch);
							third.rotating = false;
							third.useBigStar = true;
							third.width = starWidth;
							third.height = starHeight;
							third.posX = second.posX + second.width + starGap;
							third.posY = e_2.g(current, 0.9f, current.y2);
							third.setColor(1.0f, 1.0f, 1.0f, 1.0f);
							third.draw(spriteBatch);
						}
					} else {
						first.rotating = false;
						first.useBigStar = true;
						float width = first.width = starWidth;
						first.height = starHeight;
						first.posX = current.x2 - width * 0.75f;
						first.posY = e_2.g(current, 0.8f, current.y2);
						first.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						first.draw(spriteBatch);
						second.rotating = false;
						second.useBigStar = true;
						second.width = starWidth;
						second.height = starHeight;
						second.posX = first.posX + first.width + starGap;
						float nodeY = current.y2;
						second.posY = current.getHeight() + nodeY;
						second.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						second.draw(spriteBatch);
						third.rotating = false;
						third.useBigStar = true;
						third.width = starWidth;
						third.height = starHeight;
						third.posX = second.posX + second.width + starGap;
						third.posY = e_2.g(current, 0.9f, current.y2);
						third.setColor(1.0f, 1.0f, 1.0f, 1.0f);
						third.draw(spriteBatch);
					}
				}
				this.drawIndex++;
			}
		}
		// Guide arrows mark TGR nodes that have a slot-0 marker. Away from the actor, an upright
		// arrow bobs above the node when showIcons is set. While the actor overlaps the node,
		// showTimer draws the arrow turned -90 degrees at the node's right edge.
		if (GameConfig.showIcons || GameConfig.showTimer) {
			ObjectList.Iter<SkeletonActor> iterator = nodes.iterator();
			while (iterator.hasNext()) {
				SkeletonActor trigger = iterator.next();
				if (trigger.name.equals("TGR") && trigger.hasMarker(slot)) {
					if (!trigger.overlaps(getActor())) {
						if (GameConfig.showIcons) {
							RegionSprite arrow = this.arrowSprite;
							float arrowX = d_2.g(trigger, 0.5f, trigger.x2) - arrowWidth * 0.5f;
							float triggerY = trigger.y2;
							float top = trigger.getHeight() + triggerY;
							float bob = this.pulseValue * 0.05f;
							spriteBatch.draw(arrow, arrowX, top + GameConfig.getScaleY() * bob, arrowWidth, arrowHeight);
						}
					} else if (GameConfig.showTimer) {
						RegionSprite arrow = this.arrowSprite;
						float triggerX = trigger.x2;
						float right = trigger.getWidth() + triggerX;
						float bob = this.pulseValue * 0.025f;
						float arrowX = right + GameConfig.getScaleX() * bob;
						float triggerY = trigger.y2;
						spriteBatch.draw(arrow, arrowX, trigger.getHeight() + triggerY, 0.0f, 0.0f, arrowWidth, arrowHeight,
								1.0f, 1.0f, -90.0f);
					}
				}
			}
		}
		Batch output = spriteBatch;
		Actor chest = rewardNode;
		// A tap inside the chest's rect, in map coordinates, opens the chest (frame 0) when it is
		// closed and closes it (frame 1) when it is open, only while the level screen's state is
		// 0. While the chest is open, the balloon and label follow the actor.
		if (chest != null && chest.drawable && rewardMode) {
			boolean active = this.rewardActive;
			Rect chestRect = this.rewardRect;
			TouchEvent chestTouch = this.rewardTouch;
			if (!active) {
				chestRect.set(chest.x2, chest.y2, chest.getWidth(), rewardNode.getHeight());
				chestTouch.set(((GameInput) App.config).getX(), ((GameInput) App.config).getY(), 0.0f);
				getCamera().unproject(chestTouch);
				if (((GameInput) App.config).justTouched && chestRect.contains(chestTouch.x, chestTouch.y)
						&& gameScreen.levelScreen.screenState == 0) {
					rewardNode.frameIndex = 0;
					this.rewardActive = true;
					gameScreen.overlay.playSfx(55);
				}
			} else {
				chestRect.set(chest.x2, chest.y2, chest.getWidth(), rewardNode.getHeight());
				chestTouch.set(((GameInput) App.config).getX(), ((GameInput) App.config).getY(), 0.0f);
				getCamera().unproject(chestTouch);
				if (((GameInput) App.config).justTouched && chestRect.contains(chestTouch.x, chestTouch.y)
						&& gameScreen.levelScreen.screenState == 0) {
					gameScreen.overlay.playSfx(55);
					rewardNode.frameIndex = 1;
					this.rewardActive = false;
				}
				SkeletonActor actor = getActor();
				float anchorX = d_2.g(actor, 0.8f, actor.x2);
				// The balloon is 1.5 region widths times uiScale 0.7 wide: a 200-wide region gives
				// 210, placed 105 left of the anchor, and the title wraps at 0.756 region widths,
				// 151.2 in that case.
				float halfPanel = gameScreen.balloonRegion.getRegionWidth() * 0.5f * 1.5f;
				float scale = this.uiScale;
				float panelX = anchorX - halfPanel * scale;
				float panelY = e_2.g(actor, 0.2f, actor.y2);
				output.draw(gameScreen.balloonRegion, panelX, panelY,
						gameScreen.balloonRegion.getRegionWidth() * 1.5f * scale,
						gameScreen.balloonRegion.getRegionHeight() * scale);
				float textWidth = gameScreen.balloonRegion.getRegionWidth() * 0.9f * 1.2f * scale;
				Label label = this.watchAdsLabel;
				label.setX(gameScreen.balloonRegion.getRegionWidth() * 0.5f * 1.5f * scale + panelX - label.width * 0.5f);
				label.setY(gameScreen.balloonRegion.getRegionHeight() * 0.5f * scale + panelY - label.height);
				// The title is pendingReward's description looked up in the string table whenever
				// the actor's text is non-null; otherwise it is a fixed English text.
				String title = actor.text != null ? gameScreen.lookupText(pendingReward.description) : "Watch ads";
				FontRenderer buffer = textBuffer;
				buffer.length = 0;
				buffer.append(title.toUpperCase(Locale.ROOT));
				BitmapFont.Data data = gameScreen.fontManager.getFonts().main.data;
				float fontScale = this.fontBase;
				// With fontBase 0.8 and uiScale 0.7, the font scale works out to about 0.448 wide
				// and 0.428 high.
				data.setScale(0.0003124f * fontScale * 2.0f * 1280.0f * scale, fontScale * 0.00053108f * 2.0f * 720.0f * scale);
				gameScreen.fontManager.getFonts().main.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				this.glyphLayout.setText(gameScreen.fontManager.getFonts().main, textBuffer, Color.WHITE, textWidth, 1);
				BitmapFont font = gameScreen.fontManager.getFonts().main;
				FontRenderer text = textBuffer;
				float labelX = label.x;
				float textX = label.width * 0.5f + labelX - 0.5f * textWidth;
				float labelY = label.y;
				float textY = label.height * 1.3f + labelY;
				// glyphs is the same object as glyphLayout, so its height is that of the title
				// just laid out.
				font.draw(output, text, textX, glyphs.height + textY, textWidth, 1);
				label.act(App.viewport.deltaTime);
				label.draw(output, 1.0f);
				Rect buttonRect = labelRect;
				buttonRect.set(label.x, label.y, label.width, label.height);
				float touchX = ((GameInput) App.config).getX();
				float touchY = ((GameInput) App.config).getY();
				TouchEvent buttonTouch = labelTouch;
				buttonTouch.set(touchX, touchY, 0.0f);
				getCamera().unproject(buttonTouch);
				// Tapping the label starts the timed action, disables the label, and hides the
				// chest with needsUpdate set, so later cull passes leave the chest out.
				if (((GameInput) App.config).justTouched && buttonRect.contains(buttonTouch.x, buttonTouch.y)) {
					action.trigger();
					label.setDisabled(true);
					Actor rewarded = rewardNode;
					rewarded.needsUpdate = true;
					rewarded.drawable = false;
				}
			}
		}
		drawForeground(output);
		output.end();
		drawOverlay(output);
	}

	/**
	 * Picks a chest and, when asked, a reward. Nothing happens while a chest already holds a
	 * reward, while reward mode is off, or when the map has no chests. With 3 chests, the pick is
	 * nextInt(4) - 1.
	 */
	public final void generateRewardForTreasure(boolean newReward) {
		if (this.rewardNode == null && this.rewardMode) {
			ObjectList<SkeletonActor> chests = this.chestNodes;
			int count = chests.size;
			if (count > 0) {
				// an index of -1 leaves every chest without a reward
				int index = random.nextInt(count + 1) - 1;
				App.logger.log("generateRewardForTreasure", "index: " + index + " newReward: " + newReward);
				if (index >= 0) {
					SkeletonActor chest = chests.get(index);
					this.rewardNode = chest;
					chest.needsUpdate = false;
					chest.drawable = true;
					if (newReward) {
						// Pool weights: id 13 and id 12 go in once each when their config flags
						// allow, id 14 goes in rowCount times, and every other reward with a
						// non-zero id and a key goes in twice. Id 0 and keyless rewards never go
						// in. The chosen entry is removed from the pool at index nextInt(size - 1)
						// + 1.
						ObjectList<RewardType> pool = this.rewardPool;
						pool.clear();
						for (RewardType reward : RewardType.values()) {
							int id = reward.id;
							if (id != 0 && reward.key != null) {
								if (id == 13) {
									if (!GameConfig.bossMode && GameConfig.showTutorial) {
										pool.add(reward);
									}
								} else if (id == 12) {
									if (GameConfig.cloudSave) {
										pool.add(reward);
									}
								} else if (id == 14) {
									for (int i = 0; i < GameConfig.rowCount; i++) {
										pool.add(reward);
									}
								} else {
									pool.add(reward);
									pool.add(reward);
								}
							}
						}
						pendingReward = pool.removeIndex(random.nextInt(pool.size - 1) + 1);
					}
				}
			}
		}
	}

	/**
	 * Finds the first node named ACTOR on first use and gives its skeleton the slot for the
	 * selected character. The slot is set only when the actor is found, so a character change
	 * appears only after actorNode is reset. currentNode is reassigned on every call.
	 */
	public final SkeletonActor getActor() {
		if (this.actorNode == null) {
			ObjectList.Iter<SkeletonActor> iterator = this.nodes.iterator();
			while (iterator.hasNext()) {
				SkeletonActor node = iterator.next();
				if (node.name.equals("ACTOR")) {
					this.actorNode = node;
					break;
				}
			}
			SkeletonActor actor = this.actorNode;
			if (actor != null) {
				r3.s itemSlot = actor.skeletonData.slots.get(this.screen.getPlayerData().getSlot().characterId);
				this.actorNode.skeleton.setSlot(itemSlot);
			}
		}
		return this.currentNode = this.actorNode;
	}

	/**
	 * Created once. The zoom is 1.8 × comboDecay and the starting centre is (zoom × 640,
	 * comboDecay × 360), so comboDecay 1 gives zoom 1.8 and centre (1152, 360).
	 */
	public final OrthoCamera getCamera() {
		if (this.camera == null) {
			OrthoCamera newCamera = new OrthoCamera(0);
			this.camera = newCamera;
			float zoom = GameConfig.comboDecay;
			float centerX = (newCamera.zoom = 1.8f * zoom) * 640.0f;
			newCamera.position.set(centerX, zoom * 720.0f * 0.5f, 0.0f);
			GameGraphics viewport = App.viewport;
			int width = viewport.width;
			int height = viewport.height;
		}
		return this.camera;
	}

	public final GameLevel getLevel() {
		return this.screen.levelScreen.gameManager;
	}

	/**
	 * Recreated lazily when null, so callers never receive null.
	 */
	public final ObjectMap<SkeletonActor, Integer> getNodeMap() {
		if (this.nodeMap == null) {
			this.nodeMap = new ObjectMap<>();
		}
		return this.nodeMap;
	}

	/**
	 * Read through the player data on every call rather than cached, so it reflects the Progress
	 * object held there at that moment.
	 */
	public final Progress getProgress() {
		return this.screen.getPlayerData().getProgress();
	}

	// The copies name some members of this class otherwise. These aliases hand on to the one
	// member; the fields are final references to the same objects, so they cannot drift apart.
	public final GameScreen2 game, gameScreen;
	public final ObjectList<SkeletonActor> nodeList = nodes, actors = nodes, objects = nodes;

	/** Looks the actor up again after a reload; the star bursts start from it. */
	public final void refresh() {
		getActor();
	}

	public final SkeletonActor getActorNode() {
		return getActor();
	}

	public final void startScroll(float x) {
		scrollToX(x);
	}

	public final void setMoving(boolean run) {
		startRun(run);
	}

	public final boolean isTouched(SkeletonActor node, TouchEvent touch) {
		return onNodeTapped(node, touch);
	}

	public final boolean isTapped(SkeletonActor node, TouchEvent touch) {
		return onNodeTapped(node, touch);
	}

	public static SkeletonActor findTagged(SkeletonActor node, String tag) {
		return findIfTagged(node, tag);
	}

	/** Going forward to a world starts it from scratch. */
	public final void selectLevel(int worldIndex) {
		selectWorld(worldIndex);
	}

	/** Going back to a world keeps its saved spot. */
	public final void setCurrentWorld(int worldIndex) {
		setWorld(worldIndex);
	}

	/** The level-completed window's names: the level to stand on, clearing the map, a new world. */
	public final void setLevel(Stage levelId) {
		selectLevel(levelId);
	}

	/**
	 * setInteractive and the six reset and clear methods below all forward their flag to
	 * clearNodes unchanged.
	 */
	public final void setInteractive(boolean save) {
		clearNodes(save);
	}

	/**
	 * Same as selectWorld: the world restarts at node 0 with no saved position.
	 */
	public final void setStage(int worldIndex) {
		selectWorld(worldIndex);
	}

	/**
	 * Forwards to the inherited rowFraction; scaledHeight likewise forwards to columnFraction.
	 */
	public final float scaledWidth(int width) {
		return rowFraction(width);
	}

	public final float scaledHeight(int height) {
		return columnFraction(height);
	}

	public final void resetState(boolean save) {
		clearNodes(save);
	}

	public final void resetWorld(boolean save) {
		clearNodes(save);
	}

	public final void resetNodes(boolean save) {
		clearNodes(save);
	}

	public final void resetMap(boolean save) {
		clearNodes(save);
	}

	public final void clearLevels(boolean save) {
		clearNodes(save);
	}

	public final void reset(boolean save) {
		clearNodes(save);
	}

	/**
	 * The copies keep the walk state in fields of their own, each under its own names, and hand it
	 * over through these accessors: the two flags telling that the actor reached its waypoint
	 * (both are set together once the actor is within 1 unit of it), the flag asking for the next
	 * waypoint (true at first), and the vertical camera shift, applied and pending.
	 */
	public abstract boolean reached();

	public abstract void setReached(boolean reached);

	public abstract boolean recalcTarget();

	public abstract void setRecalcTarget(boolean recalc);

	public abstract float getScrollY();

	public abstract void setScrollY(float y);

	public abstract float getPendingScrollY();

	public abstract void setPendingScrollY(float y);


	/**
	 * Called during setup once for each node, after updateNodeState has set that node's visibility
	 * and marker.
	 */
	public abstract void onNodeEntered(SkeletonActor node);

	/**
	 * Called during setup right after onMapReady, with scrollLerp already at 1 and before the
	 * actor is placed.
	 */
	public abstract void onLayoutReady();

	/**
	 * Receives the actor's final position when a glide or walk ends, after the pending scroll has
	 * been applied.
	 */
	public abstract void onPlayerMoved(float x, float y);

	/**
	 * Receives a tap already unprojected into map coordinates. Taps arrive only while the actor is
	 * neither walking nor gliding.
	 */
	public abstract void onCameraMoved(TouchEvent touch);

	/**
	 * render copies the actor node's position into progress right after this call, so the actor
	 * must be positioned by it.
	 */
	public abstract void onPlayerPlaced(float x, float y);

	/**
	 * Called first in setup, after the sprites are loaded, actorNode is cleared and frameTimer is
	 * reset.
	 */
	public abstract void onMapReady();

	/**
	 * Called by loadWorldMap before the new map starts loading, and by each reset-style forwarding
	 * method with its flag.
	 */
	public abstract void clearNodes(boolean save);

	/**
	 * Called after the batch has ended, as the last step of drawMap.
	 */
	public abstract void drawOverlay(Batch batch);

	/**
	 * Called inside the batch, after the chest and arrow drawing and before end.
	 */
	public abstract void drawForeground(Batch batch);

	/**
	 * Called for each culled-in node whose needsUpdate is false, in visibleIndices order.
	 */
	public abstract void drawNode(SpriteBatch batch, SkeletonActor node);
}

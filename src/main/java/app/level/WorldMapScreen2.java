/*
 * Drives the forest world map: it finds the level, boss and world-2 trigger nodes among the loaded
 * nodes, moves the player avatar between them on taps, and opens the chosen level or loads world 2
 * on a second tap once the avatar has arrived. onLayoutReady must run before any tap, since it
 * resolves the node fields and fills the node map that the tap handlers, placeAvatarAtSelected and
 * progress restore all rely on. Walking state is shared with WorldMapScreen through the accessor
 * overrides at the end, and position, facing and slot index go into the map progress so a later
 * onLayoutReady and onMapReady can restore them. While the level screen's tutorial is active,
 * drawForeground dims the map, draws the mascot panel and text, and draws the actor and triggers
 * itself, with an arrow on the LEVEL1 node.
 */
package app.level;

import app.collision.Ambience;
import app.collision.GameScreen;
import app.scene.SkeletonActor;
import geom.Geometry;
import geom.TouchEvent;
import game.level.GameConfig;
import game.level.GameScreen2;
import n3.ObjectList;
import r2.Align;
import r2.RopeSimulation;
import r3.AnimationController;
import s2.Batch;
import s2.GlyphLayout;
import s2.RegionSprite;
import s2.SpriteBatch;
import app.action.GameAction;
import core.App;

/**
 * Map screen of the forest world. Manages 12 nodes (ten levels, the first boss and the
 * gate to world 2), the dino/balloon tutorial panel and the tutorial hand.
 */
public final class WorldMapScreen2 extends WorldMapScreen {

    // ---- Node references tracked for level selection ----
    public SkeletonActor currentNode2, level1Node, level2Node, level3Node,
            level4Node, level5Node, level6Node, level7Node, level8Node,
            level9Node, level10Node, boss1Node, world2Node;

    // ---- Tutorial panel geometry ----
    public float panelX, panelY, panelWidth, panelHeight;

    // ---- Tutorial overlay state ----
    /**
     * {@code true} while the player stands on the LEVEL1 node; selects the second tutorial text.
     */
    public boolean tutorialShownEarly = false;
    /** Common scale factor for all tutorial text. */
    public final float tutorialScale;

    // ---- Cached background texture region ----
    public final RegionSprite blackTexture;

    // ---- Cached mascot texture regions ----
    public final RegionSprite dinoTexture;
    public final RegionSprite balloonTexture;

    /**
     * Constructs a new {@code WorldMapScreen2}, looking up its texture regions.
     *
     * @param game the game screen
     */
    public WorldMapScreen2(GameScreen2 game) {
        super(game);
        new GlyphLayout();
        // Used only by the tutorial font scale in drawForeground: 2.2 × 0.6 = 1.32 multiplies both
        // base factors there.
        tutorialScale = 2.2f;
        // The three regions are looked up once here and reused every frame; drawForeground draws
        // them only while the tutorial is active.
        blackTexture = game.gameAtlas.findRegion("black");
        dinoTexture = game.gameAtlas.findRegion("dino");
        balloonTexture = game.gameAtlas.findRegion("balloon");
    }

    /**
     * Sets the animation of an entered node.
     * <ul>
     *   <li>Node 28 idles and is kept as the boss node.</li>
     *   <li>Node 66 uses {@code "stopped"} animation if the label contains "trunk",
     *       otherwise {@code "idle"}.</li>
     * </ul>
     */
    @Override
    public final void onNodeEntered(SkeletonActor node) {
        // The two id checks are separate ifs; a node can match at most one of them because its id
        // has a single value.
        int id = node.actorId;
        AnimationController ac = node.constraintSolver;
        if (id == 28) {
            ac.setAnimation("idle", true);
            // This kept node is later passed to openLevel when the BOSS1 level is started from
            // onCameraMoved.
            lastNode = node;
        }
        if (id == 66) {
            // The null check lets a node without a label fall through to the idle animation.
            if (node.label != null && node.label.contains("trunk")) {
                ac.setAnimation("stopped", true);
            } else {
                ac.setAnimation("idle", true);
            }
        }
    }

    // ---- Start screen ----

    @Override
    public final void onLayoutReady() {
        GameScreen2 host = this.game;
        host.overlay.playAmbience(Ambience.AMBFOREST);
        // Clearing first keeps node keys from an earlier layout out of the map, so findKey and the
        // tap handlers see only this layout's nodes.
        getNodeMap().clear();
        // resolve the level nodes from the trigger nodes by their tags; each node fills at most one empty slot.
        for (int i = 0; i < this.nodes.size; i++) {
            // The field doubles as the loop cursor; clearNodes resets it.
            currentNode2 = nodes.get(i);
            // Each clause is true when its slot is already filled or the lookup returned null, so
            // evaluation moves to the next tag; a non-null lookup fills that slot and makes the
            // clause false, which stops the chain for this node. For example, a node tagged LEVEL3
            // passes LEVEL1 and LEVEL2, fills level3Node and is not checked against later tags.
            if (currentNode2.name.equals("TGR")
                    && (level1Node != null || (level1Node = findIfTagged(currentNode2, "LEVEL1")) == null)
                    && (level2Node != null || (level2Node = findIfTagged(currentNode2, "LEVEL2")) == null)
                    && (level3Node != null || (level3Node = findIfTagged(currentNode2, "LEVEL3")) == null)
                    && (level4Node != null || (level4Node = findIfTagged(currentNode2, "LEVEL4")) == null)
                    && (level5Node != null || (level5Node = findIfTagged(currentNode2, "LEVEL5")) == null)
                    && (level6Node != null || (level6Node = findIfTagged(currentNode2, "LEVEL6")) == null)
                    && (level7Node != null || (level7Node = findIfTagged(currentNode2, "LEVEL7")) == null)
                    && (level8Node != null || (level8Node = findIfTagged(currentNode2, "LEVEL8")) == null)
                    && (level9Node != null || (level9Node = findIfTagged(currentNode2, "LEVEL9")) == null)
                    && (level10Node != null || (level10Node = findIfTagged(currentNode2, "LEVEL10")) == null)
                    && (boss1Node != null || (boss1Node = findIfTagged(currentNode2, "BOSS1")) == null)
                    && world2Node == null) {
                // Reached only when this node matched none of the earlier empty slots and WORLD2
                // is still unset.
                world2Node = findIfTagged(currentNode2, "WORLD2");
            }
        }
        // wire each resolved node to its level slot in the node map.
        getNodeMap().put(level1Node, 0);
        // These slot values are what targetIndex, currentIndex and the saved nodeIndex hold; the
        // tap handlers compare them and findKey below maps a saved value back to its node.
        getNodeMap().put(level2Node, 1);
        getNodeMap().put(level3Node, 4);
        getNodeMap().put(level4Node, 6);
        getNodeMap().put(level5Node, 8);
        getNodeMap().put(level6Node, 9);
        getNodeMap().put(level7Node, 10);
        getNodeMap().put(level8Node, 12);
        getNodeMap().put(level9Node, 14);
        getNodeMap().put(level10Node, 15);
        getNodeMap().put(boss1Node, 17);
        getNodeMap().put(world2Node, 21);
        // A nodeIndex of -1 means no node has been reached yet, so the default first-visit camera
        // is used instead.
        if (host.getPlayerData().getProgress().nodeIndex != -1) {
            // If no node maps to the saved index, selectedNode stays null and the avatar is not
            // placed.
            selectedNode = getNodeMap().findKey(getProgress().nodeIndex);
            if (selectedNode != null) {
                placeAvatarAtSelected();
            }
        } else {
            // First-visit values: scroll offset 320 is started, and both homeX and currentX become
            // -72, so the applied and pending shifts start equal.
            getProgress().homeOffset = -72f;
            getProgress().scrollOffset = 320f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
    }

    /**
     * Stores the actor's position, facing and target level in the map progress.
     */
    @Override
    public final void onPlayerMoved(float actorX, float actorY) {
        // Switching to idle ends the run animation, blended over the 0.1 mix set in onMapReady.
        getActorNode().constraintSolver.setAnimation("idle", true);
        getProgress().actorX = actorX;
        getProgress().actorY = actorY;
        getProgress().facingLeft = getActorNode().flipX;
        // Saving targetIndex as nodeIndex is what lets onLayoutReady find this node again through
        // findKey.
        getProgress().nodeIndex = targetIndex;
    }

    // A tap on a node moves the player there; a tap on the node already reached starts its level.
    @Override
    public final void onCameraMoved(TouchEvent touch) {
        // Every node is tested with its own if, not else-if, so a touch inside two overlapping
        // nodes is handled by each of them in order.
        GameScreen2 host = this.game;
        if (isTouched(level1Node, touch)) {
            App.logger.log("", "level1 cliecked");
            // The tapped node's slot value is kept in currentIndex and compared with targetIndex,
            // the slot onPlayerMoved last saved.
            currentIndex = (Integer) getNodeMap().get(level1Node, null);
            // A different slot means a first tap: select the node, frame it, and start walking.
            if (targetIndex != currentIndex) {
                selectedNode = level1Node;
                placeAvatarAtSelected();
                // Clearing both reached flags makes reached() false and setting scrollPending
                // makes recalcTarget() true, so the walk logic in WorldMapScreen picks a fresh
                // waypoint toward the new node.
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level1, null);
                // Progress is saved after the level is opened, storing the node index and camera
                // offsets written earlier.
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level2Node, touch)) {
            App.logger.log("", "level2 cliecked");
            currentIndex = (Integer) getNodeMap().get(level2Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level2Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level2, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        // From LEVEL3 on the handlers follow the same pattern without logging.
        if (isTouched(level3Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level3Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level3Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level3, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level4Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level4Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level4Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level4, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level5Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level5Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level5Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level5, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level6Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level6Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level6Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level6, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level7Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level7Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level7Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level7, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level8Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level8Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level8Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level8, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level9Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level9Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level9Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level9, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(level10Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(level10Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = level10Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                host.levelScreen.openLevel(Stage.level10, null);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(boss1Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(boss1Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = boss1Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                // Unlike the level nodes, the boss level receives the node kept by onNodeEntered
                // for id 28 instead of null.
                host.levelScreen.openLevel(Stage.boss1, lastNode);
                host.getPlayerData().saveProgress(getProgress());
            }
        }

        if (isTouched(world2Node, touch)) {
            currentIndex = (Integer) getNodeMap().get(world2Node, null);
            if (targetIndex != currentIndex) {
                selectedNode = world2Node;
                placeAvatarAtSelected();
                setMoving(true);
                cameraLocked = false;
                hintShown = false;
                scrollPending = true;
            } else if (selectedNode != null
                    && Geometry.intersects(selectedNode.getBounds(), getActorNode().getBounds())) {
                // Both branches clear the nodes, select level 2 and load a world; without the
                // health bar the switch is deferred through scheduleAction, with it the loading
                // screen flag is set and the switch happens at once.
                if (!host.healthBarVisible) {
                    host.levelScreen.scheduleAction(new GameAction() {
                        @Override
                        public final void run(GameScreen2 screen) {
                            // clear this map's nodes, then switch to world 2.
                            WorldMapScreen2.this.resetNodes(false);
                            WorldMapScreen2.this.selectLevel(2);
                            WorldMapScreen2.this.game.levelScreen
                                    .loadWorld(false, false);
                        }
                    });
                } else {
                    // The loading-screen flag is set before the nodes are cleared and the world is
                    // loaded.
                    host.showLoadingScreen = true;
                    resetNodes(false);
                    selectLevel(2);
                    host.levelScreen.loadWorld(false, false);
                }
            }
        }
    }

    /**
     * Places the actor relative to the given point and scrolls the map to the
     * position used for the WORLD2 node.
     */
    @Override
    public final void onPlayerPlaced(float actorX, float actorY) {
        // The width term is multiplied by zero, so x2 equals actorX; y2 is raised by 60% of the
        // scaled height, e.g. a height of 100 gives actorY + 60.
        getActorNode().x2 = actorX - (getActorNode().getScaledWidth() * 0.0f);
        getActorNode().y2 = actorY + getActorNode().getScaledHeight() * 0.6f;
        setMoving(true);
        getActorNode().updateActions(GameConfig.rollEnabled);
        // Facing and pendingCycle are both forced to true here, whereas onMapReady takes them from
        // the saved facing.
        getActorNode().flipX = true;
        getActorNode().pendingCycle = true;
        // These are the same scroll and shift values as the WORLD2 branch of
        // placeAvatarAtSelected, but here they are not written into the progress.
        startScroll(-256f);
        homeX = 72f;
        currentX = 72f;
    }

    /**
     * Initializes actor animations (blend + set idle) and restores saved position.
     */
    @Override
    public final void onMapReady() {
        // Mixes in both directions give a 0.1 crossfade whenever onPlayerMoved or the walk logic
        // swaps between idle and run.
        getActorNode().animationState.setMix("idle", "run", 0.1f);
        getActorNode().animationState.setMix("run", "idle", 0.1f);
        getActorNode().constraintSolver.setAnimation("idle", true);
        // -1 in either coordinate means no saved position, so the actor keeps where the layout put
        // it.
        if (getProgress().actorX != -1 && getProgress().actorY != -1) {
            getActorNode().x2 = getProgress().actorX;
            getActorNode().y2 = getProgress().actorY;
            getActorNode().flipX = getProgress().facingLeft;
            // pendingCycle follows the saved facing, matching how onPlayerPlaced sets both flags
            // together.
            getActorNode().pendingCycle = getProgress().facingLeft;
        }
    }

    /**
     * Clears the node list and resets all node references to null.
     *
     * @param clearOverlay {@code true} to also stop the overlay
     */
    @Override
    public final void clearNodes(boolean clearOverlay) {
        // The overlay is stopped only on request; the node list and references are cleared in both
        // cases.
        if (clearOverlay) {
            this.game.overlay.stopAll();
        }
        nodes.clear();
        // Nulling every slot matters for onLayoutReady: its lookup chain skips any slot that is
        // already non-null, so stale references would otherwise survive into the next layout.
        currentNode2 = null;
        level1Node = null;
        level2Node = null;
        level3Node = null;
        level4Node = null;
        level5Node = null;
        level6Node = null;
        level7Node = null;
        level8Node = null;
        level9Node = null;
        level10Node = null;
        boss1Node = null;
        world2Node = null;
    }

    /**
     * Positions the camera to frame the newly selected node. Each level has a
     * tuned viewport coordinate that fits the node nicely in frame.
     */
    public final void placeAvatarAtSelected() {
        // Each branch writes both offsets into the progress so saveProgress stores them, starts
        // the scroll with the value just written, then sets homeX and currentX to the same shift.
        // For example, LEVEL3 scrolls to 128 and sets both shifts to -72.
        if (selectedNode == level1Node) {
            // Nodes are matched by reference, and the branches are separate ifs rather than
            // else-if.
            getProgress().homeOffset = -108.00001f;
            getProgress().scrollOffset = 0f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level2Node) {
            getProgress().scrollOffset = -64f;
            getProgress().homeOffset = -108.00001f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level3Node) {
            getProgress().scrollOffset = 128f;
            getProgress().homeOffset = -72f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level4Node) {
            getProgress().homeOffset = 0f;
            getProgress().scrollOffset = -32f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level5Node) {
            getProgress().scrollOffset = -64f;
            getProgress().homeOffset = -108.00001f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        // LEVEL6, LEVEL8 and LEVEL9 use identical values: scroll 0 and shift -108.00001.
        if (selectedNode == level6Node) {
            getProgress().scrollOffset = 0f;
            getProgress().homeOffset = -108.00001f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level7Node) {
            getProgress().scrollOffset = 0f;
            getProgress().homeOffset = 0f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level8Node) {
            getProgress().scrollOffset = 0f;
            getProgress().homeOffset = -108.00001f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == level9Node) {
            getProgress().scrollOffset = 0f;
            getProgress().homeOffset = -108.00001f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        // LEVEL10 is the only node with scroll -128 and shift -86.4.
        if (selectedNode == level10Node) {
            getProgress().scrollOffset = -128f;
            getProgress().homeOffset = -86.4f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        if (selectedNode == boss1Node) {
            getProgress().scrollOffset = 0f;
            getProgress().homeOffset = -72f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
        // These values match the ones onPlayerPlaced uses when it starts a scroll.
        if (selectedNode == world2Node) {
            getProgress().scrollOffset = -256f;
            getProgress().homeOffset = 72f;
            startScroll(getProgress().scrollOffset);
            homeX = getProgress().homeOffset;
            currentX = homeX;
        }
    }

    // ---- Per-frame drawing overrides ----

    /** Nothing is drawn in this pass. */
    @Override
    public final void drawOverlay(Batch batch) {
    }

    /**
     * Draws only while the level screen's tutorial is active. The batch is ended around each
     * getLevel() call and begun again before drawing, so the dimming layer, the panel and text,
     * and the map nodes are each drawn in their own begin/end pass, the last one under the map
     * camera's view matrix.
     */
    @Override
    public final void drawForeground(Batch batch) {
        if (this.game.levelScreen.tutorialActive) {
            s2.o_2 sb = (s2.o_2) batch;
            sb.end();
            // The panel geometry is fixed and rewritten each frame; from it panelWidthLocal = 345
            // × 0.7 = 241.5, panelYOffset = 331.25 × 0.95 = 314.6875 and panelXOffset = 262.5 ×
            // 0.3 = 78.75.
            panelWidth = 345f;
            panelX = 262.5f;
            panelY = 331.25f;
            panelHeight = 282.5f;
            GameScreen2 host = this.game;
            RopeSimulation rs = getLevel().measureSprite(sb);
            float panelWidthLocal;
            sb.begin();
            // The black region is stretched over the measured width and height at 0.7 alpha; the
            // colour is reset to opaque so later draws are not tinted.
            sb.setColor(1, 1, 1, 0.7f);
            sb.draw(blackTexture, 0, 0, rs.width, rs.height);
            sb.setColor(1, 1, 1, 1);
            sb.end();
            panelWidthLocal = panelWidth * 0.7f;
            float panelYOffset = panelY * 0.95f;
            float panelXOffset = panelX * 0.3f;
            // rs now holds the rope sprite result, whose width sets the dino's x: panelX minus 2%
            // of that width.
            rs = getLevel().drawRopeSprite(sb);
            sb.begin();
            if (!host.levelScreen.isTransitioning()) {
                sb.draw(dinoTexture, panelX - rs.width * 0.02f, 0, -panelX, panelY);
                sb.draw(balloonTexture, panelXOffset, panelYOffset, panelWidth, panelHeight);
                // Text is skipped while the level details window is showing, but the dino and
                // balloon still draw.
                if (!host.levelScreen.isInState(GameScreen.WINDOW_LEVEL_DETAILS)) {
                    // Determine vertical position for tutorial text based on language.
                    float textY = 0.7f;
                    if (host.stringTable.language.equals("es")) {
                        textY = 0.77f;
                    } else if (host.stringTable.language.equals("en")) {
                        textY = 0.7f;
                    }

                    // The flag still holds the value from the previous frame, since the node loop
                    // below updates it after the text is drawn.
                    if (!tutorialShownEarly) {
                        // The two scale factors work out to 0.0003124 × 1.32 ≈ 0.000412 and 0.0007
                        // × 1.32 = 0.000924.
                        host.resourceLoader.getFonts().configure(1f, 1f, 1f, 0.0003124f * tutorialScale * 0.6f, tutorialScale * 0.0007f * 0.6f, true);
                        host.resourceLoader.getFonts().layout.setText(host.resourceLoader.getFonts().font, host.lookupText("TUTO_CLICK1"), Align.DEFAULT, panelWidthLocal, 1);
                        // x = 78.75 + 172.5 − 120.75 = 130.5, which centres the 241.5-wide text
                        // box on the balloon's centre; y = 314.6875 + 282.5 × 0.7 = 512.4375 for
                        // the default height.
                        host.resourceLoader.getFonts().font.draw(sb, host.lookupText("TUTO_CLICK1"), panelXOffset + panelWidth * 0.5f - panelWidthLocal / 2, panelYOffset + panelHeight * textY, panelWidthLocal, 1);
                    } else {
                        // The second tutorial text sits slightly below the first.
                        float textY2 = 0.75f;
                        if (host.stringTable.language.equals("es")) {
                            textY2 = 0.72f;
                        } else if (host.stringTable.language.equals("en")) {
                            textY2 = 0.72f;
                        }

                        host.resourceLoader.getFonts().configure(1f, 1f, 1f, 0.0003124f * tutorialScale * 0.6f, tutorialScale * 0.0007f * 0.6f, true);
                        host.resourceLoader.getFonts().layout.setText(host.resourceLoader.getFonts().font, host.lookupText("TUTO_CLICK2"), Align.DEFAULT, panelWidthLocal, 1);
                        host.resourceLoader.getFonts().font.draw(sb, host.lookupText("TUTO_CLICK2"), panelXOffset + panelWidth * 0.5f - panelWidthLocal / 2, panelYOffset + panelHeight * textY2, panelWidthLocal, 1);
                    }
                }
            }

            sb.end();
            // The shape renderer takes the map camera and is hidden before the nodes are drawn
            // with that camera's view matrix.
            host.shapeRenderer.camera = getCamera();
            host.shapeRenderer.setVisible(false);
            sb.setProjection(getCamera().viewMatrix);
            getCamera();

            sb.begin();
            // Draw actors and triggers; the tutorial hand marks the LEVEL1 node.
            ObjectList.ArrayIterator<SkeletonActor> itbat = nodes.iterator();

            // Nodes are walked in list order, so a later node is drawn over an earlier one.
            while (itbat.hasNext()) {
                SkeletonActor n = itbat.next();

                // Only ACTOR and TGR nodes are drawn here; drawNode skips exactly these while the
                // tutorial is active, so they are drawn once, above the dimming layer.
                if ((n.name.equals("ACTOR")) || (n.name.equals("TGR"))) {
                    if (n.usesAlternateMode) {
                        n.drawMesh(sb, getLevel().animationController, GameConfig.rollEnabled);
                    } else {
                        n.draw(sb);
                        // Only the LEVEL1 trigger gets the tutorial arrow.
                        if (n.name.equals("TGR") && n.text.equals("LEVEL1")) {

                            // While the actor is away from the node, the arrow is centred above
                            // it, x = x2 + width/2 − arrowWidth/2, and bobs vertically by
                            // pulseValue × 0.05 × the cached column count.
                            if (!n.overlaps(getActorNode())) {
                                tutorialShownEarly = false;
                                sb.draw(this.arrowSprite, n.x2 + n.getScaledWidth() * 0.5f - this.arrowWidth * 0.5f, n.y2 + n.getScaledHeight() + this.pulseValue * 0.05f * GameConfig.getCachedColumns(), this.arrowWidth, this.arrowHeight);

                            } else {
                                // Once the actor overlaps the node, the arrow is rotated −90
                                // degrees and sits to the node's right, bobbing horizontally by
                                // pulseValue × 0.025 × the cached row count; the flag switches the
                                // next frame's text to TUTO_CLICK2.
                                tutorialShownEarly = true;
                                sb.drawRotated(this.arrowSprite, n.x2 + n.getScaledWidth() + this.pulseValue * 0.025f * GameConfig.getCachedRows(), n.y2 + n.getScaledHeight(), 0, 0, this.arrowWidth, this.arrowHeight, 1.0F, 1.0F, -90f);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one node. While the tutorial is active, "ACTOR" and "TGR" nodes are
     * skipped here because {@link #drawForeground} draws them. All other nodes are
     * drawn normally via either mesh or sprite rendering.
     */
    @Override
    public final void drawNode(SpriteBatch sb, SkeletonActor n) {
        // Actions are updated for every node before any branch, so ACTOR and TGR nodes keep
        // animating while the tutorial draws them elsewhere.
        n.updateActions(GameConfig.rollEnabled);
        if (this.game.levelScreen.tutorialActive) {
            // Left empty on purpose: drawForeground draws these nodes during the tutorial.
            if (((n.name.equals("ACTOR")) || (n.name.equals("TGR")))) {

            } else {
                if (n.usesAlternateMode) {
                    n.drawMesh(sb, getLevel().animationController, GameConfig.rollEnabled);
                    // The 0.4 factors are set after the mesh is drawn, so they take effect from
                    // the next draw of node 66.
                    if (n.actorId == 66) {
                        n.heightFactor = 0.4f;
                        n.widthFactor = 0.4f;
                    }

                } else {

                    n.draw(sb);
                }
            }
        } else {
            // Outside the tutorial every node is drawn here, with the same mesh or sprite choice
            // and the same node 66 factors.
            if (n.usesAlternateMode) {
                n.drawMesh(sb, getLevel().animationController, GameConfig.rollEnabled);
                if (n.actorId == 66) {
                    n.heightFactor = 0.4f;
                    n.widthFactor = 0.4f;
                }

            } else {

                n.draw(sb);
            }
        }
    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean cameraLocked, hintShown, scrollPending = true;
    /**
     * homeX and currentX are the applied and pending shifts; onLayoutReady, onPlayerPlaced and
     * placeAvatarAtSelected set them equal. Only scrollPending starts true; cameraLocked and
     * hintShown start false.
     */
    public float homeX, currentX;

    /**
     * Both flags must be true for a waypoint to count as reached, and setReached always sets them
     * together.
     */
    @Override public final boolean reached() { return cameraLocked && hintShown; }
    @Override public final void setReached(boolean reached) { cameraLocked = hintShown = reached; }
    @Override public final boolean recalcTarget() { return scrollPending; }
    @Override public final void setRecalcTarget(boolean recalc) { scrollPending = recalc; }
    /**
     * The scroll-Y accessors read and write homeX and currentX, so walk logic in WorldMapScreen
     * and this class share those two fields.
     */
    @Override public final float getScrollY() { return homeX; }
    @Override public final void setScrollY(float y) { homeX = y; }
    @Override public final float getPendingScrollY() { return currentX; }
    @Override public final void setPendingScrollY(float y) { currentX = y; }
}

/*
 * Runs the third world map: after layout it sorts the tagged TGR tiles into named slots and maps
 * each slot to a progress index. Taps then walk the player actor between tiles. A second tap while
 * the actor stands on a tile opens that tile's stage or switches to another world. onLayoutReady
 * needs objects already filled, and clearNodes must run before the next layout, because slots are
 * only filled while they are null. snapToTile turns the selected tile into a fixed camera scroll,
 * and progress carries the position, facing and tile index between onPlayerMoved, onMapReady and
 * onLayoutReady.
 */
package app.level;

import app.action.GameAction;
import r3.AnimationController;
import app.collision.Ambience;
import app.scene.SkeletonActor;
import weather.ParticleSwarm;
import game.level.GameConfig;
import game.level.GameScreen2;
import s2.Batch;
import s2.SpriteBatch;
import geom.Geometry;
import geom.TouchEvent;
import render.RenderContext;

public final class WorldMapScreen3 extends WorldMapScreen {
    /**
     * Scratch reference used only while onLayoutReady scans objects; after the loop it holds the
     * last object examined if that one filled a slot, and null otherwise.
     */
    public SkeletonActor currentTile;
    /**
     * Slot for the tile leading to world 10. Its tag is tried last in onLayoutReady's chain, so a
     * tile also carrying an earlier tag whose slot is still empty goes there instead.
     */
    public SkeletonActor world10Tile;
    /**
     * The ten level slots each keep the first TGR tile found with their tag, because a later tile
     * skips a slot that is already set.
     */
    public SkeletonActor level101Tile;
    public SkeletonActor level102Tile;
    public SkeletonActor level103Tile;
    public SkeletonActor level104Tile;
    public SkeletonActor level105Tile;
    public SkeletonActor level106Tile;
    public SkeletonActor level107Tile;
    public SkeletonActor level108Tile;
    public SkeletonActor level109Tile;
    public SkeletonActor level110Tile;
    /**
     * Boss slot; entering it passes lastNode to openLevel, unlike the plain level tiles.
     */
    public SkeletonActor boss11Tile;
    /**
     * Slot for the tile that loads world 12 instead of opening a stage.
     */
    public SkeletonActor world12Tile;

    /**
     * Particle swarm built from 40 and the cached row and column counts, cast to int; drawOverlay
     * renders it on every overlay pass.
     */
    public final ParticleSwarm effectTimer = new ParticleSwarm(40, (int) GameConfig.getCachedRows(), (int)
            GameConfig.getCachedColumns());

    /**
     * Only passes the game screen up; every tile slot stays null until onLayoutReady runs.
     */
    public WorldMapScreen3(GameScreen2 game) {
        super(game);
    }

    /**
     * Chooses the animation of a node the actor enters, keyed only by actorId; ids other than 28
     * and 66 are left as they are.
     */
    @Override
    public final void onNodeEntered(SkeletonActor level) {
        int id =  level.actorId;
        AnimationController constraints = level.constraintSolver;
    
        // An actor-28 node also becomes lastNode, which the boss tile later hands to openLevel.
        if (id == 28) {
            constraints.play("idle", true);
            lastNode = level;
        }
    
        if (id == 66) {
            // The null check comes first, so an unlabeled 66 node falls through to idle instead of
            // calling contains on null.
            if (level.label != null && level.label.contains("trunk")) {
                constraints.play("stopped", true);
            } else {
                constraints.play("idle", true);
            }
        }
    }

    /**
     * Called once objects is loaded: starts the rain ambience, rebuilds the tile slots and the
     * tile-to-index map, then restores the saved selection.
     */
    @Override
    public final void onLayoutReady() {
        GameScreen2 game = gameScreen;
    
        game.overlay.playAmbience(Ambience.AMBRAIN);
        
        // Clearing first removes tile keys from an earlier layout, so only this layout's tiles get
        // indices.
        getNodeMap().clear();
    
        // Example: a TGR tile tagged LEVEL103, with level101Tile and level102Tile still null,
        // fails both of those lookups and lands in level103Tile; the chain then stops, so no later
        // slot sees it.
        for (int i = 0; i < objects.size; i++) {
            currentTile = (SkeletonActor) objects.get(i);
    
            // Only TGR tiles are checked; each one fills at most the first empty slot
            // whose tag it carries, and currentTile is cleared when nothing was filled.
            if (!currentTile.name.equals("TGR")
                    || (level101Tile != null || (level101Tile = findIfTagged(currentTile, "LEVEL101")) == null)
                    && (level102Tile != null || (level102Tile = findIfTagged(currentTile, "LEVEL102")) == null)
                    && (level103Tile != null || (level103Tile = findIfTagged(currentTile, "LEVEL103")) == null)
                    && (level104Tile != null || (level104Tile = findIfTagged(currentTile, "LEVEL104")) == null)
                    && (level105Tile != null || (level105Tile = findIfTagged(currentTile, "LEVEL105")) == null)
                    && (level106Tile != null || (level106Tile = findIfTagged(currentTile, "LEVEL106")) == null)
                    && (level107Tile != null || (level107Tile = findIfTagged(currentTile, "LEVEL107")) == null)
                    && (level108Tile != null || (level108Tile = findIfTagged(currentTile, "LEVEL108")) == null)
                    && (level109Tile != null || (level109Tile = findIfTagged(currentTile, "LEVEL109")) == null)
                    && (level110Tile != null || (level110Tile = findIfTagged(currentTile, "LEVEL110")) == null)
                    && (boss11Tile != null || (boss11Tile = findIfTagged(currentTile, "BOSS11")) == null)
                    && (world12Tile != null || (world12Tile = findIfTagged(currentTile, "WORLD12")) == null)
                    && (world10Tile != null || (world10Tile = findIfTagged(currentTile, "WORLD10")) == null)) {
                currentTile = null;
            }
        }
    
        // Indices are not contiguous. world10Tile gets 0, level101Tile 2, level102Tile 4, then 5
        // and 6, then 8 to 15, leaving 1, 3 and 7 unused here. These are the numbers
        // progress.nodeIndex stores and targetIndex is compared against.
        getNodeMap().put(world10Tile, 0);
        getNodeMap().put(level101Tile, 2);
        getNodeMap().put(level102Tile, 4);
        getNodeMap().put(level103Tile, 5);
        getNodeMap().put(level104Tile, 6);
        getNodeMap().put(level105Tile, 8);
        getNodeMap().put(level106Tile, 9);
        getNodeMap().put(level107Tile, 10);
        getNodeMap().put(level108Tile, 11);
        getNodeMap().put(level109Tile, 12);
        getNodeMap().put(level110Tile, 13);
        getNodeMap().put(boss11Tile, 14);
        getNodeMap().put(world12Tile, 15);
    
        // -1 marks a progress record with no saved tile. Otherwise at() turns the saved index back
        // into its tile, and snapToTile restores that tile's camera scroll; if the lookup yields
        // null, the snap is skipped.
        if (game.getPlayerData().getProgress().nodeIndex != -1) {
            selectedNode = (SkeletonActor) getNodeMap().at(getProgress().nodeIndex);
    
            if (selectedNode != null) {
                snapToTile();
            }
        }
    }

    /**
     * Returns the actor to idle and records where it stopped, so a later onMapReady and
     * onLayoutReady can put it back on the same spot and tile.
     */
    @Override
    public final void onPlayerMoved(float x, float y) {
        getActorNode().constraintSolver.play("idle", true);
    
        getProgress().actorX = x;
        getProgress().actorY = y;
        // Facing is stored as flipX; onMapReady writes it back to both flipX and pendingCycle.
        getProgress().facingLeft = getActorNode().flipX;
        // targetIndex is the index of the tile walked to, so it is what onLayoutReady later looks
        // up with at().
        getProgress().nodeIndex = targetIndex;
    }

    /**
     * Tests one tap against all thirteen tiles in turn, as separate ifs rather than else-ifs. A
     * tap on a tile that isn't the current target starts a walk there. A tap on the target tile
     * while the actor overlaps it enters that tile's stage or world.
     */
    @Override
    public final void onCameraMoved(TouchEvent event) {
        if (onNodeTapped(level101Tile, event)) {
            // currentIndex becomes the tapped tile's layout index, e.g. 2 for level101Tile.
            currentIndex = (Integer) getNodeMap().get(level101Tile, null);
    
            // A different index means a new destination: the camera snaps, moving starts, both
            // reached flags are cleared, and needsRefresh makes recalcTarget report true so a new
            // waypoint is requested.
            if (targetIndex != currentIndex) {
                selectedNode = level101Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                // Reached only when the tile is already the target and the selected tile's bounds
                // overlap the actor's, i.e. the actor stands on it; progress is saved right after
                // the stage is opened.
                gameScreen.levelScreen.openLevel(Stage.level101, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level102Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level102Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level102Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level102, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        // Same walk-or-enter handling as level101Tile, with this tile's own stage.
        if (onNodeTapped(level103Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level103Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level103Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level103, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level104Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level104Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level104Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level104, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level105Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level105Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level105Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level105, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        // Same pattern again; only the tile and the stage constant change up to level110Tile.
        if (onNodeTapped(level106Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level106Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level106Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level106, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level107Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level107Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level107Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level107, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level108Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level108Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level108Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level108, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level109Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level109Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level109Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level109, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(level110Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(level110Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = level110Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                gameScreen.levelScreen.openLevel(Stage.level110, null);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(boss11Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(boss11Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = boss11Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                // The boss stage is given lastNode as last set, which onNodeEntered does for
                // actor-28 nodes, where the other stages get null.
                gameScreen.levelScreen.openLevel(Stage.boss11, lastNode);
                gameScreen.getPlayerData().saveProgress(getProgress());
            }
        }
    
        if (onNodeTapped(world12Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(world12Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = world12Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                // With the health bar hidden, the world switch is queued as a GameAction on the
                // level screen; otherwise it runs at once after showLoadingScreen is raised. Both
                // paths reset state, select level 12 and load with both flags false.
                if (!gameScreen.healthBarVisible) {
                    gameScreen.levelScreen.scheduleAction(
                            new GameAction() {

                                @Override
                                public final void run(GameScreen2 game) {
                                    // The body works through the screen's gameScreen field; the
                                    // game argument of run is not read.
                                    resetState(false);
                                    selectLevel(12);
                                    gameScreen.levelScreen.loadWorld(false, false);
                                }
                            }
                    );
                } else {
                    gameScreen.showLoadingScreen = true;
                    resetState(false);
                    selectLevel(12);
                    gameScreen.levelScreen.loadWorld(false, false);
                }
            }
        }
    
        if (onNodeTapped(world10Tile, event)) {
            currentIndex = (Integer) getNodeMap().get(world10Tile, null);
    
            if (targetIndex != currentIndex) {
                selectedNode = world10Tile;
                snapToTile();
                setMoving(true);
                animating = false;
                fading = false;
                needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(),
                    getActorNode().getBounds())) {
                // Same two paths as world12Tile, but the current world is set to 10 and loadWorld
                // gets true as its first flag.
                if (!gameScreen.healthBarVisible) {
                    gameScreen.levelScreen.scheduleAction(
                            new GameAction() {

                                @Override
                                public final void run(GameScreen2 game) {
                                    resetState(false);
                                    setCurrentWorld(10);
                                    gameScreen.levelScreen.loadWorld(true, false);
                                }
                            }
                    );
                } else {
                    gameScreen.showLoadingScreen = true;
                    resetState(false);
                    setCurrentWorld(10);
                    gameScreen.levelScreen.loadWorld(true, false);
                }
            }
        }
    }

    /**
     * Places the actor relative to the given point, starts it moving flipped, and sets the camera
     * to the world-12 scroll.
     */
    @Override
    public final void onPlayerPlaced(float x, float y) {
        // Multiplying the width by 0.0f leaves x2 equal to x; y2 is raised by 0.6 of the scaled
        // height, e.g. y 100 and height 50 give 130.
        getActorNode().x2 = x - getActorNode().getScaledWidth() * 0.0f;
        getActorNode().y2 = y + (getActorNode().getScaledHeight() * 0.6f);
    
        setMoving(true);
        getActorNode().flipX = true;
        getActorNode().pendingCycle = true;
        // Actions are advanced right away with the roll setting, as drawNode does each frame.
        getActorNode().updateActions(GameConfig.rollEnabled);
        // -256 across and -72 down are the same values snapToTile uses for world12Tile, so placing
        // the actor lines the camera up with that tile.
        startScroll(-256.0f);
    
        scrollTargetY = scrollStartY = -72.0f;
    }

    /**
     * Sets 0.1 crossfades between idle and run in both directions before starting idle, so later
     * switches between the two blend instead of cutting.
     */
    @Override
    public final void onMapReady() {
        getActorNode().animationState.setMix("idle", "run", 0.1f);
        getActorNode().animationState.setMix("run", "idle", 0.1f);
    
        getActorNode().constraintSolver.play("idle", true);
    
        // -1 on either coordinate keeps the default placement; a restore happens only when both
        // were saved by onPlayerMoved.
        if (getProgress().actorX != -1.0f && getProgress().actorY != -1.0f) {
            getActorNode().x2 = getProgress().actorX;
            getActorNode().y2 = getProgress().actorY;
            getActorNode().flipX = getProgress().facingLeft;
            getActorNode().pendingCycle = getProgress().facingLeft;
        }
    }

    /**
     * Must run before the next onLayoutReady: its scan fills only null slots, so without the reset
     * stale tiles from the old layout would keep their slots. currentTile is not reset here.
     */
    @Override
    public final void clearNodes(boolean fromButton) {
        // Ambience is stopped only when fromButton is set; otherwise the rain started by
        // onLayoutReady keeps playing.
        if (fromButton) {
            gameScreen.overlay.stopAmbience();
        }
        
        objects.clear();
    
        level101Tile = null;
        level102Tile = null;
        level103Tile = null;
        level104Tile = null;
        level105Tile = null;
        level106Tile = null;
        level107Tile = null;
        level108Tile = null;
        level109Tile = null;
        level110Tile = null;
        boss11Tile = null;
        world12Tile = null;
        world10Tile = null;
    }

    /**
     * Turns selectedNode into a fixed camera position by identity comparison; a node that matches
     * no slot changes nothing. For level tiles the values go into progress first and are then
     * applied, with the vertical start and target set equal so no vertical pan is pending. Some
     * slots share values, e.g. level104Tile to level108Tile all use 0 and -72.
     */
    public final void snapToTile() {
        if (selectedNode == level101Tile) {
            getProgress().scrollX = 0.0f;
            getProgress().scrollY = -108.00001f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level102Tile) {
            getProgress().scrollX = -64.0f;
            getProgress().scrollY = -108.00001f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level103Tile) {
            getProgress().scrollX = -128.0f;
            getProgress().scrollY = -72.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level104Tile) {
            getProgress().scrollX = 0.0f;
            getProgress().scrollY = -72.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level105Tile) {
            getProgress().scrollX = 0.0f;
            getProgress().scrollY = -72.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level106Tile) {
            getProgress().scrollX = 0.0f;
            getProgress().scrollY = -72.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level107Tile) {
            getProgress().scrollX = 0.0f;
            getProgress().scrollY = -72.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == level108Tile) {
            getProgress().scrollX = 0.0f;
            getProgress().scrollY = -72.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        // level109Tile, level110Tile and boss11Tile share -64 across and -36 down.
        if (selectedNode == level109Tile) {
            getProgress().scrollX = -64.0f;
            getProgress().scrollY = -36.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
        
        if (selectedNode == level110Tile) {
            getProgress().scrollX = -64.0f;
            getProgress().scrollY = -36.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        if (selectedNode == boss11Tile) {
            getProgress().scrollX = -64.0f;
            getProgress().scrollY = -36.0f;
    
            startScroll(getProgress().scrollX);
    
            scrollStartY = getProgress().scrollY;
            scrollTargetY = getProgress().scrollY;
        }
    
        // For the two world tiles the order is reversed: startScroll runs first, then progress
        // copies scrollX and the vertical value, here 192 and 0.
        if (selectedNode == world10Tile) {
            startScroll(192.0f);
    
            scrollTargetY = 0.0f;
            scrollStartY = 0.0f;
    
            getProgress().scrollX = scrollX;
            getProgress().scrollY = scrollStartY;
        }
    
        // Same values onPlayerPlaced uses, -256 and -72, so both paths store the same progress
        // scroll.
        if (selectedNode == world12Tile) {
            startScroll(-256.0f);
    
            scrollTargetY = -72.0f;
            scrollStartY = -72.0f;
    
            getProgress().scrollX = scrollX;
            getProgress().scrollY = scrollStartY;
        }
    }

    /**
     * Renders the particle swarm through the level renderer; the batch argument is not used.
     */
    @Override
    public final void drawOverlay(Batch batch) {
        RenderContext context = getLevel().getRenderer();
    
        effectTimer.render(context);
    }

    /**
     * Nothing is drawn in the foreground of this map.
     */
    @Override
    public final void drawForeground(Batch batch) {
    
    }

    /**
     * Advances each node's actions with the roll setting before drawing, then draws it as a mesh
     * in alternate mode or as a plain sprite otherwise.
     */
    @Override
    public final void drawNode(SpriteBatch batch, SkeletonActor node) {
        node.updateActions(GameConfig.rollEnabled);
        
        if (node.usesAlternateMode) {
            node.drawMesh(batch, getLevel().animationController, GameConfig.rollEnabled);
    
            // Only alternate-mode actor-66 nodes get both factors set to 0.4, and the assignment
            // follows each drawMesh call; plain-drawn nodes never get it.
            if (node.actorId.intValue() == 66) {
                node.heightFactor = 0.4f;
                node.widthFactor = 0.4f;
            }
        } else {
            node.draw(batch);
        }
    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean animating, fading, needsRefresh = true;
    public float scrollStartY, scrollTargetY;

    /**
     * True only when both flags are set, and setReached always writes the same value to both, so
     * the two never differ through these accessors.
     */
    @Override public final boolean reached() { return animating && fading; }
    @Override public final void setReached(boolean reached) { animating = fading = reached; }
    /**
     * needsRefresh starts true, so a target is requested before any tap clears or sets it.
     */
    @Override public final boolean recalcTarget() { return needsRefresh; }
    @Override public final void setRecalcTarget(boolean recalc) { needsRefresh = recalc; }
    /**
     * getScrollY returns the applied vertical shift and getPendingScrollY the pending one;
     * snapToTile and onPlayerPlaced always set the two equal.
     */
    @Override public final float getScrollY() { return scrollStartY; }
    @Override public final void setScrollY(float y) { scrollStartY = y; }
    @Override public final float getPendingScrollY() { return scrollTargetY; }
    @Override public final void setPendingScrollY(float y) { scrollTargetY = y; }
}

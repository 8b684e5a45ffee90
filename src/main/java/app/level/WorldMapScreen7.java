/*
 * Drives the world map holding the LEVEL81 to LEVEL90, BOSS9, WORLD8 and WORLD10 nodes, on top of
 * the WorldMapScreen walking logic. onLayoutReady scans the layout's TGR nodes into one field per
 * tag and registers each with an index in the node map. Taps in onCameraMoved first walk the actor
 * to a node and, once it stands there, open that level or world. positionSelection sets the
 * horizontal scroll and vertical shift for the chosen node and writes them to progress, while
 * onPlayerMoved, onMapReady and onLayoutReady store and read back the actor position and node
 * index. clearNodes must run before a new layout so the slots can be filled again.
 */
package app.level;

import app.collision.Ambience;
import app.scene.SkeletonActor;
import d3.Marker;
import geom.Geometry;
import geom.TouchEvent;
import game.level.GameConfig;
import game.level.GameScreen2;
import weather.ParticleSwarm;
import s2.Batch;
import s2.SpriteBatch;
import app.action.GameAction;

public final class WorldMapScreen7 extends WorldMapScreen {
    
    /**
     * Slots filled from the layout by tag in onLayoutReady and emptied by clearNodes; a slot whose
     * tag isn't in the layout stays null. tempNode is only the scan cursor.
     */
    public SkeletonActor tempNode, world8Node, level81Node, level82Node, level83Node, level84Node;
    public SkeletonActor level85Node, level86Node, level87Node, level88Node, level89Node;
    public SkeletonActor level90Node, boss9Node, world10Node;
    
    /**
     * Particle effect drawn in drawOverlay, sized from GameConfig's cached rows and columns
     * truncated to int.
     */
    public final ParticleSwarm frameTimer = new ParticleSwarm(40, (int) GameConfig.getCachedRows(), (int) GameConfig.getCachedColumns());

    public WorldMapScreen7(GameScreen2 game) {
        super(game);
    }

    @Override
    public final void onNodeEntered(SkeletonActor node) {
        // actorId is an Integer; the comparisons below unbox it.
        Integer id = node.actorId;

        // Trigger animation for Actor ID 28 and store its reference
        if(id==28) {
            node.constraintSolver.setAnimation("idle", true);
            // lastNode is what a later BOSS9 open hands to openLevel.
            lastNode=node;
        }
        // For actor 66 the animation depends on the label: a label containing trunk loops stopped,
        // and any other or a null label loops idle.
        if(id.intValue()==66) {
            if(node.label!=null && node.label.contains("trunk")) {
                node.constraintSolver.setAnimation("stopped", true);
            } else {
                node.constraintSolver.setAnimation("idle", true);
            }
        }
    }

    /**
     * Rebuilds the slots and the node map from nodeList, then restores the saved selection. Slots
     * are only assigned while null, so clearNodes has to have run since the previous layout or the
     * old nodes stay in place.
     */
    @Override
    public final void onLayoutReady() {
        game.overlay.playAmbience(Ambience.AMBRAIN);

        // Emptied first so indices from an earlier layout don't linger beside the new ones.
        getNodeMap().clear();

        for(int i=0; i < nodeList.size; i++) {
            tempNode = nodeList.get(i);

            // Only nodes named TGR can fill a slot. Because of the break after the first match,
            // each node fills at most one slot, and a node whose tags are all already filled fills
            // nothing.
            if(tempNode.name.equals("TGR")) {
                // Fill the first still-empty slot whose tag this node carries
                do {
                    if(level81Node== null && (level81Node= findIfTagged(tempNode, "LEVEL81"))!=null) {
                        break;
                    }
                    if(level82Node== null && (level82Node= findIfTagged(tempNode, "LEVEL82"))!=null) {
                        break;
                    }
                    if(level83Node== null && (level83Node= findIfTagged(tempNode, "LEVEL83"))!=null) {
                        break;
                    }
                    if(level84Node== null && (level84Node= findIfTagged(tempNode, "LEVEL84"))!=null) {
                        break;
                    }
                    if(level85Node== null && (level85Node= findIfTagged(tempNode, "LEVEL85"))!=null) {
                        break;
                    }
                    if(level86Node== null && (level86Node= findIfTagged(tempNode, "LEVEL86"))!=null) {
                        break;
                    }
                    if(level87Node== null && (level87Node= findIfTagged(tempNode, "LEVEL87"))!=null) {
                        break;
                    }
                    if(level88Node== null && (level88Node= findIfTagged(tempNode, "LEVEL88"))!=null) {
                        break;
                    }
                    if(level89Node== null && (level89Node= findIfTagged(tempNode, "LEVEL89"))!=null) {
                        break;
                    }
                    if(level90Node== null && (level90Node= findIfTagged(tempNode, "LEVEL90"))!=null) {
                        break;
                    }
                    if(boss9Node== null && (boss9Node= findIfTagged(tempNode, "BOSS9"))!=null) {
                        break;
                    }
                    if(world10Node== null && (world10Node= findIfTagged(tempNode, "WORLD10"))!=null) {
                        break;
                    }
                    if(world8Node== null && (world8Node= findIfTagged(tempNode, "WORLD8"))!=null) {
                        break;
                    }
                    // No slot took the node, so the cursor is dropped.
                    tempNode = null;
                } while(false);
            } else {
                // Nodes with other names never become slots.
                tempNode = null;
            }
        }

        // Fixed index per slot. targetIndex and progress.nodeIndex use these numbers, so a saved
        // nodeIndex only points at the same node while this table is unchanged.
        getNodeMap().put(world8Node, 0);
        getNodeMap().put(level81Node, 1);
        getNodeMap().put(level82Node, 4);
        getNodeMap().put(level83Node, 5);
        getNodeMap().put(level84Node, 6);
        getNodeMap().put(level85Node, 8);
        getNodeMap().put(level86Node, 9);
        getNodeMap().put(level87Node, 10);
        getNodeMap().put(level88Node, 12);
        getNodeMap().put(level89Node, 13);
        getNodeMap().put(level90Node, 14);
        getNodeMap().put(boss9Node, 17);
        getNodeMap().put(world10Node, 18);

        // A nodeIndex of -1 means no node was saved. The map is read here by index to get the node
        // back, the reverse of the puts above; if that index has no node, nothing is positioned.
        if(game.getPlayerData().getProgress().nodeIndex!= -1) {
            selectedNode = getNodeMap().get(getProgress().nodeIndex);
            if (selectedNode != null) {
                positionSelection();
            }
        }
    }

    /**
     * Called when the actor stops. It loops idle and stores position, facing and targetIndex in
     * progress, which onMapReady and onLayoutReady read back. Storing does not save; in this class
     * saveProgress is called only when a level opens.
     */
    @Override
    public final void onPlayerMoved(float worldX, float worldY) {
        getActorNode().constraintSolver.setAnimation("idle", true);
        getProgress().actorX = worldX;
        getProgress().actorY = worldY;
        getProgress().facingLeft = getActorNode().flipX;
        getProgress().nodeIndex = targetIndex;
    }
    
    /**
     * Every slot is checked in turn against the same tap, with the same two-step rule.
     */
    @Override
    public final void onCameraMoved(TouchEvent event) {
        // A tap on a node whose index differs from targetIndex selects it, positions the camera,
        // starts walking, clears the reached flags and asks for a fresh target. A tap while
        // targetIndex already matches, with the actor's bounds overlapping the selected node,
        // opens the level and saves progress. Example: with targetIndex 4 at LEVEL82, a tap on
        // LEVEL83 gives currentIndex 5, so the actor walks; the same tap, once targetIndex is 5
        // and the actor overlaps, opens Stage.level83.
        if(onNodeTapped(level81Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level81Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level81Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // The saved progress carries the position, facing and nodeIndex last written by
                // onPlayerMoved and the offsets from positionSelection.
                game.levelScreen.openLevel(Stage.level81, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level82Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level82Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level82Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level82, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level83Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level83Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level83Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level83, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level84Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level84Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level84Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level84, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level85Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level85Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level85Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level85, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level86Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level86Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level86Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level86, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level87Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level87Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level87Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level87, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level88Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level88Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level88Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level88, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level89Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level89Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level89Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level89, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(level90Node, event)) {
            currentIndex = getNodeMap().getOrDefault(level90Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = level90Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                game.levelScreen.openLevel(Stage.level90, null);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(boss9Node, event)) {
            currentIndex = getNodeMap().getOrDefault(boss9Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = boss9Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // Only the boss level gets a node passed along: lastNode, the actor 28 stored in
                // onNodeEntered.
                game.levelScreen.openLevel(Stage.boss9, lastNode);
                game.getPlayerData().saveProgress(getProgress());
            }
        }
        if(onNodeTapped(world10Node, event)) {
            currentIndex = getNodeMap().getOrDefault(world10Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = world10Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // With healthBarVisible the switch happens at once under a loading screen.
                // Otherwise the same three steps are queued as a GameAction on the level screen,
                // without setting showLoadingScreen. World 10 is entered through selectLevel(10)
                // and loadWorld(false, false).
                if(game.healthBarVisible) {
                    game.showLoadingScreen=true;
                    resetMap(false);
                    selectLevel(10);
                    game.levelScreen.loadWorld(false, false);
                } else {
                    // The queued action works on this map's fields and ignores its screen
                    // argument.
                    game.levelScreen.scheduleAction(new GameAction() {
                        @Override
                        public final void run(GameScreen2 screen) {
                            resetMap(false);
                            selectLevel(10);
                            game.levelScreen.loadWorld(false, false);
                        }
                    });
                }
            }
        }
        if(onNodeTapped(world8Node, event)) {
            currentIndex = getNodeMap().getOrDefault(world8Node, null);
            if(targetIndex!=currentIndex) {
                selectedNode = world8Node;
                positionSelection();
                setMoving(true);
                pendingHit = false;
                pendingRelease = false;
                needsRefresh = true;
            } else if(selectedNode!=null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                if(game.healthBarVisible) {
                    game.showLoadingScreen=true;
                    resetMap(false);
                    // Going back to world 8 uses setCurrentWorld(8) and loadWorld(true, false),
                    // unlike the forward exit above; neither exit saves progress.
                    setCurrentWorld(8);
                    game.levelScreen.loadWorld(true, false);
                } else {
                    game.levelScreen.scheduleAction(new GameAction() {
                        @Override
                        public final void run(GameScreen2 screen) {
                            resetMap(false);
                            setCurrentWorld(8);
                            game.levelScreen.loadWorld(true, false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Places the actor above the given point. x is kept as is, since the width term is scaled by
     * zero, and y is raised by 0.6 of the height, so a 100-high actor at y 50 gets y2 110. It then
     * sets flipX and pendingCycle, refreshes the actor's actions, and applies the scroll -256 and
     * shift -144 that the world exits use.
     */
    @Override
    public final void onPlayerPlaced(float x, float y) {
        getActorNode().x2 = x - getActorNode().getWidth() * 0.0f;
        getActorNode().y2 = getActorNode().getHeight() * 0.6f + y;
        setMoving(true);
        getActorNode().flipX = true;
        getActorNode().pendingCycle = true;
        getActorNode().updateActions(GameConfig.rollEnabled);
        startScroll(-256);
        scrollLimitX = -144;
        scrollLimitY = -144;
    }

    /**
     * Sets 0.1 crossfades between idle and run both ways and starts idle. It then moves the actor
     * to the saved position and facing, but only when neither saved coordinate is -1.
     */
    @Override
    public final void onMapReady() {
        getActorNode().animationState.mix("idle", "run", 0.1f);
        getActorNode().animationState.mix("run", "idle", 0.1f);

        getActorNode().constraintSolver.setAnimation("idle", true);

        if(getProgress().actorX!= -1 && getProgress().actorY!= -1) {
            getActorNode().x2 = getProgress().actorX;
            getActorNode().y2 = getProgress().actorY;
            getActorNode().flipX = getProgress().facingLeft;
            getActorNode().pendingCycle = getProgress().facingLeft;
        }
    }

    /**
     * Empties nodeList and every slot, and resets the overlay first when clearGrid is true.
     * Clearing the slots is what lets onLayoutReady assign them again.
     */
    @Override
    public final void clearNodes(boolean clearGrid) {
        if(clearGrid) {
            game.overlay.reset();
        }
        nodeList.clear();
        level81Node = null;
        level82Node = null;
        level83Node = null;
        level84Node = null;
        level85Node = null;
        level86Node = null;
        level87Node = null;
        level88Node = null;
        level89Node = null;
        level90Node = null;
        boss9Node = null;
        world8Node = null;
        world10Node = null;
    }

    /**
     * Chooses the camera for selectedNode. Level and boss nodes write fixed offsets into progress,
     * scroll horizontally to savedOffsetX, and use savedOffsetY as both the applied and the
     * pending vertical shift; for LEVEL83 that is scroll -128 and shift -72. Since each TGR node
     * fills at most one slot, a non-null selection matches at most one branch.
     */
    public final void positionSelection() {
        if(selectedNode ==level81Node) {
            getProgress().savedOffsetX=0;
            getProgress().savedOffsetY=-108.00001f;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level82Node) {
            getProgress().savedOffsetX=0;
            getProgress().savedOffsetY=-108.00001f;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level83Node) {
            getProgress().savedOffsetX=-128;
            getProgress().savedOffsetY=-72;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level84Node) {
            getProgress().savedOffsetX =0;
            getProgress().savedOffsetY=-72;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level85Node) {
            getProgress().savedOffsetX=128;
            getProgress().savedOffsetY = -72;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level86Node) {
            getProgress().savedOffsetX=-128;
            getProgress().savedOffsetY=-36;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        // LEVEL87 is the only fixed entry with neither scroll nor shift.
        if(selectedNode ==level87Node) {
            getProgress().savedOffsetX=0;
            getProgress().savedOffsetY = 0;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level88Node) {
            getProgress().savedOffsetX=-128;
            getProgress().savedOffsetY=-57.6f;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level89Node) {
            getProgress().savedOffsetX=-128;
            getProgress().savedOffsetY=-57.6f;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        if(selectedNode ==level90Node) {
            getProgress().savedOffsetX=-128;
            getProgress().savedOffsetY=-57.6f;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        // BOSS9 uses scroll -128 and the deepest fixed shift, -144, the same shift as the world
        // exits.
        if(selectedNode ==boss9Node) {
            getProgress().savedOffsetX=-128;
            getProgress().savedOffsetY=-144;
            startScroll(getProgress().savedOffsetX);
            scrollLimitX = getProgress().savedOffsetY;
            scrollLimitY = scrollLimitX;
        }
        // The world exits go the other way: they set scroll -256 and shift -144, then copy scrollX
        // and the shift into progress. World 8 also clears flipX, pendingCycle and the saved
        // facingLeft.
        if(selectedNode == world8Node) {
            startScroll(-256);
            scrollLimitX = -144;
            scrollLimitY = scrollLimitX;
            getProgress().savedOffsetX = scrollX;
            getProgress().savedOffsetY = scrollLimitY;
            getActorNode().flipX = false;
            getActorNode().pendingCycle = false;

            getProgress().facingLeft = false;
        }
        // World 10 leaves the actor's facing as it is.
        if(selectedNode == world10Node) {
            startScroll(-256);
            scrollLimitX = -144;
            scrollLimitY = scrollLimitX;
            getProgress().savedOffsetX = scrollX;
            getProgress().savedOffsetY = scrollLimitY;
        }
    }

    /**
     * Renders frameTimer through the Marker returned by the level's getRenderer.
     */
    @Override
    public final void drawOverlay(Batch spriteBatch) {
        Marker marker=getLevel().getRenderer();
        frameTimer.render(marker);
    }

    @Override
    public final void drawForeground(Batch batch) {}

    /**
     * Refreshes each node's actions on every draw before choosing how to draw it. Nodes with
     * usesAlternateMode are drawn as meshes through the level's animationController, and actor 66
     * has its width and height factors set to 0.4 after each such draw; other nodes use their own
     * draw.
     */
    @Override
    public final void drawNode(SpriteBatch spriteBatch, SkeletonActor node) {
        node.updateActions(GameConfig.rollEnabled);
        if(node.usesAlternateMode) {
            node.drawMesh(spriteBatch, getLevel().animationController, GameConfig.rollEnabled);
            if(node.actorId.intValue()==66) {
                node.heightFactor=0.4f;
                node.widthFactor=0.4f;
            }
        } else {
            node.draw(spriteBatch);
        }
    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean pendingHit, pendingRelease, needsRefresh = true;
    /**
     * scrollLimitX backs getScrollY, the applied vertical shift, and scrollLimitY backs
     * getPendingScrollY; positionSelection and onPlayerPlaced set them equal.
     */
    public float scrollLimitX, scrollLimitY;

    /**
     * reached needs both flags set, and setReached writes both together.
     */
    @Override public final boolean reached() { return pendingHit && pendingRelease; }
    @Override public final void setReached(boolean reached) { pendingHit = pendingRelease = reached; }
    @Override public final boolean recalcTarget() { return needsRefresh; }
    @Override public final void setRecalcTarget(boolean recalc) { needsRefresh = recalc; }
    @Override public final float getScrollY() { return scrollLimitX; }
    @Override public final void setScrollY(float y) { scrollLimitX = y; }
    @Override public final float getPendingScrollY() { return scrollLimitY; }
    @Override public final void setPendingScrollY(float y) { scrollLimitY = y; }
}

/*
 * Drives one world map: it gathers the tagged level nodes from the loaded layout, walks the player
 * actor between them on taps, and opens a stage or switches to world 11 when a tap lands on the
 * node the actor already stands on. onLayoutReady fills the node slots and the node-to-index map,
 * and it only fills slots that are still null, so clearNodes must empty them before a new layout.
 * moveToSelectedNode then sets the camera offsets for the chosen slot. onPlayerMoved writes
 * position, facing and node index into the progress object, and onMapReady and onLayoutReady read
 * them back, so a saved walk resumes at its node.
 */
package app.level;

import app.scene.SkeletonActor;
import geom.Geometry;
import geom.TouchEvent;
import game.level.GameConfig;
import game.level.GameScreen2;
import s2.Batch;
import s2.SpriteBatch;
import app.action.GameAction;

/**
 * World map screen with the level nodes, the boss node and the link back to world 11.
 */
public final class LevelMapScreen extends WorldMapScreen {
    /**
     * Slot for the node leading back to world 11. It is filled from the TGR node tagged "WORLD11"
     * and mapped to index 0.
     */
    public SkeletonActor world11Node;
    /**
     * Not a level slot. onLayoutReady uses it as the loop cursor, so after the loop it holds the
     * last list node if that node filled a slot, and null otherwise.
     */
    public SkeletonActor level111Node;
    /**
     * Slot for the node tagged "LEVEL111", mapped to index 1. Tapping it opens Stage.level111.
     */
    public SkeletonActor level111Node2;
    /**
     * This field and the ones down to level120Node follow the same pattern, each filled from the
     * tag with its own number and opening the stage of that name.
     */
    public SkeletonActor level112Node;
    public SkeletonActor level113Node;
    public SkeletonActor level114Node;
    public SkeletonActor level115Node;
    public SkeletonActor level116Node;
    public SkeletonActor level117Node;
    public SkeletonActor level118Node;
    public SkeletonActor level119Node;
    public SkeletonActor level120Node;
    /**
     * Boss slot, mapped to index 14. It is the only stage opened with lastNode instead of null.
     */
    public SkeletonActor boss12Node;

    /**
     * All slots stay null until onLayoutReady runs.
     */
    public LevelMapScreen(GameScreen2 screen) {
        super(screen);
    }

    @Override
    public final void onNodeEntered(SkeletonActor node) {
        // Actor 64 is set to loop its idle animation and is remembered in lastNode, which the boss
        // tap later hands to openLevel.
        if (node.actorId == 64) {
            node.constraintSolver.setAnimation("idle", true);
            this.lastNode = node;
        }
        // Actor 66 only gets the looping idle animation and is not remembered.
        if (node.actorId == 66) {
            node.constraintSolver.setAnimation("idle", true);
        }
    }

    @Override
    public final void onLayoutReady() {
        // Overlay and map are reset before refilling, so entries from an earlier layout do not
        // survive into this one.
        this.screen.overlay.reset();
        getNodeMap().clear();
        for (int i = 0; i < this.nodeList.size; i++) {
            SkeletonActor node = (SkeletonActor) this.nodeList.get(i);
            this.level111Node = node;
            // A TGR node fills the first still-empty slot whose tag it carries; the cursor is cleared if it fills none.
            if (!node.name.equals("TGR") || ((this.level111Node2 != null || (this.level111Node2 = findTagged(this.level111Node, "LEVEL111")) == null) && ((this.level112Node != null || (this.level112Node = findTagged(this.level111Node, "LEVEL112")) == null) && ((this.level113Node != null || (this.level113Node = findTagged(this.level111Node, "LEVEL113")) == null) && ((this.level114Node != null || (this.level114Node = findTagged(this.level111Node, "LEVEL114")) == null) && ((this.level115Node != null || (this.level115Node = findTagged(this.level111Node, "LEVEL115")) == null) && ((this.level116Node != null || (this.level116Node = findTagged(this.level111Node, "LEVEL116")) == null) && ((this.level117Node != null || (this.level117Node = findTagged(this.level111Node, "LEVEL117")) == null) && ((this.level118Node != null || (this.level118Node = findTagged(this.level111Node, "LEVEL118")) == null) && ((this.level119Node != null || (this.level119Node = findTagged(this.level111Node, "LEVEL119")) == null) && ((this.level120Node != null || (this.level120Node = findTagged(this.level111Node, "LEVEL120")) == null) && ((this.boss12Node != null || (this.boss12Node = findTagged(this.level111Node, "BOSS12")) == null) && (this.world11Node != null || (this.world11Node = findTagged(this.level111Node, "WORLD11")) == null))))))))))))) {
                this.level111Node = null;
            }
        }
        // The indices are fixed and not consecutive, since 2, 8 and 13 are skipped. The saved
        // nodeIndex uses these same numbers. A slot that stayed null is still put under its index.
        getNodeMap().put(this.world11Node, 0);
        getNodeMap().put(this.level111Node2, 1);
        getNodeMap().put(this.level112Node, 3);
        getNodeMap().put(this.level113Node, 4);
        getNodeMap().put(this.level114Node, 5);
        getNodeMap().put(this.level115Node, 6);
        getNodeMap().put(this.level116Node, 7);
        getNodeMap().put(this.level117Node, 9);
        getNodeMap().put(this.level118Node, 10);
        getNodeMap().put(this.level119Node, 11);
        getNodeMap().put(this.level120Node, 12);
        getNodeMap().put(this.boss12Node, 14);
        // A nodeIndex of -1 marks that no node is saved. Any other index is looked up back to its
        // node, so 14 gives boss12Node, and the camera is placed for it. If no node has that
        // index, selectedNode stays null and nothing moves.
        if (this.screen.getPlayerData().getProgress().nodeIndex != -1) {
            this.selectedNode = getNodeMap().get(getProgress().nodeIndex);
            if (this.selectedNode != null) {
                moveToSelectedNode();
            }
        }
    }

    @Override
    public final void onPlayerMoved(float x2, float y2) {
        // The actor stops at idle, and the values stored below are what onMapReady restores on the
        // next visit.
        getActorNode().constraintSolver.setAnimation("idle", true);
        getProgress().actorX = x2;
        getProgress().actorY = y2;
        getProgress().facingLeft = getActorNode().flipX;
        // targetIndex is the index the walk was heading for, so the saved node is the walk's
        // destination.
        getProgress().nodeIndex = this.targetIndex;
    }

    /**
     * Nothing needs to happen when the actor is placed.
     */
    @Override
    public final void onPlayerPlaced(float x2, float y2) {
    }

    @Override
    public final void onMapReady() {
        // A 0.1 crossfade in both directions blends starting and stopping a walk instead of
        // snapping between poses.
        getActorNode().animationState.setMix("idle", "run", 0.1f);
        getActorNode().animationState.setMix("run", "idle", 0.1f);
        getActorNode().constraintSolver.setAnimation("idle", true);
        // A value of -1 in either coordinate means no position was saved. The actor keeps its
        // layout position and gets only the animation setup above.
        if (getProgress().actorX == -1.0f || getProgress().actorY == -1.0f) {
            return;
        }
        getActorNode().x2 = getProgress().actorX;
        getActorNode().y2 = getProgress().actorY;
        getActorNode().flipX = getProgress().facingLeft;
        // pendingCycle is given the saved facing as well, alongside flipX.
        getActorNode().pendingCycle = getProgress().facingLeft;
    }

    /**
     * Every slot follows the same two-tap rule. A tap on a node whose index differs from
     * targetIndex selects that node, moves the camera and starts a walk. A tap on the node already
     * targeted opens it only if the actor's bounds overlap the selected node, and progress is
     * saved after openLevel. For example, with the actor on level112 (index 3), tapping level115
     * gives currentIndex 6, and because 3 differs from 6 the actor walks. Once targetIndex is 6
     * and the bounds overlap, the next tap opens Stage.level115. The checks are separate ifs, so
     * every slot is tested on each event.
     */
    @Override
    public final void onCameraMoved(TouchEvent event) {
        if (isTapped(this.level111Node2, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level111Node2, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level111Node2;
                moveToSelectedNode();
                setMoving(true);
                // Clearing both flags makes reached() return false, so the walk counts as
                // unfinished.
                this.cameraLocked = false;
                this.playerLocked = false;
                // Setting needsRefresh makes recalcTarget() return true, which asks for the next
                // waypoint of the new walk.
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level111, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level112Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level112Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level112Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level112, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level113Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level113Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level113Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level113, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level114Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level114Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level114Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level114, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level115Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level115Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level115Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level115, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level116Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level116Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level116Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level116, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level117Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level117Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level117Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level117, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level118Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level118Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level118Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level118, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level119Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level119Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level119Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level119, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.level120Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.level120Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.level120Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                this.screen.levelScreen.openLevel(Stage.level120, null);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.boss12Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.boss12Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.boss12Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                // lastNode is the actor-64 node recorded in onNodeEntered, so it is null if no
                // such node has been entered yet.
                this.screen.levelScreen.openLevel(Stage.boss12, this.lastNode);
                this.screen.getPlayerData().saveProgress(getProgress());
            }
        }
        if (isTapped(this.world11Node, event)) {
            this.currentIndex = (Integer) getNodeMap().getOrDefault(this.world11Node, null);
            if (this.targetIndex != this.currentIndex) {
                this.selectedNode = this.world11Node;
                moveToSelectedNode();
                setMoving(true);
                this.cameraLocked = false;
                this.playerLocked = false;
                this.needsRefresh = true;
            } else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), getActorNode().getBounds())) {
                // Without a visible health bar, the world switch is wrapped in a GameAction
                // scheduled on levelScreen, and the return skips the immediate path below. With
                // the bar visible, the loading screen is flagged and the same three steps run at
                // once. In both paths the order is clearLevels, then setCurrentWorld(11), then
                // loadWorld.
                if (!this.screen.healthBarVisible) {
                    this.screen.levelScreen.scheduleAction(new GameAction() {
                        @Override
                        public final void run(GameScreen2 gameScreen) {
                            LevelMapScreen.this.clearLevels(false);
                            LevelMapScreen.this.setCurrentWorld(11);
                            LevelMapScreen.this.screen.levelScreen.loadWorld(true, false);
                        }
                    });
                    return;
                }
                this.screen.showLoadingScreen = true;
                clearLevels(false);
                setCurrentWorld(11);
                this.screen.levelScreen.loadWorld(true, false);
            }
        }
    }

    @Override
    public final void clearNodes(boolean s) {
        // Only a true argument also clears the overlay, while the node list and slots are always
        // emptied.
        if (s) {
            this.screen.overlay.clear();
        }
        // The slots must be reset here because onLayoutReady assigns a slot only while it is null.
        // Without this, nodes from a previous layout would keep their slots. The level111Node
        // cursor and lastNode are not reset.
        this.nodeList.clear();
        this.level111Node2 = null;
        this.level112Node = null;
        this.level113Node = null;
        this.level114Node = null;
        this.level115Node = null;
        this.level116Node = null;
        this.level117Node = null;
        this.level118Node = null;
        this.level119Node = null;
        this.level120Node = null;
        this.boss12Node = null;
        this.world11Node = null;
    }

    /**
     * This screen draws nothing in the overlay pass.
     */
    @Override
    public final void drawOverlay(Batch batch) {
    }

    /**
     * This screen draws nothing in the foreground pass.
     */
    @Override
    public final void drawForeground(Batch batch) {
    }

    @Override
    public final void drawNode(SpriteBatch batch, SkeletonActor node) {
        // Each node's actions are advanced before it is drawn, once per draw call.
        node.updateActions(GameConfig.rollEnabled);
        // Alternate-mode nodes draw as a mesh through the level's animation controller, and the
        // remaining nodes use the plain draw.
        if (node.usesAlternateMode) {
            node.drawMesh(batch, getLevel().animationController, GameConfig.rollEnabled);
            // Actor 66 is set to 0.4 scale after its mesh is drawn, so the factors take effect
            // from the following draw. They are reassigned on every call.
            if (node.actorId == 66) {
                node.heightFactor = 0.4f;
                node.widthFactor = 0.4f;
                return;
            }
            return;
        }    
        node.draw(batch);
    }

    /**
     * Each slot has fixed camera offsets. offsetX starts a horizontal scroll, and offsetY is
     * written to both scrollY and scrollTargetY, so the vertical shift applies at once with
     * nothing pending. The offsets are stored in progress so they are saved with it. For example,
     * level115 scrolls to x -64 and sets both vertical values to -36. The checks compare by
     * reference in separate ifs.
     */
    public final void moveToSelectedNode() {
        SkeletonActor node = this.selectedNode;
        if (node == this.level111Node2) {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = -108.00001f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.level112Node)
        {
            getProgress().offsetX = 128.0f;
            getProgress().offsetY = -108.00001f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        // level113 and level114 share the offsets (0, -72).
        if (node == this.level113Node)
        {
            getProgress().offsetX = 0.0f;
            getProgress().offsetY = -72.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.level114Node)
        {
            getProgress().offsetX = 0.0f;
            getProgress().offsetY = -72.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.level115Node)
        {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = -36.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.level116Node)
        {
            getProgress().offsetX = 0.0f;
            getProgress().offsetY = 0.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }
        
        if (node == this.level117Node)
        {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = 0.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.level118Node)
        {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = -57.6f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        // level119 and level120 share the offsets (-64, -72).
        if (node == this.level119Node)
        {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = -72.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.level120Node)
        {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = -72.0f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        if (node == this.boss12Node)
        {
            getProgress().offsetX = -64.0f;
            getProgress().offsetY = -93.6f;
            startScroll(getProgress().offsetX);
            this.scrollY = getProgress().offsetY;
            this.scrollTargetY = this.scrollY;
        }

        // Here the order is reversed: the camera is set first, and offsetX is copied from scrollX
        // after startScroll, so it records whatever startScroll left there rather than a constant.
        // Both vertical values are -144.
        if (node == this.world11Node)
        {
            startScroll(0.0f);
            this.scrollY = -144.0f;
            this.scrollTargetY = -144.0f;
            getProgress().offsetX = this.scrollX;
            getProgress().offsetY = this.scrollTargetY;
        }
    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean cameraLocked, playerLocked, needsRefresh = true;
    /**
     * Both start at 0. moveToSelectedNode writes the same value to each, while the setters below
     * can change them separately.
     */
    public float scrollY, scrollTargetY;

    /**
     * The walk counts as reached only when both flags are set. setReached writes both together.
     */
    @Override public final boolean reached() { return cameraLocked && playerLocked; }
    @Override public final void setReached(boolean reached) { cameraLocked = playerLocked = reached; }
    /**
     * needsRefresh is the only field given an initializer in its declaration, so it starts true
     * and the first query asks for a waypoint. cameraLocked and playerLocked start false.
     */
    @Override public final boolean recalcTarget() { return needsRefresh; }
    @Override public final void setRecalcTarget(boolean recalc) { needsRefresh = recalc; }
    @Override public final float getScrollY() { return scrollY; }
    @Override public final void setScrollY(float y) { scrollY = y; }
    /**
     * The pending value is scrollTargetY, which moveToSelectedNode sets equal to scrollY.
     */
    @Override public final float getPendingScrollY() { return scrollTargetY; }
    @Override public final void setPendingScrollY(float y) { scrollTargetY = y; }
}

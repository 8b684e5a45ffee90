/*
 * Drives one world-map screen. It binds thirteen tagged actors from the loaded layout to fixed
 * route indices and walks the player toward a tapped node. Tapping the node that is already the
 * target, while the player's bounds overlap it, opens that level or switches world. onLayoutReady
 * must run after the actors are loaded, because onCameraMoved and applySelectedLevelOffsets
 * compare against the entity fields it fills, and clearNodes nulls those fields so the next layout
 * pass searches again. Camera offsets, position, facing and node index go into the shared progress
 * record, which onMapReady and onLayoutReady read back.
 */
package app.level;

import app.action.GameAction;
import r3.AnimationController;
import game.level.GameConfig;
import game.level.GameScreen2;
import s2.Batch;
import s2.SpriteBatch;
import geom.Geometry;
import geom.TouchEvent;
import app.scene.SkeletonActor;

/**
 * Every node is referenced through its own public field rather than a collection, so adding a node
 * means a new field plus matching code in onLayoutReady, onCameraMoved, clearNodes and
 * applySelectedLevelOffsets.
 */
public final class LevelSwitchBehavior extends WorldMapScreen {

    /**
     * Loop cursor for onLayoutReady; after the loop it holds the last actor that filled a slot, or
     * null if the last actor examined matched nothing.
     */
    public SkeletonActor currentEntity;
    /**
     * Each slot stays null until an actor carrying its tag is found, and onCameraMoved and
     * applySelectedLevelOffsets compare against these by reference.
     */
    public SkeletonActor  level91Entity,
                 level92Entity,
                 level93Entity,
                 level94Entity,
                 level95Entity,

                 level96Entity,
                 level97Entity,
                 level98Entity,
                 level99Entity,
               level100Entity,

                  boss10Entity,
                world11Entity,
                  world9Entity;

    public LevelSwitchBehavior(GameScreen2 screen1) {
        super(screen1);
    }

    @Override
    public final void onNodeEntered(SkeletonActor node) {

        // Only the two ids below get special handling; any other node entered does nothing here.
        int index = node.actorId;

        AnimationController controller = node.constraintSolver;

        // Besides looping the idle animation, actor 28 is remembered as lastNode, which the boss10
        // branch of onCameraMoved passes to openLevel.
        if (index == 28) {
            controller.play("idle", true);
            this.lastNode = node;
        }

        // Checked independently of the branch above, but one id cannot equal both values, so at
        // most one branch runs per call.
        if (node.actorId == 66) {
            controller.play("idle", true);
        }
    }

    /**
     * Builds the world node map and restores progress.
     *
     * Nodes are assigned logical indices.
     */
    @Override
    public final void onLayoutReady() {
        // Same screen the rest of the class reaches through this.screen, cached for the progress
        // check at the end.
        GameScreen2 screen1 = this.screen;
        screen1.overlay.reset();
        // Cleared first so route indices from an earlier layout cannot survive into this one.
        getNodeMap().clear();

        for (int i = 0; i < actors.size; i++) {
            // For a TGR actor the chain below walks the slots in order. A slot already filled
            // yields true without a lookup. An empty slot calls findIfTagged, and a null result
            // also yields true, so the walk continues. A non-null result stores the actor and
            // yields false, which stops the chain. Example: with every slot empty and an actor
            // tagged LEVEL93, the lookups for 91 and 92 return null, the one for 93 stores it, and
            // slots 94 onward are not tried. The first actor found for a tag wins, and later
            // duplicates fall through.
            currentEntity = actors.get(i);

            /** find Tagged entity if none found*/
            if ( !currentEntity.name.equals("TGR")
            ||
              (  (level91Entity != null || (level91Entity = findIfTagged( currentEntity, "LEVEL91")) == null) &&
                 (level92Entity != null || (level92Entity = findIfTagged( currentEntity, "LEVEL92")) == null) &&
                 (level93Entity != null || (level93Entity = findIfTagged( currentEntity, "LEVEL93")) == null) &&
                 (level94Entity != null || (level94Entity = findIfTagged( currentEntity, "LEVEL94")) == null) &&
                 (level95Entity != null || (level95Entity = findIfTagged( currentEntity, "LEVEL95")) == null) &&

                 (level96Entity != null || (level96Entity = findIfTagged( currentEntity, "LEVEL96")) == null) &&
                 (level97Entity != null || (level97Entity = findIfTagged( currentEntity, "LEVEL97")) == null) &&
                 (level98Entity != null || (level98Entity = findIfTagged( currentEntity, "LEVEL98")) == null) &&
                 (level99Entity != null || (level99Entity = findIfTagged( currentEntity, "LEVEL99")) == null) &&
                 (level100Entity != null || (level100Entity = findIfTagged( currentEntity, "LEVEL100")) == null) &&

                 (boss10Entity != null || (boss10Entity = findIfTagged(                                                   currentEntity, "BOSS10")) == null) &&
                 (world11Entity != null || (world11Entity = findIfTagged(                                                 currentEntity, "WORLD11")) == null) &&
                 (world9Entity != null || (world9Entity = findIfTagged(                                                 currentEntity, "WORLD9")) == null)
                )
            ) {
                        // Reached when the actor is not named TGR or filled no empty slot; this
                        // only clears the cursor and does not touch the slots.
                        currentEntity = null;
            }
        }

        // The indices are assigned after the loop so a slot filled by any actor in the list is
        // included. They skip 1, 5, 8 and 14. targetIndex, currentIndex and the saved nodeIndex
        // are all compared against these numbers.
        getNodeMap().put(world9Entity, 0);
        getNodeMap().put(level91Entity, 2);
        getNodeMap().put(level92Entity, 3);
        getNodeMap().put(level93Entity, 4);
        getNodeMap().put(level94Entity, 6);
        getNodeMap().put(level95Entity, 7);

        getNodeMap().put(level96Entity, 9);
        getNodeMap().put(level97Entity, 10);
        getNodeMap().put(level98Entity, 11);
        getNodeMap().put(level99Entity, 12);
        getNodeMap().put(level100Entity, 13);
        getNodeMap().put(boss10Entity, 15);
        getNodeMap().put(world11Entity, 16);

        // restore the saved selection
        if (screen1.getPlayerData().getProgress().nodeIndex != -1) {
          // A nodeIndex of -1 means no node was saved, so the selection and camera keep their
          // defaults.
          selectedNode = getNodeMap().get( getProgress().nodeIndex) ;
            // Guards against a saved index that none of the nodes mapped above carries.
            if (selectedNode != null) {
                applySelectedLevelOffsets();
            }
        }

    }

    /**
     * Records the arrival state in progress. Storing targetIndex as nodeIndex is what lets
     * onLayoutReady reselect the same node later.
     */
    @Override
    public final void onPlayerMoved(float x, float y) {
        getActorNode().constraintSolver.play("idle", true);
        getProgress().actorX = x;
        getProgress().actorY = y;
        getProgress().facingLeft = getActorNode().flipX;
        getProgress().nodeIndex = targetIndex;
    }

    /**
     * Each block below handles one node in two steps. The first tap sets a new target and starts
     * the walk. A tap on the node that is already the target acts on it only once the player
     * stands on it. Blocks are independent ifs, so every node whose onNodeTapped returns true for
     * this touch is processed in turn.
     */
    @Override
    public final void onCameraMoved(TouchEvent touch) {

        if (onNodeTapped(level91Entity, touch))  {
           // Example: tapping level93Entity gives currentIndex 4. If the walk was aimed at index
           // 2, the two differ and the first branch runs.
           currentIndex = getNodeMap().getOrDefault(level91Entity, null);
            // A new target clears both reached flags and sets needsRefresh, so reached() turns
            // false and recalcTarget() asks for a new waypoint.
            if (targetIndex != currentIndex) {
                selectedNode = level91Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                // Opening requires the player's bounds to overlap the node's. A tap on the current
                // target while still walking therefore does nothing, and progress is saved only
                // when a level actually opens.
                if (selectedNode != null &&
                Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level91, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level92Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level92Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level92Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level92, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level93Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level93Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level93Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level93, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level94Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level94Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level94Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level94, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level95Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level95Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level95Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level95, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level96Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level96Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level96Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level96, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level97Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level97Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level97Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level97, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level98Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level98Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level98Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level98, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level99Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level99Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level99Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level99, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(level100Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(level100Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = level100Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    screen.levelScreen.openLevel(Stage.level100, null);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(boss10Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(boss10Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = boss10Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    // Unlike the plain levels, the boss stage receives lastNode, the actor stored
                    // when id 28 was entered, which stays null until that happens.
                    screen.levelScreen.openLevel(Stage.boss10, lastNode);
                    screen.getPlayerData().saveProgress(getProgress());
                }
            }
        }

        if (onNodeTapped(world11Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(world11Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = world11Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                    // When healthBarVisible is false the world change is deferred through
                    // scheduleAction. Otherwise showLoadingScreen is set and the same three calls
                    // run at once. The scheduled action reads this object's fields when it runs,
                    // not when it is created.
                    if (!screen.healthBarVisible) {
                        screen.levelScreen.scheduleAction(new GameAction() {
                            @Override
                            public void run(GameScreen2 actionScreen) {
                                clearLevels(false);
                                // This branch uses selectLevel(11) and loadWorld(false, false),
                                // while the world9 branch below uses setCurrentWorld(9) and
                                // loadWorld(true, false).
                                selectLevel(11);
                                screen.levelScreen.loadWorld( false, false);
                            }
                        });
                    } else {
                        screen.showLoadingScreen = true;
                        clearLevels(false);
                        selectLevel(11);
                        screen.levelScreen.loadWorld( false, false);
                    }
                }
            }
        }

        if (onNodeTapped(world9Entity, touch))  {
            currentIndex = getNodeMap().getOrDefault(world9Entity, null);
            if (targetIndex != currentIndex) {
                selectedNode = world9Entity;
                applySelectedLevelOffsets();
                setMoving(true);
                tapLocked = false;
                dragLocked = false;
                needsRefresh =  true;
            } else {
                if (selectedNode != null &&
                    Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
                {
                        // Same deferred-or-immediate split as the world11 branch above, keyed on
                        // healthBarVisible.
                        if (!screen.healthBarVisible) {
                            screen.levelScreen.scheduleAction(new GameAction() {
                                @Override
                                public void run(GameScreen2 actionScreen) {

                                    clearLevels(false);
                                    setCurrentWorld(9);
                                    screen.levelScreen.loadWorld( true, false);
                                }
                            });
                        } else {
                            screen.showLoadingScreen = true;
                            clearLevels(false);
                            setCurrentWorld(9);
                            screen.levelScreen.loadWorld( true, false);
                        }
                }
            }
        }
    }

    /**
     * Places the player relative to the given point. The x term is multiplied by 0, so x passes
     * through unchanged, while y is raised by 60% of the scaled height. Example: scaled height 50
     * at y 100 gives y2 130. The scroll and vertical offsets match the world11 branch of
     * applySelectedLevelOffsets.
     */
    @Override
    public final void onPlayerPlaced(float x, float y) {
        getActorNode().x2 = x - getActorNode().getScaledWidth() * 0;
        getActorNode().y2 = y +  getActorNode().getScaledHeight() * 0.6f;
        setMoving(true);
        getActorNode().flipX = true;
        getActorNode().pendingCycle = true;
        // Runs the actor's actions once right after the new position and flip are set, before the
        // scroll starts.
        getActorNode().updateActions(GameConfig.rollEnabled);
        startScroll(-256f);
        pendingOffsetY = -72f;
        currentOffsetY = -72f;
    }

    /**
     * Sets a 0.1 blend in both directions between idle and run, so starting and stopping a walk do
     * not snap.
     */
    @Override
    public final void onMapReady() {
        getActorNode().animationState.addTransition("idle", "run", 0.1f);
        getActorNode().animationState.addTransition("run", "idle", 0.1f);
        getActorNode().constraintSolver.play("idle", true);

        // -1 marks a position never saved. Both coordinates must be set before position and facing
        // are restored, and pendingCycle follows the saved facing.
        if (getProgress().actorX != -1f && getProgress().actorY != -1f) {
            getActorNode().x2 = getProgress().actorX;
            getActorNode().y2 = getProgress().actorY;
            getActorNode().flipX = getProgress().facingLeft;
            getActorNode().pendingCycle = getProgress().facingLeft;
        }
    }

    /**
     * Nulling every slot is required because onLayoutReady only searches slots that are still
     * null; without it, actors from the previous layout would be kept. currentEntity and lastNode
     * are left as they are.
     */
    @Override
    public final void clearNodes(boolean hideOverlay) {
        if (hideOverlay) {
            screen.overlay.hide();
        }

        // Empties the actor list onLayoutReady iterates, so the next pass sees only newly loaded
        // actors.
        actors.clear();

        level91Entity = null;
        level92Entity = null;
        level93Entity = null;
        level94Entity = null;
        level95Entity = null;

        level96Entity = null;
        level97Entity = null;
        level98Entity = null;
        level99Entity = null;
        level100Entity = null;

        boss10Entity = null;
        world11Entity = null;

        world9Entity = null;
    }

    /**
     * Matches selectedNode by reference against each slot. Each matching level block writes the
     * saved scroll first, then starts the scroll and sets both vertical fields from it. Several
     * nodes share values: level91 and level92, level95 and level96, and level100 and boss10. The
     * world9 and world11 blocks run the other way round, starting the scroll and then saving
     * scrollX, so what is saved is whatever startScroll leaves there.
     */
    public final void applySelectedLevelOffsets() {
        if (selectedNode == level91Entity) {
            getProgress().savedScrollX = 0f ;
            getProgress().savedScrollY = -108.00001f;
            startScroll( getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level92Entity) {
            getProgress().savedScrollX = 0f ;
            getProgress().savedScrollY = -108.00001f;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level93Entity) {
            getProgress().savedScrollX = -44.8f ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level94Entity) {
            getProgress().savedScrollX = -64 ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level95Entity) {
            getProgress().savedScrollX = -128 ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level96Entity) {
            getProgress().savedScrollX = -128 ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level97Entity) {
            getProgress().savedScrollX = -25.599998f ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level98Entity) {
            getProgress().savedScrollX = 102.399994f ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level99Entity) {
            getProgress().savedScrollX = -76.799995f ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == level100Entity) {
            getProgress().savedScrollX = -51.199997f ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        if (selectedNode == boss10Entity) {
            getProgress().savedScrollX = -51.199997f ;
            getProgress().savedScrollY = -72;
            startScroll(getProgress().savedScrollX);
            pendingOffsetY = getProgress().savedScrollY;
            currentOffsetY = getProgress().savedScrollY;
        }

        // 192 here and -256 for world11 below are the two horizontal scroll targets at the ends of
        // the route in this class.
        if (selectedNode == world9Entity) {
           startScroll(192f);
           pendingOffsetY = -72f;
           currentOffsetY = -72f;
           getProgress().savedScrollX = scrollX;
           getProgress().savedScrollY = currentOffsetY;
        }

        if (selectedNode == world11Entity) {
           startScroll(-256f);
           pendingOffsetY = -72f;
           currentOffsetY = -72f;
           getProgress().savedScrollX = scrollX;
           getProgress().savedScrollY = currentOffsetY;
        }
    }

    /**
     * Empty, so this map draws no overlay layer.
     */
    @Override
    public final void drawOverlay(Batch batch) {
    }

    /**
     * Empty, so no foreground is drawn over the nodes.
     */
    @Override
    public final void drawForeground(Batch batch) {
    }

    /**
     * Actions advance before drawing so each frame renders the node's updated state.
     */
    @Override
    public final void drawNode(SpriteBatch batch, SkeletonActor node) {
        node.updateActions(GameConfig.rollEnabled);
        // Nodes in alternate mode are drawn as a mesh with the level's animation controller, and
        // the rest use the plain draw call.
        if (node.usesAlternateMode) {
            node.drawMesh(batch, getLevel().animationController, GameConfig.rollEnabled);
            if (node.actorId == 66) {
                 // The 0.4 factors are written after drawMesh has already run, so this call draws
                 // with whatever the fields held before. They are reassigned on every frame.
                 node.widthFactor = .4f;
                 node.heightFactor = .4f;
            }
        } else {
            // No factor override happens on this path, even for actor 66.
            node.draw(batch);

        }

    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean tapLocked, dragLocked, needsRefresh = true;
    public float pendingOffsetY, currentOffsetY;

    /**
     * True only when both flags are set. setReached writes both, and onCameraMoved clears both, so
     * in this class they change together.
     */
    @Override public final boolean reached() { return tapLocked && dragLocked; }
    @Override public final void setReached(boolean reached) { tapLocked = dragLocked = reached; }
    /**
     * Starts true from its initializer, so the walk logic asks for a waypoint before any tap.
     */
    @Override public final boolean recalcTarget() { return needsRefresh; }
    @Override public final void setRecalcTarget(boolean recalc) { needsRefresh = recalc; }
    /**
     * getScrollY returns pendingOffsetY and getPendingScrollY returns currentOffsetY. Apart from
     * the setters, this class always gives both fields the same value.
     */
    @Override public final float getScrollY() { return pendingOffsetY; }
    @Override public final void setScrollY(float y) { pendingOffsetY = y; }
    @Override public final float getPendingScrollY() { return currentOffsetY; }
    @Override public final void setPendingScrollY(float y) { currentOffsetY = y; }
}

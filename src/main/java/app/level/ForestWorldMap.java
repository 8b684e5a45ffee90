package app.level;

import app.action.GameAction;
import r3.AnimationController;
import app.collision.Ambience;
import app.scene.Actor;
import app.scene.SkeletonActor;
import game.level.GameScreen2;
import s2.Batch;
import s2.SpriteBatch;
import geom.Geometry;
import geom.TouchEvent;

/** Forest world map: level select for levels 21 to 30, the third boss and the links to worlds 2 and 4. */
public final class ForestWorldMap extends WorldMapScreen {

    // Location markers, taken from scene objects named "TGR".
    public SkeletonActor level30Node;

    /**
     * Scratch slot for the object examined in onLayoutReady. After the loop it is null unless the
     * last object was a "TGR" that filled a marker.
     */
    public SkeletonActor candidateNode;
    public SkeletonActor level22Node;
    public SkeletonActor level23Node;
    public SkeletonActor level21Node;
    public SkeletonActor level25Node;
    public SkeletonActor level24Node;

    public SkeletonActor world2Node;
    public SkeletonActor world4Node;
    public SkeletonActor level26Node;
    public SkeletonActor level27Node;
    public SkeletonActor level28Node;
    public SkeletonActor level29Node;
    public SkeletonActor boss3Node;

    public ForestWorldMap(GameScreen2 game) {
        super(game);
    }

    @Override
    public final void onNodeEntered(SkeletonActor node) {
        final AnimationController slotA = node.constraintSolver;
        // Only actorId 15 nodes are recorded, for the boss launch to pass on.
        if (node.actorId == 15) {
            slotA.play("idle", true);
            lastNode = node; // Remember who was last seen here.
        }
        // A null label falls through to "idle". The "trunk" check is a case-sensitive substring
        // match.
        if (node.actorId == 66) {
            if (node.label != null && node.label.contains("trunk")) {
                slotA.play("stopped", true);
            } else {
                slotA.play("idle", true);
            }
        }
    }

    @Override
    public final void onLayoutReady() {
        final GameScreen2 lander = game;
        lander.overlay.setAmbience(Ambience.AMBFOREST);

        // The node map is cleared first so that registrations from an earlier layout are not kept.
        getNodeMap().clear();
        for (int i = 0; i < nodes.count; i++) {
            candidateNode = (SkeletonActor) nodes.get(i);
            // Take at most one not yet found marker from each "TGR" object.
            if (candidateNode.name.equals("TGR")) {
                // Each clause is true when its marker is already set or this object lacks that
                // tag, so && moves on to the next one. The chain stops at the first still-null
                // marker that the lookup fills, so one "TGR" object supplies at most one marker,
                // tried in the order LEVEL21 to LEVEL30, BOSS3, WORLD4, WORLD2. If the object
                // carries several tags, later ones are picked up only by later "TGR" objects.
                if (!(level21Node == null && (level21Node = findIfTagged(
                        candidateNode, "LEVEL21")) != null)
                        && !(level22Node == null && (level22Node = findIfTagged(
                        candidateNode, "LEVEL22")) != null)
                        && !(level23Node == null && (level23Node = findIfTagged(
                        candidateNode, "LEVEL23")) != null)
                        && !(level24Node == null && (level24Node = findIfTagged(
                        candidateNode, "LEVEL24")) != null)
                        && !(level25Node == null && (level25Node = findIfTagged(
                        candidateNode, "LEVEL25")) != null)
                        && !(level26Node == null && (level26Node = findIfTagged(
                        candidateNode, "LEVEL26")) != null)
                        && !(level27Node == null && (level27Node = findIfTagged(
                        candidateNode, "LEVEL27")) != null)
                        && !(level28Node == null && (level28Node = findIfTagged(
                        candidateNode, "LEVEL28")) != null)
                        && !(level29Node == null && (level29Node = findIfTagged(
                        candidateNode, "LEVEL29")) != null)
                        && !(level30Node == null && (level30Node = findIfTagged(
                        candidateNode, "LEVEL30")) != null)
                        && !(boss3Node == null && (boss3Node = findIfTagged(
                        candidateNode, "BOSS3")) != null)
                        && !(world4Node == null && (world4Node = findIfTagged(
                        candidateNode, "WORLD4")) != null)
                        && !(world2Node == null && (world2Node = findIfTagged(
                        candidateNode, "WORLD2")) != null)) {
                    // No marker was taken from this object.
                    candidateNode = null;
                }
            } else {
                // Only objects named "TGR" can supply markers.
                candidateNode = null;
            }
        }
        // Register the markers with their indices.
        getNodeMap().put(world2Node, 0);
        // The indices are not contiguous: 3, 6, 9 to 11, 13 and 18 are unused here. savedIndex and
        // targetIndex are compared against these values, so changing one changes which saved
        // position is restored and which tap counts as a confirmation. A marker that was never
        // found is put with a null key.
        getNodeMap().put(level21Node, 1);
        getNodeMap().put(level22Node, 2);
        getNodeMap().put(level23Node, 4);
        getNodeMap().put(level24Node, 5);
        getNodeMap().put(level25Node, 7);
        getNodeMap().put(level26Node, 8);
        getNodeMap().put(level27Node, 12);
        getNodeMap().put(level28Node, 14);
        getNodeMap().put(level29Node, 15);
        getNodeMap().put(level30Node, 16);
        getNodeMap().put(boss3Node, 17);
        getNodeMap().put(world4Node, 19);

        // Restore the map position for the last saved marker.
        if (lander.getPlayerData().getProgress().nodeIndex != -1
                && (selectedNode = (SkeletonActor) getNodeMap().get(getProgress().nodeIndex)) != null) {
            // applyNodePosition reads the selectedNode just assigned in the condition. When the
            // slot is -1 or the lookup returns null, the map position is left as it was.
            applyNodePosition();
        }
    }

    @Override
    public final void onPlayerMoved(float x, float y) {
        // Any move ends with the player back in idle before the position is stored.
        getActorNode().constraintSolver.play("idle", true);
        getProgress().actorX = x;
        getProgress().actorY = y;
        getProgress().facingLeft = getActorNode().flipX;
        // The saved index is targetIndex, not currentIndex. This is the value the restore in
        // onLayoutReady looks up again.
        getProgress().nodeIndex = targetIndex;
    }

    @Override
    public final void onCameraMoved(TouchEvent pos) {
        final GameScreen2 lander = game;
        // There is no early return, so every marker is tested against the same position in this
        // order. If a position hits several markers, each of them reacts.
        boolean clicked = onNodeTapped(level21Node, pos);
        if (clicked) {
            // currentIndex is updated on every tap on this marker, including a confirming one. A
            // tap whose index differs from targetIndex only selects the marker and starts the
            // walk. A tap whose index equals targetIndex is treated as a confirmation.
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level21Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level21Node; // Then memorize it.
                // Offsets are applied before moving starts so the map scrolls toward the new
                // marker.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                // The overlap test uses selectedNode rather than the tapped marker. selectedNode
                // may have been set by an earlier tap or by the restore in onLayoutReady.
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level21, null);
                    // The level is launched first and progress is saved after it. Only the level
                    // and boss markers save here; the two world links do not.
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level22Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level22Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level22Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level22, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level23Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level23Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level23Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level23, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level24Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level24Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level24Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level24, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level25Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level25Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level25Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level25, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level26Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level26Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level26Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level26, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level27Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level27Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level27Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level27, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level28Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level28Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level28Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level28, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level29Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level29Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level29Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level29, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(level30Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(level30Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = level30Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.level30, null);
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(boss3Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(boss3Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = boss3Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // When the PC confirms on this node, start the actual level this stage points at.
                    lander.levelScreen.openLevel(Stage.boss3, lastNode);
                    // lastNode is the last actorId 15 node passed to onNodeEntered. It stays null
                    // if no such node has been entered.
                    lander.getPlayerData().save(getProgress());
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(world4Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(world4Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = world4Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    // Without the health bar, the switch is queued on the level screen. With it,
                    // the switch runs at once and showLoadingScreen is set first.
                    if (!lander.healthBarVisible) {
                        // Switch worlds later, from the level screen.
                        lander.levelScreen.scheduleAction(new GameAction() {

                            @Override
                            public void run(final GameScreen2 screen) {
                                // With false the overlay is not reset, but nodes and every marker
                                // are cleared. Markers are only found again when onLayoutReady
                                // runs.
                                resetWorld(false);
                                selectLevel(4);
                                // The action reaches the screen through the enclosing map's game
                                // field; the screen argument is not read.
                                game.levelScreen.loadWorld(false, false);
                            }
                        });
                    } else {
                        lander.showLoadingScreen = true;
                        resetWorld(false);
                        selectLevel(4);
                        // This passes false as the first argument of transition. The world 2 link
                        // passes true, and both pass false as the second.
                        lander.levelScreen.loadWorld(false, false);
                    }
                }
            }
        }
        // Repeat for every remaining location marker.
        clicked = onNodeTapped(world2Node, pos);
        if (clicked) {
            int newIndex = currentIndex = (int) getNodeMap().getOrDefault(world2Node, null);
            // If this node is not the active player selected icon...
            if (targetIndex != newIndex) {
                selectedNode = world2Node; // Then memorize it.
                applyNodePosition();
                setMoving(true);
                arrived = false; // We have not yet arrived there...
                scrolled = false;
                needsRefresh = true;
            } else { // If this is a confirming tap at the desired node...
                final Actor selected = selectedNode;
                // Check if the hitbox of the PC's icon is overlapping with that of the selected node.
                if (selected != null && Geometry.overlaps(selected.getBounds(), getActorNode().getBounds())) {
                    if (!lander.healthBarVisible) {
                        // Switch worlds later, from the level screen.
                        lander.levelScreen.scheduleAction(new GameAction() {

                            @Override
                            public void run(final GameScreen2 screen) {
                                resetWorld(false);
                                setCurrentWorld(2);
                                game.levelScreen.loadWorld(true, false);
                            }
                        });
                    } else {
                        lander.showLoadingScreen = true;
                        resetWorld(false);
                        setCurrentWorld(2);
                        lander.levelScreen.loadWorld(true, false);
                    }
                }
            }
        }
    }

    @Override
    public final void onPlayerPlaced(float x, float y) {
        // The width factor is 0f, so x is kept as given.
        getActorNode().x2 = x - getActorNode().getScaledWidth() * 0f;
        // The actor is raised by 0.6 of its scaled height; for example, a scaled height of 100 at
        // y = 10 gives y2 = 70.
        getActorNode().y2 = y + getActorNode().getScaledHeight() * 0.6f;
        setMoving(true);
        getActorNode().flipX = true;
        getActorNode().pendingCycle = true;
        getActorNode().updateActions(rollEnabled);
        // These values match the world 4 link's offsets in applyNodePosition (-256, -72).
        startScroll(-256f);
        targetY = currentY = -72f;
    }

    @Override
    public final void onMapReady() {
        // Idle and run blend into each other over 0.1 in both directions.
        getActorNode().animationState.addTransition("idle", "run", 0.1f);
        getActorNode().animationState.addTransition("run", "idle", 0.1f);
        // Idle is set before any saved position. The restore needs both playerX and playerY to
        // differ from -1; if either is -1, the placement from onPlayerPlaced stays.
        getActorNode().constraintSolver.play("idle", true);
        // If a previous position was saved...
        if (getProgress().actorX != -1f && getProgress().actorY != -1f) {
            // Load it!
            getActorNode().x2 = getProgress().actorX;
            getActorNode().y2 = getProgress().actorY;
            getActorNode().flipX = getProgress().facingLeft;
            // pendingCycle follows the saved flip, as onPlayerPlaced sets both to true together.
            getActorNode().pendingCycle = getProgress().facingLeft;
        }
    }

    @Override
    public final void clearNodes(boolean p) {
        // Only a true argument also resets the overlay; both world links pass false.
        if (p) {
            game.overlay.reset();
        }
        nodes.clear();
        // Forget the location markers.
        level21Node = null;
        // The fields must be null again before the next onLayoutReady, because the scan there only
        // looks up markers that are still null. A marker left set would keep a stale actor and
        // never be refilled.
        level22Node = null;
        level23Node = null;
        level24Node = null;
        level25Node = null;
        level26Node = null;
        level27Node = null;
        level28Node = null;
        level29Node = null;
        level30Node = null;
        boss3Node = null;
        world4Node = null;
        world2Node = null;
    }

    // Map offset for each marker.
    public final void applyNodePosition() {
        // The blocks are independent ifs, so when several markers hold the same reference as
        // selectedNode (for instance all null), each of them runs and the last one's offsets
        // remain. Offsets are stored in progress before use.
        if (selectedNode == level21Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = -108.00001f;
            // X is passed to startScroll, while Y is written to both targetY and currentY, so Y
            // jumps immediately instead of moving.
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level22Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = -144f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level23Node) {
            getProgress().offsetX = -128f;
            getProgress().offsetY = -72f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level24Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = -72f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level25Node) {
            getProgress().offsetX = 76.799995f;
            getProgress().offsetY = -36f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level26Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = 0f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level27Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = 0f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level28Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = 0f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level29Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = -36f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == level30Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = 0f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == boss3Node) {
            getProgress().offsetX = 0f;
            getProgress().offsetY = -57.6f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == world2Node) {
            getProgress().offsetX = 128f;
            getProgress().offsetY = -144f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
        if (selectedNode == world4Node) {
            getProgress().offsetX = -256f;
            getProgress().offsetY = -72f;
            startScroll(getProgress().offsetX);
            targetY = getProgress().offsetY;
            currentY = targetY;
        }
    }

    @Override
    public final void drawOverlay(Batch batch) {
        // Nothing to draw.
    }

    @Override
    public final void drawForeground(Batch batch) {
        // Nothing to draw.
    }

    @Override
    public final void drawNode(SpriteBatch batch, SkeletonActor node) {
        // Actions are updated before drawing in both modes, so the frame shows the current pose.
        node.updateActions(rollEnabled);
        if (node.usesAlternateMode) {
            node.drawMesh(batch, getLevel().animationController, rollEnabled);
            // The scale factors are written after drawMesh, and only for actorId 66 in alternate
            // mode.
            if (node.actorId == 66) {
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
    // targetY hides the base's waypoint field of the same name.
    public boolean arrived, scrolled, needsRefresh = true;
    public float targetY, currentY;

    @Override public final boolean reached() { return arrived && scrolled; }
    @Override public final void setReached(boolean reached) { arrived = scrolled = reached; }
    @Override public final boolean recalcTarget() { return needsRefresh; }
    @Override public final void setRecalcTarget(boolean recalc) { needsRefresh = recalc; }
    @Override public final float getScrollY() { return targetY; }
    @Override public final void setScrollY(float y) { targetY = y; }
    @Override public final float getPendingScrollY() { return currentY; }
    @Override public final void setPendingScrollY(float y) { currentY = y; }
}

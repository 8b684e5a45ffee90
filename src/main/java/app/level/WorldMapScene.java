/*
 * Runs one world-map screen of level nodes, a boss node and two world-link nodes. onLayoutReady
 * scans the loaded nodes, binds tagged "TGR" nodes to the node fields, and gives each a waypoint
 * index in the node map. Taps reach onCameraMoved. A tap either starts a walk toward a node or,
 * once the selected node overlaps the actor node, opens that stage or loads another world.
 * applyNodeOffsets stores per-node scroll and camera targets in the progress record. onPlayerMoved
 * saves position, facing and index there so onLayoutReady and onMapReady can restore them. The
 * walk flags and vertical shift at the end are read and written by the base screen through the
 * accessor overrides.
 */
package app.level;

import app.action.GameAction;
import app.scene.SkeletonActor;
import weather.ParticleSystem;
import game.level.GameConfig;
import game.level.GameScreen2;
import geom.Geometry;
import geom.TouchEvent;
import r3.AnimationController;
import graphics.Transform;
import s2.Batch;
import s2.SpriteBatch;

/**
 * Every node field below starts null. onLayoutReady fills it, clearNodes empties it again, and
 * onCameraMoved and applyNodeOffsets compare against it by reference.
 */
public final class WorldMapScene extends WorldMapScreen {

    public SkeletonActor level71Node;
    public SkeletonActor level72Node;
    public SkeletonActor level73Node;
    public SkeletonActor level74Node;
    public SkeletonActor level75Node;
    public SkeletonActor level76Node;
    public SkeletonActor level77Node;
    public SkeletonActor level78Node;
    public SkeletonActor level79Node;
    public SkeletonActor level80Node;
    public SkeletonActor boss8Node;

    public SkeletonActor world7Node;
    public SkeletonActor world9Node;

    /**
     * Loop cursor for onLayoutReady. After a scan it holds the last node in the list if that node
     * filled a slot, and null otherwise.
     */
    public SkeletonActor currentNode7;

    /**
     * Built once at field initialization, so the cached row and column counts from GameConfig are
     * read when the scene is constructed, truncated to int. drawOverlay renders it each frame.
     */
    public final ParticleSystem cameraView = new ParticleSystem(20, (int) GameConfig.getCachedRows(), (int) GameConfig.getCachedColumns());

    public WorldMapScene(GameScreen2 screen) {
        super(screen);
    }

    @Override
    public final void onNodeEntered(SkeletonActor node) {
        // Only two actor ids get special handling here; any other id leaves its animation
        // untouched.
        int id = node.actorId;
        AnimationController animator = node.constraintSolver;
        if (id == 28) {
            animator.play("idle", true);
            // Remembered so that opening the boss stage in onCameraMoved can pass the last id-28
            // node entered. It stays at its previous value until such a node is entered.
            lastNode = node;
        }
        if (id == 66) {
            String label = node.label;

            // The null check sends an unlabeled node to the looping "idle" branch instead of
            // failing on contains.
            if (label != null && label.contains("trunk")) {
                animator.play("stopped", true);
            } else {
                animator.play("idle", true);
            }
        }
    }

    @Override
    public final void onCameraMoved(TouchEvent touch) {
        // Thirteen blocks follow, one per node field, each tested against the same touch in turn.
        // Later blocks also run after an earlier match, so currentIndex ends up holding the index
        // of the last node the touch matched.
        boolean matched = onNodeTapped(level71Node, touch);
        GameScreen2 screen = gameScreen;

        if (matched) {
            WorldMapScene self = this;
            // Looks up the waypoint index registered in onLayoutReady. For example, level71Node
            // gives 2, and level72Node gives 4.
            currentIndex = (Integer) getNodeMap().get(level71Node, null);
            // Two-tap rule: when targetIndex differs from the tapped node's index, the tap starts
            // a walk. When they are equal, the tap tries to open the node. For example, if
            // targetIndex is 4 and level73Node (index 6) is tapped, a walk begins; tapping
            // level72Node (index 4) instead goes to the open branch.
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level71Node;
                // applyNodeOffsets reads selectedNode, so the assignment above must come first, or
                // the camera would be aimed at the previous node.
                self.applyNodeOffsets();
                self.setMoving(true);
                // Clearing both flags makes reached() return false, and setting needsRefresh makes
                // recalcTarget() return true. Through those accessors the base screen sees an
                // unfinished walk that needs a new waypoint.
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // Regular levels pass null as the second argument; only the boss block passes a
                // node.
                screen.levelScreen.openLevel(Stage.level71, null);
                // Progress is saved right after the level is opened, capturing the state that
                // onPlayerMoved last wrote.
                screen.getPlayerData().save(getProgress());
            }
        }

        boolean matched2 = onNodeTapped(level72Node, touch);
        GameScreen2 screen2 = gameScreen;

        if (matched2) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level72Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level72Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen2.levelScreen.openLevel(Stage.level72, null);
                screen2.getPlayerData().save(getProgress());
            }
        }

        boolean matched3 = onNodeTapped(level73Node, touch);
        GameScreen2 screen3 = gameScreen;

        if (matched3) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level73Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level73Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen3.levelScreen.openLevel(Stage.level73, null);
                screen3.getPlayerData().save(getProgress());
            }
        }

        boolean matched4 = onNodeTapped(level74Node, touch);
        GameScreen2 screen4 = gameScreen;

        if (matched4) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level74Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level74Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen4.levelScreen.openLevel(Stage.level74, null);
                screen4.getPlayerData().save(getProgress());
            }
        }

        boolean matched5 = onNodeTapped(level75Node, touch);
        GameScreen2 screen5 = gameScreen;

        if (matched5) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level75Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level75Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen5.levelScreen.openLevel(Stage.level75, null);
                screen5.getPlayerData().save(getProgress());
            }
        }

        boolean matched6 = onNodeTapped(level76Node, touch);
        GameScreen2 screen6 = gameScreen;

        if (matched6) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level76Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level76Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen6.levelScreen.openLevel(Stage.level76, null);
                screen6.getPlayerData().save(getProgress());
            }
        }

        boolean matched7 = onNodeTapped(level77Node, touch);
        GameScreen2 screen7 = gameScreen;

        if (matched7) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level77Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level77Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen7.levelScreen.openLevel(Stage.level77, null);
                screen7.getPlayerData().save(getProgress());
            }
        }

        boolean matched8 = onNodeTapped(level78Node, touch);
        GameScreen2 screen8 = gameScreen;

        if (matched8) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level78Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level78Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen8.levelScreen.openLevel(Stage.level78, null);
                screen8.getPlayerData().save(getProgress());
            }
        }

        boolean matched9 = onNodeTapped(level79Node, touch);
        GameScreen2 screen9 = gameScreen;

        if (matched9) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level79Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level79Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen9.levelScreen.openLevel(Stage.level79, null);
                screen9.getPlayerData().save(getProgress());
            }
        }

        boolean matched10 = onNodeTapped(level80Node, touch);
        GameScreen2 screen10 = gameScreen;

        if (matched10) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(level80Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = level80Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                screen10.levelScreen.openLevel(Stage.level80, null);
                screen10.getPlayerData().save(getProgress());
            }
        }

        boolean matched11 = onNodeTapped(boss8Node, touch);
        GameScreen2 screen11 = gameScreen;

        if (matched11) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(boss8Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = boss8Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // lastNode is the last id-28 node seen by onNodeEntered, or whatever it held
                // before if none was entered.
                screen11.levelScreen.openLevel(Stage.boss8, lastNode);
                screen11.getPlayerData().save(getProgress());
            }
        }

        boolean matched12 = onNodeTapped(world9Node, touch);
        GameScreen2 screen12 = gameScreen;

        if (matched12) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(world9Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = world9Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // Both branches run the same steps in the same order: reset(false), then choose
                // world 9, then loadWorld(false, false). When healthBarVisible is false, the steps
                // are wrapped in a GameAction that levelScreen runs later. When it is true,
                // showLoadingScreen is raised and the steps run at once.
                if (!screen12.healthBarVisible) {
                    screen12.levelScreen.scheduleAction(new GameAction() { public void run(GameScreen2 game) {
                        reset(false);
                        selectLevel(9);
                        gameScreen.levelScreen.loadWorld(false, false);
                    }});
                } else {
                    // The flag is set before the reset and load, so it is already raised while
                    // they run.
                    screen12.showLoadingScreen = true;
                    self.reset(false);
                    self.selectLevel(9);
                    screen12.levelScreen.loadWorld(false, false);
                }
            }
        }

        boolean matched13 = onNodeTapped(world7Node, touch);
        GameScreen2 screen13 = gameScreen;

        if (matched13) {
            WorldMapScene self = this;
            currentIndex = (Integer) getNodeMap().get(world7Node, null);
            if (self.targetIndex != self.currentIndex) {
                self.selectedNode = world7Node;
                self.applyNodeOffsets();
                self.setMoving(true);
                self.scrollLocked = false;
                self.rollLocked = false;
                self.needsRefresh = true;
            } else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
                // Same deferral rule as the world9Node block, but here setCurrentWorld(7) is used
                // and the first argument of loadWorld is true.
                if (!screen13.healthBarVisible) {
                    screen13.levelScreen.scheduleAction(new GameAction() { public void run(GameScreen2 game) {
                        reset(false);
                        setCurrentWorld(7);
                        gameScreen.levelScreen.loadWorld(true, false);
                    }});
                } else {
                    screen13.showLoadingScreen = true;
                    self.reset(false);
                    self.setCurrentWorld(7);
                    screen13.levelScreen.loadWorld(true, false);
                }
            }
        }
    }

    @Override
    public final void drawOverlay(Batch batch) {
        Transform camera = getLevel().getRenderer();

        cameraView.render(camera);
    }

    @Override
    public final void drawForeground(Batch batch) {
    }

    @Override
    public final void drawNode(SpriteBatch batch, SkeletonActor node) {
        // Actions are updated before either draw path, so the drawn pose reflects this frame's
        // update.
        node.updateActions(GameConfig.rollEnabled);
        if (node.usesAlternateMode) {
            // The alternate path draws a mesh with the level's shared animation controller; other
            // nodes use their own draw.
            node.drawMesh(batch, getLevel().animationController, GameConfig.rollEnabled);

            // These scale factors are assigned after drawMesh has run, so they apply from the next
            // draw on. They are rewritten on every frame for id 66.
            if (node.actorId == 66) {
                node.heightFactor = 0.4F;
                node.widthFactor = 0.4F;
            }
        } else {
            node.draw(batch);
        }
    }

    @Override
    public final void onLayoutReady() {
        GameScreen2 screen = gameScreen;

        screen.overlay.show();
        // The map is cleared first, so indices from an earlier layout don't survive next to the
        // new ones.
        getNodeMap().clear();
        for (int i = 0; i < nodes.size; i++) {
        currentNode7 = (SkeletonActor) nodes.get(i);

        // A "TGR" node fills the first still-empty slot whose tag it carries.
        boolean found = false;

        // Slots that are already filled are skipped. So when two nodes carry the same tag, the
        // first one in list order keeps the slot and the later one matches nothing.
        if (currentNode7.name.equals("TGR")) {
            // This first check has no found guard, since nothing can have matched yet for this
            // node.
            if (level71Node == null) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL71");
                if (m != null) {
                    // The actor stored is whatever findIfTagged returned for this node, not
                    // necessarily currentNode7 itself.
                    level71Node = m;
                    found = true;
                }
            }

            if (level72Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL72");
                if (m != null) {
                    level72Node = m;
                    found = true;
                }
            }

            if (level73Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL73");
                if (m != null) {
                    level73Node = m;
                    found = true;
                }
            }

            if (level74Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL74");
                if (m != null) {
                    level74Node = m;
                    found = true;
                }
            }

            if (level75Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL75");
                if (m != null) {
                    level75Node = m;
                    found = true;
                }
            }

            if (level76Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL76");
                if (m != null) {
                    level76Node = m;
                    found = true;
                }
            }

            if (level77Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL77");
                if (m != null) {
                    level77Node = m;
                    found = true;
                }
            }

            if (level78Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL78");
                if (m != null) {
                    level78Node = m;
                    found = true;
                }
            }

            if (level79Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL79");
                if (m != null) {
                    level79Node = m;
                    found = true;
                }
            }

            if (level80Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "LEVEL80");
                if (m != null) {
                    level80Node = m;
                    found = true;
                }
            }
            // The boss and world-link tags come after all ten level tags, so a node carrying
            // several tags fills the earliest empty slot in this order.
            if (boss8Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "BOSS8");
                if (m != null) {
                    boss8Node = m;
                    found = true;
                }
            }

            if (world9Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "WORLD9");
                if (m != null) {
                    world9Node = m;
                    found = true;
                }
            }
            if (world7Node == null && !found) {
                SkeletonActor m = WorldMapScreen.findIfTagged(currentNode7, "WORLD7");
                if (m != null) {
                    world7Node = m;
                    found = true;
                }
            }
        }

        // A node that fills no slot leaves the cursor null instead of pointing at an unbound node.
        if (!found) {
            currentNode7 = null;
        }
    }
        // Waypoint indices compared by onCameraMoved and resolved by nodeAt. Values such as 1, 3,
        // 5, 8 and 12 are given to none of these fields. Three consecutive nodes use 9, 10, 11 and
        // three more use 13, 14, 15.
        getNodeMap().put(world7Node, 0);
        getNodeMap().put(level71Node, 2);
        getNodeMap().put(level72Node, 4);
        getNodeMap().put(level73Node, 6);
        getNodeMap().put(level74Node, 7);
        getNodeMap().put(level75Node, 9);
        getNodeMap().put(level76Node, 10);
        getNodeMap().put(level77Node, 11);
        getNodeMap().put(level78Node, 13);
        getNodeMap().put(level79Node, 14);
        getNodeMap().put(level80Node, 15);
        getNodeMap().put(boss8Node, 16);
        getNodeMap().put(world9Node, 17);

        // A saved nodeIndex of -1 means no node is stored. Otherwise the saved index is mapped
        // back to a node, and its camera offsets are reapplied. For example, a saved 9 selects
        // level75Node, giving scrollTarget 0 and camera -36.
        if (!(screen.getPlayerData().getProgress().nodeIndex == -1)) {
            selectedNode = (SkeletonActor) getNodeMap().nodeAt(getProgress().nodeIndex);
            if (selectedNode != null) {
                applyNodeOffsets();
            }
        }
    }

    @Override
    public final void onPlayerMoved(float x, float y) {
        // Called when the actor stops, so the run animation is replaced by looping idle.
        getActorNode().constraintSolver.play("idle", true);

        // The given coordinates, not the actor's own fields, are what onMapReady later copies back
        // into x2 and y2.
        getProgress().actorX = x;
        getProgress().actorY = y;

        // Stored so onMapReady can restore both flipX and pendingCycle from this one flag.
        getProgress().facingLeft = getActorNode().flipX;

        // Saving targetIndex makes it the index onLayoutReady resolves with nodeAt on the next
        // layout.
        getProgress().nodeIndex = targetIndex;
    }

    @Override
    public final void onPlayerPlaced(float x, float y) {
        // The width term is multiplied by zero, so x2 equals x. y2 is raised by 0.6 of the scaled
        // height. For example, with a scaled height of 50, y2 = y + 30.
        getActorNode().x2 = (x - (0F * getActorNode().getScaledWidth()));
        getActorNode().y2 = (y + (0.6F * getActorNode().getScaledHeight()));
        setMoving(true);
        getActorNode().flipX = true;
        // pendingCycle is set to match the flipX value just assigned, the same pairing onMapReady
        // restores from facingLeft.
        getActorNode().pendingCycle = true;
        getActorNode().updateActions(GameConfig.rollEnabled);
        // Uses the same horizontal and vertical values that applyNodeOffsets uses for world9Node,
        // with the applied and pending shifts set equal.
        startScroll(-256);
        scrollY = -144F;
        savedY = scrollY;
    }

    @Override
    public final void onMapReady() {
        // A 0.1 blend is set in each direction, so both starting and stopping a walk cross-fade.
        getActorNode().animationState.addTransition("idle", "run", 0.1f);
        getActorNode().animationState.addTransition("run", "idle", 0.1f);
        // idle is started here; onPlayerMoved switches back to it whenever a walk ends.
        getActorNode().constraintSolver.play("idle", true);

        // -1 in either coordinate marks an unsaved position. The test uses exact float equality,
        // so only the literal sentinel is treated as missing.
        if (getProgress().actorX != -1F && getProgress().actorY != -1F) {
            getActorNode().x2 = getProgress().actorX;
            getActorNode().y2 = getProgress().actorY;

            getActorNode().flipX = getProgress().facingLeft;
            // pendingCycle follows facingLeft, just as onPlayerPlaced pairs it with flipX.
            getActorNode().pendingCycle = getProgress().facingLeft;
        }
    }

    @Override
    public final void clearNodes(boolean f) {

        // The overlay is hidden only when asked; onLayoutReady shows it again.
        if (f) {
            gameScreen.overlay.hide();
        }
        // Emptying every slot lets the next onLayoutReady scan refill them, since that scan only
        // fills slots that are still null. The node map itself is cleared by onLayoutReady, not
        // here.
        nodes.clear();
        level71Node = null;
        level72Node = null;
        level73Node = null;
        level74Node = null;
        level75Node = null;
        level76Node = null;
        level77Node = null;
        level78Node = null;
        level79Node = null;
        level80Node = null;

        boss8Node = null;
        world7Node = null;
        world9Node = null;
    }

    /**
     * Each check is a separate if on reference identity. Level and boss nodes write the progress
     * targets first and then apply them to the scroll and both vertical shifts. The world-link
     * nodes apply fixed values first and then copy them back into progress.
     */
    public final void applyNodeOffsets() {
        if (selectedNode == level71Node) {
            // For example, level73Node below sets scrollTarget -128 and cameraTarget -72, which
            // leads to startScroll(-128) and scrollY = savedY = -72.
            getProgress().scrollTarget = -64;
            getProgress().cameraTarget = -108.00001F;
            startScroll(getProgress().scrollTarget);
            // The applied and pending vertical shifts are set to the same value, so no further
            // vertical change is left pending.
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level72Node) {
            getProgress().scrollTarget = 0;
            getProgress().cameraTarget = -144F;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level73Node) {
            getProgress().scrollTarget = -128;
            getProgress().cameraTarget = -72;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level74Node) {
            getProgress().scrollTarget = 0;
            getProgress().cameraTarget = -72;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level75Node) {
            getProgress().scrollTarget = 0;
            getProgress().cameraTarget = -36;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level76Node) {
            getProgress().scrollTarget = 0;
            getProgress().cameraTarget = 0;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level77Node) {
            getProgress().scrollTarget = -64;
            getProgress().cameraTarget = -36;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level78Node) {
            // level78Node, level79Node, level80Node and boss8Node all share these same horizontal
            // and vertical targets.
            getProgress().scrollTarget = -102.399994F;
            getProgress().cameraTarget = -57.6F;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level79Node) {
            getProgress().scrollTarget = -102.399994F;
            getProgress().cameraTarget = -57.6F;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == level80Node) {
            getProgress().scrollTarget = -102.399994F;
            getProgress().cameraTarget =  -57.6F;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == boss8Node) {
            getProgress().scrollTarget = -102.399994F;
            getProgress().cameraTarget = -57.6F;
            startScroll(getProgress().scrollTarget);
            savedY = scrollY = getProgress().cameraTarget;
        }
        if (selectedNode == world7Node) {
            // Here progress is filled from scrollX after startScroll has run, so it records
            // whatever value startScroll left there.
            startScroll(128);
            scrollY = -144F;
            savedY = scrollY;
            getProgress().scrollTarget = scrollX;
            getProgress().cameraTarget = savedY;
        }
        if (selectedNode == world9Node) {
            // Same values as onPlayerPlaced, so choosing world9Node frames the map the way placing
            // the actor does.
            startScroll(-256);
            scrollY = -144F;
            savedY = -144F;
            getProgress().scrollTarget = scrollX;
            getProgress().cameraTarget = savedY;
        }
    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean scrollLocked, rollLocked, needsRefresh = true;
    public float scrollY, savedY;

    /**
     * scrollLocked and rollLocked start false and needsRefresh starts true, because the
     * initializer applies only to needsRefresh. reached() is true only when both flags are set,
     * and onCameraMoved clears both to start a walk.
     */
    @Override public final boolean reached() { return scrollLocked && rollLocked; }
    /**
     * Writes one value to both flags, so they can only differ when code sets a field directly.
     */
    @Override public final void setReached(boolean reached) { scrollLocked = rollLocked = reached; }
    /**
     * Starts true from its initializer, so a target is requested before any tap.
     */
    @Override public final boolean recalcTarget() { return needsRefresh; }
    @Override public final void setRecalcTarget(boolean recalc) { needsRefresh = recalc; }
    @Override public final float getScrollY() { return scrollY; }
    @Override public final void setScrollY(float y) { scrollY = y; }
    /**
     * applyNodeOffsets and onPlayerPlaced set this equal to scrollY whenever they move the camera.
     */
    @Override public final float getPendingScrollY() { return savedY; }
    @Override public final void setPendingScrollY(float y) { savedY = y; }
}

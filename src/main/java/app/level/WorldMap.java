/*
 * Runs one world's level-select map: it finds the map's level, boss and world-exit nodes, walks
 * the player between them on taps, and opens the chosen level or world. onLayoutReady fills the
 * node slots from the laid-out TGR nodes and gives each slot an index in the node map; those
 * indices are what progress.nodeIndex and targetIndex hold. A first tap on a node that is not the
 * current target selects it, moves the camera and starts the walk. A second tap, made once the
 * player's bounds overlap that node, opens the level or loads the neighbouring world.
 * onPlayerMoved writes the player's position, facing and target index into progress, and
 * onLayoutReady and onMapReady restore them on the next visit.
 */
package app.level;

import app.action.GameAction;
import app.collision.Ambience;
import game.level.GameScreen2;
import geom.Geometry;
import geom.TouchEvent;
import s2.Batch;
import s2.SpriteBatch;
import app.scene.SkeletonActor;

/**
 * The slot fields are filled only by onLayoutReady and emptied only by clearNodes; a slot stays
 * null when no TGR node carries its tag.
 */
public final class WorldMap extends WorldMapScreen {
	/**
	 * Scratch reference to the node the layout loop is examining; it keeps that node only if the
	 * node filled a slot and is otherwise set back to null.
	 */
	public SkeletonActor currentNode5;
	public SkeletonActor world4Node;
	public SkeletonActor level41Node;
	public SkeletonActor level42Node;
	public SkeletonActor level43Node;
	public SkeletonActor level44Node;
	public SkeletonActor level45Node;
	public SkeletonActor level46Node;
	public SkeletonActor level47Node;
	public SkeletonActor level48Node;
	public SkeletonActor level49Node;
	public SkeletonActor level50Node;
	public SkeletonActor boss5Node;
	public SkeletonActor world6Node;

	public WorldMap(GameScreen2 game) {
		super(game);
	}

	@Override
	public final void onNodeEntered(SkeletonActor n) {
		// actorId is unboxed as an Integer, so every node passed here must carry an Integer id.
		// The node with id 61 becomes lastNode, which the boss5 branch of onCameraMoved later
		// hands to openLevel.
		if (((Integer) n.actorId).intValue() == 61) {
			n.constraintSolver.setAnimation("idle", true);
			lastNode = n;
		}
		// For id 66, a label containing "trunk" picks the "stopped" animation; a null label or any
		// other label falls through to "idle".
		if (((Integer) n.actorId).intValue() == 66) {
			String th = n.label;
			if ((th != null) && (th.contains("trunk"))) {
				n.constraintSolver.setAnimation("stopped", true);
			} else {
				n.constraintSolver.setAnimation("idle", true);
			}
		}
	}

	@Override
	public final void onLayoutReady() {
		screen.overlay.playAmbience(Ambience.AMBFOREST);
		// The map is cleared before it is refilled, so a node from an earlier layout keeps no
		// index here.
		getNodeMap().clear();
		for (int j = 0; j < nodes.size; j++) {
			final SkeletonActor n = (SkeletonActor) nodes.get(j);
			// In the test below, each slot is tested only while it is still null. A node without
			// that tag writes null back into the empty slot, so the slot stays empty. The || chain
			// stops at the first slot a node fills, so one node fills at most one slot, taking
			// tags in the order LEVEL41 through WORLD6 and then WORLD4. For example, a node tagged
			// both LEVEL45 and WORLD4 fills level45Node while that slot is empty and reaches
			// WORLD4 only if level45Node is already set.
			currentNode5 = n;
			// Each TGR node fills the first still empty slot whose tag it carries
			if (!((currentNode5.name.equals("TGR")) && (
					((level41Node == null) && ((level41Node = findIfTagged(currentNode5, "LEVEL41")) != null)) || ((level42Node == null) && ((level42Node = findIfTagged(currentNode5, "LEVEL42")) != null)) || ((level43Node == null) && ((level43Node = findIfTagged(currentNode5, "LEVEL43")) != null))
							|| ((level44Node == null) && ((level44Node = findIfTagged(currentNode5, "LEVEL44")) != null)) || ((level45Node == null) && ((level45Node = findIfTagged(currentNode5, "LEVEL45")) != null)) || ((level46Node == null) && ((level46Node = findIfTagged(currentNode5, "LEVEL46")) != null))
							|| ((level47Node == null) && ((level47Node = findIfTagged(currentNode5, "LEVEL47")) != null)) || ((level48Node == null) && ((level48Node = findIfTagged(currentNode5, "LEVEL48")) != null)) || ((level49Node == null) && ((level49Node = findIfTagged(currentNode5, "LEVEL49")) != null))
							|| ((level50Node == null) && ((level50Node = findIfTagged(currentNode5, "LEVEL50")) != null)) || ((boss5Node == null) && ((boss5Node = findIfTagged(currentNode5, "BOSS5")) != null)) || ((world6Node == null) && ((world6Node = findIfTagged(currentNode5, "WORLD6")) != null))
							|| ((world4Node == null) && ((world4Node = findIfTagged(currentNode5, "WORLD4")) != null)))))
				currentNode5 = null;
		}
		// The indices are not consecutive: after 4 they go 6, 8, 10, 12, then 13 to 16, so no slot
		// here has index 5, 7, 9 or 11. Saved nodeIndex values and targetIndex are compared
		// against these numbers.
		getNodeMap().put(world4Node, 0);
		getNodeMap().put(level41Node, 1);
		getNodeMap().put(level42Node, 2);
		getNodeMap().put(level43Node, 3);
		getNodeMap().put(level44Node, 4);
		getNodeMap().put(level45Node, 6);
		getNodeMap().put(level46Node, 8);
		getNodeMap().put(level47Node, 10);
		getNodeMap().put(level48Node, 12);
		getNodeMap().put(level49Node, 13);
		getNodeMap().put(level50Node, 14);
		getNodeMap().put(boss5Node, 15);
		getNodeMap().put(world6Node, 16);
		// -1 marks "no saved target". Otherwise the saved index is turned back into a node, and
		// the camera is placed for it only when a node with that index exists.
		if (screen.getPlayerData().getProgress().nodeIndex != -1) {
			selectedNode = ((SkeletonActor) getNodeMap().getNodeAt(getProgress().nodeIndex));
			if (selectedNode != null) {
				applySelectedNodePosition();
			}
		}
	}

	/**
	 * Chooses the camera position for selectedNode by comparing it by identity with each slot; if
	 * it matches none, nothing changes. For the level and boss slots, the fixed offsets are
	 * written into progress first and then applied, with cameraY and targetY set together so the
	 * applied and pending shifts agree. For example, level43Node gives scroll (-128, -72).
	 */
	public final void applySelectedNodePosition() {
		if (selectedNode == level41Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -108.00001F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}

		if (selectedNode == level42Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -144.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}

		if (selectedNode == level43Node) {
			getProgress().scrollX = -128.0F;
			getProgress().scrollY = -72.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}

		if (selectedNode == level44Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -72.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}

		if (selectedNode == level45Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -72.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		if (selectedNode == level46Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -72.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		if (selectedNode == level47Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -72.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		if (selectedNode == level48Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = -72.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		// The last two levels and the boss share the origin scroll (0, 0).
		if (selectedNode == level49Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = 0.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		if (selectedNode == level50Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = 0.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		if (selectedNode == boss5Node) {
			getProgress().scrollX = 0.0F;
			getProgress().scrollY = 0.0F;
			startScroll(getProgress().scrollX);
			cameraY = (this.targetY = getProgress().scrollY);
		}
		// The world-exit slots work the other way round: the fixed offsets are applied first, and
		// progress then copies whatever scrollX and cameraY hold afterwards.
		if (selectedNode == world6Node) {
			startScroll(-256.0F);
			cameraY = (this.targetY = -72.0F);
			getProgress().scrollX = scrollX;
			getProgress().scrollY = cameraY;
		}
		if (selectedNode == world4Node) {
			startScroll(128.0F);
			cameraY = (this.targetY = 72.0F);
			getProgress().scrollX = scrollX;
			getProgress().scrollY = cameraY;
		}
	}

	/**
	 * Multiplying by 0.0F leaves x2 equal to startX. The y position is raised by 60% of the scaled
	 * height; for a height of 100 and startY 200, y2 becomes 260. The camera then goes to (-256,
	 * -72), the same place applySelectedNodePosition uses for world6Node.
	 */
	@Override
	public final void onPlayerPlaced(float startX, float startY) {
		getActorNode().x2 = (startX - getActorNode().getScaledWidth() * 0.0F);
		getActorNode().y2 = (startY + getActorNode().getScaledHeight() * 0.6F);
		setMoving(true);
		getActorNode().flipX = true;
		getActorNode().pendingCycle = true;
		getActorNode().updateActions(rollEnabled);
		startScroll(-256.0F);
		cameraY = (this.targetY = -72.0F);
	}

	@Override
	public final void onMapReady() {
		// Cross-fades between idle and run take 0.1 in both directions, so starting and stopping a
		// walk blend rather than snap.
		getActorNode().animationState.mix("idle", "run", 0.1F);
		getActorNode().animationState.mix("run", "idle", 0.1F);
		getActorNode().constraintSolver.setAnimation("idle", true);
		// -1 in either coordinate means no saved position, and then the layout's own placement is
		// kept. A saved facing restores both flipX and pendingCycle.
		if ((getProgress().actorX != -1.0F) && (getProgress().actorY != -1.0F)) {
			getActorNode().x2 = getProgress().actorX;
			getActorNode().y2 = getProgress().actorY;
			getActorNode().flipX = getProgress().facingLeft;
			getActorNode().pendingCycle = getProgress().facingLeft;
		}
	}

	@Override
	public final void onPlayerMoved(float x, float y) {
		// Only in-memory progress is updated here. Storage is written when a level is opened, so
		// the saved position is the one recorded before that save.
		getActorNode().constraintSolver.setAnimation("idle", true);
		getProgress().actorX = x;
		getProgress().actorY = y;
		getProgress().facingLeft = getActorNode().flipX;
		getProgress().nodeIndex = this.targetIndex;
	}

	/**
	 * Every node is tested against the same touch in a fixed order: levels 41 to 50, then boss5,
	 * world6 and world4. Testing does not stop at the first hit. get(node, null) is unboxed, so a
	 * tapped node must have an entry in the node map.
	 */
	@Override
	public final void onCameraMoved(TouchEvent t) {
		boolean tapped = onNodeTapped(level41Node, t);

		// Worked case: with targetIndex 3 (level43), tapping level45 gives currentIndex 6, which
		// differs, so the walk starts. Tapping level43 again gives 3 == 3, and the level opens
		// only if the player's bounds already overlap the node.
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level41Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level41Node;
				applySelectedNodePosition();
				setMoving(true);
				// Clearing both flags makes reached() false, and scrollNeeded makes recalcTarget()
				// true, which asks the base to pick the next waypoint.
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level41, null);
				// Progress is saved after openLevel has been asked to open the level, so the
				// stored target index and position are those of the walk just finished.
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level42Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level42Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level42Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level42, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level43Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level43Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level43Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level43, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level44Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level44Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level44Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level44, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level45Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level45Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level45Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level45, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level46Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level46Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level46Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level46, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level47Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level47Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level47Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level47, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level48Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level48Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level48Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level48, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level49Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level49Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level49Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level49, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(level50Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(level50Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = level50Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				screen.levelScreen.openLevel(Stage.level50, null);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(boss5Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(boss5Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = boss5Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				// The boss level alone receives a node, lastNode, which is the last node with id
				// 61 that onNodeEntered handled.
				screen.levelScreen.openLevel(Stage.boss5, this.lastNode);
				screen.getPlayerData().save(getProgress());
			}
		}
		tapped = onNodeTapped(world6Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(world6Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = world6Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				// While the health bar is hidden, the world switch is queued as an action.
				// Otherwise showLoadingScreen is raised and the switch runs at once. In both paths
				// reset(false) runs before the new level is chosen and loaded.
				if (!screen.healthBarVisible) {
					screen.levelScreen.scheduleAction(new GameAction() {
						@Override
						public final void run(GameScreen2 game) {
							reset(false);
							selectLevel(6);
							screen.levelScreen.loadWorld(false, false);
						}
					});
				} else {
					screen.showLoadingScreen = true;
					reset(false);
					selectLevel(6);
					screen.levelScreen.loadWorld(false, false);
				}
			}
		}
		tapped = onNodeTapped(world4Node, t);
		if (tapped) {
			this.currentIndex = ((Integer) getNodeMap().get(world4Node, null)).intValue();
			if (this.targetIndex != this.currentIndex) {
				selectedNode = world4Node;
				applySelectedNodePosition();
				setMoving(true);
				this.playerIdle = false;
				this.cameraIdle = false;
				this.scrollNeeded = true;
			} else if ((selectedNode != null) && (Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))) {
				// Same two paths as for world6, but the world is set through setCurrentWorld(4)
				// and loadWorld receives true as its first argument.
				if (!screen.healthBarVisible) {
					screen.levelScreen.scheduleAction(new GameAction() {
						@Override
						public final void run(GameScreen2 game) {
							reset(false);
							setCurrentWorld(4);
							screen.levelScreen.loadWorld(true, false);
						}
					});
				} else {
					screen.showLoadingScreen = true;
					reset(false);
					setCurrentWorld(4);
					screen.levelScreen.loadWorld(true, false);
				}
			}
		}
	}

	/**
	 * Ambience stops only when asked. Every slot must be nulled here, because the layout loop
	 * fills only empty slots and would otherwise keep actors from the previous layout.
	 */
	@Override
	public final void clearNodes(boolean stop) {
		if (stop) {
			screen.overlay.stopAmbience();
		}
		nodes.clear();
		level41Node = (level42Node = level43Node = level44Node = level45Node = level46Node = level47Node = level48Node = level49Node = level50Node = boss5Node = world4Node = world6Node = null);
	}

	@Override
	public final void drawNode(SpriteBatch batch, SkeletonActor node) {
		// Actions are advanced on every draw, so a node that is not drawn does not advance.
		node.updateActions(rollEnabled);
		if (node.usesAlternateMode) {
			node.drawMesh(batch, getLevel().animationController, rollEnabled);
			// The 0.4 factors are set after drawMesh, so they affect later draws of an id-66 node,
			// not the draw that sets them.
			if (((Integer) node.actorId).intValue() == 66) {
				node.heightFactor = 0.4F;
				node.widthFactor = 0.4F;
			}
		} else {
			node.draw(batch);
		}
	}

	/**
	 * Nothing is drawn in front of the map's nodes.
	 */
	@Override
	public final void drawForeground(Batch batch) {
	}

	/**
	 * Nothing is drawn on the overlay layer.
	 */
	@Override
	public final void drawOverlay(Batch batch) {
	}

	// The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
	// flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
	// then pending).
	// targetY hides the base's waypoint field of the same name.
	public boolean playerIdle, cameraIdle, scrollNeeded = true;
	public float targetY, cameraY;

	/**
	 * reached() is true only when both the player and the camera flags are set, and setReached
	 * writes one value into both.
	 */
	@Override public final boolean reached() { return playerIdle && cameraIdle; }
	@Override public final void setReached(boolean reached) { playerIdle = cameraIdle = reached; }
	@Override public final boolean recalcTarget() { return scrollNeeded; }
	@Override public final void setRecalcTarget(boolean recalc) { scrollNeeded = recalc; }
	/**
	 * The base reads and writes targetY as the applied shift and cameraY as the pending shift,
	 * which is why the code above sets both to the same value.
	 */
	@Override public final float getScrollY() { return targetY; }
	@Override public final void setScrollY(float y) { targetY = y; }
	@Override public final float getPendingScrollY() { return cameraY; }
	@Override public final void setPendingScrollY(float y) { cameraY = y; }
}

/*
 * Binds tagged skeleton actors from a map layout to thirteen slots (ten level nodes, a boss node
 * and two world-link nodes), gives each a fixed progress index, and turns taps into either a walk
 * or an entry. onLayoutReady fills the slots and the node map, so it must run before onCameraMoved
 * can match a tap; clearNodes empties them again before another world loads. The first tap on a
 * node selects it, moves the camera with positionOnSelected and starts the walk; a later tap while
 * the player's bounds overlap the selected node opens its stage or loads another world. The walk's
 * end position, facing and target index are written to the shared progress object by
 * onPlayerMoved, and onMapReady and onLayoutReady read them back to restore the player and camera.
 */
package app.level;

import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import geom.Geometry;
import geom.TouchEvent;
import s2.Batch;
import s2.SpriteBatch;
import app.action.GameAction;

public final class WorldMapScreen5 extends WorldMapScreen {
	/**
	 * Actor 62 starts a looping idle and is remembered as lastNode, which is passed to openLevel
	 * only when the boss stage is entered; actor 66 only starts its idle loop.
	 */
	@Override
	public final void onNodeEntered(SkeletonActor actor) {
		switch (actor.actorId) {
			case 62:
				actor.constraintSolver.setAnimation("idle", true);
				this.lastNode = actor;
				break;
			case 66:
				actor.constraintSolver.setAnimation("idle", true);
				break;
		}
	}
	/**
	 * Slots filled by onLayoutReady from actors named "TGR" and reset to null by clearNodes; a
	 * null slot never receives taps or camera positions.
	 */
	public SkeletonActor level57Node;
	public SkeletonActor level52Node;
	public SkeletonActor level58Node;
	public SkeletonActor level53Node;
	public SkeletonActor level59Node;
	public SkeletonActor level54Node;
	public SkeletonActor level55Node;
	public SkeletonActor level60Node;
	public SkeletonActor boss6Node;
	public SkeletonActor level51Node;
	/**
	 * Loop cursor of onLayoutReady; afterwards it holds the last actor only if that actor was
	 * named "TGR" and filled a slot, and is null otherwise.
	 */
	public SkeletonActor currentNode6;
	public SkeletonActor world5Node;
	public SkeletonActor world7Node;
	public SkeletonActor level56Node;
	public WorldMapScreen5(GameScreen2 screen) {
		super(screen);
	}
	@Override
	public final void drawOverlay(Batch batch) {}
	/**
	 * Rebuilds the node map from the current layout, then restores the camera for a saved node
	 * index.
	 */
	@Override
	public final void onLayoutReady() {
		GameScreen2 screen = this.screen;
		screen.overlay.reset();
		// The map is emptied first so entries from an earlier layout cannot answer lookups for
		// this one.
		this.getNodeMap().clear();
		// Slots are tested in the order LEVEL51 to LEVEL60, BOSS6, WORLD7, WORLD5; a second actor
		// carrying a tag whose slot is already filled goes on to the later tags.
		for (int i = 0; i < this.nodes.size; i++) {
			this.currentNode6 = this.nodes.get(i);
			// A tagged actor fills the first empty slot whose tag it carries; one that fills none is dropped
			if (!this.currentNode6.name.equals("TGR")
					|| (this.level51Node != null || (this.level51Node = findIfTagged(this.currentNode6, "LEVEL51")) == null)
					&& (this.level52Node != null || (this.level52Node = findIfTagged(this.currentNode6, "LEVEL52")) == null)
					&& (this.level53Node != null || (this.level53Node = findIfTagged(this.currentNode6, "LEVEL53")) == null)
					&& (this.level54Node != null || (this.level54Node = findIfTagged(this.currentNode6, "LEVEL54")) == null)
					&& (this.level55Node != null || (this.level55Node = findIfTagged(this.currentNode6, "LEVEL55")) == null)
					&& (this.level56Node != null || (this.level56Node = findIfTagged(this.currentNode6, "LEVEL56")) == null)
					&& (this.level57Node != null || (this.level57Node = findIfTagged(this.currentNode6, "LEVEL57")) == null)
					&& (this.level58Node != null || (this.level58Node = findIfTagged(this.currentNode6, "LEVEL58")) == null)
					&& (this.level59Node != null || (this.level59Node = findIfTagged(this.currentNode6, "LEVEL59")) == null)
					&& (this.level60Node != null || (this.level60Node = findIfTagged(this.currentNode6, "LEVEL60")) == null)
					&& (this.boss6Node != null || (this.boss6Node = findIfTagged(this.currentNode6, "BOSS6")) == null)
					&& (this.world7Node != null || (this.world7Node = findIfTagged(this.currentNode6, "WORLD7")) == null)
					&& (this.world5Node != null || (this.world5Node = findIfTagged(this.currentNode6, "WORLD5")) == null)) {
				this.currentNode6 = null;
			}
		}
		// Progress indices are fixed per slot and skip 2, 4 and 9, so world5 is 0, level 51 is 1,
		// level 52 is 3 and world7 is 15; onPlayerMoved stores one of these as nodeIndex.
		this.getNodeMap().put(this.world5Node, 0);
		this.getNodeMap().put(this.level51Node, 1);
		this.getNodeMap().put(this.level52Node, 3);
		this.getNodeMap().put(this.level53Node, 5);
		this.getNodeMap().put(this.level54Node, 6);
		this.getNodeMap().put(this.level55Node, 7);
		this.getNodeMap().put(this.level56Node, 8);
		this.getNodeMap().put(this.level57Node, 10);
		this.getNodeMap().put(this.level58Node, 11);
		this.getNodeMap().put(this.level59Node, 12);
		this.getNodeMap().put(this.level60Node, 13);
		this.getNodeMap().put(this.boss6Node, 14);
		this.getNodeMap().put(this.world7Node, 15);
		// A node index of -1 means nothing is saved, so the camera keeps its current position.
		if (screen.getPlayerData().getProgress().nodeIndex != -1) {
			// The saved index is resolved back to an actor through the same map; a null result
			// skips positioning.
			this.selectedNode = (SkeletonActor) this.getNodeMap().get(this.getProgress().nodeIndex);
			if (this.selectedNode != null) {
				this.positionOnSelected();
			}
		}
	}
	/**
	 * Sets 0.1 second crossfades between the idle and run animations so the walk starts and stops
	 * smoothly, then restores the saved position.
	 */
	@Override
	public final void onMapReady() {
		this.getActorNode().animationState.setMix("idle", "run", 0.1f);
		this.getActorNode().animationState.setMix("run", "idle", 0.1f);
		this.getActorNode().constraintSolver.setAnimation("idle", true);
		// -1 in either coordinate marks an unsaved position, and the actor then keeps its layout
		// placement.
		if (this.getProgress().actorX != -1.0f && this.getProgress().actorY != -1.0f) {
			this.getActorNode().x2 = this.getProgress().actorX;
			this.getActorNode().y2 = this.getProgress().actorY;
			this.getActorNode().flipX = this.getProgress().facingLeft;
			// pendingCycle is given the same saved value as flipX, so the restored actor faces the
			// way it faced when the walk ended.
			this.getActorNode().pendingCycle = this.getProgress().facingLeft;
		}
	}
	/**
	 * Advances the actor's actions, then draws it either as a mesh through the level's animation
	 * controller or as a plain sprite.
	 */
	@Override
	public final void drawNode(SpriteBatch batch, SkeletonActor actorNode) {
		actorNode.updateActions(GameConfig.rollEnabled);
		if (actorNode.usesAlternateMode) {
			actorNode.drawMesh(batch, getLevel().animationController, GameConfig.rollEnabled);
			if (actorNode.actorId == 66) {
				// The 0.4 factors are set after drawMesh, so they first apply on the actor's next
				// draw.
				actorNode.heightFactor = 0.4f;
				actorNode.widthFactor = 0.4f;
			}
		} else {
			actorNode.draw(batch);
		}
	}
	/**
	 * Moves the camera for the selected node by matching it against every slot in turn; each check
	 * is a separate if, not an else-if.
	 */
	public final void positionOnSelected() {
		if (this.selectedNode == this.level51Node) {
			// For level nodes the progress scroll is set first, then the horizontal scroll starts
			// from it and both vertical fields take its Y; for example level 53 gives scroll X 64
			// and restY and cameraY of -72.
			this.getProgress().scrollX = 0.0f;
			this.getProgress().scrollY = -108.00001f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level52Node) {
			this.getProgress().scrollX = 64.0f;
			this.getProgress().scrollY = -108.00001f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level53Node) {
			this.getProgress().scrollX = 64.0f;
			this.getProgress().scrollY = -72.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level54Node) {
			this.getProgress().scrollX = 0.0f;
			this.getProgress().scrollY = -72.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level55Node) {
			this.getProgress().scrollX = 0.0f;
			this.getProgress().scrollY = -36.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level56Node) {
			this.getProgress().scrollX = 0.0f;
			this.getProgress().scrollY = 0.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level57Node) {
			this.getProgress().scrollX = 0.0f;
			this.getProgress().scrollY = 0.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		// Levels 58 to 60 and the boss node share one camera position, X -64 and Y -36.
		if (this.selectedNode == this.level58Node) {
			this.getProgress().scrollX = -64.0f;
			this.getProgress().scrollY = -36.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level59Node) {
			this.getProgress().scrollX = -64.0f;
			this.getProgress().scrollY = -36.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.level60Node) {
			this.getProgress().scrollX = -64.0f;
			this.getProgress().scrollY = -36.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.boss6Node) {
			this.getProgress().scrollX = -64.0f;
			this.getProgress().scrollY = -36.0f;
			this.startScroll(this.getProgress().scrollX);
			final WorldMapScreen5 mapScreen = this;
			mapScreen.cameraY = (mapScreen.restY = this.getProgress().scrollY);
		}
		if (this.selectedNode == this.world5Node) {
			// World-link nodes run the other way round: the scroll starts from a constant and the
			// progress then copies scrollX and cameraY from the screen after startScroll has run.
			this.startScroll(128.0f);
			final WorldMapScreen5 mapScreen = this;
			final WorldMapScreen5 sameScreen = this;
			final float scrollY = -144.0f;
			sameScreen.restY = scrollY;
			mapScreen.cameraY = scrollY;
			this.getProgress().scrollX = this.scrollX;
			this.getProgress().scrollY = this.cameraY;
		}
		if (this.selectedNode == this.world7Node) {
			// These are the same values onPlayerPlaced uses, -256 horizontally and -72 vertically.
			this.startScroll(-256.0f);
			final WorldMapScreen5 mapScreen = this;
			final WorldMapScreen5 sameScreen = this;
			final float scrollY = -72.0f;
			sameScreen.restY = scrollY;
			mapScreen.cameraY = scrollY;
			this.getProgress().scrollX = this.scrollX;
			this.getProgress().scrollY = this.cameraY;
		}
	}
	/**
	 * Handles a tap against each slot in turn: a tap on a node other than the walk target starts a
	 * walk, a tap on the target while the player overlaps it enters that node.
	 */
	@Override
	public final void onCameraMoved(final TouchEvent touch) {
		if (this.onNodeTapped(this.level51Node, touch)) {
			// currentIndex is the tapped node's index from the map built in onLayoutReady; it is
			// compared with targetIndex, the value onPlayerMoved saves as nodeIndex.
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level51Node, null);
			if (this.targetIndex != this.currentIndex) {
				// Selecting a new node moves the camera, starts walking, clears both reached flags
				// and requests a new target so the walk begins from scratch.
				this.selectedNode = this.level51Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level51, null);
				// Progress is applied to player data after the level opens, so the saved position
				// and node index are kept for the return to this map.
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level52Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level52Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level52Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level52, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level53Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level53Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level53Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level53, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level54Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level54Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level54Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level54, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level55Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level55Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level55Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level55, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level56Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level56Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level56Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level56, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level57Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level57Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level57Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level57, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level58Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level58Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level58Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level58, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level59Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level59Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level59Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level59, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.level60Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.level60Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.level60Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				this.screen.levelScreen.openLevel(Stage.level60, null);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.boss6Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.boss6Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.boss6Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				// Only the boss stage receives lastNode, the actor recorded in onNodeEntered;
				// level stages receive null.
				this.screen.levelScreen.openLevel(Stage.boss6, this.lastNode);
				this.screen.getPlayerData().applyProgress(this.getProgress());
			}
		}
		if (this.onNodeTapped(this.world7Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.world7Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.world7Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				// Without a visible health bar the world change is queued as an action on the
				// level screen; with one it runs at once and first sets showLoadingScreen.
				if (!this.screen.healthBarVisible) {
					this.screen.levelScreen.scheduleAction(new GameAction() {
						@Override
						public void run(final GameScreen2 gameScreen) {
							// clearNodes(false) empties the slots but leaves the overlay shown.
							WorldMapScreen5.this.clearNodes(false);
							WorldMapScreen5.this.selectLevel(7);
							WorldMapScreen5.this.screen.levelScreen.loadWorld(false, false);
						}
					});
				} else {
					this.screen.showLoadingScreen = true;
					this.clearNodes(false);
					this.selectLevel(7);
					this.screen.levelScreen.loadWorld(false, false);
				}
			}
		}
		if (this.onNodeTapped(this.world5Node, touch)) {
			this.currentIndex = (Integer) this.getNodeMap().getOrDefault(this.world5Node, null);
			if (this.targetIndex != this.currentIndex) {
				this.selectedNode = this.world5Node;
				this.positionOnSelected();
				this.setMoving(true);
				this.arrived = false;
				this.rewarded = false;
				this.moveRequested = true;
			} else if (this.selectedNode != null && Geometry.overlaps(this.selectedNode.getBounds(), this.getActorNode().getBounds())) {
				if (!this.screen.healthBarVisible) {
					this.screen.levelScreen.scheduleAction(new GameAction() {
						@Override
						public void run(final GameScreen2 gameScreen) {
							WorldMapScreen5.this.clearNodes(false);
							// The return link calls setCurrentWorld(5) and loadWorld(true, false),
							// where the forward link calls selectLevel(7) and loadWorld(false,
							// false).
							WorldMapScreen5.this.setCurrentWorld(5);
							WorldMapScreen5.this.screen.levelScreen.loadWorld(true, false);
						}
					});
				} else {
					this.screen.showLoadingScreen = true;
					this.clearNodes(false);
					this.setCurrentWorld(5);
					this.screen.levelScreen.loadWorld(true, false);
				}
			}
		}
	}
	/**
	 * Called when a walk ends: returns the actor to idle and stores its end position, facing and
	 * target index, the values onMapReady and onLayoutReady read back.
	 */
	@Override
	public final void onPlayerMoved(final float endX, final float endY) {
		this.getActorNode().constraintSolver.setAnimation("idle", true);
		this.getProgress().actorX = endX;
		this.getProgress().actorY = endY;
		this.getProgress().facingLeft = this.getActorNode().flipX;
		this.getProgress().nodeIndex = this.targetIndex;
	}
	/**
	 * Places the actor at the given point and sets the camera to the same position as the world7
	 * node in positionOnSelected.
	 */
	@Override
	public final void onPlayerPlaced(final float endX, final float endY) {
		// The width term is multiplied by zero, so X is endX unchanged, while Y is raised by 35%
		// of the scaled height; with a scaled height of 100 and endY of 200, y2 becomes 235.
		this.getActorNode().x2 = endX - this.getActorNode().getScaledWidth() * 0.0f;
		this.getActorNode().y2 = endY + this.getActorNode().getScaledHeight() * 0.35f;
		this.setMoving(true);
		this.getActorNode().flipX = true;
		this.getActorNode().pendingCycle = true;
		// Actions are updated at once, so the new position and facing apply before the next draw.
		this.getActorNode().updateActions(GameConfig.rollEnabled);
		this.startScroll(-256.0f);
		final WorldMapScreen5 mapScreen = this;
		final WorldMapScreen5 sameScreen = this;
		final float scrollY = -72.0f;
		sameScreen.restY = scrollY;
		mapScreen.cameraY = scrollY;
	}
	@Override
	public final void drawForeground(Batch batch) {
	}
	/**
	 * Empties the node list and the thirteen slots; this is needed because onLayoutReady only
	 * fills empty slots and would otherwise keep actors from the previous layout.
	 */
	@Override
	public final void clearNodes(boolean clearOverlay) {
		if (clearOverlay) {
			this.screen.overlay.hide();
		}
		this.nodes.clear();
		this.level51Node = null;
		this.level52Node = null;
		this.level53Node = null;
		this.level54Node = null;
		this.level55Node = null;
		this.level56Node = null;
		this.level57Node = null;
		this.level58Node = null;
		this.level59Node = null;
		this.level60Node = null;
		this.boss6Node = null;
		this.world5Node = null;
		this.world7Node = null;
	}

	// The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
	// flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
	// then pending).
	public boolean arrived, rewarded, moveRequested = true;
	public float restY, cameraY;

	/**
	 * Reached only when both flags are set; setReached writes the same value to both.
	 */
	@Override public final boolean reached() { return arrived && rewarded; }
	@Override public final void setReached(boolean reached) { arrived = rewarded = reached; }
	@Override public final boolean recalcTarget() { return moveRequested; }
	@Override public final void setRecalcTarget(boolean recalc) { moveRequested = recalc; }
	@Override public final float getScrollY() { return restY; }
	@Override public final void setScrollY(float y) { restY = y; }
	@Override public final float getPendingScrollY() { return cameraY; }
	@Override public final void setPendingScrollY(float y) { cameraY = y; }
}

/*
 * Drives one world map screen: tiles named "TGR" are bound to level, boss and world fields by tag,
 * and each bound node gets a progress index in the node map. A tap on a node first walks the
 * player actor to it and frames the camera through alignToTarget. A second tap, once the actor's
 * bounds overlap the selected node, opens the level or switches world. onPlayerMoved writes stop
 * position, facing and target index into the progress object, and onMapReady and onLayoutReady
 * read them back. The fields at the end hold walk state that the base class reaches through the
 * overridden accessors.
 */
package app.level;

import app.action.GameAction;
import r3.AnimationController;
import app.collision.Ambience;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import s2.Batch;
import s2.SpriteBatch;
import geom.Geometry;
import geom.TouchEvent;
import render.RenderState;
import weather.ParticleSwarm;

public final class WorldMapScreen6 extends WorldMapScreen {

	/**
	 * Each node field is filled at most once by onLayoutReady and stays null when no tagged tile
	 * matches; only clearNodes sets them back to null, so a second layout pass without clearNodes
	 * keeps the earlier bindings.
	 */
	public SkeletonActor level61Node;
	public SkeletonActor level62Node;
	public SkeletonActor level63Node;
	public SkeletonActor level64Node;
	public SkeletonActor level65Node;
	public SkeletonActor level66Node;
	public SkeletonActor level67Node;
	public SkeletonActor level68Node;
	public SkeletonActor level69Node;
	public SkeletonActor level70Node;
	public SkeletonActor boss7Node;
	public SkeletonActor world8Node;
	public SkeletonActor world6Node;

	/**
	 * Scratch slot for the layout loop. After the loop it holds the last tile only if that tile
	 * was just bound to a node field; otherwise it is null.
	 */
	public SkeletonActor currentTile;

	/**
	 * Rendered each frame by drawOverlay with the level renderer; its grid size is read from
	 * GameConfig when this screen is constructed.
	 */
	public final ParticleSwarm moveAnimator = new ParticleSwarm(40, (int) GameConfig.getCachedRows(), (int) GameConfig.getCachedColumns());

	public WorldMapScreen6(GameScreen2 gameScreen) {
		super(gameScreen);
	}

	@Override
	public final void onNodeEntered(SkeletonActor actorNode) {
		// actorId is an Integer and is unboxed by the == comparisons below, so a null id would
		// throw NullPointerException.
		final Integer id = actorNode.actorId;
		final AnimationController constraintSolver = actorNode.constraintSolver;

		// The node entered with id 28 is remembered in lastNode, which is later handed to
		// openLevel when the boss node is opened.
		if (id == 28) {
			constraintSolver.setAnimation("idle", true);
			lastNode = actorNode;
		}

		if (id == 66) {
			final String label = actorNode.label;
			// A null label or one without "trunk" falls to the idle animation; only labelled trunk
			// nodes loop "stopped".
			if (label != null && label.contains("trunk")) {
				constraintSolver.setAnimation("stopped", true);
			} else {
				constraintSolver.setAnimation("idle", true);
			}
		}
	}

	@Override
	public final void onLayoutReady() {
		final GameScreen2 gameScreen = this.gameScreen;
		// The ambience started here keeps running until clearNodes is called with true; the world
		// switches below pass false, so it continues across them.
		gameScreen.overlay.playAmbience(Ambience.AMBRAIN);

		// Cleared first so the puts below rebuild the index mapping from this pass's bindings
		// only.
		getNodeMap().clear();

		for (int i = 0; i < nodes.size; i++) {
			currentTile = nodes.get(i);

			// For each TGR tile the tags are tried in a fixed order, and only against fields still
			// null. A null result from findIfTagged leaves the field null and lets the next tag be
			// tried, while a hit skips the reset below. With two tiles carrying LEVEL61, for
			// example, the first one in nodes wins and the second is tested against the remaining
			// tags.
			if (currentTile.name.equals("TGR")) {

				if (level61Node == null) {
					level61Node = findIfTagged(currentTile, "LEVEL61");
					if (level61Node != null)
						continue;
				}
				if (level62Node == null) {
					level62Node = findIfTagged(currentTile, "LEVEL62");
					if (level62Node != null)
						continue;
				}
				if (level63Node == null) {
					level63Node = findIfTagged(currentTile, "LEVEL63");
					if (level63Node != null)
						continue;
				}
				if (level64Node == null) {
					level64Node = findIfTagged(currentTile, "LEVEL64");
					if (level64Node != null)
						continue;
				}
				if (level65Node == null) {
					level65Node = findIfTagged(currentTile, "LEVEL65");
					if (level65Node != null)
						continue;
				}
				if (level66Node == null) {
					level66Node = findIfTagged(currentTile, "LEVEL66");
					if (level66Node != null)
						continue;
				}
				if (level67Node == null) {
					level67Node = findIfTagged(currentTile, "LEVEL67");
					if (level67Node != null)
						continue;
				}
				if (level68Node == null) {
					level68Node = findIfTagged(currentTile, "LEVEL68");
					if (level68Node != null)
						continue;
				}
				if (level69Node == null) {
					level69Node = findIfTagged(currentTile, "LEVEL69");
					if (level69Node != null)
						continue;
				}
				if (level70Node == null) {
					level70Node = findIfTagged(currentTile, "LEVEL70");
					if (level70Node != null)
						continue;
				}
				if (boss7Node == null) {
					boss7Node = findIfTagged(currentTile, "BOSS7");
					if (boss7Node != null)
						continue;
				}
				if (world8Node == null) {
					world8Node = findIfTagged(currentTile, "WORLD8");
					if (world8Node != null)
						continue;
				}
				if (world6Node == null) {
					world6Node = findIfTagged(currentTile, "WORLD6");
					if (world6Node != null)
						continue;
				}
			}

			// only a tile that was just assigned to a node stays as the current tile
			currentTile = null;
		}

		// These numbers are what progress.nodeIndex stores and what findKey reverses. They are not
		// consecutive (6, 9 to 11, 16 and 17 are unused), so an index must be changed together
		// with any saved progress that refers to it.
		getNodeMap().put(world6Node, 0);
		getNodeMap().put(level61Node, 1);
		getNodeMap().put(level62Node, 2);
		getNodeMap().put(level63Node, 3);
		getNodeMap().put(level64Node, 4);
		getNodeMap().put(level65Node, 5);
		getNodeMap().put(level66Node, 7);
		getNodeMap().put(level67Node, 8);
		getNodeMap().put(level68Node, 12);
		getNodeMap().put(level69Node, 13);
		getNodeMap().put(level70Node, 14);
		getNodeMap().put(boss7Node, 15);
		getNodeMap().put(world8Node, 18);

		// A nodeIndex of -1 means no node is remembered. Otherwise the node is found by reverse
		// lookup, and the camera is framed only if an entry has that index.
		if (gameScreen.getPlayerData().getProgress().nodeIndex != -1) {
			selectedNode = (SkeletonActor) getNodeMap().findKey(getProgress().nodeIndex);

			if (selectedNode != null) {
				alignToTarget();
			}
		}
	}

	@Override
	public final void onPlayerMoved(float stopX, float stopY) {
		// Runs when a walk ends. Saving nodeIndex from targetIndex is what lets the next
		// onLayoutReady reselect this node, and actorX/actorY and facingLeft are restored by
		// onMapReady.
		getActorNode().constraintSolver.setAnimation("idle", true);
		getProgress().actorX = stopX;
		getProgress().actorY = stopY;

		getProgress().facingLeft = getActorNode().flipX;

		getProgress().nodeIndex = targetIndex;
	}

	/**
	 * Each node is tested in turn rather than in an else-if chain, so one event runs the block of
	 * every node whose onNodeTapped returns true.
	 */
	@Override
	public final void onCameraMoved(TouchEvent event) {
		if (onNodeTapped(level61Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level61Node, null);

			// A node whose index differs from targetIndex starts a walk. The camera is framed,
			// moving is set, both reached flags are cleared, and needsLayout asks the base class
			// to recompute the waypoint. If the index matches, the level opens only when the actor
			// already stands on the node, and progress is saved right after.
			if (targetIndex != currentIndex) {
				selectedNode = level61Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				// Ordinary levels open with no node argument; only the boss branch passes
				// lastNode.
				gameScreen.levelScreen.openLevel(Stage.level61, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level62Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level62Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level62Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level62, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level63Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level63Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level63Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level63, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level64Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level64Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level64Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level64, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level65Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level65Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level65Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level65, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level66Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level66Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level66Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level66, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level67Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level67Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level67Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level67, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level68Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level68Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level68Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level68, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level69Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level69Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level69Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level69, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(level70Node, event)) {
			currentIndex = (Integer) getNodeMap().get(level70Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = level70Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.level70, null);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(boss7Node, event)) {
			currentIndex = (Integer) getNodeMap().get(boss7Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = boss7Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				gameScreen.levelScreen.openLevel(Stage.boss7, lastNode);
				gameScreen.getPlayerData().saveProgress(getProgress());
			}
		}

		if (onNodeTapped(world8Node, event)) {
			currentIndex = (Integer) getNodeMap().get(world8Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = world8Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				// While the health bar is hidden, the world change is queued as a GameAction for
				// the level screen to run later. When it is shown, the loading screen flag is
				// raised and the nodes are cleared and the world loaded at once. The world 8
				// branch calls selectLevel(8) and loadWorld(false, false), while the world 6
				// branch calls setCurrentWorld(6) and loadWorld(true, false).
				if (!gameScreen.healthBarVisible) {
					gameScreen.levelScreen.scheduleAction(new GameAction() {
						@Override
						public void run(GameScreen2 target) {
							clearNodes(false);
							selectLevel(8);
							WorldMapScreen6.this.gameScreen.levelScreen.loadWorld(false, false);
						}
					});
				} else {
					gameScreen.showLoadingScreen = true;
					clearNodes(false);
					selectLevel(8);
					gameScreen.levelScreen.loadWorld(false, false);
				}
			}
		}

		if (onNodeTapped(world6Node, event)) {
			currentIndex = (Integer) getNodeMap().get(world6Node, null);

			if (targetIndex != currentIndex) {
				selectedNode = world6Node;
				alignToTarget();
				setMoving(true);
				stopRequested = false;
				fadeRequested = false;
				needsLayout = true;
			} else if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds())) {
				final GameScreen2 gameScreen = this.gameScreen;
				if (!gameScreen.healthBarVisible) {
					gameScreen.levelScreen.scheduleAction(new GameAction() {
						@Override
						public void run(GameScreen2 target) {
							clearNodes(false);
							setCurrentWorld(6);
							WorldMapScreen6.this.gameScreen.levelScreen.loadWorld(true, false);
						}
					});
				} else {
					gameScreen.showLoadingScreen = true;
					clearNodes(false);
					setCurrentWorld(6);
					gameScreen.levelScreen.loadWorld(true, false);
				}
			}
		}
	}

	@Override
	public final void onPlayerPlaced(float spawnX, float spawnY) {
		// Multiplying the width by 0.0 puts x2 exactly at spawnX; y2 is raised by 0.6 of the
		// scaled height.
		getActorNode().x2 = spawnX - getActorNode().getScaledWidth() * 0.0F;
		getActorNode().y2 = spawnY + getActorNode().getScaledHeight() * 0.6F;
		setMoving(true);
		getActorNode().flipX = true;
		getActorNode().pendingCycle = true;
		getActorNode().updateActions(GameConfig.rollEnabled);

		// Same framing as the world8Node case of alignToTarget: horizontal scroll -128 with
		// applied and pending vertical shift -144.
		startScroll(-128);

		scrollY = -144;
		scrollX = -144;
	}

	@Override
	public final void onMapReady() {
		// Blends idle and run both ways over 0.1 so starting and stopping a walk do not snap
		// between poses.
		getActorNode().animationState.setMix("idle", "run", 0.1F);
		getActorNode().animationState.setMix("run", "idle", 0.1F);
		getActorNode().constraintSolver.setAnimation("idle", true);

		// Progress coordinates of -1 mean no stop was recorded, so the actor keeps its current
		// position; when restored, pendingCycle follows the saved facing.
		if (getProgress().actorX != -1 && getProgress().actorY != -1) {
			getActorNode().x2 = getProgress().actorX;
			getActorNode().y2 = getProgress().actorY;

			getActorNode().flipX = getProgress().facingLeft;
			getActorNode().pendingCycle = getProgress().facingLeft;
		}
	}

	@Override
	public final void clearNodes(boolean stopAmbience) {
		if (stopAmbience) {
			gameScreen.overlay.stopAmbience();
		}
		nodes.clear();

		level61Node = null;
		level62Node = null;
		level63Node = null;
		level64Node = null;
		level65Node = null;
		level66Node = null;
		level67Node = null;
		level68Node = null;
		level69Node = null;
		level70Node = null;
		boss7Node = null;
		world8Node = null;
		world6Node = null;
	}

	/**
	 * Node matching is by reference. For level and boss nodes, the camera values are first written
	 * to progress and then applied: the horizontal one through startScroll, the vertical one to
	 * both the applied and the pending shift. For the two world nodes the values are applied
	 * first, and progress copies super.scrollX and the pending shift back. If selectedNode is
	 * null, every branch whose node field is also null runs, and the last such branch decides the
	 * result.
	 */
	public final void alignToTarget() {
		if (selectedNode == level61Node) {
			getProgress().cameraX = -128;
			getProgress().cameraY = -108.00001f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level62Node) {
			getProgress().cameraX = 0;
			getProgress().cameraY = -122.4f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level63Node) {
			getProgress().cameraX = -64;
			getProgress().cameraY = -108.00001f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level64Node) {
			getProgress().cameraX = 64;
			getProgress().cameraY = -72;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level65Node) {
			getProgress().cameraX = 0;
			getProgress().cameraY = 0;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level66Node) {
			getProgress().cameraX = 0;
			getProgress().cameraY = -36;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level67Node) {
			getProgress().cameraX = 0;
			getProgress().cameraY = 0;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level68Node) {
			getProgress().cameraX = -128;
			getProgress().cameraY = -21.6f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == level69Node) {
			getProgress().cameraX = -64;
			getProgress().cameraY = -57.6f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		// level69Node, level70Node and boss7Node share the same framing, -64 by -57.6.
		if (selectedNode == level70Node) {
			getProgress().cameraX = -64;
			getProgress().cameraY = -57.6f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == boss7Node) {
			getProgress().cameraX = -64;
			getProgress().cameraY = -57.6f;
			startScroll(getProgress().cameraX);
			scrollX = scrollY = getProgress().cameraY;
		}

		if (selectedNode == world6Node) {
			startScroll(38.399998f);
			scrollY = -144;
			scrollX = -144;
			getProgress().cameraX = super.scrollX;
			getProgress().cameraY = scrollX;
		}

		if (selectedNode == world8Node) {
			startScroll(-128);
			scrollY = -144;
			scrollX = -144;
			getProgress().cameraX = super.scrollX;
			getProgress().cameraY = scrollX;
		}
	}

	@Override
	public final void drawOverlay(Batch spriteBatch) {
		// The batch argument is not used; the swarm draws through the level's RenderState instead.
		RenderState renderState = getLevel().getRenderer();
		moveAnimator.render(renderState);
	}

	@Override
	public final void drawForeground(Batch spriteBatch) {
		// Nothing
	}

	@Override
	public final void drawNode(SpriteBatch spriteBatch, SkeletonActor actorNode) {
		// Actions advance on every draw call, so a node's animation runs only while it is being
		// drawn.
		actorNode.updateActions(GameConfig.rollEnabled);

		if (actorNode.usesAlternateMode) {
			actorNode.drawMesh(spriteBatch, getLevel().animationController, GameConfig.rollEnabled);

			// The 0.4 factors for id 66 are set after drawMesh has already run for this call.
			if (actorNode.actorId == 66) {
				actorNode.heightFactor = 0.4f;
				actorNode.widthFactor = 0.4f;
			}
		} else {
			actorNode.draw(spriteBatch);
		}
	}

	// The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
	// flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
	// then pending).
	// scrollX here is the pending vertical shift; it hides the base's horizontal scrollX, which
	// this class reads as super.scrollX.
	public boolean stopRequested, fadeRequested, needsLayout = true;
	public float scrollY, scrollX;

	/**
	 * Both flags must be set for reached to be true, and setReached always writes the same value
	 * to both.
	 */
	@Override public final boolean reached() { return stopRequested && fadeRequested; }
	@Override public final void setReached(boolean reached) { stopRequested = fadeRequested = reached; }
	@Override public final boolean recalcTarget() { return needsLayout; }
	@Override public final void setRecalcTarget(boolean recalc) { needsLayout = recalc; }
	@Override public final float getScrollY() { return scrollY; }
	@Override public final void setScrollY(float y) { scrollY = y; }
	@Override public final float getPendingScrollY() { return scrollX; }
	@Override public final void setPendingScrollY(float y) { scrollX = y; }
}

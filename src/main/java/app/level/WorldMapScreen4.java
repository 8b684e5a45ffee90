/*
 * A world-map screen that, once layout is ready, scans the base class's node list for "TGR"
 * triggers and fills thirteen node slots (ten levels, one boss, two worlds). It registers each
 * filled slot in the node map under a fixed index. A tap on a slot works in two steps. If the
 * slot's index differs from targetIndex, the node becomes selected, the camera scrolls and the
 * actor starts walking. If the indices match and the actor is near the node, the level opens or
 * another world loads. Walk results (position, facing, node index, scroll) go into the progress
 * object. The slots must be filled by onLayoutReady before taps or applySelectedNodePosition
 * compare against them, and clearNodes empties them so a later layout pass can fill them again.
 */
package app.level;

import app.scene.SkeletonActor;
import d3.Matrix;
import geom.Geometry;
import geom.TouchEvent;
import game.level.GameConfig;
import game.level.GameScreen2;
import weather.ParticleSystem;
import r3.AnimationController;
import s2.Batch;
import s2.SpriteBatch;
import app.action.GameAction;

public final class WorldMapScreen4 extends WorldMapScreen {
   /**
    * Scratch field for the trigger scan in onLayoutReady. After the scan it is null, unless the
    * last list entry filled a slot: its continue skips the reset at the loop's end.
    */
   public SkeletonActor candidateNode;
   /**
    * Every slot below stays null until onLayoutReady assigns it, and clearNodes sets it back to
    * null. The filled slots are the keys of the node map, and the tap and scroll code checks them
    * one by one, identifying a node by reference.
    */
   public SkeletonActor world1Node;
   public SkeletonActor level11Node;
   public SkeletonActor level12Node;
   public SkeletonActor level13Node;
   public SkeletonActor level14Node;
   public SkeletonActor level15Node;
   public SkeletonActor level16Node;
   public SkeletonActor level17Node;
   public SkeletonActor level18Node;
   public SkeletonActor level19Node;
   public SkeletonActor level20Node;
   public SkeletonActor boss2Node;
   public SkeletonActor world3Node;
   /**
    * Built once with the screen and drawn in drawOverlay with the level renderer's matrix. The
    * second and third arguments are the cached row and column counts from GameConfig, cast to int.
    */
   public final ParticleSystem objectPool = new ParticleSystem(20, (int)GameConfig.getCachedRows(), (int)GameConfig.getCachedColumns());

   public WorldMapScreen4(GameScreen2 gameScreen) {
      super(gameScreen);
   }

   @Override
   public final void onNodeEntered(SkeletonActor node) {
      // Unboxing on the next line throws if actorId is null. Both checks below read the same id,
      // so at most one of the two branches runs.
      Integer id = node.actorId;
      int idValue = id;
      AnimationController animation = node.constraintSolver;
      // Id 38 goes idle and is also remembered as lastNode, which the boss2 tap later passes to
      // openLevel.
      if(idValue == 38) {
         animation.setAnimation("idle", true);
         this.lastNode = node;
      }

      // Id 66 picks its looping animation from the label: "stopped" when the label contains
      // "trunk", "idle" otherwise, including a null label.
      if(id.intValue() == 66) {
         String label = node.label;
         if(label != null && label.contains("trunk")) {
            animation.setAnimation("stopped", true);
         } else {
            animation.setAnimation("idle", true);
         }
      }

   }

   @Override
   public final void onLayoutReady() {
      GameScreen2 gameScreen = super.screen;
      gameScreen.overlay.show();
      // The map is emptied before refilling so that keys from an earlier layout cannot outlive
      // their nodes.
      this.getNodeMap().clear();

      // Each "TGR" trigger fills the first still-empty node slot whose tag it carries
      for(int i = 0; i < super.nodeList.size; ++i) {
         this.candidateNode = (SkeletonActor)super.nodeList.get(i);
         if(this.candidateNode.name.equals("TGR")) {
            // The slots are tried in a fixed order. A trigger fills only the first empty slot
            // whose tag findIfTagged matches, then continues to the next list entry. Once a slot
            // is filled, later triggers with the same tag skip that check and fall through to the
            // following slots, so the first matching trigger wins.
            if(this.level11Node == null) {
               this.level11Node = findIfTagged(this.candidateNode, "LEVEL11");
               if(this.level11Node != null) {
                  continue;
               }
            }

            if(this.level12Node == null) {
               this.level12Node = findIfTagged(this.candidateNode, "LEVEL12");
               if(this.level12Node != null) {
                  continue;
               }
            }

            if(this.level13Node == null) {
               this.level13Node = findIfTagged(this.candidateNode, "LEVEL13");
               if(this.level13Node != null) {
                  continue;
               }
            }

            if(this.level14Node == null) {
               this.level14Node = findIfTagged(this.candidateNode, "LEVEL14");
               if(this.level14Node != null) {
                  continue;
               }
            }

            if(this.level15Node == null) {
               this.level15Node = findIfTagged(this.candidateNode, "LEVEL15");
               if(this.level15Node != null) {
                  continue;
               }
            }

            if(this.level16Node == null) {
               this.level16Node = findIfTagged(this.candidateNode, "LEVEL16");
               if(this.level16Node != null) {
                  continue;
               }
            }

            if(this.level17Node == null) {
               this.level17Node = findIfTagged(this.candidateNode, "LEVEL17");
               if(this.level17Node != null) {
                  continue;
               }
            }

            if(this.level18Node == null) {
               this.level18Node = findIfTagged(this.candidateNode, "LEVEL18");
               if(this.level18Node != null) {
                  continue;
               }
            }

            if(this.level19Node == null) {
               this.level19Node = findIfTagged(this.candidateNode, "LEVEL19");
               if(this.level19Node != null) {
                  continue;
               }
            }

            if(this.level20Node == null) {
               this.level20Node = findIfTagged(this.candidateNode, "LEVEL20");
               if(this.level20Node != null) {
                  continue;
               }
            }

            if(this.boss2Node == null) {
               this.boss2Node = findIfTagged(this.candidateNode, "BOSS2");
               if(this.boss2Node != null) {
                  continue;
               }
            }

            if(this.world3Node == null) {
               this.world3Node = findIfTagged(this.candidateNode, "WORLD3");
               if(this.world3Node != null) {
                  continue;
               }
            }

            // WORLD1 is tried last, so any other still-empty slot gets first claim on a trigger
            // that carries several of these tags.
            if(this.world1Node == null) {
               this.world1Node = findIfTagged(this.candidateNode, "WORLD1");
               if(this.world1Node != null) {
                  continue;
               }
            }
         }

         // Reached for non-trigger nodes and for triggers that filled no slot, so candidateNode
         // does not keep pointing at them.
         this.candidateNode = null;
      }

      // The indices are not consecutive (0, 2, 4, 6, 7, 9, 11 to 15, 18, 19), so a saved nodeIndex
      // must be one of these values to be found again below.
      this.getNodeMap().put(this.world1Node, 0);
      this.getNodeMap().put(this.level11Node, 2);
      this.getNodeMap().put(this.level12Node, 4);
      this.getNodeMap().put(this.level13Node, 6);
      this.getNodeMap().put(this.level14Node, 7);
      this.getNodeMap().put(this.level15Node, 9);
      this.getNodeMap().put(this.level16Node, 11);
      this.getNodeMap().put(this.level17Node, 12);
      this.getNodeMap().put(this.level18Node, 13);
      this.getNodeMap().put(this.level19Node, 14);
      this.getNodeMap().put(this.level20Node, 15);
      this.getNodeMap().put(this.boss2Node, 18);
      this.getNodeMap().put(this.world3Node, 19);
      // A saved index of -1 means nothing to restore. Otherwise findKey maps the index back to its
      // node. For example, a saved 9 gives level15Node, and applySelectedNodePosition then puts
      // the camera at scroll 0, 0. The check reads the progress through getPlayerData, while the
      // lookup reads it through getProgress.
      if(gameScreen.getPlayerData().getProgress().nodeIndex != -1) {
         super.selectedNode = (SkeletonActor)this.getNodeMap().findKey(this.getProgress().nodeIndex);
         if(super.selectedNode != null) {
            this.applySelectedNodePosition();
         }
      }

   }

   @Override
   public final void onPlayerMoved(float x, float y) {
      // Called when a walk ends. The actor goes back to idle, and the stop point, facing and
      // targetIndex are stored so a later onLayoutReady and onMapReady can put the actor back
      // there.
      this.getActorNode().constraintSolver.setAnimation("idle", true);
      this.getProgress().actorX = x;
      this.getProgress().actorY = y;
      this.getProgress().facingLeft = this.getActorNode().flipX;
      this.getProgress().nodeIndex = super.targetIndex;
   }

   @Override
   public final void onCameraMoved(TouchEvent touch) {
      GameScreen2 gameScreen = super.screen;
      if(this.onNodeTapped(this.level11Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level11Node, (Object)null);
         // Starting a walk clears both reached flags and sets moveRequested, so reached() reads
         // false and the base class sees that a new target must be computed.
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level11Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level11, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level12Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level12Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level12Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level12, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level13Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level13Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level13Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level13, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level14Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level14Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level14Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level14, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level15Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level15Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level15Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level15, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level16Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level16Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level16Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level16, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level17Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level17Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level17Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level17, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level18Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level18Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level18Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level18, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level19Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level19Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level19Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level19, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.level20Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.level20Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.level20Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            gameScreen.levelScreen.openLevel(Stage.level20, null);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.boss2Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.boss2Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.boss2Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            // The boss level is the only one that passes lastNode, the id 38 node recorded in
            // onNodeEntered; the other levels pass null.
            gameScreen.levelScreen.openLevel(Stage.boss2, super.lastNode);
            gameScreen.getPlayerData().saveProgress(this.getProgress());
         }
      }

      if(this.onNodeTapped(this.world3Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.world3Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.world3Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            // Without the health bar, the switch is handed to scheduleAction to run later. With
            // it, the loading-screen flag is set and the switch runs at once. Both paths clear the
            // nodes without hiding the overlay, select world 3 and call loadWorld(false, false).
            if(!gameScreen.healthBarVisible) {
               gameScreen.levelScreen.scheduleAction(new GameAction() {
                  @Override
                  public final void run(GameScreen2 target) {
                     WorldMapScreen4.this.clearNodes(false);
                     WorldMapScreen4.this.selectLevel(3);
                     WorldMapScreen4.this.screen.levelScreen.loadWorld(false, false);
                  }
               });
            } else {
               gameScreen.showLoadingScreen = true;
               this.clearNodes(false);
               this.selectLevel(3);
               gameScreen.levelScreen.loadWorld(false, false);
            }
         }
      }

      if(this.onNodeTapped(this.world1Node, touch)) {
         super.currentIndex = (Integer)this.getNodeMap().get(this.world1Node, (Object)null);
         if(super.targetIndex != super.currentIndex) {
            super.selectedNode = this.world1Node;
            this.applySelectedNodePosition();
            super.setMoving(true);
            this.arrived = false;
            this.dragging = false;
            this.moveRequested = true;
         } else if(super.selectedNode != null && Geometry.isNear(super.selectedNode.getPosition(), this.getActorNode().getPosition())) {
            // Same two paths as the world3 tap, except this one calls setCurrentWorld(1) and
            // loadWorld(true, false) instead of selectLevel(3) and loadWorld(false, false).
            if(!gameScreen.healthBarVisible) {
               gameScreen.levelScreen.scheduleAction(new GameAction() {
                  @Override
                  public final void run(GameScreen2 target) {
                     WorldMapScreen4.this.clearNodes(false);
                     WorldMapScreen4.this.setCurrentWorld(1);
                     WorldMapScreen4.this.screen.levelScreen.loadWorld(true, false);
                  }
               });
            } else {
               gameScreen.showLoadingScreen = true;
               this.clearNodes(false);
               this.setCurrentWorld(1);
               gameScreen.levelScreen.loadWorld(true, false);
            }
         }
      }

   }

   @Override
   public final void onPlayerPlaced(float x, float y) {
      // The width term is multiplied by zero, so x2 is just x. y2 is raised by 60% of the scaled
      // height; for example, a height of 100 puts the actor 60 units above y.
      this.getActorNode().x2 = x - this.getActorNode().getScaledWidth() * 0.0F;
      this.getActorNode().y2 = y + this.getActorNode().getScaledHeight() * 0.6F;
      this.setMoving(true);
      this.getActorNode().flipX = true;
      this.getActorNode().pendingCycle = true;
      this.getActorNode().updateActions(GameConfig.rollEnabled);
      // The start scroll of -256 and -144 equals world3Node's values in applySelectedNodePosition.
      // Setting the current and pending vertical values alike leaves no vertical shift pending.
      this.startScroll(-256.0F);
      this.scrollTargetY = -144.0F;
      this.scrollY = -144.0F;
   }

   @Override
   public final void onMapReady() {
      // Mixes of 0.1 in both directions smooth the change between idle and run.
      this.getActorNode().animationState.setMix("idle", "run", 0.1F);
      this.getActorNode().animationState.setMix("run", "idle", 0.1F);
      this.getActorNode().constraintSolver.setAnimation("idle", true);
      // A value of -1 in either saved coordinate means there is no saved position, so the actor
      // keeps its placed position. Otherwise position and facing are restored, and pendingCycle is
      // set to the saved facing as well.
      if(this.getProgress().actorX != -1.0F && this.getProgress().actorY != -1.0F) {
         this.getActorNode().x2 = this.getProgress().actorX;
         this.getActorNode().y2 = this.getProgress().actorY;
         this.getActorNode().flipX = this.getProgress().facingLeft;
         this.getActorNode().pendingCycle = this.getProgress().facingLeft;
      }

   }

   @Override
   public final void clearNodes(boolean resetOverlay) {
      // Only a true argument hides the overlay; the world switches pass false, so the overlay
      // stays up while the next world loads.
      if(resetOverlay) {
         this.screen.overlay.hide();
      }

      // Clears the base node list and the slots but not the node map; onLayoutReady clears the map
      // before filling it again.
      super.nodeList.clear();
      this.level11Node = null;
      this.level12Node = null;
      this.level13Node = null;
      this.level14Node = null;
      this.level15Node = null;
      this.level16Node = null;
      this.level17Node = null;
      this.level18Node = null;
      this.level19Node = null;
      this.level20Node = null;
      this.boss2Node = null;
      this.world3Node = null;
      this.world1Node = null;
   }

   public final void applySelectedNodePosition() {
      // Each branch stores its scroll in the progress object so it survives a save, starts the
      // horizontal scroll, and sets the vertical value and its pending copy equal. The branches
      // are not chained with else, but a trigger fills at most one slot, so a non-null
      // selectedNode matches at most one branch.
      if(super.selectedNode == this.level11Node) {
         this.getProgress().scrollX = -64.0F;
         this.getProgress().scrollY = -108.00001F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level12Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = -144.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level13Node) {
         this.getProgress().scrollX = -64.0F;
         this.getProgress().scrollY = -72.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level14Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = -144.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level15Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = 0.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level16Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = 0.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level17Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = -36.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level18Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = 0.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level19Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = 0.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.level20Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = 0.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.boss2Node) {
         this.getProgress().scrollX = 0.0F;
         this.getProgress().scrollY = 0.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      // The two world nodes write scrollY before scrollX; the order has no effect, because both
      // are written before startScroll reads scrollX.
      if(super.selectedNode == this.world1Node) {
         this.getProgress().scrollY = -72.0F;
         this.getProgress().scrollX = 128.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

      if(super.selectedNode == this.world3Node) {
         this.getProgress().scrollY = -144.0F;
         this.getProgress().scrollX = -256.0F;
         this.startScroll(this.getProgress().scrollX);
         this.scrollY = this.getProgress().scrollY;
         this.scrollTargetY = this.scrollY;
      }

   }

   @Override
   public final void drawOverlay(Batch batch) {
      // Particles are drawn with the level renderer's matrix rather than through the batch passed
      // in.
      Matrix projection = this.getLevel().getRenderer();
      this.objectPool.render(projection);
   }

   @Override
   public final void drawForeground(Batch batch) {
   }

   @Override
   public final void drawNode(SpriteBatch batch, SkeletonActor node) {
      // Actions are updated before either drawing path, so both paths draw the current pose.
      node.updateActions(GameConfig.rollEnabled);
      if(node.usesAlternateMode) {
         node.drawMesh(batch, this.getLevel().animationController, GameConfig.rollEnabled);
         // Id 66 gets width and height factors of 0.4 after each mesh draw in alternate mode. The
         // factors are set again on every frame.
         if(node.actorId.intValue() == 66) {
            node.heightFactor = 0.4F;
            node.widthFactor = 0.4F;
         }
      } else {
         node.draw(batch);
      }

   }

   // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
   // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
   // then pending).
   public boolean arrived, dragging, moveRequested = true;
   /**
    * scrollY is the vertical camera shift in use, and scrollTargetY is the pending one. Code that
    * wants no shift pending sets both to the same value.
    */
   public float scrollY, scrollTargetY;

   /**
    * reached() is true only when arrived and dragging are both true. setReached writes the same
    * value to both, and a new walk clears them together, so the two flags always change as a pair.
    */
   @Override public final boolean reached() { return arrived && dragging; }
   @Override public final void setReached(boolean reached) { arrived = dragging = reached; }
   @Override public final boolean recalcTarget() { return moveRequested; }
   @Override public final void setRecalcTarget(boolean recalc) { moveRequested = recalc; }
   @Override public final float getScrollY() { return scrollY; }
   @Override public final void setScrollY(float y) { scrollY = y; }
   @Override public final float getPendingScrollY() { return scrollTargetY; }
   @Override public final void setPendingScrollY(float y) { scrollTargetY = y; }
}

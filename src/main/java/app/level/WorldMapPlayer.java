/*
 * Runs one world map screen. On layout it picks tagged trigger nodes out of nodeList into fixed
 * slot fields and maps each slot to a progress index, then restores the saved selection. A tap on
 * a slot node does one of two things. If targetIndex differs from that node's index, it starts a
 * move there and scrolls the camera through snapToNode. If the selected node already overlaps the
 * actor, it opens that level or loads another world. onPlayerMoved writes position, facing and
 * node index into the progress object, and onMapReady reads them back; clearNodes empties the
 * slots so the next layout can refill them.
 */
package app.level;

import app.action.GameAction;
import app.scene.SkeletonActor;
import game.level.GameConfig;
import game.level.GameScreen2;
import s2.Batch;
import s2.SpriteBatch;
import geom.Geometry;
import geom.TouchEvent;

public final class WorldMapPlayer extends WorldMapScreen
{
	/**
	 * Scratch reference for the layout loop. After the loop it holds the last node only if that
	 * node filled a slot; otherwise it is null.
	 */
	public SkeletonActor currentNode4;
	/**
	 * Slot fields are null until onLayoutReady finds a trigger tagged for them, and clearNodes
	 * sets them back to null. Tap handling and snapToNode identify nodes by comparing references
	 * against these fields.
	 */
	public SkeletonActor world3Node,
						  level31Node,
						  level32Node,
						  level33Node,
						  level34Node,
						  level35Node,
						  level36Node,
						  level37Node,
						  level38Node,
						  level39Node,
						  level40Node,
						  boss4Node,
						  world5Node;
	
	public WorldMapPlayer(GameScreen2 screen)
    {
        super(screen);
    }
    
    /**
     * Draws one map node, using the mesh path for nodes in alternate mode and a plain draw
     * otherwise.
     */
    @Override
    public final void drawNode(SpriteBatch batch, SkeletonActor node)
    {
    	// Actions are advanced before either draw path, so the frame shows the node's updated
    	// state.
    	node.updateActions(GameConfig.rollEnabled);
    	
    	if (node.usesAlternateMode)
            {
             	node.drawMesh(batch, getLevel().animationController, GameConfig.rollEnabled);
 
                // The 0.4 factors are set after drawMesh, so the first alternate-mode draw of an
                // actorId 66 node uses its previous factors, and later draws use 0.4.
                if (node.actorId == 66)
                {
                 	node.heightFactor = 0.4f;
                 	node.widthFactor = 0.4f;
 
                }
            }
        	 else
    		 	node.draw(batch);
    }
    
    /**
     * Starts the idle loop for nodes with actorId 28 or 66 when one is entered.
     */
    @Override
    public final void onNodeEntered(SkeletonActor node)
    {
    	if (node.actorId == 28)
    	{
    	 	node.constraintSolver.setAnimation("idle", true);
    	 	// The remembered node is passed to openLevel only for the boss stage. It stays at its
    	 	// previous value until an actorId 28 node is entered.
    	 	lastNode = node;
    	}
    	 	 
    	if (node.actorId == 66)
    	 	 node.constraintSolver.setAnimation("idle", true);
    	 
    }
    
    /**
     * Rebuilds the slot fields and the index map from nodeList, then restores the saved selection.
     */
    @Override
    public final void onLayoutReady()
    {
    	GameScreen2 gameScreen = this.gameScreen;
    	// The overlay and the map are reset before the scan, so a repeated layout leaves no
    	// entries from the earlier one.
    	gameScreen.overlay.reset();
    	getNodeMap().clear();
    	
    	// Only slots that are still null can be filled, so clearNodes must run before a re-scan if
    	// the slots are to be refilled. The world3Node slot is tried last in the chain.
    	for (int i=0; i<nodeList.size; i++)
    	{
    	 	currentNode4 = (SkeletonActor) nodeList.get(i);
    	 	
    	 	// a trigger is kept only when it fills the first still empty level slot it is tagged for
    	 	if (currentNode4.name.equals("TGR") &&
    	 	   ((level31Node == null && (level31Node = findIfTagged(currentNode4, "LEVEL31")) != null) ||
    	 	   (level32Node == null && (level32Node = findIfTagged(currentNode4, "LEVEL32")) != null) || 
    	 	   (level33Node == null && (level33Node = findIfTagged(currentNode4, "LEVEL33")) != null) || 
    	 	   (level34Node == null && (level34Node = findIfTagged(currentNode4, "LEVEL34")) != null) || 
    	 	   (level35Node == null && (level35Node = findIfTagged(currentNode4, "LEVEL35")) != null) || 
    	 	   (level36Node == null && (level36Node = findIfTagged(currentNode4, "LEVEL36")) != null) || 
    	 	   (level37Node == null && (level37Node = findIfTagged(currentNode4, "LEVEL37")) != null) || 
    	 	   (level38Node == null && (level38Node = findIfTagged(currentNode4, "LEVEL38")) != null) || 
    	 	   (level39Node == null && (level39Node = findIfTagged(currentNode4, "LEVEL39")) != null) || 
    	 	   (level40Node == null && (level40Node = findIfTagged(currentNode4, "LEVEL40")) != null) || 
    	 	   (boss4Node == null && (boss4Node = findIfTagged(currentNode4, "BOSS4")) != null) ||  
    	 	   (world5Node == null && (world5Node = findIfTagged(currentNode4, "WORLD5")) != null) ||
    	 	   (world3Node == null && (world3Node = findIfTagged(currentNode4, "WORLD3")) != null)))
    		 	 continue;
    	 	
    	 	// This assignment only affects what currentNode4 holds after the loop ends.
    	 	currentNode4 = null;
    	}
    	
    	// Indices are not contiguous (0, 3, 5, 6, 7, 8, 10, 12, 14, 15, 16, 18, 19). onCameraMoved
    	// compares them with targetIndex, and onPlayerMoved saves targetIndex as nodeIndex, so
    	// renumbering a slot changes which node saved progress selects. A slot that stayed null is
    	// put with a null key.
    	getNodeMap().put(world3Node, Integer.valueOf(0));
    	getNodeMap().put(level31Node, Integer.valueOf(3));
    	getNodeMap().put(level32Node, Integer.valueOf(5));
    	getNodeMap().put(level33Node, Integer.valueOf(6));
    	getNodeMap().put(level34Node, Integer.valueOf(7));
    	getNodeMap().put(level35Node, Integer.valueOf(8));
    	getNodeMap().put(level36Node, Integer.valueOf(10));
    	getNodeMap().put(level37Node, Integer.valueOf(12));
    	getNodeMap().put(level38Node, Integer.valueOf(14));
    	getNodeMap().put(level39Node, Integer.valueOf(15));
    	getNodeMap().put(level40Node, Integer.valueOf(16));
    	getNodeMap().put(boss4Node, Integer.valueOf(18));
    	getNodeMap().put(world5Node, Integer.valueOf(19));
    	
    	// A nodeIndex of -1 means no node is saved. Otherwise the camera snaps only if a node was
    	// found for that index.
    	if (gameScreen.getPlayerData().getProgress().nodeIndex != -1)
    	{
    	 	selectedNode = (SkeletonActor)getNodeMap().get(Integer.valueOf(getProgress().nodeIndex));

         	if (selectedNode != null) 	snapToNode();
    	}  	 	
    }
    
    /**
     * Called with the actor's final position; the actor switches to idle and progress records
     * where it stands.
     */
    @Override
    public final void onPlayerMoved(float x, float y)
    {
    	getActorNode().constraintSolver.setAnimation("idle", true);
    	
    	getProgress().actorX = x;
    	getProgress().actorY = y;
    	getProgress().facingLeft = getActorNode().flipX;
    	// onLayoutReady reads this value on the next layout to choose selectedNode.
    	getProgress().nodeIndex = targetIndex;
    }
    
    /**
     * Every slot is checked against the same touch event in turn, with one pattern per slot. A
     * differing index starts a move, and a matching index with the actor overlapping the node
     * opens the stage.
     */
    @Override
    public final void onCameraMoved(TouchEvent event)
    {
    	boolean selected = onNodeTapped(level31Node, event);
    	GameScreen2 gameScreen = this.gameScreen;
    	
    	if (selected)
    	{
    		// The tapped node must already be in the map from onLayoutReady, because the cast
    		// result is unboxed with intValue.
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level31Node, null)).intValue();
    	 	 
    		// Example: if targetIndex is 0 and level31Node is tapped, currentIndex becomes 3, so 3
    		// != 0 and a move starts. If targetIndex were already 3, the tap falls to the else
    		// branch and may open the level.
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level31Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	// Clearing both flags makes reached() return false, and setting scrollPending
        	 	// makes recalcTarget() return true, so the walk toward the new node begins from
        	 	// scratch.
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level31, null);
           	 	// Progress is saved after openLevel, so the stored state includes the node index
           	 	// and offsets written during the walk and by snapToNode.
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level32Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level32Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level32Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level32, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level33Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level33Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level33Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level33, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level34Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level34Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level34Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level34, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level35Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level35Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level35Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level35, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level36Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level36Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level36Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level36, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level37Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level37Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level37Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level37, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level38Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level38Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level38Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level38, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level39Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level39Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level39Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level39, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(level40Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(level40Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = level40Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	gameScreen.levelScreen.openLevel(Stage.level40, null);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(boss4Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(boss4Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = boss4Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
           	 	// Unlike the other stages, the boss stage receives lastNode instead of null;
           	 	// lastNode is the node recorded by onNodeEntered for actorId 28.
           	 	gameScreen.levelScreen.openLevel(Stage.boss4, lastNode);
           	 	gameScreen.getPlayerData().saveProgress(getProgress());
        	}
    	}
    	
    	selected = onNodeTapped(world5Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(world5Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = world5Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
    			// When the health bar is hidden, the world switch is deferred as an action on
    			// levelScreen. Otherwise it runs at once with showLoadingScreen set.
    			if (!gameScreen.healthBarVisible)
                    {
	          	 	 gameScreen.levelScreen.scheduleAction(new GameAction()
                     {
                    	 @Override
                    	 public void run(GameScreen2 screen)
                    	 {
                    		 // Passing false keeps the overlay unreleased while the slots and
                    		 // nodeList are emptied before the next world loads.
                    		 clearNodes(false);
                    		 selectLevel(5);
                    		 
                    		 // WorldMapPlayer.this reaches the outer screen's gameScreen field
                    		 // rather than the screen passed to run.
                    		 WorldMapPlayer.this.gameScreen.levelScreen.loadWorld(false, false);
                    	 }
                    });
                    }
                    else
                    {
                       gameScreen.showLoadingScreen = true;
                
                       clearNodes(false);
                
                       selectLevel(5);                
              	       gameScreen.levelScreen.loadWorld(false, false);
                    }
        	}
    	}
    	
    	selected = onNodeTapped(world3Node, event);
    	
    	if (selected)
    	{
    		currentIndex = ((Integer)getNodeMap().getOrDefault(world3Node, null)).intValue();
    	 	 
    		if (targetIndex != currentIndex)
        	{
        	 	selectedNode = world3Node;
        	 
        	 	snapToNode();
        	 
        	 	setMoving(true);
        	 
        	 	cameraLocked = false;
        	 	playerLocked = false;
        	 	scrollPending = true;
        	}
    		else
    		if (selectedNode != null && Geometry.overlaps(selectedNode.getBounds(), getActorNode().getBounds()))
        	{
    			if (!gameScreen.healthBarVisible)
                    {
	          	 	 gameScreen.levelScreen.scheduleAction(new GameAction()
                     {
                    	 @Override
                    	 public void run(GameScreen2 screen)
                    	 {
                    		 clearNodes(false);
                    		 // The world3Node path calls setCurrentWorld(3) and passes true as
                    		 // loadWorld's first argument. The world5Node path instead calls
                    		 // selectLevel(5) and passes false.
                    		 setCurrentWorld(3);
                    		 
                    		 WorldMapPlayer.this.gameScreen.levelScreen.loadWorld(true, false);
                    	 }
                    });
                    }
                    else
                    {
                       gameScreen.showLoadingScreen = true;
                
                       clearNodes(false);
                
                       setCurrentWorld(3);                
              	       gameScreen.levelScreen.loadWorld(true, false);
                    }
        	}
    	}
    }
    
    /**
     * Places the actor at the given point and sets the camera to the same start as the world5Node
     * case of snapToNode.
     */
    @Override
    public final void onPlayerPlaced(float x, float y)
    {
		// The x term is multiplied by 0, so x2 equals x, while y2 is raised by 0.6 of the scaled
		// height. For a scaled height of 100, y2 is y + 60.
		getActorNode().x2 = x - getActorNode().getScaledWidth() * 0f;
		getActorNode().y2 = y + getActorNode().getScaledHeight() * 0.6f;
		
		setMoving(true);
		
		getActorNode().flipX = true;
		getActorNode().pendingCycle = true;
		// Actions are updated right after flipX and pendingCycle change, so the new facing takes
		// effect immediately.
		getActorNode().updateActions(GameConfig.rollEnabled);
    	
    	// The values -256 and -72 match the world5Node block of snapToNode.
    	startScroll(-256);
    	
    	baseY = -72;
    	scrollY = -72;
    }
    
    /**
     * Sets up the actor's animations and restores its saved position and facing.
     */
    @Override
    public final void onMapReady()
    {    	
    	// The idle/run blend of 0.1 is set in both directions, so switching to idle in
    	// onPlayerMoved blends as well.
    	getActorNode().animationState.addTransition("idle", "run", 0.1f);
    	getActorNode().animationState.addTransition("run", "idle", 0.1f);
    	
    	getActorNode().constraintSolver.setAnimation("idle", true);
    	
    	// A coordinate of -1 means no saved position, and the actor then stays where the layout
    	// put it. pendingCycle mirrors facingLeft, as in onPlayerPlaced where both are set true.
    	if (getProgress().actorX != -1 && getProgress().actorY != -1)
    	{
	       getActorNode().x2 = getProgress().actorX;
	       getActorNode().y2 = getProgress().actorY;
	       
	       getActorNode().flipX = getProgress().facingLeft;
	       getActorNode().pendingCycle = getProgress().facingLeft;
    	}
    }
    
    @Override
    public final void clearNodes(boolean dialog)
    {
    	// The overlay is released only when dialog is true. Both world-switch paths pass false.
    	if (dialog) gameScreen.overlay.release();
    	
    	// Nulling the slots is what lets the next onLayoutReady refill them, because that loop
    	// skips any slot that is already set.
    	nodeList.clear();
    	
    	level31Node = null;
    	level32Node = null;
    	level33Node = null;
    	level34Node = null;
    	level35Node = null;
    	level36Node = null;
    	level37Node = null;
    	level38Node = null;
    	level39Node = null;
    	level40Node = null;
    	boss4Node = null;
    	world5Node = null;
    	world3Node = null;
    }
    
    // scrolls the map to the offset belonging to the selected node
    public final void snapToNode()
    {
    	// The checks are separate ifs, not else-ifs. If selectedNode is null, every slot that is
    	// still null matches, and the last matching block sets the scroll.
    	if (selectedNode == level31Node)
	 	{
	 	 // Level blocks write the offset into progress first and scroll from it. The world blocks
	 	 // below scroll first and copy scrollX and scrollY back.
	 	 getProgress().offsetX = 0;
	 	 getProgress().offsetY = -108.00001f;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 // Setting scrollY equal to baseY leaves no pending vertical shift after the snap.
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level32Node)
	 	{
	 	 getProgress().offsetX = 64;
	 	 getProgress().offsetY = -108.00001f;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level33Node)
	 	{
	 	 getProgress().offsetX = -128;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level34Node)
	 	{
	 	 getProgress().offsetX = 0;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level35Node)
	 	{
	 	 getProgress().offsetX = 0;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level36Node)
	 	{
	 	 getProgress().offsetX = 0;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level37Node)
	 	{
	 	 getProgress().offsetX = 0;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level38Node)
	 	{
	 	 getProgress().offsetX = -64;
	 	 getProgress().offsetY = 0;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level39Node)
	 	{
	 	 getProgress().offsetX = 0;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == level40Node)
	 	{
	 	 getProgress().offsetX = -64;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == boss4Node)
	 	{
	 	 getProgress().offsetX = -64;
	 	 getProgress().offsetY = -72;
	 	 
	 	 startScroll(getProgress().offsetX);
	 	 
	 	 baseY = getProgress().offsetY;
	 	 scrollY = baseY;
	 	}
	 
	 	if (selectedNode == world5Node)
	 	{
	 	 startScroll(-256);
   	 
	 	 baseY = -72;
	 	 scrollY = baseY;
   	 
	 	 // The stored offset is whatever scrollX holds after startScroll(-256), plus the scrollY
	 	 // of -72.
	 	 getProgress().offsetX = scrollX;
	 	 getProgress().offsetY = scrollY;
	 	}
	 
	 	if (selectedNode == world3Node)
	 	{
	 	 startScroll(128);
   	 
	 	 baseY = -144;
	 	 scrollY = baseY;
   	 
	 	 getProgress().offsetX = scrollX;
	 	 getProgress().offsetY = scrollY;
	 	}
    }
    
    /**
     * Nothing is drawn in front of this map.
     */
    @Override
    public final void drawForeground(Batch batch)
    {
    	
    }
    
    /**
     * This map draws no overlay.
     */
    @Override
    public final void drawOverlay(Batch batch)
    {
    	 
    }

    // The walk state WorldMapScreen reaches through the accessors below: the waypoint-reached
    // flags, the flag asking for the next waypoint, and the vertical camera shift (applied,
    // then pending).
    public boolean cameraLocked, playerLocked, scrollPending = true;
    public float baseY, scrollY;

    /**
     * cameraLocked and playerLocked start false and scrollPending starts true, so before any walk
     * reached() is false and recalcTarget() is true. setReached writes the same value to both
     * flags.
     */
    @Override public final boolean reached() { return cameraLocked && playerLocked; }
    @Override public final void setReached(boolean reached) { cameraLocked = playerLocked = reached; }
    @Override public final boolean recalcTarget() { return scrollPending; }
    @Override public final void setRecalcTarget(boolean recalc) { scrollPending = recalc; }
    /**
     * getScrollY and setScrollY use baseY, while the pending pair uses scrollY.
     */
    @Override public final float getScrollY() { return baseY; }
    @Override public final void setScrollY(float y) { baseY = y; }
    @Override public final float getPendingScrollY() { return scrollY; }
    @Override public final void setPendingScrollY(float y) { scrollY = y; }
}

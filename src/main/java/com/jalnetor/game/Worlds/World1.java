/*
 * World1 is the map screen of the first world, where the player walks an actor between level
 * markers and opens levels. instanceUIElements runs first: it binds trigger sprites from the
 * builder to the level slots, gives each slot a path index, and restores the camera from the saved
 * world state. After that, onMapClick works in two steps. A click on another marker sets it as the
 * target and shifts the camera. A click on the marker the actor already stands on opens it.
 * onActorArrival writes the position, flip and index into the world state, and reset reads them
 * back. During story mode, drawOver draws a dimmed tutorial overlay and then draws the actor and
 * the triggers above it.
 */
package com.jalnetor.game.Worlds;

import OBGSDK.GameSprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.jalnetor.game.Managers.SoundEntity;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGSpritesID;

/**
 * Overrides the BasicWorld hooks for the first map: sprite setup, drawing, click handling and
 * saving the actor's position.
 */
public class World1 extends BasicWorld{

    /**
     * Scratch reference used by the linking loop in instanceUIElements; unload clears it with the
     * slots.
     */
    private GameSprite instanced;
    /**
     * Marker slots filled by instanceUIElements. setupCameraShift and onMapClick compare against
     * them by reference. world2 is also the return site.
     */
    private GameSprite lv1,lv2,lv3,lv4,lv5,lv6,lv7,lv8,lv9,lv10,boss1,world2;
    /**
     * Set each story frame in drawOver from the actor's collision with the LEVEL1 trigger. It
     * picks the TUTO_CLICK1 or TUTO_CLICK2 text. The text is drawn before the character pass
     * updates this flag, so the text follows the previous frame's collision.
     */
    private boolean actorArrived = false;
    private GlyphLayout txt=new GlyphLayout();
    /**
     * Multiplier applied to both pen scale factors for the tutorial text.
     */
    private float tutoScale = 2.6f;
    /**
     * Skin regions for the overlay: the dimming fill, the guide figure and its speech bubble.
     */
    TextureRegion background, dino, ballon;
    /**
     * Recomputed on every story frame in drawOver, so changes in device size take effect on the
     * next frame.
     */
    private float dinoW=0,dinoH=0,ballonW=0,ballonH=0;

    public World1(JalneTorGame mgdx) {
        super(mgdx);
        // The regions are fetched once here and reused every frame instead of being looked up
        // while drawing.
        background = mgdx.getGuiSkin().getRegion("black");
        dino = mgdx.getGuiSkin().getRegion("dino");
        ballon = mgdx.getGuiSkin().getRegion("balloon");
    }

    @Override
    public void unload(boolean fade){
        // Background music stops only on a fading unload; the world2 transition calls
        // unload(false) and leaves the sound manager alone.
        if(fade)
            mgdx.getSoundManager().stopBmg();
        // The builder's sprite list is emptied.
        mgdx.getBuilder().SPRITES.clear();
        // The slots must be nulled because the linking loop in instanceUIElements fills only null
        // slots. Stale references would keep a later load from re-linking.
        instanced = lv1 = lv2 = lv3 = lv4 = lv5 = lv6 = lv7 = lv8 = lv9 = lv10 = boss1 = world2 = null;
    }

    @Override
    void initSprite(GameSprite spr) {
        // The TIKIONE sprite loops "idle" and is stored as the boss model, which the BOSS1 click
        // later passes to showLevelDetail.
        if (spr.getId() == OBGSpritesID.TIKIONE.getId()) {
            spr.getAnimationState().setAnimation(0,"idle",true);
            setBossModel(spr);
        }
        // A W2TREE whose skin name contains "trunk" loops "stopped" and every other W2TREE loops
        // "idle". A null skin name counts as non-trunk.
        if (spr.getId() == OBGSpritesID.W2TREE.getId()) {
            if (spr.getSkinName() != null && spr.getSkinName().contains("trunk"))
                spr.getAnimationState().setAnimation(0,"stopped",true);
            else
                spr.getAnimationState().setAnimation(0,"idle",true);
        }
    }

    @Override
    GameSprite getReturnSite() {
        // Returns the WORLD2 marker slot, or null when no trigger was linked to it.
        return world2;
    }

    @Override
    void draw(Batch batch) {

    }

    @Override
    void drawSprite(Batch batch, SkeletonRenderer skelRend, GameSprite spr) {
        // Every sprite is updated before the branch, so sprites skipped in story mode still
        // advance their state.
        spr.update();
        // In story mode, actor and trigger sprites are left out here because drawOver draws them
        // above the dimming overlay.
        if(mgdx.getWindowsManager().isDisplayStory()){
            if(spr.getSpriteType().equals(OBGSpritesID.ACTOR.getSpriteID()) || spr.getSpriteType().equals(OBGSpritesID.TGR.getSpriteID())){
                return;
            }
            if(spr.isSpineAnimation()){
                spr.draw(batch,getGamePlay().getSkRender());
                if (spr.getId() == OBGSpritesID.W2TREE.getId()){
                    // The position percentages are set after drawing, so they take effect from the
                    // next frame.
                    spr.setPercentSetPosY(0.4f);
                    spr.setPercentSetPosX(0.4f);
                }
            }
            else
                spr.draw(batch);
        }
        else{
            // Outside story mode, every sprite is drawn here, including the actor and the
            // triggers.
            if(spr.isSpineAnimation()){
                spr.draw(batch,getGamePlay().getSkRender());
                if (spr.getId() == OBGSpritesID.W2TREE.getId()) {
                    spr.setPercentSetPosY(0.4f);
                    spr.setPercentSetPosX(0.4f);
                }
            }
            else
                spr.draw(batch);
        }
    }

    @Override
    void drawOver(Batch batch) {
        if(mgdx.getWindowsManager().isDisplayStory()){
            // Sizes are normalized values scaled by the device's default size. The balloon is
            // enlarged by 1.25 on each axis.
            dinoW= getNormalizedWidth(210)*getDeviceDefaultWidth();
            dinoH=getNormalizedHeight(265)*getDeviceDefaultHeight();
            ballonW= getNormalizedWidth(256)*getDeviceDefaultWidth()*1.25f;
            ballonH=getNormalizedHeight(256)*getDeviceDefaultHeight()*1.25f;
            //draw black background
            batch.end();
            // The batch is restarted with the original matrix so that the overlay is laid out in
            // device-size units rather than camera coordinates.
            batch.setProjectionMatrix(mgdx.getOriginalMatrix());
            batch.begin();
            // The black region at alpha 0.7 dims the whole map. The colour is reset to opaque
            // white right after, so later draws are not tinted.
            batch.setColor(1,1,1,0.7f);
            batch.draw(background,0,0,getDeviceDefaultWidth(),getDeviceDefaultHeight());
            batch.setColor(1,1,1,1);

            // The balloon is placed from the figure's size. For example, with dinoW 210 and dinoH
            // 265, the balloon's corner is at x 63 and y 185.5. Text wraps at 80% of the balloon
            // width.
            float ballonX=dinoW*0.3f, ballonY=dinoH*0.7f, ballW=ballonW*0.8f;
            if(!mgdx.getWindowsManager().isFading()){
                // A negative width mirrors the figure. With x = dinoW - 2% of the device width,
                // the figure spans from -2% of the width to dinoW minus that, so it sits slightly
                // past the left edge.
                batch.draw(dino,dinoW-getDeviceDefaultWidth()*0.02f,0,-dinoW,dinoH);
                batch.draw(ballon,ballonX,ballonY,ballonW,ballonH);

                // No tutorial text is drawn while sub screen 10 is current; the overlay and figure
                // still show.
                if(!mgdx.getWindowsManager().isCurrentSubScreen(10)){
                    if(!actorArrived){
                        // Both branches give the pen the same colour and scale. The scales are
                        // tutoScale times fixed factors times the global UI font scale.
                        mgdx.getFontTextManager().getThickPen().set(0, 0, 0, 0.85f, tutoScale * 0.0003124f * JalneTorGame.general_ui_font_scale,
                                tutoScale * 0.0007f * JalneTorGame.general_ui_font_scale);
                        // The layout is measured with the wrap width ballW, centre alignment
                        // (Align value 1) and wrapping on. Its width is then used to centre the
                        // text on the balloon's midpoint.
                        mgdx.getFontTextManager().getThickPen().getTxt()
                                .setText(mgdx.getFontTextManager().getThickPen().getFont(), mgdx.getStringFor("TUTO_CLICK1"),
                                        Color.BLACK, ballW,1, true);
                        // The x position is the balloon centre minus half the measured text width.
                        // The baseline sits at 80% of the balloon height.
                        mgdx.getFontTextManager().getThickPen().getFont().draw(batch, mgdx.getStringFor("TUTO_CLICK1"),
                                ballonX+ballonW*0.5f-mgdx.getFontTextManager().getThickPen().getTxt().width/2f,
                                ballonY+ballonH*0.80f, ballW,1,true);
                    }
                    else{
                        // After the actor has reached LEVEL1, the second message is shown, with
                        // its baseline a little higher at 85% of the balloon height.
                        mgdx.getFontTextManager().getThickPen().set(0, 0, 0, 0.85f, tutoScale * 0.0003124f * JalneTorGame.general_ui_font_scale,
                                tutoScale * 0.0007f * JalneTorGame.general_ui_font_scale);
                        mgdx.getFontTextManager().getThickPen().getTxt()
                                .setText(mgdx.getFontTextManager().getThickPen().getFont(), mgdx.getStringFor("TUTO_CLICK2"),
                                        Color.BLACK, ballW,1, true);
                        mgdx.getFontTextManager().getThickPen().getFont().draw(batch, mgdx.getStringFor("TUTO_CLICK2"),
                                ballonX+ballonW*0.5f-mgdx.getFontTextManager().getThickPen().getTxt().width/2f,
                                ballonY+ballonH*0.85f,ballW,1,true);
                    }
                }
            }
            //draw characters
            batch.end();
            // After the restart, the camera's combined matrix is restored so that characters are
            // drawn in world coordinates above the overlay.
            batch.begin();
            batch.setProjectionMatrix(this.getCam().combined);
            // Iterates the engine's sprite list, not the builder's, and draws only the actor and
            // the triggers that drawSprite skipped.
            for (GameSprite spr : mgdx.getOBGEngine().getSprites()){
                if(spr.getSpriteType().equals(OBGSpritesID.ACTOR.getSpriteID()) || spr.getSpriteType().equals(OBGSpritesID.TGR.getSpriteID())){
                    if(spr.isSpineAnimation())
                        spr.draw(batch,getGamePlay().getSkRender());
                    else{
                        spr.draw(batch);
                        // Only the non-Spine trigger tagged LEVEL1 gets the guiding arrow. Its
                        // collision with the actor refreshes actorArrived every frame.
                        if(spr.getSpriteType().equals(OBGSpritesID.TGR.getSpriteID()) && spr.getTag().equals("LEVEL1")){
                            if (!spr.getCollision(getActor())) {
                                actorArrived = false;
                                // Before arrival, the arrow is centred above the trigger. Its
                                // height offset moves with getArrowFinalAng, scaled by 5% of the
                                // device height.
                                batch.draw(getArrow(), spr.getX()+spr.getWidth()*0.5f-getArrowW()*0.5f,
                                        spr.getY()+spr.getHeight()+getArrowFinalAng()*0.05f*getDeviceDefaultHeight(), getArrowW(), getArrowH());
                            }
                            else{
                                actorArrived = true;
                                // After arrival, the arrow sits right of the trigger, rotated -90
                                // degrees about its corner. Its x offset moves with
                                // getArrowFinalAng, scaled by 2.5% of the device width.
                                batch.draw(getArrow(), spr.getX()+spr.getWidth()+getArrowFinalAng()*0.025f*getDeviceDefaultWidth(), spr.getY()+spr.getHeight(),
                                        0,0, getArrowW(), getArrowH(), 1,1, -90);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    void onWorldReturn(float x, float y) {
        // The actor is placed 20% of its width left of and 80% of its height above the given
        // point, then flipped with shift-on-flip.
        getActor().setX(x - getActor().getWidth()*0.2f);
        getActor().setY(y + getActor().getHeight()*0.8f);
        setMoveActor(true);
        getActor().update();
        getActor().flipx(true);
        getActor().setShiftOnFlip(true);
        // These are the same camera offsets that setupCameraShift uses for world2, but here they
        // are applied without being stored in the world state.
        this.setCamShiftX(getDefaultWidth()*-0.2f);
        this.setCamShiftY(getDefaultHeight()*0.1f);
    }

    @Override
    void instanceUIElements() {
        // Starts the looping forest ambience.
        mgdx.getSoundManager().play(true, SoundEntity.AMBFOREST);
        // The path map is cleared before refilling, so indices from an earlier load do not remain.
        getPathFinding().clear();
        for (int i = 0 ; i < mgdx.getBuilder().SPRITES.size; i++) {
            instanced = mgdx.getBuilder().SPRITES.get(i);
            // Only sprites whose type string is "TGR" are candidates for marker slots.
            if (instanced.getSpriteType().equals("TGR")) {
                // Each trigger is offered, in order, to every slot that is still null. The first
                // link call that returns non-null keeps the trigger and moves on to the next
                // sprite. If every call returns null, the trigger is ignored.
                if (lv1 == null) {
                    lv1 = linkLevelButton(instanced, "LEVEL1");
                    if (lv1 != null) continue;
                }
                if (lv2 == null) {
                    lv2 = linkLevelButton(instanced, "LEVEL2");
                    if (lv2 != null) continue;
                }
                if (lv3 == null) {
                    lv3 = linkLevelButton(instanced, "LEVEL3");
                    if (lv3 != null) continue;
                }
                if (lv4 == null) {
                    lv4 = linkLevelButton(instanced, "LEVEL4");
                    if (lv4 != null) continue;
                }
                if (lv5 == null) {
                    lv5 = linkLevelButton(instanced, "LEVEL5");
                    if (lv5 != null) continue;
                }
                if (lv6 == null) {
                    lv6 = linkLevelButton(instanced, "LEVEL6");
                    if (lv6 != null) continue;
                }
                if (lv7 == null) {
                    lv7 = linkLevelButton(instanced, "LEVEL7");
                    if (lv7 != null) continue;
                }
                if (lv8 == null) {
                    lv8 = linkLevelButton(instanced, "LEVEL8");
                    if (lv8 != null) continue;
                }
                if (lv9 == null) {
                    lv9 = linkLevelButton(instanced, "LEVEL9");
                    if (lv9 != null) continue;
                }
                if (lv10 == null) {
                    lv10 = linkLevelButton(instanced, "LEVEL10");
                    if (lv10 != null) continue;
                }
                if (boss1 == null) {
                    boss1 = linkLevelButton(instanced, "BOSS1");
                    if (boss1 != null) continue;
                }
                if (world2 == null) {
                    world2 = linkLevelButton(instanced, "WORLD2");
                    if (world2 != null) continue;
                }

            }
        }
        // Each slot is paired with its path index, from 0 for lv1 up to 21 for world2. The indices
        // are not consecutive.
        getPathFinding().put(lv1, 0);
        getPathFinding().put(lv2, 1);
        getPathFinding().put(lv3, 4);
        getPathFinding().put(lv4, 6);
        getPathFinding().put(lv5, 8);
        getPathFinding().put(lv6, 9);
        getPathFinding().put(lv7, 10);
        getPathFinding().put(lv8, 12);
        getPathFinding().put(lv9, 14);
        getPathFinding().put(lv10, 15);
        getPathFinding().put(boss1, 17);
        getPathFinding().put(world2, 21);

        // A saved index of -1 means no marker has been reached yet. Otherwise the marker with that
        // index is looked up in reverse and becomes the current level.
        if(mgdx.getSaveState().getWorldState().getCurrentIndex() != -1) {
            setCurrentLevel(getPathFinding().getKey(getWorldState().getCurrentIndex(), true));
            // The camera offsets are applied only when the saved index maps back to a linked slot.
            if (getCurrentLevel() != null)
                setupCameraShift();
        }
        else{
            // Default offsets for a fresh world: x at 25% of the default width and y at -10% of
            // the default height. They are stored in the world state and also applied to the
            // camera.
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.1f);
            getWorldState().setCamShiftXToApply(getDefaultWidth()*0.25f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
    }

    /**
     * Looks up the current level among the slots by reference. It writes that marker's offsets
     * into the world state, so they persist, and applies them to the camera. For example, lv3 with
     * a default width of 1280 gives an x shift of 128. When no slot matches, nothing changes.
     */
    private void setupCameraShift() {
        if (getCurrentLevel() == lv1){
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.15f);
            getWorldState().setCamShiftXToApply(0);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv2){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.15f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv3){
            getWorldState().setCamShiftXToApply(getDefaultWidth()*0.1f);
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.1f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv4){
            getWorldState().setCamShiftYToApply(0);
            getWorldState().setCamShiftXToApply(0);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv5){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(0);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv6){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(0);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv7){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(0);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv8){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(0);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv9){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.15f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == lv10){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.1f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == boss1){
            getWorldState().setCamShiftXToApply(0);
            getWorldState().setCamShiftYToApply(getDefaultHeight()*-0.1f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
        if (getCurrentLevel() == world2){
            getWorldState().setCamShiftXToApply(getDefaultWidth()*-0.2f);
            getWorldState().setCamShiftYToApply(getDefaultHeight()*0.1f);
            this.setCamShiftX(getWorldState().getCamShiftXToApply());
            this.setCamShiftY(getWorldState().getCamShiftYToApply());
        }
    }

    @Override
    void onMapClick(Vector3 touchPoint) {
        // Each marker follows the same two-step pattern. If the target index differs from the
        // current one, the actor is sent there: flags are set to move, to redo the x/y arrival
        // checks and to capture the position. Otherwise, if the current level's bones overlap the
        // actor's, the level detail opens. The checks are separate ifs, so every marker under the
        // touch point is handled.
        if(isButtonClicked(lv1, touchPoint)) {
            Gdx.app.log("", "level1 cliecked");
            setIndexToGo(getPathFinding().get(lv1));
            // The index already reached is compared with the target index just looked up from the
            // path map.
            if (getCurrentIndex() != getIndexToGo()) {
                setCurrentLevel(lv1);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            } else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level1);
                // The world state is saved right after the detail opens, keeping the camera
                // offsets and position written earlier.
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv2, touchPoint)) {
            Gdx.app.log("","level2 cliecked");
            setIndexToGo(getPathFinding().get(lv2));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv2);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level2);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv3, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv3));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv3);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level3);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv4, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv4));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv4);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level4);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv5, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv5));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv5);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level5);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv6, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv6));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv6);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level6);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv7, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv7));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv7);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level7);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv8, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv8));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv8);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level8);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv9, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv9));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv9);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level9);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(lv10, touchPoint)) {
            setIndexToGo(getPathFinding().get(lv10));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(lv10);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.level10);
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(boss1, touchPoint)) {
            setIndexToGo(getPathFinding().get(boss1));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(boss1);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                // The boss marker also passes the model registered by initSprite for TIKIONE.
                mgdx.getWindowsManager().showLevelDetail(OBGMaps.boss1, getBossModel());
                mgdx.getSaveState().saveWorldState(getWorldState());
            }
        }
        if(isButtonClicked(world2, touchPoint)) {
            setIndexToGo(getPathFinding().get(world2));
            if(getCurrentIndex()!= getIndexToGo()) {
                setCurrentLevel(world2);
                setupCameraShift();
                setMoveActor(true);
                setxOk(false);
                setyOk(false);
                setCapturePosition(true);
            }
            else if (getCurrentLevel() != null && Intersector.overlaps(getCurrentLevel().getBones(), getActor().getBones())) {
                // Instead of a detail, reaching world2 fades out. After the fade, it unloads
                // without stopping the music, moves to world 2 and shows world selection.
                mgdx.getWindowsManager().fadeIn(new Runnable() {
                    @Override
                    public void run() {
                        unload(false);
                        moveNextWorld(2);
                        mgdx.getWindowsManager().showWorldSelect(false,false);
                    }
                });
            }
        }
    }

    @Override
    void onActorArrival(float x, float y) {
        // The actor returns to idle on arrival. Its position, flip and reached index are stored
        // for reset and for the saved-index camera restore.
        getActor().getAnimationState().setAnimation(0, "idle", true);
        getWorldState().setSavedXposition(x);
        getWorldState().setSavedYposition(y);
        getWorldState().setSavedFlipX(getActor().isXFlipped());
        getWorldState().setCurrentIndex(this.getCurrentIndex());
    }

    @Override
    void reset() {
        // Idle and run blend over 0.1 seconds in both directions, so that movement starts and
        // stops smoothly.
        getActor().getAnimationStateData().setMix("idle", "run", 0.1f);
        getActor().getAnimationStateData().setMix("run", "idle", 0.1f);
        getActor().getAnimationState().setAnimation(0,"idle",true);
        // -1 marks a position that was never saved. The actor is moved only when both coordinates
        // are set.
        if(getWorldState().getSavedXposition()!=-1 && getWorldState().getSavedYposition()!=-1){
            getActor().setX(getWorldState().getSavedXposition());
            getActor().setY(getWorldState().getSavedYposition());
            getActor().flipx(getWorldState().getSavedFlipX());
            // Shift-on-flip follows the saved flip, so the actor's drawn position matches its
            // facing.
            getActor().setShiftOnFlip(getWorldState().getSavedFlipX());
        }
    }
}

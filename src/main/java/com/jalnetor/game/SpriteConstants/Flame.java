package com.jalnetor.game.SpriteConstants;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.JalneTorGame;

/**
* The Flame class represents a flame effect in the game.
* It handles the animation playback of the flame and can follow a target sprite.
*/
public class Flame extends OBGBasics {
	/**
	 * This is passed to isAnimationFinished by isFlameActive. It is a lower threshold than the 0.9
	 * that isFlameAnimationCompleted uses.
	 */
	public static final float RECHARGE_DELAY = .5f;

	private final GameSprite flame;              // Sprite representing the flame animation.
	private GameSprite target;                   // Target object that the flame interacts with.
	private final float scale = 3;               // Scale factor for the flame size.
	float x, y;                                  // Coordinates passed to the last positional play call.
	/**
	 * Holds the last projected screen position between calls. getUnprotectedBones reads it back,
	 * and play and draw overwrite it.
	 */
	Vector3 equi = new Vector3();                // Temporary vector used for projection and unprojection.
	Vector3 unprojected = new Vector3();         // Temporary vector for unprojected coordinates.
	Rectangle unproject = new Rectangle();       // Temporary rectangle for unprojected bounds.
	private boolean destroyOnComplete = false;   // Flag indicating whether the target should be destroyed upon animation completion.
	boolean play = false;                        // Flag indicating whether the flame animation is currently playing.
	private boolean project = false;             // Flag indicating whether the flame is drawn with the screen matrix.
	JalneTorGame mgdx;                              // Reference to the main game instance.

	/**
	* Constructor for the Flame class.
	* Initializes the flame sprite and sets its properties.
	*
	* @param mgdx A reference to the main game instance.
	*/
	public Flame(JalneTorGame mgdx) {
		this.mgdx = mgdx;
		flame = mgdx.getBuilder().spriteBuilder.createsprite("FLAME");
		flame.setX(0);
		flame.setY(0);
		flame.setPlayMode(0, Animation.PlayMode.NORMAL);
		// The normalized 134 by 256 frame is tripled by scale.
		flame.setSize(getNormalizedWidth(134) * scale, getNormalizedHeight(256) * scale);
		flame.setAnimation(0);
	}

	/**
	* Checks whether the target is set to be destroyed when the flame animation completes.
	*
	* @return true if the target will be destroyed on animation completion, false otherwise.
	*/
	public boolean isDestroyOnComplete() {
		return destroyOnComplete;
	}

	/**
	* Sets whether the target should be destroyed upon animation completion.
	*
	* @param destroyOnComplete A boolean value indicating whether to destroy the target on animation completion.
	*/
	public void setDestroyOnComplete(boolean destroyOnComplete) {
		this.destroyOnComplete = destroyOnComplete;
	}

	/**
	* Gets the current target of the flame.
	*
	* @return The GameSprite target of the flame, or null if no target is set.
	*/
	public GameSprite getTarget() {
		return target;
	}

	/**
	* Sets the target of the flame.
	*
	* @param target The GameSprite that the flame is targeting.
	*/
	public void setTarget(GameSprite target) {
		this.target = target;
	}

	/**
	* Checks if the flame animation has completed.
	*
	* @return true if the flame animation has finished playing, false otherwise.
	*/
	public boolean isFlameAnimationCompleted() {
		// The flame counts as done at the 0.9 threshold. draw then stops it and may destroy the
		// target.
		return flame.isAnimationFinished(0, .9f);
	}

	/**
	* Checks if the flame animation has been initialized.
	*
	* @return true if the animation has been initialized (after 50% of the animation is completed).
	*/
	public boolean isFlameActive() {
		return flame.isAnimationFinished(0, RECHARGE_DELAY);
	}

	/**
	* Draws the flame effect on the screen.
	*
	* @param batch The Batch used for rendering. The batch must be within the appropriate matrix context.
	*/
	public void draw(Batch batch) {
		if (play) {
			if (!isFlameAnimationCompleted()) {
				// Follows the target every frame. The target is projected to screen space and the
				// flame is centred on it. For example, target width 40 and flame width 100 give
				// equi.x - 30.
				if (target != null) {
					equi.set(target.getX(), target.getY(), 0);
					mgdx.getWindowsManager().getGamePlay().getCam().project(equi);
					flame.setX(equi.x + target.getWidth() * .5f - flame.getWidth() * .5f);
					flame.setY(equi.y);
				}
				// Flame coordinates are screen coordinates here, so the batch is switched to the
				// original matrix and back. The caller's batch must already be begun with the
				// camera matrix, and it is left begun with the camera's combined matrix.
				if (project) {
					batch.end();
					batch.setProjectionMatrix(mgdx.getOriginalMatrix());
					batch.begin();
					flame.draw(batch);
					batch.end();
					batch.setProjectionMatrix(mgdx.getWindowsManager().getGamePlay().getCam().combined);
					batch.begin();
				} else {
					flame.draw(batch);
				}
			} else {
				// The target is cleared after destroying it, so the destroy happens only once per
				// play.
				if (destroyOnComplete) {
					if (target != null) {
						target.setDestroyedAll(true);
						target = null;
					}
				}
				// play becomes false, so later draw calls do nothing until play is called again.
				stop();
			}
		}
	}

	/**
	* Plays the flame animation on a specified target.
	*
	* @param target The GameSprite target that the flame is applied to.
	* @return This flame instance for method chaining.
	*/
	public Flame play (GameSprite target) {
		// target must not be null, because it is dereferenced below. This overload always sets
		// project to true.
		play = true;
		project = true;
		this.target = target;
		equi.set(target.getX(), target.getY(), 0);
		mgdx.getWindowsManager().getGamePlay().getCam().project(equi);
		// The flame is placed uncentred at the projected target. draw re-centres it on the next
		// frame.
		flame.setX(equi.x);
		flame.setY(equi.y);
		// Restarts the animation even if it was already playing.
		flame.resetElapsedTime();
		return this;
	}

	/**
	* Plays the flame animation at specified coordinates.
	*
	* @param x The x-coordinate where the flame is played.
	* @param y The y-coordinate where the flame is played.
	* @param project A boolean indicating whether to project the coordinates with the game camera.
	* @return This flame instance for method chaining.
	*/
	public Flame play (float x, float y, boolean project) {
		play = true;
		this.project = project;
		this.x = x;
		this.y = y;
		equi.set(x, y, 0);
		if (project) mgdx.getWindowsManager().getGamePlay().getCam().project(equi);
		flame.setX(equi.x);
		flame.setY(equi.y);
		flame.resetElapsedTime();
		return this;
	}

	/**
	* Calculates the unprotected bounds of the flame.
	*
	* @param x The x-coordinate offset for the bounds.
	* @param y The y-coordinate offset for the bounds.
	* @param width The width offset for the bounds.
	* @param height The height offset for the bounds.
	* @return A Rectangle representing the unprotected bounds of the flame.
	*/
	public Rectangle getUnprotectedBones (float x, float y, float width, float height) {
		// Converts the stored screen position back to world space. The offsets are fractions of
		// the flame size, so x = 0.25 with a flame width of 100 shifts the bounds by 25. The same
		// rectangle is returned and reused on every call.
		if (project) {
			unprojected.set(equi.x, Gdx.graphics.getHeight() - equi.y, 0);
			mgdx.getWindowsManager().getGamePlay().getCam().unproject(unprojected);
			return unproject.set(unprojected.x + x * flame.getWidth(), unprojected.y + y * flame.getHeight(),
				flame.getBones().width + width * flame.getWidth(), flame.getBones().height + height * flame.getHeight());
		} else
			return flame.getBones();
	}

	/**
	* Returns the bounding box of the flame.
	*
	* @return The Rectangle representing the flame's bounding box.
	*/
	public Rectangle getFlameBone () {
		// Keeps the middle half of the flame's width. For width 200, x moves right by 50 and the
		// width becomes 100.
		return getSprite().getBones().set(flame.getBones().getX() + flame.getBones().getWidth() * .25f, flame.getBones().getY(),
			flame.getBones().getWidth() * .5f, flame.getBones().getHeight());
	}

	/**
	* Sets the color of the flame.
	*
	* @param r Red component of the color (0.0 to 1.0).
	* @param g Green component of the color (0.0 to 1.0).
	* @param b Blue component of the color (0.0 to 1.0).
	* @param a Alpha component (transparency) of the color (0.0 to 1.0).
	*/
	public void setColor (float r, float g, float b, float a) {this.flame.setSpriteColor(r, g, b, a);}

	/**
	* @return
	* width of flame
	* */
	public float getWidth() {
		if (this.flame != null) return this.flame.getWidth();
		return 0;
	}

	/**
	* @return
	* height of flame
	* */
	public float getHeight() {
		if (this.flame != null) return this.flame.getHeight();
		return 0;
	}

	/**
	* Gets the flame sprite.
	*
	* @return The GameSprite representing the flame.
	*/
	public GameSprite getSprite() {
		return flame;
	}

	/**
	* Stops the flame animation and resets its state.
	*/
	public void stop(){
		// Clears the target and restores white, so a tint set by setColor lasts only one play.
		play = false;
		target = null;
		this.flame.setSpriteColor(1,1,1,1);
	}

	public boolean isPlaying () {
		return play;
	}
}

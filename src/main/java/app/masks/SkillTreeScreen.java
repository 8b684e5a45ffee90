/*
 * Character-selection screen that previews one skeleton slot of a lazily loaded actor, with a
 * title plate, description box, name banner, use/buy button and animated arrows. selectedId serves
 * both as a slot index into actor.skeletonData.slots and as a CharacterType id. refreshButton
 * applies that slot to the actor, loads the name and description texts, and sets the button's text
 * and disabled flag, which UseClickListener then reads. draw rebuilds the whole layout every frame
 * from a 1280x720 reference, storing the panel and footer rectangles in fields. reset drops the
 * actor, and the next loadActor call creates it again.
 */
package app.masks;

import app.math.Ease;
import androidx.fragment.app.u0;
import app.collision.Ambience;
import app.collision.AppUtils;
import a0.n_2;
import app.effects.Damping;
import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;
import s2.SpriteBatch;
import s2.SpriteSet;
import r2.Align;
import jalrinia.JalriNiaSettings;
import app.physics.loader.BodyLoader;
import app.scene.SkeletonActor;
import app.screens.GameScreen;
import text.FontRenderer;
import app.ui.SceneRenderer;
import l3.Button;
import l3.Label;
import com.google.android.gms.internal.ads.my1;
import com.jalnetor.game.AndroidLauncher;
import game.level.CharacterType;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.TileType;

public final class SkillTreeScreen extends GameScreen {

	/**
	 * Phase of the arrow sway, in radians. draw advances it and wraps it to 0 once it reaches π,
	 * so sin(animTime) stays between 0 and 1.
	 */
	public float animTime = 0.0F;
	/**
	 * Set in onOpened, so onClosed refreshes the level and resets the ambience once per opening.
	 */
	public boolean shown = false;
	/**
	 * Created by loadActor and set to null by reset; draw and updateLayout skip it while it is
	 * null.
	 */
	public SkeletonActor actor;

	public final SpriteSet.TextureRegion textSupportRegion;
	public final SpriteSet.TextureRegion dinoSupportRegion;
	public final SpriteSet.TextureRegion buffSupportRegion;

	public Button leftArrow;
	public Button rightArrow;
	public Label useButton;

	/**
	 * The constructor stores slots.t here, and updateLayout overwrites it with slots.t - 1.
	 */
	public int slotCount;

	/**
	 * Description box rectangle, recomputed in every draw; the footer below it shares panelX and
	 * panelWidth.
	 */
	public float panelWidth;
	public float panelHeight;
	public float panelX;
	public float panelY;
	public float footerHeight;
	public float footerX;
	public float footerY;

	/**
	 * Used as a skeleton slot index and as the CharacterType id in refreshButton, isUnlocked and
	 * the glow choice.
	 */
	public int selectedId = 0;

	/**
	 * Filled by refreshButton from the text table; both are empty until the first refresh finds a
	 * slot.
	 */
	public String skillName = "";
	public String skillDescription = "";

	/**
	 * Reused every frame to lay out the character name within the banner label width.
	 */
	public final GlyphLayout layout = new GlyphLayout();

	public float buttonWidth;
	public float buttonHeight;

	/**
	 * Fractions of the 1280x720 reference. The title plate is 0.345×1280×0.7 = 309.12 wide and
	 * 0.2×720×0.7 = 100.8 high.
	 */
	public final float titleWidthRatio = 0.345F;
	public final float titleHeightRatio = 0.2F;
	public final float titleScale = 0.7F;

	public final float boxWidthRatio = 0.5F;
	public final float textScale = 0.6F;
	public final float buttonRatio = 0.42F;
	public final float bannerScale = 0.9F;
	public final float bannerRatio = 0.265F;
	public final float labelScale = 0.51F;

	public SkillTreeScreen(GameScreen2 gs) {
		super(52, gs);
		textSupportRegion = game.unistoreAtlas.findRegion("textsupp");
		dinoSupportRegion = game.unistoreAtlas.findRegion("dinosupp");
		buffSupportRegion = game.unistoreAtlas.findRegion("buffsup");
		SpriteSet.TextureRegion rs = game.guiAtlas.findRegion("mission stars");
		SpriteSet.TextureRegion rl = game.guiAtlas.findRegion("musi sound place");
		SpriteSet.TextureRegion tr = game.guiAtlas.findRegion("volume fill");

		// Must run before slotCount is read, because actor is null until loadActor creates it.
		loadActor();
		slotCount = actor.skeletonData.slots.t;

		backdropAlpha = 0.85F;

		buttonWidth = 200.0F;
		buttonHeight = 80.0F;

		// Font scale of the use button: with uiScale 1, sz is 896, so buttonW = 896×0.0019×0.4×0.6
		// ≈ 0.409 and buttonH = 504×0.0038×0.24 ≈ 0.460; both are taken at 80%.
		float sz = 1280.0F * (0.7F * uiScale);
		float h = 720.0F * (0.7F * uiScale);
		float hr = 0.0019F;
		float buttonW = sz * hr * 0.4F * 0.6F;
		float buttonH = h * (0.0019F * 2.0F) * 0.6F * 0.4F;

		leftArrow = new Button(game.nextButton);
		leftArrow.setSize(90.0F, 90.0F);
		leftArrow.addListener(new IncrementListener(this));
		// Only a starting position; draw moves both arrows again every frame.
		leftArrow.setX(getPanelX() + getWidth() - leftArrow.width * 1.03F);
		leftArrow.setY(getPanelY() + getHeight() * 0.01F - leftArrow.height * 0.35F);

		rightArrow = new Button(game.backButton);
		rightArrow.setSize(90.0F, 90.0F);
		rightArrow.addListener(new DecrementListener(this));
		rightArrow.setX(getPanelX() + rightArrow.width * 0.025F);
		rightArrow.setY(leftArrow.y);

		useButton = new Label(game.lookupText("BUTTON_LABEL_USE"), game.colorButtonC);
		useButton.setSize(buttonWidth, buttonHeight);
		useButton.textBox.setFontScale(buttonW * 0.8F, buttonH * 0.8F);
		useButton.addListener(new UseClickListener(this));

		addActor(useButton);
		addActor(leftArrow);
		addActor(rightArrow);
		float add = useButton.x;
	}

	@Override
	public void onClosed() {
		// Without a preceding onOpened, closing does nothing.
		if (shown) {
			shown = false;
			game.levelScreen.refresh();
			game.overlay.setAmbience(Ambience.EXPLORE);
		}
	}

	@Override
	public void onOpened() {
		if (!shown) {
			shown = true;
		}
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);

		if (animTime < Math.PI) {
			// At speed scale 1 the step is about 0.05 rad, so one sway from 0 to π takes roughly
			// 63 frames.
			animTime += GameConfig.getSpeedScale() * 0.0167F * 3.0F;
		} else {
			animTime = 0.0F;
		}

		float centerX = getPanelX();
		double leftBase = getWidth() + centerX - leftArrow.width * 0.48F;
		// The arrows move in mirror image: the left one shifts right by up to 20 units while the
		// right one shifts left by the same amount.
		leftArrow.setX((float) (Math.sin(animTime) * 20.0 + leftBase));
		rightArrow.setX((float) (getPanelX() - rightArrow.width * 0.5F - Math.sin(animTime) * 20.0));
		Damping.placeY(leftArrow.height, 0.5F, getPanelY() + getHeight() * 0.5F, leftArrow);
		// Both arrows share the Y that placeY computed for the left one.
		rightArrow.setY(leftArrow.y);

		SpriteBatch sb = (SpriteBatch) batch;
		sb.begin();
		sb.setColor(1.0F, 1.0F, 1.0F, alpha);

		float titleW = titleWidthRatio * 1280.0F;
		float titleMulti = titleScale + 0.0F;
		float titleWidth = titleW * titleMulti;
		float titleH = titleHeightRatio * 720.0F;
		float titleHeight = titleH * titleScale;
		// The plate's vertical center sits at 93% of the screen height, and it is centered
		// horizontally.
		float titleY = getPanelY() + getHeight() * 0.93F - titleHeight * 0.5F;
		float titleX = getPanelX() + getWidth() * 0.5F - titleWidth * 0.5F;

		SpriteSet.TextureRegion textSupportRegion = this.textSupportRegion;
		sb.draw(textSupportRegion, titleX, titleY, titleWidth, titleHeight);
		FontRenderer font = this.fontRenderer;
		font.align = 0;
		GameScreen2 gs = game;
		font.setText(gs.lookupText("TITLE_SKINS"));
		SceneRenderer cr = gs.resourceLoader.getSceneRenderer();
		cr.setViewport(1.0F, 1.0F, alpha, uiScale * 0.000648F, uiScale * 0.0011016F, true);
		GlyphLayout gl = cr.batch;
		BitmapFont sc = cr.scene;
		gl.setText(sc, font);
		sceneRenderer = cr;
		// Centers the title text horizontally on the plate, at the plate's vertical middle.
		float drawX = titleX + titleWidth * 0.5F - gl.width / 2.0F;
		float drawY = titleY + titleHeight * 0.5F;
		JalriNiaSettings.drawScaled(gl.height, 2.0F, drawY, sc, batch, font, drawX);
		font.align = 0;

		float boxWidth = boxWidthRatio + 0.0F;
		// With ratio 0.5 the box is 220.8 by 72, centered at 30.5% of the width and 72% of the
		// height.
		panelWidth = boxWidth * titleW;
		panelHeight = boxWidth * titleH;
		panelY = getPanelY() + getHeight() * 0.72F - panelHeight * 0.5F;
		panelX = getPanelX() + getWidth() * 0.305F - panelWidth * 0.5F;
		sb.draw(textSupportRegion, panelX, panelY, panelWidth, panelHeight);

		font.align = 0;
		font.setText(skillDescription);
		// The description and the banner name use the secondary renderer, not the title's
		// renderer.
		cr = gs.resourceLoader.getSecondaryRenderer();
		cr.setViewport(1.0F, 1.0F, alpha, textScale * 0.00108F * uiScale * 0.85F, uiScale * 0.001836F * textScale, true);
		gl = cr.batch;
		sc = cr.scene;
		gl.setText(sc, font);
		sceneRenderer = cr;
		drawX = panelX + panelWidth * 0.5F - gl.width / 2.0F;
		drawY = panelY + panelHeight * 0.5F;
		JalriNiaSettings.drawScaled(gl.height, 2.0F, drawY, sc, batch, font, drawX);

		// Banner width 0.265×1280×0.9 + 89.6 = 394.88 and fixed height 292.32; it starts at 94% of
		// the box width, so it slightly overlaps the box.
		float bannerW = (bannerRatio + 0.0F) * 1280.0F * bannerScale + 89.6F;
		float bannerX = panelX + panelWidth * 0.94F;
		float bannerY = getPanelY() + getHeight() * 0.3F;
		SpriteSet.TextureRegion buffSupportRegion = this.buffSupportRegion;
		sb.draw(buffSupportRegion, bannerX, bannerY, bannerW, 292.31998F);

		// The name is laid out within 80% of the banner width and centered on it.
		float labelWid = bannerW * 0.8F;
		font.align = 0;
		font.setText(skillName);
		gs.resourceLoader.getSecondaryRenderer().scene.fontData.setScale(n_2.f(labelScale * 0.00108F, uiScale, 0.8F, 1280.0F), uiScale * 0.001836F * labelScale * 0.85F * 720.0F);
		gs.resourceLoader.getSecondaryRenderer().scene.setColor(1.0F, 1.0F, 1.0F, alpha);
		layout.setText(gs.resourceLoader.getSecondaryRenderer().scene, font, Align.DEFAULT, labelWid, 1);
		// 146.16 is half of the banner height 292.32, so drawY is the banner's vertical middle.
		drawY = bannerY + 146.15999F;
		gs.resourceLoader.getSecondaryRenderer().scene.draw(batch, font, bannerX + bannerW * 0.5F - labelWid * 0.5F, layout.height / 2.0F + drawY, labelWid, 1);

		// Use/unlock button under the banner
		useButton.setSize(buttonWidth * (1.0F + 0.05F), buttonHeight * (1.0F - 0.1F));
		// The setSize just above makes the button 210 by 72 (200×1.05, 80×0.9) every frame,
		// overriding the constructor size. It is then centered under the banner and overlaps it by
		// 7.2.
		useButton.setX(bannerX + bannerW * 0.5F - useButton.width * 0.5F);
		useButton.setY(bannerY - useButton.height + 7.2F);

		// Footer height 720×0.42×0.9 = 272.16, placed directly below the description box and as
		// wide as it.
		float footerH = 720.0F * 0.42F * 0.9F;
		footerHeight = footerH;
		footerX = panelX;
		footerY = panelY - footerH;
		SpriteSet.TextureRegion dinoSupportRegion = this.dinoSupportRegion;
		sb.draw(dinoSupportRegion, footerX, footerY, panelWidth, footerH);

		if (actor != null) {
			float actorX = u0.l(actor, 0.5F, footerX + panelWidth * 0.5F);
			float actorY = AppUtils.computeOffset(actor, 0.5F, footerY + footerHeight * 0.47F);
			actor.x2 = actorX;
			actor.y2 = actorY;

			// Colored glow behind some of the characters
			if (selectedId == CharacterType.MIGHT.id) {
				// The shared light sprite is resized and recolored in each branch, then drawn at
				// two vertical offsets; since the actor is drawn afterwards, the glow stays under
				// it.
				gs.getLightSprite().setSize(0.24499999F, 0.46880004F);
				gs.getLightSprite().x = gs.getLightSprite().getScaledWidth() * 0.5F;
				gs.getLightSprite().y = gs.getLightSprite().getScaledHeight() * 0.5F;
				gs.getLightSprite().setColorRgba(0.1882353F, 0.9607843F, 0.9843137F, alpha);
				gs.getLightSprite().x2 = androidx.activity.result.d_2.g(actor, 0.5F, actor.x2) - gs.getLightSprite().getScaledWidth() * 0.5F;
				gs.getLightSprite().y2 = Ease.offset(gs, 0.3F, androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2));
				gs.getLightSprite().draw(batch);
				gs.getLightSprite().y2 = Ease.offset(gs, 0.6F, androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2));
				gs.getLightSprite().draw(batch);
			} else if (selectedId == CharacterType.ICE.id) {
				gs.getLightSprite().setSize(0.24499999F, 0.46880004F);
				gs.getLightSprite().x = gs.getLightSprite().getScaledWidth() * 0.5F;
				gs.getLightSprite().y = gs.getLightSprite().getScaledHeight() * 0.5F;
				gs.getLightSprite().setColorRgba(0.0F, 0.0F, 1.0F, alpha);
				gs.getLightSprite().x2 = androidx.activity.result.d_2.g(actor, 0.5F, actor.x2) - gs.getLightSprite().getScaledWidth() * 0.5F;
				gs.getLightSprite().y2 = Ease.offset(gs, 0.3F, androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2));
				gs.getLightSprite().draw(batch);
				gs.getLightSprite().y2 = Ease.offset(gs, 0.6F, androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2));
				gs.getLightSprite().draw(batch);
			} else if (selectedId == CharacterType.SELENA.id) {
				gs.getLightSprite().setSize(0.24499999F, 0.46880004F);
				gs.getLightSprite().x = gs.getLightSprite().getScaledWidth() * 0.5F;
				gs.getLightSprite().y = gs.getLightSprite().getScaledHeight() * 0.5F;
				gs.getLightSprite().setColorRgba(0.92156863F, 0.2627451F, 0.20392157F, alpha);
				gs.getLightSprite().x2 = androidx.activity.result.d_2.g(actor, 0.5F, actor.x2) - gs.getLightSprite().getScaledWidth() * 0.5F;
				gs.getLightSprite().y2 = Ease.offset(gs, 0.3F, androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2));
				gs.getLightSprite().draw(batch);
				gs.getLightSprite().y2 = Ease.offset(gs, 0.6F, androidx.datastore.preferences.protobuf.e_2.g(actor, 0.5F, actor.y2));
				gs.getLightSprite().draw(batch);

			}

			// The actor uses the screen's alpha, so it fades together with the rest of the screen.
			actor.setColorRgba(1.0F, 1.0F, 1.0F, alpha);
			actor.drawMesh(batch, gs.levelScreen.gameManager.animationController, GameConfig.rollEnabled);
		}
		// Closes the begin above; every sprite and text draw in this method happens between the
		// two calls.
		sb.end();
	}

	@Override
	public final void drawOverlay(Batch batch) {
	}

	@Override
	public void reset() {
		super.reset();
		// The actor is recreated by the next loadActor, for example the one at the start of
		// refreshButton.
		actor = null;
	}

	@Override
	public final void updateLayout() {
		// Both arrows start untouchable, so they stay disabled when the actor or its skeleton data
		// is missing.
		leftArrow.touchable = false;
		rightArrow.touchable = false;
		if (actor != null && actor.skeletonData != null) {
			// Example: slots.t of 6 gives 5, so the left arrow is touchable while selectedId is
			// below 5 and the right arrow while it is above 0.
			slotCount = actor.skeletonData.slots.t - 1;
			if (selectedId < slotCount)
				leftArrow.touchable = true;
			if (selectedId > 0)
				rightArrow.touchable = true;
		}
	}

	public final void loadActor() {
		// Does nothing when an actor already exists, so repeated calls keep the same instance.
		if (actor == null) {
			float s = rowFraction(256) * 0.00025F * uiScale;
			float h = columnFraction(350) * 0.00025F * uiScale;
			my1 loader = game.getAtlasSet().getLoader();
			TileType tileType = TileType.ACTOR;
			SkeletonActor created = actor = ((BodyLoader) loader).createSpriteFromFiles("ACTOR", null, tileType);
			created.setSize(s, h);
			created.gravity = s;
			created.drag = h;
			// x and y are set to half the scaled size, using the size just applied.
			created.x = created.getScaledWidth() / 2.0F;
			created.y = created.getScaledHeight() / 2.0F;
			actor.widthFactor = 0.324F;
			actor.heightFactor = 0.32000002F;
			actor.flipX = false;
			CharacterType normal = CharacterType.NORMAL;
			// Plays the looping idle animation on the main skeleton animation.
			actor.skeleton.setAnimation("amain");
			actor.constraintSolver.play("idle", true);
			r3.s rootSlot = actor.skeletonData.e;
		}
	}

	public final void refreshButton() {
		loadActor();
		// Defaults that stay in place when no slot exists at selectedId: the text "N/A" and an
		// enabled button.
		useButton.setText("N/A");
		useButton.disabled = false;
		GameScreen2 gs = game;
		int selected = gs.getPlayerData().getSlot().characterId;
		r3.s s = actor.skeletonData.slots.get(selectedId);
		if (s != null) {
			// Puts the selected slot's look onto the preview actor.
			actor.skeleton.add(s);
			CharacterType t = CharacterType.fromId(selectedId);
			skillName = gs.lookupText(CharacterType.fromId(selectedId).textKey);
			skillDescription = gs.lookupText(CharacterType.fromId(selectedId).labelKey);

			if (isUnlocked(t)) {
				useButton.disabled = false;
				useButton.setText(gs.lookupText("BUTTON_LABEL_USE"));

				// The character already equipped cannot be used again, so its button is disabled.
				if (selectedId == selected) {
					useButton.disabled = true;
				}
			} else {
				// Locked: show the product's price on the button
				String sku = t.unlockSku.packageName;
				useButton.setText(((AndroidLauncher) gs.activity).getProductPrice(sku));

				// No price available yet: disable the button
				if (useButton.textBox.text.toString().contains("N/A")) {
					// The price lookup returned text containing "N/A", so buying is blocked.
					useButton.disabled = true;
				}
			}
		}
	}

	public final boolean isUnlocked(CharacterType t) {
		// Switches on ordinal, not id. Ordinals 2–5 check their own ownership flags in the save
		// slot, and any other ordinal counts as locked.
		switch (t.ordinal()) {
			case 0:
			case 1: // the first two are always unlocked
				return true;
			case 2:
				return game.getPlayerData().getSlot().ownsEldrin;
			case 3:
				return game.getPlayerData().getSlot().ownsSarkon;
			case 4:
				return game.getPlayerData().getSlot().ownsKaelen;
			case 5:
				return game.getPlayerData().getSlot().ownsSelena;
			default:
				return false;

		}
	}
}

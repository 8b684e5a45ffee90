/*
 * Runs a timed memory card game: playing costs 5 diamonds, 36 shuffled cards hold 18 reward pairs,
 * and each matched pair credits its reward to the wallet and adds 5 seconds. update() picks cards
 * and forms pairs, marking them as opening and attaching match or mismatch callbacks to the second
 * card. draw() animates the flips and, once the second card is fully open, posts the right
 * callback through App.logger. The callbacks clear firstFlipped and busy, which update() waits on
 * before pairing the next cards. The play button's click handler must call reset() before setting
 * playing, and reset(), onClosed() and a timeout detach the card buttons from the stage again.
 */
package app.dailyreward;

import androidx.fragment.app.u0;

import a0.n_2;
import app.collision.AppUtils;
import app.effects.Damping;
import app.effects.FileEntryAdapter;
import app.scene.Actor;
import app.scene.SkeletonActor;
import app.ui.Frame;
import app.ui.SceneRenderer;
import jalrinia.JalriNiaSettings;
import com.badlogic.gdx.math.Matrix4;
import com.google.android.gms.internal.ads.y0_2;
import com.jalnetor.game.AndroidLauncher;
import game.level.Element;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.RewardType2;
import game.level.TileType;
import geom.Point;
import geom.Rect;
import s2.Batch;
import s2.RegionSprite;
import s2.SpriteBatch;
import s2.SpriteSet;
import backend.GameInput;
import java.util.ArrayList;
import java.util.Collections;
import core.App;
import app.screens.GameScreen;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import texturedata.RegionSource;
import textures.RegionData;
import textures.TextureData;
import app.input.ClickAction;
import uitools.SpriteDrawable;
import text.FontRenderer;
import utils.ObjectList;
import utils.Scheduler;
import l3.Button;
import widgets.Label;

/**
 * Screen that holds the board of Card objects and the state that update(), draw() and the reward
 * callbacks all read and change: firstFlipped, busy, playing and timeLeft.
 */
public final class MemoryGameScene
        extends GameScreen {

    /**
     * Cursor value the shared fontRenderer is rewound to before and after each text it lays out.
     */
    public static final int DEFAULT_INDEX = 0;
    private static final int DEFAULT_LEVEL_ID = 58;
    /**
     * Seconds available to complete the matching game.
     */
    private static final int DEFAULT_TIMEOUT = 40;

    /**
     * This is the logical representation of a card.
     * A card can be selected/flipped and revealed for a while before it gets hidden away
     * again.
     * If two cards with the same values are selected in a row the user is rewarded
     * with a prize.
     */
    public final class Card {
        // Card properties
        public final Rect size = new Rect();
        /**
         * Fixed placement from initCards; draw() copies it into size and the button actor every
         * frame.
         */
        public final float posX, posY;
        public final float width, height;
        /* View width used during the circular rotation */
        public float flipWidth = 0;
        /**
         * Time a mismatched pair has stayed fully open; once it reaches 0.5, both cards start
         * closing.
         */
        public float flipTimer = 0;
        /**
         * Reward icon drawn by drawReveal; it is created in initCards or by one of the set*Reward
         * helpers.
         */
        public SkeletonActor sprite;
        /**
         * Constant true, so the check on it in draw() always passes.
         */
        public final boolean faceDown = true;
        /**
         * While opening, flipWidth grows toward twice the card width; while closing, it shrinks
         * below zero, after which both flags drop and plain paper is drawn.
         */
        public boolean opening = false;
        public boolean closing = false;
        /**
         * Reward id taken from the shuffled cardValues list, in 0..17; two cards carry each value,
         * and onMatch credits the reward that belongs to it.
         */
        public int value = -1;
        /**
         * Set only on the second card of a pair, pointing at the first; draw() resolves the pair
         * from this card and clears the link on a mismatch.
         */
        public Card pairedWith = null;
        /**
         * Pair callbacks set by update() on the second card; draw() posts each at most once and
         * then nulls it, so later frames can't repeat the reward.
         */
        public Runnable onMatch = null;
        public Runnable onMismatch = null;
        /**
         * For masks and gems this is 1; for bones, continues and hearts it holds the amount, so
         * the one-, two- and three-icon layouts in drawReveal apply only to amounts 1 to 3.
         */
        public int rewardType = 0;
        /**
         * uiScale at creation; it sizes the reward sprite and the amount text.
         */
        public float scale = 1f;
        /**
         * Set on both cards of a matched pair so that update() skips them afterwards.
         */
        public boolean matched = false;

        /**
         * Button sized and placed over the card; it sits on the stage only while a round runs.
         */
        public final Button actor;

        public Card(float x, float y, float w, float h, float scl) {
            posX = x;
            posY = y;
            width = w;
            height = h;
            scale = scl;

            // All three button states share one drawable built from a 1 by 1 texture, so pressing
            // or checking the button doesn't change how it looks.
            final Label.LabelStyle style = new Label.LabelStyle();
            TextureData tx = new TextureData(1, 1, 7);
            RegionSprite drawable = new RegionSprite(new RegionData(new RegionSource(tx, 0, false)));
            final SpriteDrawable background = new SpriteDrawable(drawable);
            style.up = background;
            style.down = background;
            style.checked = background;
            actor = new Button(style);
            actor.setX(x);
            actor.setY(y);
            actor.setWidth(w);
            actor.setHeight(h);
            // Returning true from touchDown tells scene2d the event is handled, so scene2d sends
            // the matching touchUp here, where nothing happens.
            actor.addInputListener(new InputListener() {
                @Override
                public final void touchUp(InputEvent targetActor,
                                          float localX, float localY,
                                          int pointer, int button) {
                }

                @Override
                public final boolean touchDown(InputEvent targetActor,
                                               float localX, float localY,
                                               int pointer, int button) {

                    return true;
                }
            });
        }

        /**
         * Stores amount in rewardType and creates the BONES sprite; initCards later overwrites the
         * centre set here.
         */
        public final void setBonesReward(int amount) {
            rewardType = amount;
            sprite = (SkeletonActor) game.getAtlasSet()
                    .getFactory().create(TileType.fromLabel("BONES"));
            sprite.setAnimationMode(0, 1);
            sprite.setSize(0.045f * scale, scale * 0.08f);
            sprite.x = size.width * 0.5f;
            sprite.y = size.height * 0.5f;
            sprite.frameIndex = 0;
        }

        /**
         * Same pattern with the CONTINUE sprite, but without an animation mode call.
         */
        public final void setContinueReward(int amount) {
            rewardType = amount;
            sprite = (SkeletonActor) game.getAtlasSet()
                    .getFactory().create(TileType.fromLabel("CONTINUE"));
            sprite.setSize(0.035802f * scale, 0.08720999f * scale);
            sprite.x = sprite.getScaledWidth() * 0.5f;
            sprite.y = sprite.getScaledHeight() * 0.5f;
            sprite.frameIndex = 0;
        }

        /**
         * Heart reward for 1, 2 or 3 lives; rewardType equals the life count, so drawReveal shows
         * that many heart icons.
         */
        public final void setHeartReward(int amount) {
            rewardType = amount;
            sprite = (SkeletonActor) game.getAtlasSet()
                    .getFactory().create(TileType.fromLabel("HEART"));
            sprite.setAnimationMode(0, 1);
            sprite.setSize(0.04275f * scale, scale * 0.076f);
            sprite.frameIndex = 0;
        }

        /**
         * Draws the reward face at the current alpha; draw() calls it only once the flip has
         * passed 1.8 card widths. The branch depends on the sprite's actorId and on rewardType,
         * and any other combination draws nothing.
         */
        public final void drawReveal(SpriteBatch batch) {
            sprite.setColorRgba(1, 1, 1, alpha);
            // Gem card: a single icon with its amount
            if (sprite.actorId == 27) {
                // The icon's top sits at 98% of the card height; the text 'x' plus rewardType is
                // drawn at the icon's y2 and centred using the renderer's laid-out width.
                final float centerX = posX + width * 0.5f;
                sprite.x2 = u0.l(sprite, 0.5f, centerX);
                sprite.y2 = posY + height * 0.98f - sprite.getScaledHeight();
                final int id = MemoryGameScene.DEFAULT_INDEX;
                final FontRenderer fr = fontRenderer;
                fr.cursor = id;
                fr.setText("x");
                fr.setNumber(rewardType);
                SceneRenderer renderer = game.resourceLoader.getTitleRenderer();
                renderer.setViewport(1, 1, alpha,
                        scale * 0.000432f,
                        scale * 0.0007344f, true);
                renderer.draw(fr);
                // sceneRenderer keeps the renderer used last, the same field the screen's own text
                // drawing uses.
                sceneRenderer = renderer;
                float x = centerX - renderer.batch.width * 0.5f;
                float y = sprite.y2;
                renderer.scene.draw(batch, fr,
                        x, y);
                sprite.draw(batch);
                fr.cursor = id;
            }
            // The icon is drawn once per unit of the reward
            else if (rewardType == 1) {
                sprite.x2 = u0.l(sprite, 0.5f, posX + 0.5f * width);
                sprite.y2 = AppUtils.computeOffset(sprite,
                        0.5f, 0.5f * height + posY);
                sprite.setRotation(0f);
                sprite.draw(batch);
            }
            // Two icons
            else if (rewardType == 2) {
                // The same sprite is moved and drawn twice, at weights 0.3 and 0.7 around the card
                // centre.
                final float centerX = posX + 0.5f * width;
                final float centerY = 0.5f * height + posY;
                sprite.x2 = u0.l(sprite, 0.3f, centerX);
                sprite.y2 = AppUtils.computeOffset(sprite,
                        0.5f, centerY);
                sprite.draw(batch);
                sprite.x2 = u0.l(sprite, 0.7f, centerX);
                sprite.y2 = AppUtils.computeOffset(sprite,
                        0.5f, centerY);
                sprite.draw(batch);
            }
            // Three icons
            else if (rewardType == 3) {
                // Three copies staggered at 60%, 50% and 40% of the card height, with weights 0.8,
                // 0.2 and 0.5.
                final float centerX = posX + 0.5f * width;
                sprite.x2 = u0.l(sprite, 0.8f, centerX);
                sprite.y2 = AppUtils.computeOffset(sprite,
                        0.5f, 0.6f * height + posY);
                sprite.draw(batch);
                sprite.x2 = u0.l(sprite, 0.2f, centerX);
                sprite.y2 = AppUtils.computeOffset(sprite,
                        0.5f, height * 0.5f + posY);
                sprite.draw(batch);
                sprite.x2 = u0.l(sprite, 0.5f, centerX);
                sprite.y2 = AppUtils.computeOffset(sprite,
                        0.5f, height * 0.4f + posY);
                sprite.draw(batch);
            }
        }

        /**
         * Detaches the card's button from the stage root; the play button's click handler adds it
         * back at the start of a round.
         */
        public final void focusCard() {
            MemoryGameScene.this.getStage().getRoot().removeActor(actor,
                    true);
        }
    }

    /**
     * Anchor of the first column and top row, set in initCards.
     */
    public final Point cardOrigin = new Point();
    /**
     * Card-back image, squeezed horizontally during flips.
     */
    public final SpriteSet.TextureRegion paperRegion;
    public final SpriteSet.TextureRegion gemRegion;
    /**
     * 36 cards where index i = column * 4 + row, filled by initCards.
     */
    public final ObjectList<Card> cards = new ObjectList<>();
    /**
     * Shuffled reward values; entry i becomes the value of cards.get(i).
     */
    public final ArrayList cardValues =
            new ArrayList<>();
    /**
     * Bounds of the gem icon beside the play button; update() recomputes them and draw() reads
     * them.
     */
    public final Frame countBounds = new Frame();
    /**
     * Exit confirmation dialog that onBackPressed shows while a round runs.
     */
    public final TutorialScene dialog;
    /**
     * While true, update() stops the clock and card logic, and draw() renders the dialog on top.
     */
    public boolean dialogShowing = false;
    /**
     * Vertical shift for the instruction texts and the play button; draw() sets it to -36 every
     * frame.
     */
    public float textOffsetY = 0;
    /**
     * Set when the back button is pressed before a round starts; onClosed() acts on it once and
     * clears it.
     */
    public boolean exiting = false;
    /**
     * Width of the card.
     */
    public float cardWidth = 0f;
    /**
     * Height of the card.
     */
    public float cardHeight = 0f;
    /**
     * Gaps between columns and rows; initCards replaces them with 6.4 and 3.6 in the units of the
     * card width.
     */
    public float columnSpacing = 0.01f;
    public float rowSpacing = 0.01f;
    /**
     * First card of the pair being formed; either pair callback clears it.
     */
    public Card firstFlipped = null;
    /**
     * True from a paid start until a timeout or reset().
     */
    public boolean playing = false;
    /**
     * Blocks card selection while a pair resolves or the exit dialog is up; the pair callbacks and
     * reset() clear it.
     */
    public boolean busy = false;
    /**
     * Seconds left, counted down by update(); each match adds 5.
     */
    public int timeLeft = DEFAULT_TIMEOUT;
    /**
     * Progress through the current second; a tick happens when it reaches 1.
     */
    public float timeAccumulator = 0;
    /**
     * Its reset() is called on timeout, and when it finishes ExitHandler.onFinished stops the
     * overlay and shows an interstitial.
     */
    public final ExitHandler exitHandler;
    /**
     * Pairs matched this round; 18 pairs means every card is matched.
     */
    public int rewardCount = 0;
    /**
     * Start button showing the 5 diamond price, with the gem icon from countBounds drawn beside
     * it.
     */
    public Label playButton;
    /**
     * Clock icon, placed by update() and drawn beside the timeLeft number.
     */
    public SkeletonActor timerSprite;


    public MemoryGameScene(GameScreen2 game) {
        super(DEFAULT_LEVEL_ID, game);
        backdropAlpha = 0.9f;
        /* Retrieve card images */
        paperRegion = game.guiAtlas.findRegion("paper");
        /* Retrieve gem image */
        gemRegion = this.game.guiAtlas.findRegion("gem");
        /* Create all cards. */
        initCards();

        /* Create 'play' button. */
        initPlayButton();
        // initCards above ran before scale and the offsets below were set; reset() rebuilds the
        // cards before every round.
        inputState.enabled = true;
        scale = 0.92f;
        // The board spans the screen at this scale, so its nine columns of cards fit on it.
        widthRatio = heightRatio = 1.0f;
        // Centres the scaled board: 0.5 - 1.0 * 0.92 / 2 = 0.04 on each axis.
        offsetX = 0.5f - widthRatio * scale / 2.0f;
        offsetY = 0.5f - heightRatio * scale / 2.0f;
        /* Create TutorialScreen to warn the user in case of exiting the game. */
        dialog = new TutorialScene(this.game);
        // Dialog geometry uses a 504 by 896 base, and update() sets the same base size and
        // position again every frame.
        dialog.baseHeight = 896f;
        dialog.baseWidth = 504f;
        dialog.scale = 0.7f;
        dialog.textRatio = 0.8f;
        dialog.maxAlpha = 0.85f;
        dialog.posX = JalriNiaSettings.subtractScaled(dialog, 0.5f, 640f);
        dialog.posY = FileEntryAdapter.scaledOffset(dialog, 0.5f, 360f);
        /* Create the timer that will countdown the activity. */
        initTimer();
        exitHandler = new ExitHandler(this.game);
    }

    /**
     * Runs after the screen closes, but only acts when onBackPressed set exiting: it detaches the
     * card buttons and refreshes the level screen.
     */
    @Override
    public final void onClosed() {
        if (exiting) {
            for (Card card : cards) {
                card.focusCard();
            }
            // Clearing the flag makes any further call to onClosed() do nothing.
            exiting = false;
            game.levelScreen.refresh();
        }
    }

    /**
     * Before a round this leaves at once; during a round it opens a confirmation dialog and
     * freezes play. Nothing happens while an exit is already under way.
     */
    @Override
    public final void onBackPressed() {
        if (!exiting) {
            if (!playing) {
                /* Pressed before the game started. Go back immediately to the level screen. */
                playing = false;
                exiting = true;
                closeScreen();
            } else {
                /* Exit confirmation dialog. */
                final GameScreen2 game = this.game;
                final String title = game.lookupText("TEXT_ARE_YOU_SURE");
                final String msg = game.lookupText("TEXT_ARE_YOU_SURE_MSG");
                // Both flags stop update(): dialogShowing halts the clock and busy halts card
                // selection.
                dialogShowing = true;
                busy = true;
                ((GameInput) App.input).setBounds(dialog.getStage());
                // resetAction is handed to startTransition, and exitAction becomes the dialog's
                // exitCallback.
                final ScreenResetRunnable resetAction =
                        new ScreenResetRunnable(MemoryGameScene.this);
                final String exitText = game.lookupText("BUTTON_LABEL_EXIT");
                final ScreenShowRunnable exitAction =
                        new ScreenShowRunnable(MemoryGameScene.this);
                dialog.offsetY = 0f;
                dialog.offsetX = 0f;
                dialog.spriteOffset = 0f;
                dialog.spriteScale = 0.67f;
                dialog.titleScale = 1.55f;
                dialog.bodyScale = 0.7f;
                // exitCallback is cleared before startTransition and set to exitAction only after
                // it, so no exit callback is attached when the transition starts.
                dialog.exitCallback = null;
                dialog.overlayVisible = false;
                dialog.title = title;
                dialog.body = msg;
                dialog.currentSprite = null;
                dialog.startTransition(resetAction);
                dialog.mainLabel.setText(exitText);
                dialog.mainLabel.g = true;
                dialog.exitCallback = exitAction;
                dialog.offsetX = 0f;
                dialog.showDuration = false;
                dialog.offsetY = 0.07f;
            }
        }
    }

    /**
     * Uses the front layer's projection and draws, while playing, the cards, clock and time;
     * otherwise the instructions and play button. The title is drawn in both cases, then the
     * dialog if it is showing.
     */
    @Override
    public final void draw(Batch mainBatch) {
        super.draw(mainBatch);
        final GameScreen2 game = this.game;
        // Hides the front layer while still using its camera projection for this batch.
        game.frontLayer.setVisible(false);
        final Matrix4 projMatrix =
                game.frontLayer.camera.projection;
        final SpriteBatch batch = (SpriteBatch) mainBatch;
        batch.setProjectionMatrix(projMatrix);
        // Everything up to batch.end() below is drawn in this one pass; the play button is dimmed
        // whenever the wallet holds fewer than the 5 diamonds a round costs.
        batch.begin();
        /* Draw text */
        textOffsetY = -36f;
        /* Update start button */
        playButton.dimmed = game.getPlayerData().getWallet().diamonds < 5;
        /* Check state */
        if (playing) {
            batch.setColor(1, 1, 1, alpha);
            for (Card card : cards) {
                final SpriteSet.TextureRegion region = paperRegion;
                // Positions are applied again every frame so that each button actor stays over its
                // card.
                card.size.set(card.posX, card.posY, card.width, card.height);
                card.actor.setX(card.posX);
                card.actor.setY(card.posY);
                card.actor.setWidth(card.width);
                card.actor.setHeight(card.height);
                // Idle cards, neither opening nor closing, fall through to the plain paper draw.
                if (card.faceDown) {
                    if (card.opening || card.closing) {
                        if (card.opening) {
                            batch.setColor(1, 1, 1, alpha);
                            if (card.opening) {
                                // flipWidth widens until it passes twice the card width, and only
                                // then is the pair checked, so the second card is fully open
                                // before the result is handled.
                                if (card.flipWidth <= card.width * 2f) {
                                    card.flipWidth = Damping.advance(7f, card.flipWidth);
                                } else if (card.pairedWith != null) {
                                    // Pause time to show reward
                                    if (card.pairedWith.value == card.value) {
                                        // A non-null onMatch means the result hasn't been applied
                                        // yet; it is posted once, and both cards are marked
                                        // matched and stay open.
                                        if (card.onMatch != null) {
                                            // Confirm match
                                            card.matched = true;
                                            card.pairedWith.matched = true;
                                            App.logger.post(card.onMatch);
                                            card.onMatch = null;
                                        }
                                    } else if (card.flipTimer < 0.5f) {
                                        // Keep both cards visible for a moment
                                        card.flipTimer = Damping.advance(0.0167f,
                                                card.flipTimer);
                                    } else {
                                        // Handle mismatch
                                        card.flipTimer = 0f;
                                        // Mismatch: both cards switch to closing and the link is
                                        // dropped, so this branch can't run again for this card.
                                        card.opening = false;
                                        card.closing = true;
                                        card.pairedWith.opening = false;
                                        card.pairedWith.closing = true;
                                        card.pairedWith = null;
                                        // onMismatch clears firstFlipped and busy so that update()
                                        // can start the next pair.
                                        if (card.onMismatch != null) {
                                            // Confirm mismatch
                                            App.logger.post(card.onMismatch);
                                            card.onMismatch = null;
                                        }
                                    }
                                }
                                // Draw view
                                final float fw = card.flipWidth > card.width * 2f ?
                                        card.width * 2f : card.flipWidth;
                                // Squeezes the paper toward its centre: x moves by fw / 2 and the
                                // width shrinks by fw. For width 100 and fw 50, it is drawn at
                                // posX + 25 with width 50; fw is clamped to 200.
                                batch.draw(region,
                                        card.posX + fw * 0.5f,
                                        card.posY,
                                        card.width - fw,
                                        card.height);
                                // The reward face appears once flipWidth passes 1.8 widths, e.g.
                                // 180 for width 100.
                                if (card.flipWidth > card.width * 1.8f) {
                                    card.drawReveal(batch);
                                }
                            }
                        } else if (card.closing) {
                            // Close card action
                            batch.setColor(1, 1, 1, alpha);
                            if (card.closing) {
                                // Closing steps flipWidth down by 7 times the speed scale each
                                // frame; once it drops below zero, both flags clear and the card
                                // is idle again.
                                if (card.flipWidth >= 0f) {
                                    card.flipWidth -= GameConfig.getSpeedScale() * 7f;
                                } else {
                                    card.closing = false;
                                    card.opening = false;
                                }
                                // Draw view
                                final float fw = card.flipWidth < 0f ?
                                        0f : card.flipWidth;
                                // fw is clamped at 0, so the last closing frame draws the full
                                // card.
                                batch.draw(region,
                                        card.posX + fw * 0.5f,
                                        card.posY,
                                        card.width - fw,
                                        card.height);
                                // The reward stays visible early in the close, while flipWidth is
                                // still above 1.8 widths.
                                if (card.flipWidth > card.width * 1.8f) {
                                    card.drawReveal(batch);
                                }
                            }
                        }
                    } else {
                        // Paint paper
                        batch.setColor(1, 1, 1, alpha);
                        batch.draw(region, card.posX, card.posY,
                                card.width, card.height);
                    }
                }
            }
            /* Draw time left. */
            timerSprite.setColorRgba(1, 1, 1, alpha);
            // The clock is drawn with mainBatch, which is the same object as batch.
            timerSprite.draw(mainBatch);
            final int id = MemoryGameScene.DEFAULT_INDEX;
            final FontRenderer fontRenderer = this.fontRenderer;
            // The time is laid out as the text 'x' followed by timeLeft.
            fontRenderer.cursor = id;
            fontRenderer.setText("x");
            fontRenderer.setNumber(timeLeft);
            /* Set the object that will perform the font rendering. */
            final SceneRenderer renderer = game.resourceLoader.getNumberRenderer();
            renderer.setViewport(1, 1, alpha,
                    uiScale * 0.00046860002f,
                    uiScale * 0.00079662004f, true);
            /* Obtain the glyph layout of the text bitmap. This
             * contains information like the character's UV coordinates.*/
            renderer.batch.layoutText(renderer.scene, fontRenderer);
            sceneRenderer = renderer;
            // The number starts at the right edge of the clock icon.
            final float x0 = timerSprite.x2 + timerSprite.getScaledWidth();
            final float y0 = androidx.datastore.preferences.protobuf.e_2.g(timerSprite, 0.5f, timerSprite.y2);
            JalriNiaSettings.drawScaled(sceneRenderer.batch.height, 2f, y0,
                    renderer.scene, mainBatch, fontRenderer, x0);
            /* Restore color */
            batch.setColor(1, 1, 1, 1);
        }
        // Instructions
        else {
            // Instructions state: title, wrapped description, play button and its gem price, all
            // shifted by textOffsetY.
            batch.setColor(1, 1, 1, alpha);
            /* Draw title */
            final int id = MemoryGameScene.DEFAULT_INDEX;
            FontRenderer fontRenderer = this.fontRenderer;
            fontRenderer.cursor = id;
            fontRenderer.setText(game.lookupText("TEXT_WELCOME_MEMORY_GAME"));
            /* Set the object that will perform the font rendering. */
            SceneRenderer renderer = game.resourceLoader.getTitleRenderer();
            renderer.setViewport(1, 1, alpha,
                    uiScale * 0.00046860002f,
                    uiScale * 0.0013277f * 0.6f, true);
            /* Obtain the glyph layout of the text bitmap. This
             * contains information like the character's UV coordinates.*/
            renderer.batch.layoutText(renderer.scene, fontRenderer);
            sceneRenderer = renderer;
            /* Draw text */
            float x = getPanelX() + getWidth() * 0.5f - sceneRenderer.batch.width * 0.5f;
            // The heading is centred horizontally and placed above 65% of the panel height by 1.05
            // times its laid-out height.
            float y = getPanelY() + getHeight() * 0.65f +
                    sceneRenderer.batch.height * 1.05f;
            renderer.scene.draw(mainBatch, fontRenderer, x, y + textOffsetY);
            /* Draw description */
            fontRenderer.cursor = id;
            fontRenderer.setText(game.lookupText("TEXT_MEMORY_GAME_DESC"));
            // The description uses its own renderer and wraps to 1024 * uiScale.
            renderer = game.resourceLoader.getDescRenderer();
            renderer.setViewport(1, 1, alpha,
                    n_2.f(uiScale, 0.0003124f, 1.5f, 0.6f),
                    n_2.f(uiScale, 0.00053108f, 1.5f, 0.6f), true);
            /* IMPORTANT this calls renderer.batch.layoutText() internally. Therefore
             * it must always be invoked after reloading a fontRenderer object
             * with new text followed by a view rescaling. */
            renderer.drawWithAlpha(fontRenderer, uiScale * 1024f);
            sceneRenderer = renderer;
            // The left edge sits half of the 1024 * uiScale wrap width left of the panel centre,
            // so the block is centred.
            renderer.scene.drawWrapped(mainBatch, this.fontRenderer,
                    getPanelX() + getWidth() * 0.5f - uiScale * 512f,
                    getPanelY() + getHeight() * 0.65f -
                            sceneRenderer.batch.height / 2f +
                            textOffsetY,
                    uiScale * 1024f, 1);
            fontRenderer.cursor = id;
            /* Update location and draw 'play' button. */
            final Label playButton = this.playButton;
            // The play button sits below the description, lowered by the description's laid-out
            // height; update() reads these coordinates for countBounds.
            playButton.setX(getPanelX() + getWidth() * 0.5f - playButton.width * 0.5f);
            playButton.setY(getPanelY() + getHeight() * 0.55f -
                    playButton.height -
                    sceneRenderer.batch.height +
                    textOffsetY);
            // Draw the gem price next to the play button
            Frame gem = countBounds;
            // x is recomputed here from playButton at 0.8 of its width, while y comes from
            // countBounds.
            batch.draw(gemRegion, playButton.x + playButton.width * 0.8f - gem.scaledWidth(), gem.y, gem.scaledWidth(), gem.scaledHeight());
        }
        /* Draw title */
        final float w = getWidth() * 0.2f;
        // Title for both states, wrapped to 20% of the panel width and centred at 49.5% across and
        // 86% up.
        final int id = MemoryGameScene.DEFAULT_INDEX;
        FontRenderer fontRenderer = this.fontRenderer;
        fontRenderer.cursor = id;
        fontRenderer.setText(game.lookupText("TITLE_MEMORY_GAME"));
        /* Set the object that will perform the font rendering. */
        SceneRenderer renderer = game.resourceLoader.getTitleRenderer();
        renderer.setViewport(1, 1, alpha,
                uiScale * 0.00048599998f,
                uiScale * 0.0008262f, true);
        renderer.drawWithAlpha(fontRenderer, w);
        sceneRenderer = renderer;
        float x0 = getPanelX() + getWidth() * 0.495f;
        float y0 = getPanelY() + getHeight() * 0.86f;
        renderer.scene.drawWrapped(mainBatch, this.fontRenderer,
                x0 - w / 2f,
                sceneRenderer.batch.height / 2f + y0,
                w, 1);
        fontRenderer.cursor = id;
        /* End rendering */
        batch.end();
        /* Draw dialog */
        if (dialogShowing) {
            // Drawn after batch.end() and after everything else, so the dialog appears on top.
            dialog.draw(mainBatch);
        }
    }

    /**
     * Returns the board to its pre-round state; the play button's click handler calls this before
     * setting playing.
     */
    @Override
    public final void reset() {
        super.reset();
        /* Reset values. */
        for (Card card : cards) {
            // The buttons are detached before cards.clear() drops the references; otherwise the
            // old buttons would stay on the stage.
            card.focusCard();
        }
        cards.clear();
        rewardCount = 0;
        // The clock goes back to 40 seconds.
        timeLeft = DEFAULT_TIMEOUT;
        timeAccumulator = 0;
        busy = false;
        dialogShowing = false;
        firstFlipped = null;
        // A fresh shuffle and layout, using the current panel size and uiScale.
        initCards();
        playButton.enabled = true;
        playing = false;
    }

    /**
     * Runs every frame: keeps the dialog placed, runs the clock, positions the clock icon and gem
     * bounds, then drives card selection.
     */
    @Override
    public final void update() {
        final GameScreen2 game = this.game;
        final TutorialScene dialog = this.dialog;
        dialog.baseHeight = 896f;
        dialog.baseWidth = 504f;
        dialog.posX = JalriNiaSettings.subtractScaled(dialog, 0.5f, 640f);
        dialog.posY = FileEntryAdapter.scaledOffset(dialog, 0.5f, 360f);
        /* Update only if the game is playing and there is no dialog in display. */
        if (playing && !dialogShowing) {
            // Starting from 40, timeLeft reaches 0 after 40 ticks unless matches add 5 seconds
            // each.
            if (timeAccumulator < 1) {
                timeAccumulator = Damping.advance(0.0167f, timeAccumulator);
            } else {
                timeAccumulator = 0f;
                timeLeft--;
                // The warning sound plays on each tick from 10 down to 0.
                if (timeLeft <= 10) {
                    game.overlay.playSound(15);
                }
                // A timeout ends the round: the button is enabled, exitHandler.reset() is called
                // and every card button is detached.
                if (timeLeft <= 0) {
                    /* Time-out. Stop playing. */
                    playing = false;
                    playButton.enabled = true;
                    /* Start the timed exit action. */
                    exitHandler.reset();
                    for (Card card : cards) {
                        card.focusCard();
                    }
                }
            }
        }
        /* Update timer. */
        Actor timer = timerSprite;
        // Clock icon at 9% across, with its top at 80% of the panel height.
        timer.x2 = getPanelX() + getWidth() * 0.09f;
        timer.y2 = getPanelY() + getHeight() * 0.8f - timerSprite.getScaledHeight();
        /* Update count bounds */
        Frame gemBounds = countBounds;
        // The gem frame is 46.5 by 49 at 0.9 uiScale, placed at 74% of the button width and
        // centred at 60% of its height.
        gemBounds.scale = uiScale * 0.9f;
        gemBounds.width = 46.5f;
        gemBounds.height = 49f;
        Label playBtn = playButton;
        gemBounds.x = playBtn.x + playBtn.width * 0.74f - gemBounds.scaledWidth();
        gemBounds.y = playBtn.y + playBtn.height * 0.6f - gemBounds.scaledHeight() / 2f;
        /* Check state */
        if (playing) {
            /* Update all cards. */
            for (Card card : cards) {
                // busy leaves update() entirely, not just this card, while a pair resolves or the
                // dialog is up.
                if (busy) {
                    return;
                }
                // Cards are taken in list order; matched cards and disabled buttons are skipped.
                if (card.actor.isEnabled() && !card.matched) {
                    // Any idle card plays the flip sound, but it becomes firstFlipped only when
                    // there is no first card yet; it then starts opening with its pair state
                    // cleared.
                    if (!busy && !card.opening && !card.closing) {
                        game.overlay.playSound(37);
                        if (firstFlipped == null) {
                            firstFlipped = card;
                            card.opening = true;
                            // Reset
                            card.closing = false;
                            card.pairedWith = null;
                            card.onMatch = null;
                            card.onMismatch = null;
                            card.flipTimer = 0f;
                        }
                    }
                    // The next eligible card becomes the second of the pair, and busy stops
                    // further picks until a callback clears it.
                    if (firstFlipped != null && firstFlipped != card &&
                            card.actor.isEnabled() && !busy) {
                        busy = true;
                        final MemoryGameScene context = MemoryGameScene.this;
                        // first is captured so that the second card can point at it through
                        // pairedWith.
                        final Card first = firstFlipped;
                        // Runs when both cards match
                        Runnable onMatch = new Runnable() {
                            @Override
                            public final void run() {
                                // Both cards share this value, because draw() posts onMatch only
                                // when the values are equal.
                                int flippedId = context.firstFlipped.value;
                                // Look up the reward type by id
                                RewardType2 type = null;
                                // Finds the RewardType2 whose id equals the card value; each value
                                // from 0 to 17 needs such a type.
                                for (RewardType2 candidateType : RewardType2.values()) {
                                    if (candidateType.id == flippedId) {
                                        type = candidateType;
                                        break;
                                    }
                                }
                                final GameScreen2 game = context.game;
                                // Switches on the ordinal, not the id. Its cases give the same
                                // rewards that initCards shows for each value, e.g. case 3 and
                                // value 3 are both 50 bones; this holds while each type's ordinal
                                // equals its id.
                                switch (type.ordinal()) {
                                    case 0:
                                        game.getPlayerData().getWallet().addWhiteMasks(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_whitemask");
                                        break;
                                    case 1:
                                        game.getPlayerData().getWallet().addGreenMasks(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_greenmask");
                                        break;
                                    case 2:
                                        game.getPlayerData().getWallet().addYellowMasks(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_yellowmask");
                                        break;
                                    case 3:
                                        game.getPlayerData().getWallet().addBones(50);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones50");
                                        break;
                                    case 4:
                                        game.getPlayerData().getWallet().addContinues(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_continue1");
                                        break;
                                    case 5:
                                        game.getPlayerData().getWallet().addLives(3);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_life3");
                                        break;
                                    case 6:
                                        game.getPlayerData().getWallet().addBlueMasks(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_blueMask");
                                        break;
                                    case 7:
                                        game.getPlayerData().getWallet().addFireMasks(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_fireMask");
                                        break;
                                    case 8:
                                        game.getPlayerData().getWallet().addLives(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_life1");
                                        break;
                                    case 9:
                                        game.getPlayerData().getWallet().addLives(2);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_life2");
                                        break;
                                    case 10:
                                        game.getPlayerData().getWallet().addDiamonds(1);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_diamond");
                                        break;
                                    case 11:
                                        game.getPlayerData().getWallet().addBones(10);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones10");
                                        break;
                                    case 12:
                                        game.getPlayerData().getWallet().addBones(20);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones20");
                                        break;
                                    case 13:
                                        game.getPlayerData().getWallet().addBones(30);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones30");
                                        break;
                                    case 14:
                                        game.getPlayerData().getWallet().addBones(40);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones40");
                                        break;
                                    case 15:
                                        game.getPlayerData().getWallet().addBones(100);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones100");
                                        break;
                                    case 16:
                                        game.getPlayerData().getWallet().addContinues(2);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_continue2");
                                        break;
                                    case 17:
                                        game.getPlayerData().getWallet().addBones(70);
                                        ((AndroidLauncher) game.activity).logItemEvent("auto",
                                                "reward", "memoryGame", "memory_reward_bones70");
                                        break;
                                    default:
                                        break;
                                }
                                // Each match adds 5 seconds, e.g. 12 seconds left becomes 17.
                                context.timeLeft += 5;
                                context.rewardCount++;
                                // Wallet changes are saved right after each reward.
                                game.getPlayerData().save();
                                App.logger.log("Value", "rewarded: " + flippedId);

                                /* Schedule the follow-up task once all pairs are found. */
                                if (context.rewardCount * 2 >= context.cards.size) {
                                    // Once rewardCount * 2 reaches cards.size (18 pairs for 36
                                    // cards), PauseCheckTask is scheduled with a delay argument of
                                    // 1.
                                    final PauseCheckTask task = new PauseCheckTask(context);
                                    Scheduler.schedule(task, 1f);
                                }
                                // Releases the pair lock so that update() can pick new cards.
                                context.firstFlipped = null;
                                game.overlay.playSound(41);
                                context.busy = false;
                            }
                        };
                        // Runs when the cards don't match
                        Runnable onMismatch = new Runnable() {
                            @Override
                            public final void run() {
                                // Resets selection so the next two idle cards form a pair; draw()
                                // has already set both cards to closing.
                                context.firstFlipped = null;
                                context.busy = false;
                            }
                        };
                        // Flip the second card
                        card.opening = true;
                        // Reset
                        card.closing = false;
                        // Linking to first makes draw() resolve the pair from this card once it is
                        // fully open.
                        card.pairedWith = first;
                        card.onMatch = onMatch;
                        card.onMismatch = onMismatch;
                        card.flipTimer = 0f;
                    }
                }
            }
        }
    }

    /**
     * Builds the start button; a click charges 5 diamonds, resets the board and attaches the card
     * buttons.
     */
    public final void initPlayButton() {
        final GameScreen2 game = this.game;
        playButton = new Label("5  ", game.colorButtonC);
        playButton.setSize(200f, 80f);
        final float textScale = uiScale * 0.7f;
        final float scl = 0.67f;
        final float adj = 0.6f;
        // At uiScale 1 the font scale is about 0.504 by 0.486; line spacing is 15% of the 80-unit
        // height, which is 12.
        playButton.textBounds.setFontScale(1280f * textScale * 0.0014f * scl * adj,
                textScale * 720f * 0.0024f * adj * scl);
        playButton.getTextStyle().setLineSpacing(playButton.height * 0.15f);
        playButton.addInputListener(new ClickAction() {
            @Override
            public final void onClick() {
                // Clicks are ignored while the level screen is transitioning.
                if (!MemoryGameScene.this.game.levelScreen.isTransitioning()) {
                    final GameScreen2 game = MemoryGameScene.this.game;
                    game.overlay.playSound(47);
                    final Label playButton = MemoryGameScene.this.playButton;
                    playButton.setChecked(false);
                    /* Starting a round costs 5 diamonds. */
                    final GameScreen2 owner = game.getMenuPanel().game;
                    // Diamonds are read from the wallet of the menu panel's game.
                    final int diamonds = owner.getPlayerData().getWallet().diamonds;
                    boolean canStartGame;
                    // With 5 or more diamonds, the cost is deducted and saved before the round
                    // starts, e.g. 7 leaves 2; with 4, nothing starts.
                    if (diamonds >= 5) {
                        ((AndroidLauncher) owner.activity).logItemEvent("auto", "show",
                                "purchaseManager", "play_memory_game");
                        owner.getPlayerData().getWallet().diamonds = diamonds - 5;
                        owner.getPlayerData().save();
                        canStartGame = true;
                    } else {
                        App.logger.log("", "Not enough diamonds");
                        canStartGame = false;
                    }
                    if (canStartGame) {
                        /* Start the game. */
                        MemoryGameScene.this.reset();
                        // reset() above sets playing to false, so playing must be set after it;
                        // the button stays disabled until reset() or a timeout.
                        MemoryGameScene.this.playButton.enabled = false;
                        MemoryGameScene.this.playing = true;
                        // Focus on cards
                        final ObjectList<Card> cards = MemoryGameScene.this.cards;
                        // Card buttons join the stage only here and leave again through
                        // focusCard().
                        for (Card card : cards) {
                            MemoryGameScene.this.getStage().
                                    addActor(card.actor);
                        }
                    }
                }
            }
        });
        // Draw
        addActor(playButton);
    }

    /**
     * Creates the clock icon from the TIMER tile, sized by uiScale and centred on its own middle.
     */
    public final void initTimer() {
        timerSprite = (SkeletonActor) game.getAtlasSet()
                .getFactory().create(TileType.fromLabel("TIMER"));
        timerSprite.setAnimationMode(0, 1);
        timerSprite.setSize(0.036000002f * uiScale,
                uiScale * 0.064f);
        timerSprite.x = timerSprite.getScaledWidth() * 0.5f;
        timerSprite.y = timerSprite.getScaledHeight() * 0.5f;
        timerSprite.frameIndex = 0;
    }

    /**
     * Builds 36 cards in 9 columns of 4 and gives each one a shuffled reward value and its icon.
     */
    public final void initCards() {
        /* Clear cards. */
        cards.clear();
        // Both lists are emptied first, so repeated calls from reset() start from zero.
        cardValues.clear();
        /* Two cards per reward value, in random order */
        for (int i = 0; i < 18; i++) {
            // Each value is added twice, so every card has exactly one partner.
            cardValues.add(i);
            cardValues.add(i);
        }
        // Collections.shuffle uses a default random source, so the order changes on each call.
        Collections.shuffle(cardValues);
        /* Update origin point. */
        cardWidth = 0.083312504f * uiScale;
        // At uiScale 1 a card is 0.0833125 * 1280 ≈ 106.6 wide and 0.1524146 * 720 ≈ 109.7 tall.
        cardHeight = uiScale * 0.1524146f;
        columnSpacing = 6.3999996f;
        rowSpacing = 3.6f;
        // The origin, at 10% across and 55% up the panel, is the bottom-left of the top row; later
        // rows go down from it.
        cardOrigin.x = getPanelX() + getWidth() * 0.1f;
        cardOrigin.y = getPanelY() + getHeight() * 0.55f;
        // The cards are stored column by column, so each one sits at cards.get(col * 4 + row).
        for (int col = 0; col < 9; col++) {
            for (int row = 0; row < 4; row++) {
                final float w = cardWidth * 1280;
                final float x = y0_2.j(columnSpacing, w, col, cardOrigin.x);
                final float h = 720 * cardHeight;
                // Each row drops by the card height plus 3.6, e.g. at uiScale 1 row 2 is about
                // 226.7 below row 0.
                final float y = cardOrigin.y - (rowSpacing + h) * row;
                cards.add(new Card(x, y,
                        w,
                        h,
                        uiScale));
            }
        }
        /* Load reward elements. */
        for (int i = 0; i < cards.size; i++) {
            final Card card = cards.get(i);
            // cardValues and cards both hold 36 entries, so every card gets one value.
            int value = (int) cardValues.get(i);
            card.value = value;
            final float scl = card.scale;
            // Icon for each value; this mapping has to agree with the reward switch in onMatch
            // inside update().
            switch (value) {
                case 0: {
                    // Masks show one icon sized to a quarter of the matching Element's width and
                    // height.
                    card.rewardType = 1;
                    card.sprite = (SkeletonActor) game.getAtlasSet()
                            .getFactory().create(TileType.fromLabel("PURPLEMASK"));
                    card.sprite.setAnimationMode(0, 1);
                    card.sprite.setSize(Element.WHITE.width * 0.25f * scl,
                            Element.WHITE.height * 0.25f * scl);
                    card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
                    card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
                    card.sprite.frameIndex = 0;
                    break;
                }
                case 1: {
                    card.rewardType = 1;
                    card.sprite = (SkeletonActor) game.getAtlasSet()
                            .getFactory().create(TileType.fromLabel("GREENMASK"));
                    card.sprite.setAnimationMode(0, 1);
                    card.sprite.setSize(Element.GREEN.width * 0.25f * scl,
                            Element.GREEN.height * 0.25f * scl);
                    card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
                    card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
                    card.sprite.frameIndex = 0;
                    break;
                }
                case 2: {
                    card.rewardType = 1;
                    card.sprite = (SkeletonActor) game.getAtlasSet()
                            .getFactory().create(TileType.fromLabel("YELLOWMASK"));
                    card.sprite.setAnimationMode(0, 1);
                    card.sprite.setSize(Element.YELLOW.width * 0.25f * scl,
                            Element.YELLOW.height * 0.25f * scl);
                    card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
                    card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
                    card.sprite.frameIndex = 0;
                    break;
                }
                case 3: {
                    card.setBonesReward(50);
                    break;
                }
                case 4: {
                    card.setContinueReward(1);
                    break;
                }
                case 5: {
                    card.setHeartReward(3);
                    break;
                }
                case 6: {
                    card.rewardType = 1;
                    card.sprite = (SkeletonActor) game.getAtlasSet()
                            .getFactory().create(TileType.fromLabel("BLUEMASK"));
                    card.sprite.setAnimationMode(0, 1);
                    card.sprite.setSize(Element.BLUE.width * 0.25f * scl,
                            Element.BLUE.height * 0.25f * scl);
                    card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
                    card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
                    card.sprite.frameIndex = 0;
                    break;
                }
                case 7: {
                    card.rewardType = 1;
                    card.sprite = (SkeletonActor) game.getAtlasSet()
                            .getFactory().create(TileType.fromLabel("MASK"));
                    card.sprite.setAnimationMode(0, 1);
                    card.sprite.setSize(Element.FIRE.width * 0.25f * scl,
                            Element.FIRE.height * 0.25f * scl);
                    card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
                    card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
                    card.sprite.frameIndex = 0;
                    break;
                }
                case 8: {
                    card.setHeartReward(1);
                    break;
                }
                case 9: {
                    card.setHeartReward(2);
                    break;
                }
                case 10: {
                    card.rewardType = 1;
                    card.sprite = (SkeletonActor) game.getAtlasSet()
                            .getFactory().create(TileType.fromLabel("GEM"));
                    card.sprite.setAnimationMode(0, 1);
                    card.sprite.setSize(0.048f * scl, scl * 0.08552f);
                    card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
                    card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
                    card.sprite.frameIndex = 0;
                    break;
                }
                case 11: {
                    card.setBonesReward(10);
                    break;
                }
                case 12: {
                    card.setBonesReward(20);
                    break;
                }
                case 13: {
                    card.setBonesReward(30);
                    break;
                }
                case 14: {
                    card.setBonesReward(40);
                    break;
                }
                case 15: {
                    card.setBonesReward(100);
                    break;
                }
                case 16: {
                    card.setContinueReward(2);
                    break;
                }
                case 17: {
                    card.setBonesReward(70);
                    break;
                }
                // The shuffled list holds only values 0 to 17, so this branch isn't reached from
                // it.
                default:
                    break;
            }
            // Recentres every sprite on its own middle, replacing the centre that some setters
            // chose.
            card.sprite.x = card.sprite.getScaledWidth() * 0.5f;
            card.sprite.y = card.sprite.getScaledHeight() * 0.5f;
            card.sprite.locked = true;
        }
    }

    /**
     * Releases the exit dialog after the base screen's own disposal.
     */
    @Override
    public final void dispose() {
        super.dispose();
        final TutorialScene dialogBase = dialog;
        if (dialogBase != null) {
            dialogBase.release();
        }
    }
}

/*
 * Draws a row of three tile sprites, with white, red and green lights behind them, a continue
 * button and "4x"/"3x"/"1x" labels, all placed each frame from progress and offsetY. The
 * constructor creates each sprite once through the host's atlas factory. applyScale sizes the
 * tiles from Element dimensions and resets the button. render anchors yellowMask at progress and
 * derives every other position from it. When the inherited buffered flag is set, render draws
 * under the host's shader and skips the lights.
 */
package game.overlay;

import a0.n_2;

import androidx.activity.result.d_2;
import androidx.datastore.preferences.protobuf.e_2;
import androidx.fragment.app.u0;

import text.FontRenderer;

import s2.Batch;
import s2.BitmapFont;
import s2.GlyphLayout;

import app.scene.Actor;
import app.scene.SkeletonActor;

import game.level.Element;
import game.level.GameScreen2;
import game.level.TileType;

import app.effects.Damping;
import app.effects.FileEntryAdapter;

public final class YellowLightPanel extends PulsingView {
  public final SkeletonActor continueButton;
  public final SkeletonActor greenLight;
  public final SkeletonActor mask;
  public final GameScreen2 host;
  /**
   * Vertical base for the row: yellowMask is drawn 21.6 above it and the side tiles at it, while
   * the button is centred 14.4 above it.
   */
  public float offsetY;
  /**
   * Horizontal anchor: render writes it straight into yellowMask.x2, and every other x is derived
   * from that.
   */
  public float progress;
  /**
   * Constant 0.8, used only to scale the label font.
   */
  public final float scale;
  public final SkeletonActor purpleMask;
  public final SkeletonActor redLight;
  public final SkeletonActor whiteLight;
  public final SkeletonActor yellowMask;

  /**
   * Builds every actor through the host's atlas factory, casting the result to SkeletonActor, and
   * starts each at frame 0. The three LIGHT actors share one label and are told apart only by
   * their tints. yellowMask alone starts with y at 0; the others start at half their scaled
   * height.
   */
  public YellowLightPanel(GameScreen2 host) {
    this.scale = 0.8f;
    this.host = host;
    SkeletonActor whiteLight = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
    whiteLight.x = n_2.g(whiteLight, 0, 1, 0.3531f, 0.586f, 0.5f);
    whiteLight.y = whiteLight.getScaledHeight() * 0.5f;
    whiteLight.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
    whiteLight.frameIndex = 0;
    this.whiteLight = whiteLight;
    SkeletonActor purpleMask = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("PURPLEMASK"));
    purpleMask.x = n_2.g(purpleMask, 0, 1, 0.0704f, 0.2952f, 0.5f);
    purpleMask.y = purpleMask.getScaledHeight() * 0.5f;
    purpleMask.frameIndex = 0;
    this.purpleMask = purpleMask;
    SkeletonActor redLight = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
    redLight.x = n_2.g(redLight, 0, 1, 0.24010801f, 0.39848006f, 0.5f);
    redLight.y = redLight.getScaledHeight() * 0.5f;
    redLight.setColorRgba(1.0f, 0.0f, 0.0f, 1.0f);
    redLight.frameIndex = 0;
    this.redLight = redLight;
    SkeletonActor mask = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("MASK"));
    mask.x = n_2.g(mask, 0, 1, 0.0584f, 0.22216001f, 0.5f);
    mask.y = mask.getScaledHeight() * 0.5f;
    mask.frameIndex = 0;
    this.mask = mask;
    SkeletonActor continueButton = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("CONTINUE"));
    continueButton.x = d_2.h(continueButton, 0.031824f, 0.07752f, 0.5f);
    continueButton.y = continueButton.getScaledHeight() * 0.5f;
    continueButton.frameIndex = 0;
    this.continueButton = continueButton;
    SkeletonActor greenLight = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
    greenLight.x = n_2.g(greenLight, 0, 1, 0.28248f, 0.46880004f, 0.5f);
    greenLight.y = greenLight.getScaledHeight() * 0.5f;
    greenLight.setColorRgba(0.0f, 1.0f, 0.0f, 1.0f);
    greenLight.frameIndex = 0;
    this.greenLight = greenLight;
    SkeletonActor yellowMask = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("YELLOWMASK"));
    yellowMask.x = n_2.g(yellowMask, 0, 1, 0.0704f, 0.33888f, 0.5f);
    yellowMask.y = 0.0f;
    yellowMask.frameIndex = 0;
    this.yellowMask = yellowMask;
  }

  /**
   * Runs the parent render, then places and draws everything again from the current progress and
   * offsetY, so nothing here is cached between frames.
   */
  @Override // game.overlay.PulsingView
  public final void render(Batch batch) {
    super.render(batch);
    boolean isBuffered = this.buffered;
    GameScreen2 host = this.host;
    // Ending the batch before the shader switch sends any queued sprites out under the previous
    // shader; the batch is then begun again for this panel's own drawing.
    if (isBuffered) {
      batch.end();
      batch.setShader(host.shaderProgram);
      batch.begin();
    }
    float progress = this.progress;
    SkeletonActor yellowMask = this.yellowMask;
    yellowMask.x2 = progress;
    yellowMask.y2 = this.offsetY + 21.6f;
    float yellowCenterX = d_2.g(yellowMask, 0.5f, progress);
    SkeletonActor greenLight = this.greenLight;
    greenLight.x2 = FileEntryAdapter.computeCenteredX(greenLight, 2.0f, yellowCenterX);
    // The tiles' x2 and y2 must be set before the light lines, because each light reads its tile's
    // position.
    greenLight.y2 = Damping.computeCenteredY(greenLight, 2.0f, e_2.g(yellowMask, 0.5f, yellowMask.y2));
    // mask sits to the right of yellowMask, overlapping it by 24.32: with progress 50 and a scaled
    // width of 180, maskX = 180 + 50 − 24.32 = 205.68.
    float maskX = (yellowMask.getScaledWidth() + yellowMask.x2) - 24.32f;
    SkeletonActor mask = this.mask;
    mask.x2 = maskX;
    mask.y2 = this.offsetY;
    float maskCenterX = d_2.g(mask, 0.5f, maskX);
    SkeletonActor redLight = this.redLight;
    redLight.x2 = FileEntryAdapter.computeCenteredX(redLight, 2.0f, maskCenterX);
    redLight.y2 = Damping.computeCenteredY(redLight, 2.0f, e_2.g(mask, 0.5f, mask.y2));
    // purpleMask uses the mirrored rule and yellowMask's own width: the same numbers give 50 − 180
    // + 24.32 = −105.68.
    float purpleX = (yellowMask.x2 - yellowMask.getScaledWidth()) + 24.32f;
    SkeletonActor purpleMask = this.purpleMask;
    purpleMask.x2 = purpleX;
    purpleMask.y2 = this.offsetY;
    float purpleCenterX = d_2.g(purpleMask, 0.5f, purpleX);
    SkeletonActor whiteLight = this.whiteLight;
    whiteLight.x2 = FileEntryAdapter.computeCenteredX(whiteLight, 2.0f, purpleCenterX);
    whiteLight.y2 = Damping.computeCenteredY(whiteLight, 2.0f, e_2.g(purpleMask, 0.5f, purpleMask.y2));
    // The lights appear only when unbuffered. They are drawn before the tiles, so the tiles cover
    // them.
    if (!this.buffered) {
      whiteLight.draw(batch);
      redLight.draw(batch);
      greenLight.draw(batch);
    }
    mask.draw(batch);
    purpleMask.draw(batch);
    yellowMask.draw(batch);
    SkeletonActor continueButton = this.continueButton;
    // The rotation is cleared every frame, so the button always draws unrotated.
    continueButton.setRotation(0.0f);
    continueButton.x2 = d_2.g(continueButton, 0.25f, this.progress);
    // The button is centred vertically 14.4 above offsetY: offsetY 100 with a scaled height of 40
    // gives 100 − 20 + 14.4 = 94.4.
    continueButton.y2 = (this.offsetY - (continueButton.getScaledHeight() * 0.5f)) + 14.4f;
    continueButton.draw(batch);
    FontRenderer text = this.text;
    // The text buffer is shared across labels, so its length is reset before each new string is
    // appended.
    text.length = 0;
    text.append("4x");
    host.resourceLoader.getFonts().main.setColor(1.0f, 1.0f, 1.0f, this.alpha);
    BitmapFont.FontScale fontScale = host.resourceLoader.getFonts().main.scaling;
    float scale = this.scale;
    // The vertical factor works out to 0.8 × 0.001836 × 0.7 × 720 ≈ 0.740. It is set before
    // setText, so the layout is measured at the scale used for drawing.
    fontScale.setScale(n_2.f(scale, 0.00108f, 0.7f, 1280.0f), (scale * 0.001836f) * 0.7f * 720.0f);
    BitmapFont font = host.resourceLoader.getFonts().main;
    GlyphLayout glyphLayout = this.label;
    glyphLayout.setText(font, text);
    // Subtracting half the layout width puts the text's midpoint on the computed x. "4x" is drawn
    // on both side tiles from one measurement.
    host.resourceLoader.getFonts().main.draw(batch, text, (d_2.g(mask, 0.8f, mask.x2) - (glyphLayout.width * 0.5f)), (e_2.g(mask, 0.5f, mask.y2) + glyphLayout.height));
    host.resourceLoader.getFonts().main.draw(batch, text, (d_2.g(purpleMask, 0.2f, purpleMask.x2) - (glyphLayout.width * 0.5f)), (e_2.g(purpleMask, 0.5f, purpleMask.y2) + glyphLayout.height));
    text.length = 0;
    text.append("3x");
    // Each new string is measured again, because the centring uses the current layout's width and
    // height.
    glyphLayout.setText(host.resourceLoader.getFonts().main, text);
    host.resourceLoader.getFonts().main.draw(batch, text, (d_2.g(yellowMask, 0.5f, yellowMask.x2) - (glyphLayout.width * 0.5f)), (e_2.g(yellowMask, 0.8f, yellowMask.y2) + glyphLayout.height));
    text.length = 0;
    text.append("1x");
    glyphLayout.setText(host.resourceLoader.getFonts().main, text);
    BitmapFont buttonFont = host.resourceLoader.getFonts().main;
    float buttonTextX = d_2.g(continueButton, 0.5f, continueButton.x2) - (glyphLayout.width * 0.5f);
    float buttonY = continueButton.y2;
    // draws the label onto the continue button
    u0.m(glyphLayout.height, 0.6f, buttonY, buttonFont, batch, text, buttonTextX);
    // Clearing the buffer after the last label leaves it empty for the next frame.
    text.length = 0;
    // The shader was only switched on the buffered path, so the unbuffered path has nothing to
    // restore.
    if (!this.buffered) {
      return;
    }
    // The batch is ended before the shader is cleared, so the panel's sprites are sent with the
    // host shader.
    batch.end();
    batch.setShader(null);
    batch.begin();
  }

  /**
   * Sizes each tile to half its Element's width and height times factor, taking YELLOW, WHITE and
   * FIRE in turn; for example, a height of 60 at factor 1.5 gives 45. gravity takes the scaled
   * half-width. x is then derived again from the new size, and y is set to 0. The lights keep
   * their constructor sizes.
   */
  @Override // game.overlay.PulsingView
  public final void applyScale(float factor) {
    Element yellow = Element.YELLOW;
    float yellowWidth = yellow.width * factor * 0.5f;
    float yellowHeight = yellow.height * factor * 0.5f;
    Actor yellowMask = this.yellowMask;
    yellowMask.setSize(yellowWidth, yellowHeight);
    yellowMask.gravity = yellow.width * factor * 0.5f;
    yellowMask.x = yellowMask.getScaledWidth() * 0.5f;
    yellowMask.y = 0.0f;
    Element white = Element.WHITE;
    float whiteWidth = white.width * factor * 0.5f;
    float whiteHeight = white.height * factor * 0.5f;
    Actor purpleMask = this.purpleMask;
    purpleMask.setSize(whiteWidth, whiteHeight);
    purpleMask.gravity = white.width * factor * 0.5f;
    purpleMask.x = purpleMask.getScaledWidth() * 0.5f;
    purpleMask.y = 0.0f;
    Element fire = Element.FIRE;
    float fireWidth = fire.width * factor * 0.5f;
    float fireHeight = fire.height * factor * 0.5f;
    Actor mask = this.mask;
    mask.setSize(fireWidth, fireHeight);
    mask.gravity = fire.width * factor * 0.5f;
    mask.x = mask.getScaledWidth() * 0.5f;
    mask.y = 0.0f;
    SkeletonActor continueButton = this.continueButton;
    // 5.4843746E-5 × 1280 ≈ 0.0702 and 2.3749999E-4 × 720 = 0.171. These are the same per-factor
    // extents the blue panel passes, written in terms of 1280 and 720.
    continueButton.x = d_2.h(continueButton, 5.4843746E-5f * factor * 1280.0f, factor * 2.3749999E-4f * 720.0f, 0.5f);
    continueButton.y = 0.0f;
  }
}

/*
 * Draws a row of three tile sprites with coloured lights behind them, a continue button and
 * multiplier labels, all laid out each frame from two mutable fields, progress and offsetY. The
 * constructor builds every sprite once from the host's atlas factory. applyScale resizes the three
 * tiles and repositions the button. render places blueMask first and derives the side tiles,
 * lights and labels from it, so callers set progress and offsetY before each render. When the
 * inherited buffered flag is set, render wraps its drawing in the host's shader and leaves the
 * lights out.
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

import app.collision.AppUtils;

public final class BlueLightPanel extends PulsingView {
  public final SkeletonActor blueLight;
  public final SkeletonActor blueMask;
  public final SkeletonActor continueButton;
  public final SkeletonActor mask;
  public final GameScreen2 host;
  /**
   * Vertical base for the row: the side tiles sit at it and blueMask sits 21.6 above it, so
   * changing it moves every sprite and label together.
   */
  public float offsetY;
  public final SkeletonActor purpleMask;
  public final SkeletonActor redLight;
  /**
   * Horizontal base: render copies it straight into blueMask.x2 and also passes it to the button's
   * x computation, so the whole row slides with it.
   */
  public float progress;
  /**
   * Fixed at 0.8 and used only to size the label font in render.
   */
  public final float scale;
  public final SkeletonActor whiteLight;

  /**
   * Each actor is created from the host's atlas factory by label and cast to SkeletonActor, so
   * each label must produce a skeleton actor. Every actor starts at frame 0, with x derived from
   * its own size and y at half its scaled height. The three LIGHT actors share one label and
   * differ only in the tint set here.
   */
  public BlueLightPanel(GameScreen2 host) {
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
    SkeletonActor blueLight = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
    blueLight.x = n_2.g(blueLight, 0, 1, 0.197736f, 0.32816002f, 0.5f);
    blueLight.y = blueLight.getScaledHeight() * 0.5f;
    blueLight.setColorRgba(0.0f, 0.0f, 1.0f, 1.0f);
    blueLight.frameIndex = 0;
    this.blueLight = blueLight;
    SkeletonActor blueMask = (SkeletonActor) host.getAtlasSet().getFactory().create(TileType.fromLabel("BLUEMASK"));
    blueMask.x = n_2.g(blueMask, 0, 1, 0.0704f, 0.2952f, 0.5f);
    blueMask.y = blueMask.getScaledHeight() * 0.5f;
    blueMask.frameIndex = 0;
    this.blueMask = blueMask;
  }

  /**
   * Calls the parent render first, then lays the panel out again from progress and offsetY.
   * Positions are recomputed on every call rather than cached, so a change to either field shows
   * on the next frame.
   */
  @Override // game.overlay.PulsingView
  public final void render(Batch batch) {
    super.render(batch);
    boolean isBuffered = this.buffered;
    GameScreen2 host = this.host;
    // The batch is ended before switching to the host's shader and begun again afterwards, so
    // sprites already queued go out with the earlier shader and only this panel's sprites use the
    // new one.
    if (isBuffered) {
      batch.end();
      batch.setShader(host.shaderProgram);
      batch.begin();
    }
    float progress = this.progress;
    SkeletonActor blueMask = this.blueMask;
    blueMask.x2 = progress;
    blueMask.y2 = this.offsetY + 21.6f;
    float blueCenterX = d_2.g(blueMask, 0.5f, progress);
    // Each light is placed from its tile's freshly assigned x2 and y2, so the tile assignments
    // must stay ahead of the light assignments.
    SkeletonActor blueLight = this.blueLight;
    blueLight.x2 = FileEntryAdapter.computeCenteredX(blueLight, 2.0f, blueCenterX);
    blueLight.y2 = Damping.computeCenteredY(blueLight, 2.0f, e_2.g(blueMask, 0.5f, blueMask.y2));
    // mask sits on the right of blueMask and overlaps it by 24.32: with progress 100 and a scaled
    // width of 200, maskX = 200 + 100 − 24.32 = 275.68.
    float maskX = (blueMask.getScaledWidth() + blueMask.x2) - 24.32f;
    SkeletonActor mask = this.mask;
    mask.x2 = maskX;
    mask.y2 = this.offsetY;
    float maskCenterX = d_2.g(mask, 0.5f, maskX);
    SkeletonActor redLight = this.redLight;
    redLight.x2 = FileEntryAdapter.computeCenteredX(redLight, 2.0f, maskCenterX);
    redLight.y2 = Damping.computeCenteredY(redLight, 2.0f, e_2.g(mask, 0.5f, mask.y2));
    // purpleMask mirrors that rule on the other side and still uses blueMask's width: the same
    // numbers give 100 − 200 + 24.32 = −75.68.
    float purpleX = (blueMask.x2 - blueMask.getScaledWidth()) + 24.32f;
    SkeletonActor purpleMask = this.purpleMask;
    purpleMask.x2 = purpleX;
    purpleMask.y2 = this.offsetY;
    float purpleCenterX = d_2.g(purpleMask, 0.5f, purpleX);
    SkeletonActor whiteLight = this.whiteLight;
    whiteLight.x2 = FileEntryAdapter.computeCenteredX(whiteLight, 2.0f, purpleCenterX);
    whiteLight.y2 = Damping.computeCenteredY(whiteLight, 2.0f, e_2.g(purpleMask, 0.5f, purpleMask.y2));
    // Lights are drawn only on the unbuffered path, and before the tiles, so the tiles paint over
    // them.
    if (!this.buffered) {
      redLight.draw(batch);
      whiteLight.draw(batch);
      blueLight.draw(batch);
    }
    mask.draw(batch);
    purpleMask.draw(batch);
    blueMask.draw(batch);
    SkeletonActor continueButton = this.continueButton;
    // Rotation is reset every frame, so the button is drawn upright whatever rotation it was given
    // earlier.
    continueButton.setRotation(0.0f);
    continueButton.x2 = d_2.g(continueButton, 0.25f, this.progress);
    continueButton.y2 = AppUtils.computeOffset(continueButton, 0.3f, this.offsetY);
    continueButton.draw(batch);
    FontRenderer text = this.text;
    // The shared text buffer is emptied before each label. Without this, appending would produce
    // text such as "4x3x".
    text.length = 0;
    text.append("4x");
    host.resourceLoader.getFonts().main.setColor(1.0f, 1.0f, 1.0f, this.alpha);
    BitmapFont.FontScale fontScale = host.resourceLoader.getFonts().main.scaling;
    float scale = this.scale;
    // The vertical scale is 0.8 × 0.001836 × 0.7 × 720 ≈ 0.740. It is set before the layout is
    // measured, so the measured widths match the drawn size.
    fontScale.setScale(n_2.f(scale, 0.00108f, 0.7f, 1280.0f), (scale * 0.001836f) * 0.7f * 720.0f);
    BitmapFont font = host.resourceLoader.getFonts().main;
    GlyphLayout glyphLayout = this.label;
    glyphLayout.setText(font, text);
    // The same "4x" layout is drawn on both side tiles. Half its width is subtracted so the text's
    // midpoint falls on the computed x, and its height is added to the y value.
    host.resourceLoader.getFonts().main.draw(batch, text, (d_2.g(mask, 0.8f, mask.x2) - (glyphLayout.width * 0.5f)), (e_2.g(mask, 0.5f, mask.y2) + glyphLayout.height));
    host.resourceLoader.getFonts().main.draw(batch, text, (d_2.g(purpleMask, 0.2f, purpleMask.x2) - (glyphLayout.width * 0.5f)), (e_2.g(purpleMask, 0.5f, purpleMask.y2) + glyphLayout.height));
    text.length = 0;
    text.append("3x");
    // The layout is measured again for each new string, so the centring offset matches the text
    // actually drawn.
    glyphLayout.setText(host.resourceLoader.getFonts().main, text);
    host.resourceLoader.getFonts().main.draw(batch, text, (d_2.g(blueMask, 0.5f, blueMask.x2) - (glyphLayout.width * 0.5f)), (e_2.g(blueMask, 0.8f, blueMask.y2) + glyphLayout.height));
    text.length = 0;
    text.append("1x");
    glyphLayout.setText(host.resourceLoader.getFonts().main, text);
    BitmapFont buttonFont = host.resourceLoader.getFonts().main;
    float buttonTextX = d_2.g(continueButton, 0.5f, continueButton.x2) - (glyphLayout.width * 0.5f);
    float buttonY = continueButton.y2;
    // draws the label onto the continue button
    u0.m(glyphLayout.height, 0.6f, buttonY, buttonFont, batch, text, buttonTextX);
    // Emptying the buffer here keeps any old label from carrying into the next render.
    text.length = 0;
    // The unbuffered path never switched the shader, so it returns without the restore below.
    if (!this.buffered) {
      return;
    }
    // Ending the batch before clearing the shader sends the panel's sprites out with the host
    // shader before later drawing goes back to no custom shader.
    batch.end();
    batch.setShader(null);
    batch.begin();
  }

  /**
   * Sets each tile to half its Element's width and height times factor; for example, a width of
   * 100 at factor 2 gives 100. The tiles take BLUE, WHITE and FIRE in turn, and gravity gets the
   * same width value. Each x is then derived again from the new scaled width, and y becomes 0,
   * replacing the constructor's half-height. The lights are not resized here.
   */
  @Override // game.overlay.PulsingView
  public final void applyScale(float factor) {
    Element blue = Element.BLUE;
    float blueWidth = blue.width * factor * 0.5f;
    float blueHeight = blue.height * factor * 0.5f;
    Actor blueMask = this.blueMask;
    blueMask.setSize(blueWidth, blueHeight);
    blueMask.gravity = blue.width * factor * 0.5f;
    blueMask.x = blueMask.getScaledWidth() * 0.5f;
    blueMask.y = 0.0f;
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
    // Both extents passed for the button are scaled by factor; at factor 1 they are 0.0702 and
    // 0.171.
    continueButton.x = d_2.h(continueButton, 0.070199996f * factor, factor * 0.17099999f, 0.5f);
    continueButton.y = 0.0f;
  }
}

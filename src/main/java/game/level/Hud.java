package game.level;

import app.collision.LevelScreen;
import app.effects.StarEffect;
import app.scene.SkeletonActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.List;

/**
 * The running level's HUD: lives, the countdown, bones, score, the three stars, the mask tray and
 * the buff bars on normal levels, the boss's remaining lives on boss levels, and the pause and exit
 * buttons (placed by GameLevel) on its stages. Counts are this level's; render lays the widgets
 * out from the top-left (pause button, timer, lives, bones) and the top-right (score, stars, tray,
 * bars) of the HUD viewport, each from the one placed before it.
 */
public final class Hud {

    public final GameLevel level;
    public final GameScreen2 game;
    public final k3.h_2 backLayer;
    public final k3.h_2 midLayer;
    public final k3.h_2 frontLayer;
    public final k3.h_2 hudLayer;
    /** The HUD stages as one input processor, topmost first. */
    public final j2.e_2 layers = new j2.e_2();
    /** The pause and exit buttons; GameLevel builds and places them. */
    public l3.b_2 leftButton;
    public l3.b_2 rightButton;

    /** The mask tray. */
    public final Tray hud;
    public final Timer timer = new Timer();
    private final LifeGauge lifeGauge = new LifeGauge();
    public final Bones bones = new Bones();
    public final Counter score = new Counter();
    public final Gauge stars;
    public final Bar fireBar = new Bar(1, 0, 0, 0.75f);
    public final Bar greenBar = new Bar(0, 1, 0, 0.9f);
    public final Bar yellowBar = new Bar(1, 1, 0, 0.9f);
    public final Bar blueBar = new Bar(0, 0, 1, 0.9f);
    public final Bar whiteBar = new Bar(1, 1, 1, 0.9f);
    /** The buff bars in the order of the tray's masks: fire, green, yellow, blue, white. */
    final Bar[] bars = {fireBar, greenBar, yellowBar, blueBar, whiteBar};
    public final ChargeBar flameMeter = new ChargeBar();
    public final HeadSprites headSprites = new HeadSprites();
    public final Flash flash = new Flash();

    /** The HUD viewport's world size, taken at each render. */
    float width = 1280;
    float height = 720;
    private final TextureRegion heartIcon;
    private final TextureRegion bonesIcon;
    private final TextureRegion fillRegion;
    private final TextureRegion glowRegion;

    public Hud(GameLevel level) {
        this.level = level;
        this.game = level.game;
        backLayer = new k3.h_2(game.hudLayer, game.getBatch());
        midLayer = new k3.h_2(game.midLayer, game.getBatch());
        frontLayer = new k3.h_2(game.frontLayer, game.getBatch());
        hudLayer = new k3.h_2(game.hudLayer, game.getBatch());
        layers.a(hudLayer);
        layers.a(frontLayer);
        layers.a(midLayer);
        layers.a(backLayer);
        heartIcon = game.guiAtlas.findRegion("heart");
        bonesIcon = game.guiAtlas.findRegion("bones");
        fillRegion = game.guiAtlas.findRegion("volume fill");
        glowRegion = game.guiAtlas.findRegion("glowfull");
        hud = new Tray();
        stars = new Gauge();
    }

    public LifeGauge getLifeGauge() {
        return lifeGauge;
    }

    /** Draws the HUD after the level, with its own projection, then its stages (the buttons). */
    public void render(s2.b_2 batch) {
        Viewport view = game.hudLayer;
        view.apply();
        width = view.getWorldWidth();
        height = view.getWorldHeight();
        timer.update();
        batch.setProjectionMatrix(view.getCamera().combined);
        batch.begin();
        float top = height * 0.99f;
        float left = leftButton != null ? leftButton.getX() + leftButton.getWidth() : width * 0.01f;
        float right = rightButton != null ? rightButton.getX() - width * 0.01f : width * 0.99f;
        float icon = height * 0.08f;

        timer.draw(batch, left, top - icon, icon);
        bones.draw(batch, left + icon * 3.2f, top - icon, icon);
        lifeGauge.draw(batch, left + icon * 0.2f, top - icon * 2.1f, icon);
        if (GameLevel.BossLevelCheck.isBonusLevel(level.bossIndex)) {
            headSprites.draw(batch, right, top - icon, icon);
        } else {
            score.draw(batch, right, top - icon * 0.5f, icon);
            float starsY = top - icon * 2.2f;
            stars.draw(batch, right, starsY, icon);
            hud.draw(batch, right - icon * 3.6f, starsY, icon);
            float barY = starsY - height * 0.02f;
            float barX = right - icon * 3.6f;
            for (Bar bar : bars) {
                if (bar.active) {
                    barY -= icon * 0.3f;
                    bar.draw(batch, barX, barY, icon * 3.6f, icon * 0.22f);
                }
            }
        }
        flash.draw(batch);
        batch.setColor(1, 1, 1, 1);
        batch.end();
        for (k3.h_2 stage : new k3.h_2[] {backLayer, midLayer, frontLayer, hudLayer}) {
            stage.act();
            stage.draw();
        }
    }

    /** Clears this level's counts; the boss lives and the countdown are set by the level itself. */
    public void reset() {
        bones.reset();
        stars.reset();
        hud.reset();
        score.reset();
        lifeGauge.value = 0;
        flash.visible = false;
    }

    /** Draws text with the game's small font at the given scale, keeping the font's own scale. */
    void text(s2.b_2 batch, String text, float x, float y, float scale, float alpha) {
        text(batch, text, x, y, scale, alpha, Align.left);
    }

    /** As text, aligned on x: Align.right ends the text at x. */
    void text(s2.b_2 batch, String text, float x, float y, float scale, float alpha, int align) {
        BitmapFont font = game.colorButtonB != null ? game.colorButtonB.e : null;
        if (font == null) {
            return;
        }
        float scaleX = font.getData().scaleX;
        float scaleY = font.getData().scaleY;
        font.getData().setScale(scale);
        font.setColor(1, 1, 1, alpha);
        font.draw(batch, text, x, y, 0, align, false);
        font.setColor(1, 1, 1, 1);
        font.getData().setScale(scaleX, scaleY);
    }

    /** A world position in the level, as seen by the level camera, in HUD coordinates. */
    void toHud(float worldX, float worldY, Vector3 out) {
        out.set(worldX, worldY, 0);
        level.getCamera().project(out);
        out.x = out.x / Gdx.graphics.getWidth() * width;
        out.y = out.y / Gdx.graphics.getHeight() * height;
    }

    /** A pickup's icon flying from where it was taken to its HUD widget, 10% of the way a frame. */
    final class Flight {
        final Vector3 position = new Vector3();
        final Vector3 target = new Vector3();
        boolean active;

        void start(float worldX, float worldY, float toX, float toY) {
            toHud(worldX, worldY, position);
            target.set(toX, toY, 0);
            active = true;
        }

        /** Draws the icon and answers true on the frame it arrives. */
        boolean step(s2.b_2 batch, TextureRegion icon, float size) {
            if (!active) {
                return false;
            }
            position.lerp(target, 0.1f);
            if (icon != null) {
                batch.draw(icon, position.x, position.y, size, size);
            }
            if (position.dst(target) < 2) {
                active = false;
                return true;
            }
            return false;
        }
    }

    /** The countdown. Running out of time costs the player's life. */
    public final class Timer {
        /** Time left, in whole seconds. */
        public int time;
        /** While set the countdown stands still: boss levels, the rope tutorial, the level's end. */
        public boolean frozen;
        float tick;
        float x;
        float y;
        final Flight pickup = new Flight();

        public int getTime() {
            return time;
        }

        /**
         * A clock picked up at (x, y) in the level flies to the timer and adds 25 seconds, at once
         * for a flight that a new pickup replaces.
         */
        public void collect(float worldX, float worldY) {
            if (pickup.active) time += 25;
            pickup.start(worldX, worldY, x, y);
        }

        /** One second goes every 60 frames at 60 fps; the last ten each sound a warning. */
        void update() {
            if (frozen || level.paused || time <= 0) {
                return;
            }
            tick += 0.0167f * GameConfig.getDeltaScale();
            if (tick >= 1) {
                tick = 0;
                time--;
                if (time == 0) {
                    level.takeDamage(0, true);
                } else if (time < 10) {
                    game.overlay.playEffect(15);
                }
            }
        }

        void draw(s2.b_2 batch, float x, float y, float size) {
            this.x = x;
            this.y = y;
            text(batch, String.valueOf(time), x + size * 0.2f, y + size * 0.7f, size / 40f, 1);
            if (pickup.step(batch, null, size)) {
                time += 25;
            }
        }
    }

    /** The player's lives: up to three show as a row of hearts, more as one heart and a count. */
    public final class LifeGauge {
        /** Lives gained or lost in this level. */
        public int value;
        /** All lives: value plus the saved ones, recomputed at each render; damage spends it once value is gone. */
        public int reserve;
        /** Set by the level's damage: more than three lives (one heart and a count). */
        public boolean healthy;
        /** Set by the level's damage: three lives or fewer (the row of hearts). */
        public boolean critical;
        /** Where the hearts were last drawn. */
        public final Rectangle lifeBar = new Rectangle();
        final Flight pickup = new Flight();

        /**
         * A heart picked up at (x, y) flies to the hearts and adds a life when it lands, at once for
         * a flight that a new pickup replaces.
         */
        public void collect(float worldX, float worldY) {
            if (pickup.active) value++;
            pickup.start(worldX, worldY, lifeBar.x, lifeBar.y);
        }

        void draw(s2.b_2 batch, float x, float y, float size) {
            reserve = value + game.getPlayerData().getStats().lives;
            int hearts = reserve > 3 ? 1 : 3;
            lifeBar.set(x, y, hearts * size, size);
            for (int i = 0; i < hearts; i++) {
                batch.setColor(1, 1, 1, reserve > 3 || i < reserve ? 1 : 0.2f);
                if (heartIcon != null) {
                    batch.draw(heartIcon, x + i * size * 1.05f, y, size, size);
                }
            }
            batch.setColor(1, 1, 1, 1);
            if (reserve > 3) {
                text(batch, "x " + reserve, x + size * 1.15f, y + size * 0.7f, size / 40f, 1);
            }
            if (pickup.step(batch, heartIcon, size)) {
                value++;
            }
        }
    }

    /** The bones picked up in this level. */
    public final class Bones {
        public int count;
        String label = "x 0";
        float x;
        float y;
        float size = 40;

        /** Takes up the changed count. */
        public void refresh() {
            label = "x " + count;
        }

        void draw(s2.b_2 batch, float x, float y, float size) {
            this.x = x;
            this.y = y;
            this.size = size;
            draw(batch);
        }

        /** Draws the counter where render last placed it. */
        public void draw(s2.b_2 batch) {
            if (bonesIcon != null) {
                batch.draw(bonesIcon, x, y, size, size);
            }
            text(batch, label, x + size, y + size * 0.7f, size / 40f, 1);
        }

        public void reset() {
            count = 0;
            refresh();
        }
    }

    /** The score, right-aligned, with a short swell whenever points are added. */
    public final class Counter {
        public int value;
        /** The swell: pulsing while it runs, pulseTime its angle in degrees, pulseScale its size. */
        public boolean pulsing;
        public float pulseTime;
        public float pulseScale;
        String label = "00000000";

        /** Takes up the changed value. */
        public void refresh() {
            label = String.format("%08d", value);
        }

        void draw(s2.b_2 batch, float right, float y, float size) {
            if (pulsing) {
                if (pulseTime <= 360) {
                    pulseTime += 30;
                    pulseScale = (float) Math.sin(Math.toRadians(pulseTime));
                } else {
                    pulseTime = 0;
                    pulsing = false;
                    pulseScale = 0;
                }
            }
            text(batch, label, right, y, size / 40f * (0.9f + pulseScale * 0.1f), 1, Align.right);
        }

        void reset() {
            value = 0;
            pulsing = false;
            pulseTime = 0;
            pulseScale = 0;
            refresh();
        }
    }

    /**
     * The three stars of the level. A star picked up flies from startPosition to its slot
     * (targetPosition) while hasStar is set, and counts once it lands if flying is set; the
     * collision handler starts the flight.
     */
    public final class Gauge {
        public int count;
        public boolean hasStar;
        public boolean flying;
        public final Vector3 startPosition = new Vector3();
        public final Vector3 targetPosition = new Vector3();
        public float targetX;
        public float targetY;
        public final StarEffect firstSlot;
        public final StarEffect secondSlot;
        public final StarEffect thirdSlot;
        final StarEffect flyer;
        public final GameScreen2 screen = game;

        Gauge() {
            firstSlot = new StarEffect(game);
            secondSlot = new StarEffect(game);
            thirdSlot = new StarEffect(game);
            flyer = new StarEffect(game);
        }

        void draw(s2.b_2 batch, float right, float y, float size) {
            float space = width * 0.008f;
            StarEffect[] slots = {firstSlot, secondSlot, thirdSlot};
            for (int i = 0; i < 3; i++) {
                StarEffect slot = slots[i];
                slot.width = size;
                slot.height = size;
                slot.posX = right - (3 - i) * (size + space);
                slot.posY = y - size;
                slot.rotating = i < count;
                slot.setColor(1, 1, 1, i < count ? 1 : 0.3f);
                slot.draw(batch);
            }
            if (hasStar) {
                startPosition.lerp(targetPosition, 0.08f);
                flyer.width = size;
                flyer.height = size;
                flyer.posX = startPosition.x - size / 2;
                flyer.posY = startPosition.y - size / 2;
                flyer.draw(batch);
                if (Math.abs(targetPosition.x) - Math.abs(startPosition.x) < 0.5f
                        && Math.abs(targetPosition.y) - Math.abs(startPosition.y) < 0.5f) {
                    hasStar = false;
                    if (flying) {
                        flying = false;
                        count++;
                    }
                }
            }
            batch.setColor(1, 1, 1, 1);
        }

        void reset() {
            count = 0;
            hasStar = false;
            flying = false;
        }
    }

    /** A mask's buff bar: how much of the buff is left (fill, 1 to 0) while it runs (active). */
    public final class Bar {
        public float fill = 1;
        public boolean active;
        final float red;
        final float green;
        final float blue;
        final float alpha;

        Bar(float red, float green, float blue, float alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        void draw(s2.b_2 batch, float x, float y, float width, float height) {
            if (fillRegion == null) {
                return;
            }
            batch.setColor(0, 0, 0, 0.4f);
            batch.draw(fillRegion, x, y, width, height);
            batch.setColor(red, green, blue, alpha);
            batch.draw(fillRegion, x, y, width * Math.max(0, Math.min(1, fill)), height);
        }
    }

    /**
     * The mount's flame: charges in stock (up to 3, refilled over time by the controls) and, while
     * the flame button is held (charging), the charge level reached (1 to 3). A shot spends one
     * charge, a full-power one three.
     */
    public static final class ChargeBar {
        public int charges = 3;
        public int chargeLevel;
        public boolean charging;
    }

    /**
     * The boss's remaining lives as a row of its head (slotCount heads of boss levelNumber, 1 to
     * 12), shown once visible is set. The head images load when first drawn; frame13 is the one
     * drawn last.
     */
    public static final class HeadSprites {
        public int slotCount = 6;
        public int levelNumber = 1;
        public boolean visible;
        public Texture frame1;
        public Texture frame2;
        public Texture frame3;
        public Texture frame4;
        public Texture frame5;
        public Texture frame6;
        public Texture frame7;
        public Texture frame8;
        public Texture frame9;
        public Texture frame10;
        public Texture frame11;
        public Texture frame12;
        public Texture frame13;

        void draw(s2.b_2 batch, float right, float y, float size) {
            Texture head = head(levelNumber);
            if (head == null) {
                return;
            }
            frame13 = head;
            if (visible) {
                float x = right - slotCount * size;
                for (int i = 0; i < slotCount; i++) {
                    batch.draw(head, x + i * size, y, size, size);
                }
            }
        }

        private Texture head(int boss) {
            Texture[] heads = {frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11, frame12};
            if (boss < 1 || boss > 12) {
                return frame13;
            }
            if (heads[boss - 1] == null) {
                FileHandle file = Gdx.files.internal("data/ui/b" + boss + "head.png");
                if (!file.exists()) {
                    return null;
                }
                Texture loaded = new Texture(file);
                switch (boss) {
                    case 1: frame1 = loaded; break;
                    case 2: frame2 = loaded; break;
                    case 3: frame3 = loaded; break;
                    case 4: frame4 = loaded; break;
                    case 5: frame5 = loaded; break;
                    case 6: frame6 = loaded; break;
                    case 7: frame7 = loaded; break;
                    case 8: frame8 = loaded; break;
                    case 9: frame9 = loaded; break;
                    case 10: frame10 = loaded; break;
                    case 11: frame11 = loaded; break;
                    default: frame12 = loaded; break;
                }
                return loaded;
            }
            return heads[boss - 1];
        }
    }

    /** A white flash over the whole HUD when a power-up is taken; it fades in about half a second. */
    public final class Flash {
        public boolean visible;
        public float alpha;

        void draw(s2.b_2 batch) {
            if (!visible) {
                return;
            }
            batch.setColor(1, 1, 1, Math.max(0, alpha));
            if (glowRegion != null) {
                batch.draw(glowRegion, -width * 0.5f, -height * 0.5f, width * 2, height * 2);
            }
            alpha -= 0.0334f * GameConfig.getDeltaScale();
            if (alpha <= 0) {
                visible = false;
            }
        }
    }

    /**
     * The mask tray: the masks held (bought or won before, the player's stock) and those picked up
     * in this level, one slot each in the order they came, with a count. Tapping a mask spends one,
     * a picked-up one first, and starts its buff, unless that buff is already running.
     * The level tutorial shows the fire mask (headActor) with its light (chainActor) and a glow,
     * and covers it with the button hud.
     */
    public final class Tray {
        static final int FIRE = 0;
        static final int GREEN = 1;
        static final int YELLOW = 2;
        static final int BLUE = 3;
        static final int WHITE = 4;
        /** Buff length in seconds at mask level 1, and what each further level adds. */
        static final float[] DURATION = {10, 15, 15, 10, 10};
        static final float[] LEVEL_SCALING = {0.5f, 1, 1, 0.5f, 0.5f};
        static final String[] ICONS = {"fire1", "green1", "yellow1", "blue1", "white1"};

        public final Hud parent = Hud.this;
        public final GameScreen2 game = Hud.this.game;
        /** Whether the tray shows and takes taps; a setting switches it. */
        public boolean enabled = true;
        /** The opacity of the six slot backgrounds. */
        public float slotAlpha1 = 0.23f;
        public float slotAlpha2 = 0.23f;
        public float slotAlpha3 = 0.23f;
        public float slotAlpha4 = 0.23f;
        public float slotAlpha5 = 0.23f;
        public float slotAlpha6 = 0.23f;
        /** The tutorial's button over the fire mask. */
        public Button hud;
        public final SkeletonActor headActor;
        public final SkeletonActor chainActor;
        public float headScale = 0.5f;
        public float headWidth;
        public float headHeight;
        public float headAlpha = 1;
        public final TextureRegion headRegion = glowRegion;
        public final f3.o_2 ropePosition = new f3.o_2();

        final int[] counts = new int[5];
        final List<Integer> order = new ArrayList<>();
        final TextureRegion[] icons = new TextureRegion[5];
        final Button[] buttons = new Button[5];
        final Flight[] pickups = {new Flight(), new Flight(), new Flight(), new Flight(), new Flight()};
        final Rectangle[] slots = {new Rectangle(), new Rectangle(), new Rectangle(), new Rectangle(), new Rectangle()};
        final TextureRegion slotRegion = Hud.this.game.guiAtlas.findRegion("minibloc");

        Tray() {
            headActor = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("MASK"));
            chainActor = (SkeletonActor) game.getAtlasSet().getFactory().create(TileType.fromLabel("LIGHT"));
            // The settings' new-layout check box (CHECK_TEXT_NEWLAYOUT), as last saved under soundOn.
            enabled = game.getPlayerData().getProgress().soundOn;
            initRed();
            initGreen();
            initYellow();
            initBlue();
            initWhite();
        }

        public void initRed() {
            icons[FIRE] = game.guiAtlas.findRegion(ICONS[FIRE]);
        }

        public void initGreen() {
            icons[GREEN] = game.guiAtlas.findRegion(ICONS[GREEN]);
        }

        public void initYellow() {
            icons[YELLOW] = game.guiAtlas.findRegion(ICONS[YELLOW]);
        }

        public void initBlue() {
            icons[BLUE] = game.guiAtlas.findRegion(ICONS[BLUE]);
        }

        public void initWhite() {
            icons[WHITE] = game.guiAtlas.findRegion(ICONS[WHITE]);
        }

        /** Adds a tap button for each mask to the stage; draw moves them onto their slots. */
        public void setupButtons(Stage stage) {
            for (int type = 0; type < 5; type++) {
                if (buttons[type] != null) {
                    buttons[type].remove();
                }
                final int mask = type;
                Button button = new Button(new Button.ButtonStyle());
                button.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        use(mask);
                    }
                });
                button.setVisible(false);
                buttons[type] = button;
                stage.addActor(button);
            }
        }

        public void collectFire(float x, float y) {
            collect(FIRE, x, y);
        }

        public void collectGreen(float x, float y) {
            collect(GREEN, x, y);
        }

        public void collectYellow(float x, float y) {
            collect(YELLOW, x, y);
        }

        public void collectBlue(float x, float y) {
            collect(BLUE, x, y);
        }

        /** The white (purple) mask. */
        public void collectPurple(float x, float y) {
            collect(WHITE, x, y);
        }

        void collect(int type, float x, float y) {
            if (!order.contains(type)) {
                order.add(type);
            }
            counts[type]++;
            Rectangle slot = slots[order.indexOf(type)];
            pickups[type].start(x, y, slot.x, slot.y);
        }

        /** The tutorial's tap on the fire mask: the hint goes and the mask is used. */
        public void onGaugeTapped() {
            if (hud != null) {
                hud.setVisible(false);
            }
            use(FIRE);
        }

        void use(int type) {
            LevelScreen buff = level.getBuffState();
            if (!enabled || counts[type] + held(type) == 0 || level.paused || running(buff, type)) {
                return;
            }
            if (counts[type] > 0) {
                counts[type]--;
            } else {
                spendHeld(type);
            }
            float duration = LevelScreen.calcTime(DURATION[type], level(type), LEVEL_SCALING[type], 0);
            switch (type) {
                case FIRE:
                    buff.fireDuration = duration;
                    buff.fireElapsed = 0;
                    buff.fireStarted = false;
                    buff.fireSoundPlayed = false;
                    buff.aimTarget = level.getPlayerActor().skeleton.a.b("head");
                    buff.fireActive = true;
                    break;
                case GREEN:
                    buff.greenDuration = duration;
                    buff.greenElapsed = 0;
                    buff.greenActive = true;
                    break;
                case YELLOW:
                    buff.yellowDuration = duration;
                    buff.yellowElapsed = 0;
                    buff.yellowActive = true;
                    break;
                case BLUE:
                    buff.blueDuration = duration;
                    buff.blueElapsed = 0;
                    buff.blueActive = true;
                    break;
                default:
                    buff.whiteDuration = duration;
                    buff.whiteElapsed = 0;
                    buff.whiteActive = true;
                    break;
            }
            Bar bar = bars[type];
            bar.active = true;
            bar.fill = 1;
            game.overlay.playEffect(3);
        }

        private boolean running(LevelScreen buff, int type) {
            switch (type) {
                case FIRE: return buff.fireActive;
                case GREEN: return buff.greenActive;
                case YELLOW: return buff.yellowActive;
                case BLUE: return buff.blueActive;
                default: return buff.whiteActive;
            }
        }

        /** The masks of that type in the player's stock (GameStats), as the shop shows them. */
        private int held(int type) {
            savedata.GameStats stock = game.getPlayerData().getInventory();
            switch (type) {
                case FIRE: return stock.fireMasks;
                case GREEN: return stock.greenMasks;
                case YELLOW: return stock.yellowMasks;
                case BLUE: return stock.blueMasks;
                default: return stock.whiteMasks;
            }
        }

        private void spendHeld(int type) {
            addMasks(game.getPlayerData().getInventory(), type, -1);
            game.getPlayerData().saveInventory();
        }

        /** Adds that many masks of that type to the player's stock. */
        private void addMasks(savedata.GameStats stock, int type, int count) {
            switch (type) {
                case FIRE: stock.addFireMasks(count); break;
                case GREEN: stock.addGreenMasks(count); break;
                case YELLOW: stock.addYellowMasks(count); break;
                case BLUE: stock.addBlueMasks(count); break;
                default: stock.addWhiteMasks(count); break;
            }
        }

        /** The mask's level from the player's upgrades (1 when never upgraded). */
        private int level(int type) {
            switch (type) {
                case FIRE: return game.getPlayerData().maskLevels().fire;
                case GREEN: return game.getPlayerData().maskLevels().green;
                case YELLOW: return game.getPlayerData().maskLevels().yellow;
                case BLUE: return game.getPlayerData().maskLevels().blue;
                default: return game.getPlayerData().maskLevels().white;
            }
        }

        void draw(s2.b_2 batch, float right, float y, float size) {
            if (!enabled) {
                return;
            }
            float[] alphas = {slotAlpha1, slotAlpha2, slotAlpha3, slotAlpha4, slotAlpha5, slotAlpha6};
            for (int i = 0; i < 5; i++) {
                Rectangle slot = slots[i];
                slot.set(right - (5 - i) * size * 1.2f, y - size, size, size);
                batch.setColor(1, 1, 1, alphas[i]);
                if (slotRegion != null) {
                    batch.draw(slotRegion, slot.x, slot.y, slot.width, slot.height);
                }
            }
            batch.setColor(1, 1, 1, 1);
            for (int type = 0; type < 5; type++) {
                boolean any = counts[type] + held(type) > 0;
                if (any && !order.contains(type)) {
                    order.add(type);
                } else if (!any) {
                    order.remove(Integer.valueOf(type));
                }
            }
            for (int type = 0; type < 5; type++) {
                int index = order.indexOf(type);
                Button button = buttons[type];
                if (button != null) {
                    button.setVisible(index >= 0);
                }
                if (index < 0) {
                    continue;
                }
                Rectangle slot = slots[index];
                if (button != null) {
                    button.setBounds(slot.x, slot.y, slot.width, slot.height);
                }
                if (icons[type] != null) {
                    batch.draw(icons[type], slot.x, slot.y, slot.width, slot.height);
                }
                text(batch, "x " + (counts[type] + held(type)), slot.x + size * 0.6f, slot.y + size * 0.3f, size / 60f, 1);
                pickups[type].target.set(slot.x, slot.y, 0);
                pickups[type].step(batch, icons[type], size);
            }
        }

        void reset() {
            for (int type = 0; type < 5; type++) {
                counts[type] = 0;
                pickups[type].active = false;
            }
            order.clear();
        }

        /** The level was won: the masks left in the tray go into the saved stock, and the tray empties. */
        public void saveMasks(savedata.GameStats stats) {
            for (int type = 0; type < 5; type++) {
                addMasks(stats, type, counts[type]);
            }
            reset();
        }
    }
}

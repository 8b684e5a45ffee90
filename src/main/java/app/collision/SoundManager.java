/*
 * Plays the game's sound effects and music tracks. Volume levels come from the player's
 * preferences, and assets go through the asset manager at game.getAtlasSet().state.assets. Effects
 * are picked by an integer id from 1 to 74 in playEffectScaled, loaded on first use and cached in
 * one field per sound. Tracks come from Ambience entries and are loaded on demand by ensureLoaded,
 * which blocks until the asset is ready; playCurrentMusic, playMusic and playMusicLayer each
 * unload every Ambience asset first. The paused flag, the two resume flags and currentMusicName
 * are state shared by setPaused, pauseMusic, resumeMusic and playMusicLayer, and the short methods
 * at the end forward to these operations under other names.
 */
package app.collision;

import game.level.GameConfig;
import game.level.GameScreen2;
import app.effects.Damping;
import m2.Music;
import m2.Sound;
import app.audio.Listener;
import n2.PreferenceStore;

/**
 * GameConfig supplies the static factors scoreMultiplier and iconScale that every volume computed
 * here multiplies in, so changing them changes the level of all music and effects at once.
 */
public final class SoundManager extends GameConfig implements Listener {
   /**
    * Source of the player preferences read in the constructor and of the asset manager through
    * which every track is loaded, fetched and unloaded. Through getAtlasSet().state.getMusicName()
    * it also names the level's current track.
    */
   public final GameScreen2 game;
   /**
    * True when the effect level read at construction is 0. playEffectScaled then returns -1 at
    * once, before its switch, so nothing is loaded or played and currentSound keeps its value.
    */
   public boolean effectsMuted = false;
   /**
    * Holds the last argument passed to setPaused. While true, the three track-starting methods
    * still load and prepare a track but do not call play on it.
    */
   public boolean paused = false;
   /**
    * Background layer played under the main track at 0.3 of its volume. Only playMusicLayer
    * assigns it; stopAll, pauseMusic and playCurrentMusic stop it, and setPaused never touches it.
    */
   public Music ambientMusic;
   /**
    * Main track, replaced by playCurrentMusic, playMusic and playMusicLayer. None of them stops
    * the object held here before replacing it; each unloads all Ambience assets first.
    */
   public Music music;
   /**
    * Every Sound field from here down to j1Sound, except currentSound, stays null until its id is
    * first passed to playEffectScaled. That method then loads the file once and keeps it here; the
    * id for each field is fixed by its case in that switch.
    */
   public Sound maskCollectSound;
   public Sound j2Sound;
   public Sound bossAttackSound;
   public Sound j3Sound;
   public Sound bossHurtsSound;
   public Sound chainSound;
   public Sound mammothSound;
   public Sound skinSound;
   public Sound mammothHurtSound;
   public Sound greenBuffSound;
   public Sound zarabatanaSound;
   public Sound lavaSound;
   public Sound risoSound;
   public Sound boltSound;
   public Sound flameSound;
   public Sound dinoSound;
   public Sound dinoHurtSound;
   public Sound spiderSound;
   public Sound spiderHurtSound;
   public Sound iceFxSound;
   public Sound riso2Sound;
   public Sound demonSound;
   public Sound demonHurtSound;
   public Sound pageSound;
   public Sound s1Sound;
   public Sound s2Sound;
   public Sound s3Sound;
   public Sound rewardSound;
   public Sound purchaseSound;
   public Sound ropeSound;
   public Sound blueSound;
   public Sound yellowSound;
   public Sound whiteSound;
   public Sound clickSound;
   public Sound mountSound;
   public Sound dismountSound;
   public Sound throwSound;
   /**
    * Sound chosen by the latest playEffectScaled call. It is never reset between calls, so a call
    * whose id matches no case plays this same sound again.
    */
   public Sound currentSound = null;
   public Sound mecaSound;
   public Sound starSound;
   public Sound bomeHitSound;
   public Sound special1Sound;
   public Sound hideDownSound;
   public Sound spellFireFollowSound;
   public Sound bauSound;
   public Sound spellFireStartSound;
   public Sound jumpSound;
   public Sound spellFireLoopSound;
   public Sound snailSound;
   public Sound bonesCollectSound;
   public Sound flySound;
   public Sound breakSound;
   public Sound scorpionSound;
   public Sound hitSound;
   public Sound flyHitSound;
   public Sound getHurtSound;
   public Sound snailHitSound;
   public Sound levelFailedSound;
   public Sound beesSound;
   public Sound levelCompletedSound;
   public Sound scorpion2Sound;
   public Sound pesoSound;
   public Sound dinoFireSound;
   public Sound jumperSound;
   public Sound hitFireSound;
   public Sound groundFallSound;
   public Sound superFireSound;
   public Sound tutorialSound;
   public Sound doorSound;
   public Sound timeOverSound;
   public Sound improveSound;
   public Sound spikeSound;
   public Sound pendSound;
   public Sound lifeCollectSound;
   public Sound j1Sound;
   /**
    * Music level read from preferences. Each volume formula divides it by 10, so a level of 10
    * gives a factor of 1.0. A level of 0 makes the constructor start out paused.
    */
   public int soundVolume = 1;
   /**
    * Effect level on the same divided-by-10 scale as the music level. A level of 0 sets
    * effectsMuted in the constructor.
    */
   public int effectVolume = 1;
   /**
    * Ambience key of the track playMusicLayer last started. stopAll clears it when a main track
    * exists, and playMusicLayer clears it at its start; it is set again only when the track
    * actually plays.
    */
   public String currentMusicName = null;
   /**
    * Extra factor applied to music and ambient volume only, never to effects. The constructor
    * lowers it to 0.9 after calling setPaused.
    */
   public float volumeScale = 1.0F;
   /**
    * pauseMusic sets each of these two flags to whether its track was playing. resumeMusic reads
    * each flag and clears it, so a track that was already stopped before the pause is not
    * restarted.
    */
   public boolean resumeMusic = false;
   public boolean resumeAmbient = false;

   /**
    * Reads both levels with getInt(10, key) on the player's preference store. The keys are used
    * exactly as written; changing either string reads a different stored preference.
    */
   public SoundManager(GameScreen2 game) {
      this.game = game;
      this.soundVolume = ((PreferenceStore)this.game.getPlayerData().getPreferences()).getInt(10, "soundVoulume");
      this.effectVolume = ((PreferenceStore)this.game.getPlayerData().getPreferences()).getInt(10, "effectVolume");
      // This runs before volumeScale is set below. With a nonzero music level, setPaused(false)
      // finds music still null and calls playCurrentMusic, so a track started here gets its volume
      // with volumeScale at its initial 1.0. With level 0, it only sets paused.
      this.setPaused(this.soundVolume == 0);
      this.effectsMuted = this.effectVolume == 0;
      this.volumeScale = 0.9F;
   }

   /**
    * Stops both tracks but keeps the objects in music and ambientMusic. A later setPaused(false)
    * therefore calls play on the same main track instead of loading a new one.
    */
   public final void stopAll() {
      if (this.music != null) {
         this.music.stop();
         this.currentMusicName = null;
      }

      if (this.ambientMusic != null) {
         this.ambientMusic.stop();
      }

   }

   /**
    * Unloads from the asset manager each Ambience asset it currently holds; the contains check
    * skips paths that are absent. Only Ambience paths are passed to unload, and music and
    * ambientMusic keep their references afterwards.
    */
   public final void unloadAll() {
      Ambience[] values;
      int count = (values = Ambience.values()).length;

      for(int index = 0; index < count; ++index) {
         Ambience ambience = values[index];
         if (ambience != null && this.game.getAtlasSet().state.assets.contains(ambience.assetPath())) {
            this.game.getAtlasSet().state.assets.unload(ambience.assetPath());
         }
      }

   }

   public final boolean isEffectsMuted() {
      return this.effectsMuted;
   }

   // Queues the asset if needed and blocks until it has finished loading.
   public final synchronized void ensureLoaded(Class type, String path) {
      if (!this.game.getAtlasSet().state.assets.contains(path)) {
         this.game.getAtlasSet().state.assets.load(type, path);
      }

      // Drives loading on the calling thread by calling update until isLoaded reports the path, so
      // the call returns only after that asset is ready. Being synchronized, two callers of
      // ensureLoaded on this instance do not run this loop at the same time.
      while(!this.game.getAtlasSet().state.assets.isLoaded(path)) {
         this.game.getAtlasSet().state.assets.update();
      }

   }

   /**
    * Records which tracks were playing, then stops them. Calling this again while both are stopped
    * overwrites both flags with false, so the resumeMusic that follows restarts nothing.
    */
   public final void pauseMusic() {
      this.resumeMusic = this.music != null && this.music.isPlaying();
      this.resumeAmbient = this.ambientMusic != null && this.ambientMusic.isPlaying();
      if (this.music != null) {
         this.music.stop();
      }

      if (this.ambientMusic != null) {
         this.ambientMusic.stop();
      }

   }

   /**
    * Restarts only the tracks pauseMusic found playing, and clears each flag first so a second
    * call does nothing. The paused flag is not checked. Volumes are recomputed from the current
    * levels: soundVolume 10, scoreMultiplier 1 and volumeScale 0.9 give 1.0 × 0.3 × 0.9 = 0.27 for
    * the main track.
    */
   public final void resumeMusic() {
      if (this.resumeMusic) {
         this.resumeMusic = false;
         if (this.music != null) {
            this.music.setVolume((float)this.soundVolume / 10.0F * (GameConfig.scoreMultiplier * 0.3F) * this.volumeScale);
            this.music.play();
         }
      }

      if (this.resumeAmbient) {
         this.resumeAmbient = false;
         if (this.ambientMusic != null) {
            // The ambient layer takes a further factor of 0.3. The example above gives 0.27 × 0.3
            // = 0.081.
            this.ambientMusic.setVolume((float)this.soundVolume / 10.0F * (GameConfig.scoreMultiplier * 0.3F) * this.volumeScale * 0.3F);
            this.ambientMusic.play();
         }
      }

   }

   /**
    * Plays at scale 1, so the effect volume is effectVolume / 10 × iconScale. With effectVolume 10
    * and iconScale 1, that is 1.0.
    */
   public final long playEffect(int id) {
      return this.playEffectScaled(id, 1.0F);
   }

   // Loads the sound for the given id on first use and plays it; returns -1 when nothing was played.
   public final long playEffectScaled(int id, float scale) {
      // Checked before the switch, so a muted call neither loads a file nor replaces currentSound.
      if (this.isEffectsMuted()) {
         return -1L;
      } else {
         GameScreen2 screen = this.game;
         // Each case follows the same steps. If its field is null, it loads the file through
         // Damping.resolve(...).load with the path plus ".ogg" and stores the result. It then
         // points currentSound at that field. Load runs only while the field is null, so a null
         // result is retried on the next call with that id. There is no default case.
         switch(id) {
         case 1:
            if (this.starSound == null) {
               this.starSound = (Sound)Damping.resolve("data/sounds/star", ".ogg", this, Sound.class, screen).load("data/sounds/star" + ".ogg");
            }

            this.currentSound = this.starSound;
            break;
         case 2:
            if (this.special1Sound == null) {
               this.special1Sound = (Sound)Damping.resolve("data/sounds/special1", ".ogg", this, Sound.class, screen).load("data/sounds/special1" + ".ogg");
            }

            this.currentSound = this.special1Sound;
            break;
         case 3:
            if (this.spellFireStartSound == null) {
               this.spellFireStartSound = (Sound)Damping.resolve("data/sounds/spellfirestart", ".ogg", this, Sound.class, screen).load("data/sounds/spellfirestart" + ".ogg");
            }

            this.currentSound = this.spellFireStartSound;
            break;
         case 4:
            if (this.spellFireFollowSound == null) {
               this.spellFireFollowSound = (Sound)Damping.resolve("data/sounds/spellfirefollow", ".ogg", this, Sound.class, screen).load("data/sounds/spellfirefollow" + ".ogg");
            }

            this.currentSound = this.spellFireFollowSound;
            break;
         case 5:
            if (this.spellFireLoopSound == null) {
               this.spellFireLoopSound = (Sound)Damping.resolve("data/sounds/spellfireloop", ".ogg", this, Sound.class, screen).load("data/sounds/spellfireloop" + ".ogg");
            }

            this.currentSound = this.spellFireLoopSound;
            break;
         case 6:
            if (this.bonesCollectSound == null) {
               this.bonesCollectSound = (Sound)Damping.resolve("data/sounds/bonescollect", ".ogg", this, Sound.class, screen).load("data/sounds/bonescollect" + ".ogg");
            }

            this.currentSound = this.bonesCollectSound;
            break;
         case 7:
            if (this.breakSound == null) {
               this.breakSound = (Sound)Damping.resolve("data/sounds/break", ".ogg", this, Sound.class, screen).load("data/sounds/break" + ".ogg");
            }

            this.currentSound = this.breakSound;
            break;
         case 8:
            if (this.hitSound == null) {
               this.hitSound = (Sound)Damping.resolve("data/sounds/hit", ".ogg", this, Sound.class, screen).load("data/sounds/hit" + ".ogg");
            }

            this.currentSound = this.hitSound;
            break;
         case 9:
            if (this.getHurtSound == null) {
               this.getHurtSound = (Sound)Damping.resolve("data/sounds/gethurt", ".ogg", this, Sound.class, screen).load("data/sounds/gethurt" + ".ogg");
            }

            this.currentSound = this.getHurtSound;
            break;
         case 10:
            if (this.levelFailedSound == null) {
               this.levelFailedSound = (Sound)Damping.resolve("data/sounds/levelfailed", ".ogg", this, Sound.class, screen).load("data/sounds/levelfailed" + ".ogg");
            }

            this.currentSound = this.levelFailedSound;
            break;
         case 11:
            if (this.pesoSound == null) {
               this.pesoSound = (Sound)Damping.resolve("data/sounds/peso", ".ogg", this, Sound.class, screen).load("data/sounds/peso" + ".ogg");
            }

            this.currentSound = this.pesoSound;
            break;
         case 12:
            if (this.jumperSound == null) {
               this.jumperSound = (Sound)Damping.resolve("data/sounds/jumper", ".ogg", this, Sound.class, screen).load("data/sounds/jumper" + ".ogg");
            }

            this.currentSound = this.jumperSound;
            break;
         case 13:
            if (this.groundFallSound == null) {
               this.groundFallSound = (Sound)Damping.resolve("data/sounds/groundfall", ".ogg", this, Sound.class, screen).load("data/sounds/groundfall" + ".ogg");
            }

            this.currentSound = this.groundFallSound;
            break;
         case 14:
            if (this.tutorialSound == null) {
               this.tutorialSound = (Sound)Damping.resolve("data/sounds/tutorial", ".ogg", this, Sound.class, screen).load("data/sounds/tutorial" + ".ogg");
            }

            this.currentSound = this.tutorialSound;
            break;
         case 15:
            if (this.timeOverSound == null) {
               this.timeOverSound = (Sound)Damping.resolve("data/sounds/timeover", ".ogg", this, Sound.class, screen).load("data/sounds/timeover" + ".ogg");
            }

            this.currentSound = this.timeOverSound;
            break;
         case 16:
            if (this.spikeSound == null) {
               this.spikeSound = (Sound)Damping.resolve("data/sounds/spike", ".ogg", this, Sound.class, screen).load("data/sounds/spike" + ".ogg");
            }

            this.currentSound = this.spikeSound;
            break;
         case 17:
            if (this.lifeCollectSound == null) {
               this.lifeCollectSound = (Sound)Damping.resolve("data/sounds/lifeCollect", ".ogg", this, Sound.class, screen).load("data/sounds/lifeCollect" + ".ogg");
            }

            this.currentSound = this.lifeCollectSound;
            break;
         case 18:
            if (this.maskCollectSound == null) {
               this.maskCollectSound = (Sound)Damping.resolve("data/sounds/maskCollect", ".ogg", this, Sound.class, screen).load("data/sounds/maskCollect" + ".ogg");
            }

            this.currentSound = this.maskCollectSound;
            break;
         case 19:
            if (this.bossAttackSound == null) {
               this.bossAttackSound = (Sound)Damping.resolve("data/sounds/bossatack", ".ogg", this, Sound.class, screen).load("data/sounds/bossatack" + ".ogg");
            }

            this.currentSound = this.bossAttackSound;
            break;
         case 20:
            if (this.bossHurtsSound == null) {
               this.bossHurtsSound = (Sound)Damping.resolve("data/sounds/bosshurts", ".ogg", this, Sound.class, screen).load("data/sounds/bosshurts" + ".ogg");
            }

            this.currentSound = this.bossHurtsSound;
            break;
         case 21:
            if (this.mammothSound == null) {
               this.mammothSound = (Sound)Damping.resolve("data/sounds/mamoth", ".ogg", this, Sound.class, screen).load("data/sounds/mamoth" + ".ogg");
            }

            this.currentSound = this.mammothSound;
            break;
         case 22:
            if (this.mammothHurtSound == null) {
               this.mammothHurtSound = (Sound)Damping.resolve("data/sounds/mamohurt", ".ogg", this, Sound.class, screen).load("data/sounds/mamohurt" + ".ogg");
            }

            this.currentSound = this.mammothHurtSound;
            break;
         case 23:
            if (this.greenBuffSound == null) {
               this.greenBuffSound = (Sound)Damping.resolve("data/sounds/greenbuff", ".ogg", this, Sound.class, screen).load("data/sounds/greenbuff" + ".ogg");
            }

            this.currentSound = this.greenBuffSound;
            break;
         case 24:
            if (this.zarabatanaSound == null) {
               this.zarabatanaSound = (Sound)Damping.resolve("data/sounds/zarabatana", ".ogg", this, Sound.class, screen).load("data/sounds/zarabatana" + ".ogg");
            }

            this.currentSound = this.zarabatanaSound;
            break;
         case 25:
            if (this.lavaSound == null) {
               this.lavaSound = (Sound)Damping.resolve("data/sounds/lava", ".ogg", this, Sound.class, screen).load("data/sounds/lava" + ".ogg");
            }

            this.currentSound = this.lavaSound;
            break;
         case 26:
            if (this.risoSound == null) {
               this.risoSound = (Sound)Damping.resolve("data/sounds/riso", ".ogg", this, Sound.class, screen).load("data/sounds/riso" + ".ogg");
            }

            this.currentSound = this.risoSound;
            break;
         case 27:
            if (this.boltSound == null) {
               this.boltSound = (Sound)Damping.resolve("data/sounds/bolt", ".ogg", this, Sound.class, screen).load("data/sounds/bolt" + ".ogg");
            }

            this.currentSound = this.boltSound;
            break;
         case 28:
            if (this.flameSound == null) {
               this.flameSound = (Sound)Damping.resolve("data/sounds/flame", ".ogg", this, Sound.class, screen).load("data/sounds/flame" + ".ogg");
            }

            this.currentSound = this.flameSound;
            break;
         case 29:
            if (this.dinoHurtSound == null) {
               this.dinoHurtSound = (Sound)Damping.resolve("data/sounds/dinohurt", ".ogg", this, Sound.class, screen).load("data/sounds/dinohurt" + ".ogg");
            }

            this.currentSound = this.dinoHurtSound;
            break;
         case 30:
            if (this.dinoSound == null) {
               this.dinoSound = (Sound)Damping.resolve("data/sounds/dino", ".ogg", this, Sound.class, screen).load("data/sounds/dino" + ".ogg");
            }

            this.currentSound = this.dinoSound;
            break;
         case 31:
            if (this.spiderSound == null) {
               this.spiderSound = (Sound)Damping.resolve("data/sounds/spider", ".ogg", this, Sound.class, screen).load("data/sounds/spider" + ".ogg");
            }

            this.currentSound = this.spiderSound;
            break;
         case 32:
            if (this.spiderHurtSound == null) {
               this.spiderHurtSound = (Sound)Damping.resolve("data/sounds/spiderhurt", ".ogg", this, Sound.class, screen).load("data/sounds/spiderhurt" + ".ogg");
            }

            this.currentSound = this.spiderHurtSound;
            break;
         case 33:
            if (this.iceFxSound == null) {
               this.iceFxSound = (Sound)Damping.resolve("data/sounds/icefx", ".ogg", this, Sound.class, screen).load("data/sounds/icefx" + ".ogg");
            }

            this.currentSound = this.iceFxSound;
            break;
         case 34:
            if (this.riso2Sound == null) {
               this.riso2Sound = (Sound)Damping.resolve("data/sounds/2riso", ".ogg", this, Sound.class, screen).load("data/sounds/2riso" + ".ogg");
            }

            this.currentSound = this.riso2Sound;
            break;
         case 35:
            if (this.demonSound == null) {
               this.demonSound = (Sound)Damping.resolve("data/sounds/demon", ".ogg", this, Sound.class, screen).load("data/sounds/demon" + ".ogg");
            }

            this.currentSound = this.demonSound;
            break;
         case 36:
            if (this.demonHurtSound == null) {
               this.demonHurtSound = (Sound)Damping.resolve("data/sounds/demonhurt", ".ogg", this, Sound.class, screen).load("data/sounds/demonhurt" + ".ogg");
            }

            this.currentSound = this.demonHurtSound;
            break;
         case 37:
            if (this.pageSound == null) {
               this.pageSound = (Sound)Damping.resolve("data/sounds/page", ".ogg", this, Sound.class, screen).load("data/sounds/page" + ".ogg");
            }

            this.currentSound = this.pageSound;
            break;
         case 38:
            if (this.s1Sound == null) {
               this.s1Sound = (Sound)Damping.resolve("data/sounds/s1", ".ogg", this, Sound.class, screen).load("data/sounds/s1" + ".ogg");
            }

            this.currentSound = this.s1Sound;
            break;
         case 39:
            if (this.s2Sound == null) {
               this.s2Sound = (Sound)Damping.resolve("data/sounds/s2", ".ogg", this, Sound.class, screen).load("data/sounds/s2" + ".ogg");
            }

            this.currentSound = this.s2Sound;
            break;
         case 40:
            if (this.s3Sound == null) {
               this.s3Sound = (Sound)Damping.resolve("data/sounds/s3", ".ogg", this, Sound.class, screen).load("data/sounds/s3" + ".ogg");
            }

            this.currentSound = this.s3Sound;
            break;
         case 41:
            if (this.rewardSound == null) {
               this.rewardSound = (Sound)Damping.resolve("data/sounds/reward", ".ogg", this, Sound.class, screen).load("data/sounds/reward" + ".ogg");
            }

            this.currentSound = this.rewardSound;
            break;
         case 42:
            if (this.purchaseSound == null) {
               this.purchaseSound = (Sound)Damping.resolve("data/sounds/purchase", ".ogg", this, Sound.class, screen).load("data/sounds/purchase" + ".ogg");
            }

            this.currentSound = this.purchaseSound;
            break;
         case 43:
            if (this.ropeSound == null) {
               this.ropeSound = (Sound)Damping.resolve("data/sounds/rope", ".ogg", this, Sound.class, screen).load("data/sounds/rope" + ".ogg");
            }

            this.currentSound = this.ropeSound;
            break;
         case 44:
            if (this.blueSound == null) {
               this.blueSound = (Sound)Damping.resolve("data/sounds/blue", ".ogg", this, Sound.class, screen).load("data/sounds/blue" + ".ogg");
            }

            this.currentSound = this.blueSound;
            break;
         case 45:
            if (this.yellowSound == null) {
               this.yellowSound = (Sound)Damping.resolve("data/sounds/yellow", ".ogg", this, Sound.class, screen).load("data/sounds/yellow" + ".ogg");
            }

            this.currentSound = this.yellowSound;
            break;
         case 46:
            if (this.whiteSound == null) {
               this.whiteSound = (Sound)Damping.resolve("data/sounds/white", ".ogg", this, Sound.class, screen).load("data/sounds/white" + ".ogg");
            }

            this.currentSound = this.whiteSound;
            break;
         case 47:
            if (this.clickSound == null) {
               this.clickSound = (Sound)Damping.resolve("data/sounds/click", ".ogg", this, Sound.class, screen).load("data/sounds/click" + ".ogg");
            }

            this.currentSound = this.clickSound;
            break;
         case 48:
            if (this.mountSound == null) {
               this.mountSound = (Sound)Damping.resolve("data/sounds/mount", ".ogg", this, Sound.class, screen).load("data/sounds/mount" + ".ogg");
            }

            this.currentSound = this.mountSound;
            break;
         case 49:
            if (this.dismountSound == null) {
               this.dismountSound = (Sound)Damping.resolve("data/sounds/dismount", ".ogg", this, Sound.class, screen).load("data/sounds/dismount" + ".ogg");
            }

            this.currentSound = this.dismountSound;
            break;
         case 50:
            if (this.throwSound == null) {
               this.throwSound = (Sound)Damping.resolve("data/sounds/throw", ".ogg", this, Sound.class, screen).load("data/sounds/throw" + ".ogg");
            }

            this.currentSound = this.throwSound;
            break;
         case 51:
            if (this.mecaSound == null) {
               this.mecaSound = (Sound)Damping.resolve("data/sounds/meca", ".ogg", this, Sound.class, screen).load("data/sounds/meca" + ".ogg");
            }

            this.currentSound = this.mecaSound;
            break;
         case 52:
            if (this.bomeHitSound == null) {
               this.bomeHitSound = (Sound)Damping.resolve("data/sounds/bomehit", ".ogg", this, Sound.class, screen).load("data/sounds/bomehit" + ".ogg");
            }

            this.currentSound = this.bomeHitSound;
            break;
         case 53:
            if (this.hideDownSound == null) {
               this.hideDownSound = (Sound)Damping.resolve("data/sounds/hidedown", ".ogg", this, Sound.class, screen).load("data/sounds/hidedown" + ".ogg");
            }

            this.currentSound = this.hideDownSound;
            break;
         case 54:
            if (this.levelCompletedSound == null) {
               this.levelCompletedSound = (Sound)Damping.resolve("data/sounds/levelcompleted", ".ogg", this, Sound.class, screen).load("data/sounds/levelcompleted" + ".ogg");
            }

            this.currentSound = this.levelCompletedSound;
            break;
         case 55:
            if (this.bauSound == null) {
               this.bauSound = (Sound)Damping.resolve("data/sounds/bau", ".ogg", this, Sound.class, screen).load("data/sounds/bau" + ".ogg");
            }

            this.currentSound = this.bauSound;
            break;
         case 56:
            if (this.jumpSound == null) {
               this.jumpSound = (Sound)Damping.resolve("data/sounds/jump", ".ogg", this, Sound.class, screen).load("data/sounds/jump" + ".ogg");
            }

            this.currentSound = this.jumpSound;
            break;
         case 57:
            if (this.snailSound == null) {
               this.snailSound = (Sound)Damping.resolve("data/sounds/snail", ".ogg", this, Sound.class, screen).load("data/sounds/snail" + ".ogg");
            }

            this.currentSound = this.snailSound;
            break;
         case 58:
            if (this.flySound == null) {
               this.flySound = (Sound)Damping.resolve("data/sounds/fly", ".ogg", this, Sound.class, screen).load("data/sounds/fly" + ".ogg");
            }

            this.currentSound = this.flySound;
            break;
         case 59:
            if (this.flyHitSound == null) {
               this.flyHitSound = (Sound)Damping.resolve("data/sounds/flyhit", ".ogg", this, Sound.class, screen).load("data/sounds/flyhit" + ".ogg");
            }

            this.currentSound = this.flyHitSound;
            break;
         case 60:
            if (this.snailHitSound == null) {
               this.snailHitSound = (Sound)Damping.resolve("data/sounds/snailhit", ".ogg", this, Sound.class, screen).load("data/sounds/snailhit" + ".ogg");
            }

            this.currentSound = this.snailHitSound;
            break;
         case 61:
            if (this.scorpionSound == null) {
               this.scorpionSound = (Sound)Damping.resolve("data/sounds/scorpion", ".ogg", this, Sound.class, screen).load("data/sounds/scorpion" + ".ogg");
            }

            this.currentSound = this.scorpionSound;
            break;
         case 62:
            if (this.beesSound == null) {
               this.beesSound = (Sound)Damping.resolve("data/sounds/bees", ".ogg", this, Sound.class, screen).load("data/sounds/bees" + ".ogg");
            }

            this.currentSound = this.beesSound;
            break;
         case 63:
            if (this.scorpion2Sound == null) {
               this.scorpion2Sound = (Sound)Damping.resolve("data/sounds/scorpion2", ".ogg", this, Sound.class, screen).load("data/sounds/scorpion2" + ".ogg");
            }

            this.currentSound = this.scorpion2Sound;
            break;
         case 64:
            if (this.dinoFireSound == null) {
               this.dinoFireSound = (Sound)Damping.resolve("data/sounds/dinofire", ".ogg", this, Sound.class, screen).load("data/sounds/dinofire" + ".ogg");
            }

            this.currentSound = this.dinoFireSound;
            break;
         case 65:
            if (this.hitFireSound == null) {
               this.hitFireSound = (Sound)Damping.resolve("data/sounds/hitfire", ".ogg", this, Sound.class, screen).load("data/sounds/hitfire" + ".ogg");
            }

            this.currentSound = this.hitFireSound;
            break;
         case 66:
            if (this.superFireSound == null) {
               this.superFireSound = (Sound)Damping.resolve("data/sounds/superfire", ".ogg", this, Sound.class, screen).load("data/sounds/superfire" + ".ogg");
            }

            this.currentSound = this.superFireSound;
            break;
         case 67:
            if (this.j1Sound == null) {
               this.j1Sound = (Sound)Damping.resolve("data/sounds/j1", ".ogg", this, Sound.class, screen).load("data/sounds/j1" + ".ogg");
            }

            this.currentSound = this.j1Sound;
            break;
         case 68:
            if (this.j2Sound == null) {
               this.j2Sound = (Sound)Damping.resolve("data/sounds/j2", ".ogg", this, Sound.class, screen).load("data/sounds/j2" + ".ogg");
            }

            this.currentSound = this.j2Sound;
            break;
         case 69:
            if (this.j3Sound == null) {
               this.j3Sound = (Sound)Damping.resolve("data/sounds/j3", ".ogg", this, Sound.class, screen).load("data/sounds/j3" + ".ogg");
            }

            this.currentSound = this.j3Sound;
            break;
         case 70:
            if (this.doorSound == null) {
               this.doorSound = (Sound)Damping.resolve("data/sounds/door", ".ogg", this, Sound.class, screen).load("data/sounds/door" + ".ogg");
            }

            this.currentSound = this.doorSound;
            break;
         case 71:
            if (this.improveSound == null) {
               this.improveSound = (Sound)Damping.resolve("data/sounds/improve", ".ogg", this, Sound.class, screen).load("data/sounds/improve" + ".ogg");
            }

            this.currentSound = this.improveSound;
            break;
         case 72:
            if (this.chainSound == null) {
               this.chainSound = (Sound)Damping.resolve("data/sounds/chain", ".ogg", this, Sound.class, screen).load("data/sounds/chain" + ".ogg");
            }

            this.currentSound = this.chainSound;
            break;
         case 73:
            if (this.skinSound == null) {
               this.skinSound = (Sound)Damping.resolve("data/sounds/skin", ".ogg", this, Sound.class, screen).load("data/sounds/skin" + ".ogg");
            }

            this.currentSound = this.skinSound;
            break;
         case 74:
            if (this.pendSound == null) {
               this.pendSound = (Sound)Damping.resolve("data/sounds/pend", ".ogg", this, Sound.class, screen).load("data/sounds/pend" + ".ogg");
            }

            this.currentSound = this.pendSound;
         }

         // For an id outside 1–74, currentSound still holds the previous call's sound, which plays
         // again; -1 comes back only if no sound has been selected yet. The float cast keeps 5 /
         // 10 from becoming the integer 0. With effectVolume 5, iconScale 1 and scale 1, the
         // volume is 0.5; scale 0 gives volume 0.
         if (this.currentSound != null && !this.effectsMuted) {
            return this.currentSound.play((float)this.effectVolume / 10.0F * (GameConfig.iconScale * scale));
         } else {
            return -1L;
         }
      }
   }

   /**
    * Starts the track that the level state names. It unloads all Ambience assets, stops the
    * ambient layer, takes the first Ambience whose key matches, loads it if needed and prepares
    * it. The old main track is not stopped here, and currentMusicName is left unchanged.
    */
   public final void playCurrentMusic() {
      this.unloadAll();
      if (this.ambientMusic != null) {
         this.ambientMusic.stop();
      }

      GameScreen2 screen = this.game;
      // With no game, no asset set or no music name, the method ends after the unload and stop
      // above, and music keeps its old object.
      if (screen != null && screen.getAtlasSet() != null && screen.getAtlasSet().state.getMusicName() != null) {
         String musicName = screen.getAtlasSet().state.getMusicName();
         Ambience ambience = null;
         if (musicName != null) {
            Ambience[] values;
            int count = (values = Ambience.values()).length;

            for(int index = 0; index < count; ++index) {
               Ambience candidate;
               // The match is exact, case included, and the loop breaks at the first Ambience
               // whose key equals the name.
               if ((candidate = values[index]).key.equals(musicName)) {
                  ambience = candidate;
                  break;
               }
            }
         }

         // The loaded check uses both type and path. ensureLoaded is given the same pair and
         // blocks until that asset is available for the get below.
         if (!screen.getAtlasSet().state.assets.isLoaded(ambience.assetType, ambience.assetPath())) {
            this.ensureLoaded(ambience.assetType, ambience.assetPath());
         }

         this.music = (Music)screen.getAtlasSet().state.assets.get(ambience.assetType, ambience.assetPath());
         if (this.music != null) {
            // Any Throwable from setVolume, prepare or play is caught and dropped. In that case
            // music stays assigned but may not be playing.
            try {
               this.music.setVolume((float)this.soundVolume / 10.0F * (GameConfig.scoreMultiplier * 0.3F) * this.volumeScale);
               this.music.prepare();
               // While paused, the track is only prepared. A later setPaused(false) plays it,
               // because music is no longer null.
               if (!this.paused) {
                  this.music.play();
                  return;
               }
            } catch (Throwable ignored) {
            }
         }

      }
   }

   /**
    * Does the same as playCurrentMusic for an Ambience given by the caller. It neither stops the
    * ambient layer nor records currentMusicName.
    */
   public final void playMusic(Ambience ambience) {
      this.unloadAll();
      GameScreen2 screen = this.game;
      if (!screen.getAtlasSet().state.assets.isLoaded(ambience.assetType, ambience.assetPath())) {
         this.ensureLoaded(ambience.assetType, ambience.assetPath());
      }

      this.music = (Music)screen.getAtlasSet().state.assets.get(ambience.assetType, ambience.assetPath());
      if (this.music != null) {
         try {
            this.music.setVolume((float)this.soundVolume / 10.0F * (GameConfig.scoreMultiplier * 0.3F) * this.volumeScale);
            this.music.prepare();
            if (!this.paused) {
               this.music.play();
            }
         } catch (Throwable ignored) {
         }
      }

   }

   // Switches the level music when it changed and, if enabled, starts the given ambient layer at reduced volume.
   public final void playMusicLayer(Ambience ambientLayer) {
      this.unloadAll();
      // The recorded track was just unloaded with the rest, so it is loaded and started again below.
      this.currentMusicName = null;
      GameScreen2 screen = this.game;
      // After the null assignment above, the equals test cannot fail. Only a null music name skips
      // reloading the main track.
      if (screen.getAtlasSet().state.getMusicName() != null && !screen.getAtlasSet().state.getMusicName().equals(this.currentMusicName)) {
         String musicName = screen.getAtlasSet().state.getMusicName();
         Ambience ambience = null;
         if (musicName != null) {
            Ambience[] values;
            int count = (values = Ambience.values()).length;

            for(int index = 0; index < count; ++index) {
               Ambience candidate;
               if ((candidate = values[index]).key.equals(musicName)) {
                  ambience = candidate;
                  break;
               }
            }
         }

         if (!screen.getAtlasSet().state.assets.isLoaded(ambience.assetType, ambience.assetPath())) {
            this.ensureLoaded(ambience.assetType, ambience.assetPath());
         }

         try {
            this.music = (Music)screen.getAtlasSet().state.assets.get(ambience.assetType, ambience.assetPath());
            if (this.music != null) {
               this.music.setVolume((float)this.soundVolume / 10.0F * (GameConfig.scoreMultiplier * 0.3F) * this.volumeScale);
               this.music.prepare();
               if (!this.paused) {
                  this.music.play();
                  // The key is recorded only when play is actually called. If the manager is
                  // paused or an exception was caught, it stays null.
                  this.currentMusicName = ambience.key;
               }
            }
         } catch (Throwable ignored) {
         }
      }

      // The layer is handled only for a non-null argument with vibrationOn set. Otherwise
      // ambientMusic keeps whatever object it held before.
      if (ambientLayer != null && vibrationOn) {
         // The old layer is stopped before its field is overwritten; after that, this method keeps
         // no reference to it.
         if (this.ambientMusic != null) {
            this.ambientMusic.stop();
         }

         if (!screen.getAtlasSet().state.assets.isLoaded(ambientLayer.assetType, ambientLayer.assetPath())) {
            this.ensureLoaded(ambientLayer.assetType, ambientLayer.assetPath());
         }

         this.ambientMusic = (Music)screen.getAtlasSet().state.assets.get(ambientLayer.assetType, ambientLayer.assetPath());
         if (this.ambientMusic != null) {
            try {
               // Uses the same 0.3 layer factor as resumeMusic, so both paths bring the layer back
               // at the same level.
               this.ambientMusic.setVolume((float)this.soundVolume / 10.0F * (GameConfig.scoreMultiplier * 0.3F) * this.volumeScale * 0.3F);
               this.ambientMusic.prepare();
               // While paused, the layer is only prepared. setPaused never starts it; resumeMusic
               // does only if pauseMusic recorded it as playing.
               if (!this.paused) {
                  this.ambientMusic.play();
               }
            } catch (Throwable ignored) {
            }
         }
      }

   }

   /**
    * Pausing pauses only the main track and leaves ambientMusic untouched. Unpausing plays the
    * existing main track, or loads the level's track through playCurrentMusic when music is still
    * null, as in the constructor.
    */
   public final void setPaused(boolean paused) {
      this.paused = paused;
      if (this.music != null && paused) {
         this.music.pause();
      }

      if (this.music != null && !paused) {
         this.music.play();
      }

      if (this.music == null && !paused) {
         this.playCurrentMusic();
      }

   }
   /** playEffect under the names its callers use. */
   public final long playSound(int id) {
      return this.playEffect(id);
   }

   /**
    * Overloaded with play(Ambience) below: an int argument plays an effect, while an Ambience
    * starts a main track.
    */
   public final long play(int id) {
      return this.playEffect(id);
   }

   /**
    * show(int) plays an effect, while show() with no argument starts the level's track.
    */
   public final long show(int id) {
      return this.playEffect(id);
   }

   public final long trigger(int id) {
      return this.playEffect(id);
   }

   public final long playSfx(int id) {
      return this.playEffect(id);
   }

   /** playEffectScaled; the level plays each effect once at scale 0 to have it loaded. */
   public final long setValue(int id, float scale) {
      return this.playEffectScaled(id, scale);
   }

   /** Starts the level's or map's own track (a map layout, a level restart). */
   public final void reset() {
      this.playCurrentMusic();
   }

   /**
    * Same as reset: it starts the level's track through playCurrentMusic, unloading the Ambience
    * assets and stopping the ambient layer first.
    */
   public final void show() {
      this.playCurrentMusic();
   }

   /** playMusicLayer: a map's track plus its ambient layer. */
   public final void playAmbience(Ambience ambience) {
      this.playMusicLayer(ambience);
   }

   /** playMusic: a menu's own track in place of the map's. */
   public final void setAmbience(Ambience ambience) {
      this.playMusic(ambience);
   }

   /**
    * Same as setAmbience: the ambient layer keeps playing and currentMusicName is not set.
    */
   public final void play(Ambience ambience) {
      this.playMusic(ambience);
   }

   /** stopAll: a map leaving, a menu opening. */
   public final void stopMusic() {
      this.stopAll();
   }

   public final void hide() {
      // Like stopMusic, these keep both track objects assigned, so setPaused(false) can still
      // restart the main one.
      this.stopAll();
   }

   public final void clear() {
      this.stopAll();
   }

   public final void stopAmbience() {
      this.stopAll();
   }

   public final void release() {
      this.stopAll();
   }

   /** pauseMusic before a video or an outside page, resumeMusic after it. */
   public final void pause() {
      this.pauseMusic();
   }

   /**
    * Acts on the two tracks only, through pauseMusic, so it sets the resume flags that resume()
    * reads.
    */
   public final void stopSound() {
      this.pauseMusic();
   }

   public final void clearQueue() {
      this.pauseMusic();
   }

   /**
    * Pairs with pause, stopSound or clearQueue. Without one of them called first, both resume
    * flags are false and nothing plays.
    */
   public final void resume() {
      this.resumeMusic();
   }
}

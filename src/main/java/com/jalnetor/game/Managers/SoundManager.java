/*
 * Plays the game's audio: one background track, up to two ambience tracks, and a set of short
 * sound effects chosen by integer id. Every clip comes from the asset manager reached through
 * mgdx's builder. loadResource queues a missing asset and waits until it is loaded, and play(int,
 * float) keeps each effect in its own field once it has been loaded. Music and effect levels are
 * integers that the add/less methods move one step at a time between 0 and 10, and a level of zero
 * sets the matching mute flag. The track-playing methods read the current map's track from the
 * builder, and onStop/onResume stop the music and first ambience track and later restart them.
 */
package com.jalnetor.game.Managers;

import OBGSDK.OBGBasics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.SoundService;

/**
 * dispose() calls single-argument dispose overloads that this class does not declare, so they
 * resolve to methods inherited from OBGBasics.
 */
public class SoundManager extends OBGBasics {

	/**
	 * Current background track. Every play variant that loads the map track replaces it, and so
	 * does playMusic. The mute, volume, stop and lifecycle methods act on whatever this field
	 * holds at the time.
	 */
	private Music bmg;
	public static final int BMG_NONE = 0;
	public static final int BMG_LEVEL_1 = 1;
	/**
	 * First ambience track. It is stopped before a new one is assigned, and it is the only
	 * ambience that onStop and onResume record and restart.
	 */
	private Music ambience;
	/**
	 * Second ambience track, assigned only by the three-argument play. stopBmg and the music
	 * volume steps reach it, but onStop and onResume do not.
	 */
	private Music ambience2;
	/**
	 * Sound most recently selected in play(int, float). updateSoundEffect and stopSoundEffect act
	 * on it, so an instance id passed to them must come from this same Sound.
	 */
	private Sound effect;

	/**
	 * Each effect_* field starts null, is filled on first use by its case in play(int, float), and
	 * is followed by the id constant that selects it. The ids run from 1 to 53 and serve as the
	 * switch labels.
	 */
	private Sound effect_star;
	public static final int EFFECT_STAR = 1;
	private Sound effect_special;
	public static final int EFFECT_SPECIAL = 2;
	private Sound effect_fire_start;
	public static final int EFFECT_SPELL_FIRE_START = 3;
	private Sound effect_fire_follow;
	public static final int EFFECT_SPELL_FIRE_FOLLOW = 4;
	private Sound effect_fire_loop;
	public static final int EFFECT_SPELL_FIRE_LOOP = 5;
	private Sound effect_collect_bones;
	public static final int EFFECT_COLLECT_BONES = 6;
	private Sound effect_break;
	public static final int EFFECT_BREAK = 7;
	private Sound effect_hit;
	public static final int EFFECT_HIT = 8;
	private Sound effect_get_hurt;
	public static final int EFFECT_GET_HURT = 9;
	private Sound effect_level_failed;
	public static final int EFFECT_LEVEL_FAILED = 10;
	private Sound effect_peso_hit;
	public static final int EFFECT_PESO_HIT = 11;
	private Sound effect_jumper;
	public static final int EFFECT_JUMPER = 12;
	private Sound effect_platformFall;
	public static final int EFFECT_PLATFORM_FALL = 13;
	private Sound effect_tutorial;
	public static final int EFFECT_TUTORIAL = 14;
	private Sound effect_timeover;
	public static final int EFFECT_TIMEOVER = 15;
	private Sound effect_spike;
	public static final int EFFECT_SPIKE_FALL = 16;
	private Sound effect_lifeCollect;
	public static final int EFFECT_COLLECT_LIFE = 17;
	private Sound effect_maskCollect;
	public static final int EFFECT_COLLECT_MASK = 18;
	private Sound effect_boss1_atack;
	public static final int EFFECT_TIKI_ATACK = 19;
	private Sound effect_boss1_hurts;
	public static final int EFFECT_TIKI_HURTS = 20;
	private Sound effect_boss2_atack;
	public static final int EFFECT_MAMOTH_ATACK = 21;
	private Sound effect_boss2_hurts;
	public static final int EFFECT_MAMOTH_HURTS = 22;
	private Sound effect_green_buff;
	public static final int EFFECT_GREEN_BUFF = 23;
	private Sound effect_zarabatana;
	public static final int EFFECT_ZARABATANA = 24;
	private Sound effect_lava;
	public static final int EFFECT_LAVA = 25;
	private Sound effect_riso;
	public static final int EFFECT_RISO = 26;
	private Sound effect_bolt;
	public static final int EFFECT_BOLT = 27;
	private Sound effect_flame;
	public static final int EFFECT_FLAME = 28;
	private Sound effect_dino_hurt;
	public static final int EFFECT_DINO_HURTS = 29;
	private Sound effect_dino_atack;
	public static final int EFFECT_DINO_ATACK = 30;
	private Sound effect_spider_atack;
	public static final int EFFECT_SPIDER_ATACK = 31;
	private Sound effect_spider_hurt;
	public static final int EFFECT_SPIDER_HURT = 32;
	private Sound effect_ice;
	public static final int EFFECT_ICE = 33;
	private Sound effect_riso_2;
	public static final int EFFECT_RISO2 = 34;
	private Sound effect_demon;
	public static final int EFFECT_DEMON = 35;
	private Sound effect_demon_hurt;
	public static final int EFFECT_DEMON_HURT = 36;
	private Sound effect_page;
	public static final int EFFECT_PAGE = 37;
	private Sound effect_s1;
	public static final int EFFECT_S1 = 38;
	private Sound effect_s2;
	public static final int EFFECT_S2 = 39;
	private Sound effect_s3;
	public static final int EFFECT_S3 = 40;
	private Sound effect_reward;
	public static final int EFFECT_REWARD = 41;
	private Sound effect_purchase;
	public static final int EFFECT_PURCHASE = 42;
	private Sound effect_rope;
	public static final int EFFECT_ROPE = 43;
	private Sound effect_blue;
	public static final int EFFECT_BLUE = 44;
	private Sound effect_yellow;
	public static final int EFFECT_YELLOW = 45;
	private Sound effect_white;
	public static final int EFFECT_WHITE = 46;
	private Sound effect_click;
	public static final int EFFECT_CLICK = 47;
	private Sound effect_mount;
	public static final int EFFECT_MOUNT = 48;
	private Sound effect_dismount;
	public static final int EFFECT_DISMOUNT = 49;
	public static final int EFFECT_DOOR = 49;
	private Sound effect_throw;
	public static final int EFFECT_THROW = 50;
	private Sound effect_meca;
	public static final int EFFECT_MECA = 51;
	private Sound effect_bomehit;
	public static final int EFFECT_BOMEHIT = 52;
	private Sound effect_hidedown;
	public static final int EFFECT_HIDEDOWN = 53;

	/**
	 * Plays effects on Android in place of Sound.play. Its return value is not read, so that path
	 * always ends with -1.
	 */
	private final SoundService service;

	private final float volumeEffect = 1f;
	/**
	 * Base gain for every music track, multiplied by the level over 10. Level 10 gives 0.3 and
	 * level 5 gives 0.15.
	 */
	private final float volumeMusic = 0.3f;

	/**
	 * lessEffectVolume sets this at level 0 and addEffectVolume clears it. While it is set,
	 * play(int, float) neither loads nor plays anything.
	 */
	private boolean muteEffects =false;
	/**
	 * While this is true, the play methods still load and configure their tracks but do not start
	 * them.
	 */
	private boolean muteMusic =false;

	/**
	 * Id of the map track last started by the two- and three-argument play. A matching id skips
	 * the reload, so the same track keeps playing across calls, and stopBmg clears it to force a
	 * restart.
	 */
	private String currentBmg = null;
	private String currentAmbience = null;


	/**
	 * Supplies the save state read in the constructor and the builder that gives both the map's
	 * track and the asset manager.
	 */
	JalneTorGame mgdx;

	/**
	 * Music level, kept within 0..10 by the add/less methods. The constructor copies it from the
	 * save state as it is.
	 */
	private int musicVolume = 1;
	private int effectVolume = 1;
	/**
	 * Extra music gain: 0.9 on Android and 1 elsewhere. The play variants that load map or
	 * ambience tracks multiply by it, while addMusicVolume, lessMusicVolume and playMusic set
	 * volume without it.
	 */
	private float platformScale=1f;

	/**
	 * Order matters here: both levels are set before the mute flags are derived from them. With a
	 * nonzero saved music level, setMuteMusic(false) finds no bmg and calls play(true), which
	 * starts the current map track during construction if the builder has one.
	 */
	public SoundManager(JalneTorGame mgdx, SoundService service) {
		this.mgdx=mgdx;
		this.service = service;
		setMusicVolume(mgdx.getSaveState().getSoundVolume());
		setEffectVolume(mgdx.getSaveState().getEffectVolume());
		setMuteMusic(musicVolume==0);
		setMuteEffects(effectVolume==0);
		// This runs after the mute calls, so a track that play(true) starts during construction
		// gets scale 1 even on Android.
		if (Gdx.app.getType()== Application.ApplicationType.Android) platformScale = 0.9f;
	}

	public int getMusicVolume() {
		return musicVolume;
	}

	public void setMusicVolume(int musicVolume) {
		this.musicVolume = musicVolume;
	}

	/**
	 * Raises the level by one step up to 10 and unmutes. At 10 the level stays put and the volume
	 * is only reapplied. Example: level 4 becomes 5, and every assigned track is set to 0.3 * 5/10
	 * = 0.15.
	 */
	public void addMusicVolume() {
		if(musicVolume < 10){
			musicVolume++;
			setMuteMusic(false);
		}
		// bmg also gets play(), so a track that was paused or stopped starts again at the new
		// volume.
		if (bmg!=null) {
			bmg.setVolume(volumeMusic * (musicVolume / 10f));
			bmg.play();
		}
		if (ambience!=null) ambience.setVolume(volumeMusic * (musicVolume / 10f));
		if (ambience2!=null) ambience2.setVolume(volumeMusic * (musicVolume / 10f));
	}
	/**
	 * Lowers the level by one step, never below 0. Reaching 0 mutes music, and the mute pauses
	 * bmg. Example: level 1 becomes 0, bmg pauses, and because it is no longer playing it keeps
	 * its old volume until the level is raised again.
	 */
	public void lessMusicVolume() {
		if(musicVolume > 0){
			musicVolume--;
		}
		if(musicVolume == 0){
			setMuteMusic(true);
		}
		// Only tracks that are playing get the new volume. addMusicVolume sets all assigned tracks
		// whether they are playing or not.
		if (bmg!=null && bmg.isPlaying()) bmg.setVolume(volumeMusic * (musicVolume / 10f));
		if (ambience!=null && ambience.isPlaying()) ambience.setVolume(volumeMusic * (musicVolume / 10f));
		if (ambience2!=null && ambience2.isPlaying()) ambience2.setVolume(volumeMusic * (musicVolume / 10f));
	}

	public int getEffectVolume() {
		return effectVolume;
	}

	public void setEffectVolume(int effectVolume) {
		this.effectVolume = effectVolume;
	}

	/**
	 * The effect level is read again on every play(int, float) call, so a change applies only to
	 * sounds started afterwards.
	 */
	public void addEffectVolume() {
		if(effectVolume < 10){
			effectVolume++;
			setMuteEffects(false);
		}
	}
	/**
	 * Stepping down to 0 mutes effects, so play(int, float) then loads nothing and returns -1.
	 */
	public void lessEffectVolume() {
		if(effectVolume > 0){
			effectVolume--;
		}
		if(effectVolume == 0){
			setMuteEffects(true);
		}
	}

	public boolean isMuteEffects() {
		return muteEffects;
	}

	/**
	 * effectVolume is left as it is, so unmuting here while the level is 0 plays effects at volume
	 * 0.
	 */
	public void setMuteEffects(boolean muteEffects) {
		this.muteEffects = muteEffects;
	}

	public boolean isMuteMusic() {
		return muteMusic;
	}

	/**
	 * Pauses or resumes bmg only; the ambience tracks are left untouched. When there is no bmg
	 * yet, unmuting loads and starts the map track through play(true).
	 */
	public void setMuteMusic(boolean muteMusic) {
		this.muteMusic = muteMusic;
		if (bmg!=null && muteMusic) bmg.pause();
		if (bmg!=null && !muteMusic) bmg.play();
		if (bmg==null && !muteMusic) play(true);
	}

	/**
	 * Stops the first ambience before anything else, even when the builder has no map track. It
	 * then reloads and starts the map track on every call, without checking or updating
	 * currentBmg.
	 */
	public void play(boolean loop) {
		if(ambience != null){
			ambience.stop();
		}
		if(mgdx.getBuilder().getMapBmg()!=null){
			// The isLoaded check keeps the blocking load from running again. get then returns the
			// Music already held by the asset manager, so repeated calls reuse one instance for
			// the same path.
			if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz())){
				loadResource(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz());
			}
			bmg = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz());
			if(bmg!=null) {
				// Example: at music level 10 on Android this is 0.3 * 1.0 * 0.9 = 0.27.
				bmg.setVolume(volumeMusic * (musicVolume / 10f) * platformScale);
				bmg.setLooping(loop);
				if (!muteMusic)	bmg.play();
			}
		}
	}

	/**
	 * Starts the map track only when its id differs from currentBmg, so a repeat call for the same
	 * map leaves the track running and does not restart it. A non-null bmgEntity then replaces the
	 * first ambience after stopping the old one. A null bmgEntity leaves the current ambience
	 * playing.
	 */
	public void play(boolean loop, SoundEntity bmgEntity) {
		if(mgdx.getBuilder().getMapBmg()!=null){
			// getBmgID() must be non-null, because equals is called on it. A null currentBmg never
			// matches, so the first call after construction or stopBmg always loads and starts the
			// track.
			if(!mgdx.getBuilder().getMapBmg().getBmgID().equals(currentBmg) ){
				if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz())){
					loadResource(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz());
				}
				bmg = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz());
				if (bmg != null) {
					bmg.setVolume(volumeMusic * (musicVolume / 10f) * platformScale);
					bmg.setLooping(loop);
					// currentBmg is recorded only once the track actually starts. A call made
					// while muted leaves the old id in place, so the next unmuted call reloads and
					// starts the track.
					if (!muteMusic) {
						bmg.play();
						currentBmg=mgdx.getBuilder().getMapBmg().getBmgID();
					}
				}
			}
		}
		if(bmgEntity!=null){
			if(ambience != null){
				ambience.stop();
			}
			if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(bmgEntity.getPath(), bmgEntity.getClazz())){
				loadResource(bmgEntity.getPath(), bmgEntity.getClazz());
			}
			// The same path always yields the same Music. If the entity names the ambience that
			// was just stopped, that track restarts from the beginning.
			ambience = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(bmgEntity.getPath(), bmgEntity.getClazz());
			if(ambience!=null) {
				ambience.setVolume(volumeMusic * (musicVolume / 10f) * platformScale);
				ambience.setLooping(loop);
				if (!muteMusic)	ambience.play();
			}
		}
	}

	/**
	 * Same as play(loop, bmgEntity) but also drives a second ambience track. The existing ambience
	 * is stopped before being reassigned; ambience2 is not. A null entity leaves its field, and whatever it
	 * is playing, unchanged.
	 */
	public void play(boolean loop, SoundEntity bmgEntity,SoundEntity bmgEntity2) {
		if(mgdx.getBuilder().getMapBmg()!=null){
			if(!mgdx.getBuilder().getMapBmg().getBmgID().equals(currentBmg) ){
				if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz())){
					loadResource(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz());
				}
				bmg = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(mgdx.getBuilder().getMapBmg().getPath(), mgdx.getBuilder().getMapBmg().getClazz());
				if (bmg != null) {
					bmg.setVolume(volumeMusic * (musicVolume / 10f) * platformScale);
					bmg.setLooping(loop);
					if (!muteMusic) {
						bmg.play();
						currentBmg=mgdx.getBuilder().getMapBmg().getBmgID();
					}
				}
			}
		}
		if(bmgEntity!=null){
			if(ambience != null){
				ambience.stop();
			}
			if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(bmgEntity.getPath(), bmgEntity.getClazz())){
				loadResource(bmgEntity.getPath(), bmgEntity.getClazz());
			}
			ambience = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(bmgEntity.getPath(), bmgEntity.getClazz());
			if(ambience!=null) {
				ambience.setVolume(volumeMusic * (musicVolume / 10f) * platformScale);
				ambience.setLooping(loop);
				if (!muteMusic)	ambience.play();
			}
		}

		// Both ambience tracks share the loop flag and the music level. If bmgEntity2 has the same
		// path as bmgEntity, the asset manager returns the same Music, and both fields then refer
		// to one track.
		if(bmgEntity2!=null){
			if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(bmgEntity2.getPath(), bmgEntity2.getClazz())){
				loadResource(bmgEntity2.getPath(), bmgEntity2.getClazz());
			}
			ambience2 = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(bmgEntity2.getPath(), bmgEntity2.getClazz());
			if(ambience2!=null) {
				ambience2.setVolume(volumeMusic * (musicVolume / 10f) * platformScale);
				ambience2.setLooping(loop);
				if (!muteMusic)	ambience2.play();
			}
		}
	}

	/**
	 * Loads bmgEntity and starts it as the background track, without checking or updating
	 * currentBmg and without touching the ambience tracks. A null entity throws at getPath(). The
	 * volume is 0.3 * level/10 with no platform scale; for example, it is 0.21 at level 7.
	 */
	public void playMusic(boolean loop, SoundEntity bmgEntity) {
		if(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(bmgEntity.getPath(), bmgEntity.getClazz())){
			loadResource(bmgEntity.getPath(), bmgEntity.getClazz());
		}
		bmg = (Music) mgdx.getBuilder().getGameLoader().getAssetManager().get(bmgEntity.getPath(), bmgEntity.getClazz());
		if (bmg != null) {
			bmg.setVolume(volumeMusic * (musicVolume / 10f));
			bmg.setLooping(loop);
			if (!muteMusic)	bmg.play();
		}
	}

	/**
	 * Stops all three tracks and clears currentBmg, so the next play(loop, entity) call restarts
	 * the map track even when its id is unchanged. The Music objects stay assigned and loaded, and
	 * later volume steps still reach them.
	 */
	public void stopBmg(){
		if (bmg != null) {
			bmg.stop();
			currentBmg=null;
		}
		if (ambience != null) {
			ambience.stop();
			currentAmbience=null;
		}
		if(ambience2!=null){
			ambience2.stop();
		}
	}

	/**
	 * Plays at the full requested volume, which the effect level still scales. For example, at
	 * level 4 the sound plays at 0.4.
	 */
	public long play(int id){
		return play(id, 1);
	}

	/**
	 * The requested volume is multiplied by the effect level over 10. For example, play(id, 0.5f)
	 * at effect level 6 plays at 0.3. The result is the sound instance's id, or -1 when nothing
	 * played or the SoundService played it.
	 */
	public long play(int id, float volume){
		// While effects are muted the switch is skipped entirely, so no effect is loaded or
		// selected and -1 is returned.
		if(!isMuteEffects()) {
			switch (id) {
				// Every case follows the same pattern. It loads the file on first use, keeps it in
				// its field, and points effect at it. The path is data/sounds/ followed by a base
				// name and the suffix returned by getPlatformSoundFormat().
				case EFFECT_STAR:
					if(effect_star==null)	{
						loadResource("data/sounds/star" + getPlatformSoundFormat(), Sound.class);
						// loadResource has already waited for this path, so get finds the asset
						// loaded. The untyped get relies on the Sound.class given to the load on
						// the line above.
						effect_star = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/star" + getPlatformSoundFormat());
					}
					effect = effect_star;
					break;
				case EFFECT_SPECIAL:
					if(effect_special==null)	{
						loadResource("data/sounds/special1" + getPlatformSoundFormat(), Sound.class);
						effect_special = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/special1" + getPlatformSoundFormat());
					}
					effect = effect_special;
					break;
				case EFFECT_SPELL_FIRE_START:
					if(effect_fire_start==null)	{
						loadResource("data/sounds/spellfirestart" + getPlatformSoundFormat(), Sound.class);
						effect_fire_start = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/spellfirestart" + getPlatformSoundFormat());
					}
					effect = effect_fire_start;
					break;
				case EFFECT_SPELL_FIRE_FOLLOW:
					if(effect_fire_follow==null)	{
						loadResource("data/sounds/spellfirefollow" + getPlatformSoundFormat(), Sound.class);
						effect_fire_follow = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/spellfirefollow" + getPlatformSoundFormat());
					}
					effect = effect_fire_follow;
					break;
				case EFFECT_SPELL_FIRE_LOOP:
					if(effect_fire_loop==null)	{
						loadResource("data/sounds/spellfireloop" + getPlatformSoundFormat(), Sound.class);
						effect_fire_loop = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/spellfireloop" + getPlatformSoundFormat());
					}
					effect = effect_fire_loop;
					break;
				case EFFECT_COLLECT_BONES:
					if(effect_collect_bones==null)	{
						loadResource("data/sounds/bonescollect" + getPlatformSoundFormat(), Sound.class);
						effect_collect_bones = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/bonescollect" + getPlatformSoundFormat());
					}
					effect = effect_collect_bones;
					break;
				case EFFECT_BREAK:
					if(effect_break==null)	{
						loadResource("data/sounds/break" + getPlatformSoundFormat(), Sound.class);
						effect_break = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/break" + getPlatformSoundFormat());
					}
					effect = effect_break;
					break;
				case EFFECT_HIT:
					if(effect_hit==null)	{
						loadResource("data/sounds/hit" + getPlatformSoundFormat(), Sound.class);
						effect_hit = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/hit" + getPlatformSoundFormat());
					}
					effect = effect_hit;
					break;
				case EFFECT_GET_HURT:
					if(effect_get_hurt==null)	{
						loadResource("data/sounds/gethurt" + getPlatformSoundFormat(), Sound.class);
						effect_get_hurt = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/gethurt" + getPlatformSoundFormat());
					}
					effect = effect_get_hurt;
					break;
				case EFFECT_LEVEL_FAILED:
					if(effect_level_failed==null)	{
						loadResource("data/sounds/levelfailed" + getPlatformSoundFormat(), Sound.class);
						effect_level_failed = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/levelfailed" + getPlatformSoundFormat());
					}
					effect = effect_level_failed;
					break;
				case EFFECT_PESO_HIT:
					if(effect_peso_hit==null)	{
						loadResource("data/sounds/peso" + getPlatformSoundFormat(), Sound.class);
						effect_peso_hit = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/peso" + getPlatformSoundFormat());
					}
					effect = effect_peso_hit;
					break;
				case EFFECT_JUMPER:
					if(effect_jumper==null)	{
						loadResource("data/sounds/jumper" + getPlatformSoundFormat(), Sound.class);
						effect_jumper = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/jumper" + getPlatformSoundFormat());
					}
					effect = effect_jumper;
					break;
				case EFFECT_PLATFORM_FALL:
					if(effect_platformFall==null)	{
						loadResource("data/sounds/groundfall" + getPlatformSoundFormat(), Sound.class);
						effect_platformFall = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/groundfall" + getPlatformSoundFormat());
					}
					effect = effect_platformFall;
					break;
				case EFFECT_TUTORIAL:
					if(effect_tutorial==null)	{
						loadResource("data/sounds/tutorial" + getPlatformSoundFormat(), Sound.class);
						effect_tutorial = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/tutorial" + getPlatformSoundFormat());
					}
					effect = effect_tutorial;
					break;
				case EFFECT_TIMEOVER:
					if(effect_timeover==null)	{
						loadResource("data/sounds/timeover" + getPlatformSoundFormat(), Sound.class);
						effect_timeover = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/timeover" + getPlatformSoundFormat());
					}
					effect = effect_timeover;
					break;
				case EFFECT_SPIKE_FALL:
					if(effect_spike==null)	{
						loadResource("data/sounds/spike" + getPlatformSoundFormat(), Sound.class);
						effect_spike = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/spike" + getPlatformSoundFormat());
					}
					effect = effect_spike;
					break;
				case EFFECT_COLLECT_LIFE:
					if(effect_lifeCollect==null)	{
						loadResource("data/sounds/lifeCollect" + getPlatformSoundFormat(), Sound.class);
						effect_lifeCollect = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/lifeCollect" + getPlatformSoundFormat());
					}
					effect = effect_lifeCollect;
					break;
				case EFFECT_COLLECT_MASK:
					if(effect_maskCollect==null)	{
						loadResource("data/sounds/maskCollect" + getPlatformSoundFormat(), Sound.class);
						effect_maskCollect = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/maskCollect" + getPlatformSoundFormat());
					}
					effect = effect_maskCollect;
					break;
				case EFFECT_TIKI_ATACK:
					if(effect_boss1_atack==null)	{
						loadResource("data/sounds/bossatack" + getPlatformSoundFormat(), Sound.class);
						effect_boss1_atack = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/bossatack" + getPlatformSoundFormat());
					}
					effect = effect_boss1_atack;
					break;
				case EFFECT_TIKI_HURTS:
					if(effect_boss1_hurts==null)	{
						loadResource("data/sounds/bosshurts" + getPlatformSoundFormat(), Sound.class);
						effect_boss1_hurts = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/bosshurts" + getPlatformSoundFormat());
					}
					effect = effect_boss1_hurts;
					break;
				case EFFECT_MAMOTH_ATACK:
					if(effect_boss2_atack==null)	{
						loadResource("data/sounds/mamoth" + getPlatformSoundFormat(), Sound.class);
						effect_boss2_atack = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/mamoth" + getPlatformSoundFormat());
					}
					effect = effect_boss2_atack;
					break;
				case EFFECT_MAMOTH_HURTS:
					if(effect_boss2_hurts==null)	{
						loadResource("data/sounds/mamohurt" + getPlatformSoundFormat(), Sound.class);
						effect_boss2_hurts = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/mamohurt" + getPlatformSoundFormat());
					}
					effect = effect_boss2_hurts;
					break;
				case EFFECT_GREEN_BUFF:
					if(effect_green_buff==null)	{
						loadResource("data/sounds/greenbuff" + getPlatformSoundFormat(), Sound.class);
						effect_green_buff = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/greenbuff" + getPlatformSoundFormat());
					}
					effect = effect_green_buff;
					break;
				case EFFECT_ZARABATANA:
					if(effect_zarabatana==null)	{
						loadResource("data/sounds/zarabatana" + getPlatformSoundFormat(), Sound.class);
						effect_zarabatana = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/zarabatana" + getPlatformSoundFormat());
					}
					effect = effect_zarabatana;
					break;
				case EFFECT_LAVA:
					if(effect_lava==null)	{
						loadResource("data/sounds/lava" + getPlatformSoundFormat(), Sound.class);
						effect_lava = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/lava" + getPlatformSoundFormat());
					}
					effect = effect_lava;
					break;
				case EFFECT_RISO:
					if(effect_riso==null)	{
						loadResource("data/sounds/riso" + getPlatformSoundFormat(), Sound.class);
						effect_riso = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/riso" + getPlatformSoundFormat());
					}
					effect = effect_riso;
					break;
				case EFFECT_BOLT:
					if(effect_bolt==null)	{
						loadResource("data/sounds/bolt" + getPlatformSoundFormat(), Sound.class);
						effect_bolt = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/bolt" + getPlatformSoundFormat());
					}
					effect = effect_bolt;
					break;
				case EFFECT_FLAME:
					if(effect_flame==null)	{
						loadResource("data/sounds/flame" + getPlatformSoundFormat(), Sound.class);
						effect_flame = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/flame" + getPlatformSoundFormat());
					}
					effect = effect_flame;
					break;
				case EFFECT_DINO_ATACK:
					if(effect_dino_atack==null)	{
						loadResource("data/sounds/dino" + getPlatformSoundFormat(), Sound.class);
						effect_dino_atack = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/dino" + getPlatformSoundFormat());
					}
					effect = effect_dino_atack;
					break;
				case EFFECT_DINO_HURTS:
					if(effect_dino_hurt==null)	{
						loadResource("data/sounds/dinohurt" + getPlatformSoundFormat(), Sound.class);
						effect_dino_hurt = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/dinohurt" + getPlatformSoundFormat());
					}
					effect = effect_dino_hurt;
					break;
				case EFFECT_SPIDER_ATACK:
					if(effect_spider_atack==null)	{
						loadResource("data/sounds/spider" +getPlatformSoundFormat(), Sound.class);
						effect_spider_atack = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/spider" +getPlatformSoundFormat());
					}
					effect = effect_spider_atack;
					break;
				case EFFECT_SPIDER_HURT:
					if(effect_spider_hurt==null)	{
						loadResource("data/sounds/spiderhurt" +getPlatformSoundFormat(), Sound.class);
						effect_spider_hurt = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/spiderhurt" +getPlatformSoundFormat());
					}
					effect = effect_spider_hurt;
					break;
				case EFFECT_ICE:
					if(effect_ice==null)	{
						loadResource("data/sounds/icefx" +getPlatformSoundFormat(), Sound.class);
						effect_ice = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/icefx" +getPlatformSoundFormat());
					}
					effect = effect_ice;
					break;
				case EFFECT_RISO2:
					if(effect_riso_2==null)	{
						loadResource("data/sounds/2riso" +getPlatformSoundFormat(), Sound.class);
						effect_riso_2 = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/2riso" +getPlatformSoundFormat());
					}
					effect = effect_riso_2;
					break;
				case EFFECT_DEMON:
					if(effect_demon==null)	{
						loadResource("data/sounds/demon" +getPlatformSoundFormat(), Sound.class);
						effect_demon = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/demon" +getPlatformSoundFormat());
					}
					effect = effect_demon;
					break;
				case EFFECT_DEMON_HURT:
					if(effect_demon_hurt==null)	{
						loadResource("data/sounds/demonhurt" + getPlatformSoundFormat(), Sound.class);
						effect_demon_hurt = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/demonhurt" + getPlatformSoundFormat());
					}
					effect = effect_demon_hurt;
					break;
				case EFFECT_PAGE:
					if(effect_page==null)	{
						loadResource("data/sounds/page" + getPlatformSoundFormat(), Sound.class);
						effect_page = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/page" + getPlatformSoundFormat());
					}
					effect = effect_page;
					break;
				case EFFECT_S1:
					if(effect_s1==null)	{
						loadResource("data/sounds/s1" + getPlatformSoundFormat(), Sound.class);
						effect_s1 = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/s1" + getPlatformSoundFormat());
					}
					effect = effect_s1;
					break;
				case EFFECT_S2:
					if(effect_s2==null)	{
						loadResource("data/sounds/s2" + getPlatformSoundFormat(), Sound.class);
						effect_s2 = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/s2" + getPlatformSoundFormat());
					}
					effect = effect_s2;
					break;
				case EFFECT_S3:
					if(effect_s3==null)	{
						loadResource("data/sounds/s3" +getPlatformSoundFormat(), Sound.class);
						effect_s3 = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/s3" +getPlatformSoundFormat());
					}
					effect = effect_s3;
					break;
				case EFFECT_REWARD:
					if(effect_reward==null)	{
						loadResource("data/sounds/reward" + getPlatformSoundFormat(), Sound.class);
						effect_reward = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/reward" + getPlatformSoundFormat());
					}
					effect = effect_reward;
					break;
				case EFFECT_PURCHASE:
					if(effect_purchase==null)	{
						loadResource("data/sounds/purchase" + getPlatformSoundFormat(), Sound.class);
						effect_purchase = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/purchase" + getPlatformSoundFormat());
					}
					effect = effect_purchase;
					break;
				case EFFECT_ROPE:
					if(effect_rope==null)	{
						loadResource("data/sounds/rope" + getPlatformSoundFormat(), Sound.class);
						effect_rope = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/rope" + getPlatformSoundFormat());
					}
					effect = effect_rope;
					break;
				case EFFECT_BLUE:
					if(effect_blue==null)	{
						loadResource("data/sounds/blue" + getPlatformSoundFormat(), Sound.class);
						effect_blue = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/blue" + getPlatformSoundFormat());
					}
					effect = effect_blue;
					break;
				case EFFECT_YELLOW:
					if(effect_yellow==null)	{
						loadResource("data/sounds/yellow" + getPlatformSoundFormat(), Sound.class);
						effect_yellow = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/yellow" + getPlatformSoundFormat());
					}
					effect = effect_yellow;
					break;
				case EFFECT_WHITE:
					if(effect_white==null)	{
						loadResource("data/sounds/white" + getPlatformSoundFormat(), Sound.class);
						effect_white = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/white" + getPlatformSoundFormat());
					}
					effect = effect_white;
					break;
				case EFFECT_CLICK:
					if(effect_click==null)	{
						loadResource("data/sounds/click" + getPlatformSoundFormat(), Sound.class);
						effect_click = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/click" + getPlatformSoundFormat());
					}
					effect = effect_click;
					break;
				case EFFECT_MOUNT:
					if(effect_mount==null)	{
						loadResource("data/sounds/mount" + getPlatformSoundFormat(), Sound.class);
						effect_mount = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/mount" + getPlatformSoundFormat());
					}
					effect = effect_mount;
					break;
				case EFFECT_DISMOUNT:
					if(effect_dismount==null)	{
						loadResource("data/sounds/dismount" + getPlatformSoundFormat(), Sound.class);
						effect_dismount = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/dismount" + getPlatformSoundFormat());
					}
					effect = effect_dismount;
					break;
				case EFFECT_THROW:
					if(effect_throw==null)	{
						loadResource("data/sounds/throw" + getPlatformSoundFormat(), Sound.class);
						effect_throw = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/throw" + getPlatformSoundFormat());
					}
					effect = effect_throw;
					break;
				case EFFECT_MECA:
					if(effect_meca==null)	{
						loadResource("data/sounds/meca" + getPlatformSoundFormat(), Sound.class);
						effect_meca = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/meca" + getPlatformSoundFormat());
					}
					effect = effect_meca;
					break;
				case EFFECT_BOMEHIT:
					if(effect_bomehit==null)	{
						loadResource("data/sounds/bomehit" + getPlatformSoundFormat(), Sound.class);
						effect_bomehit = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/bomehit" + getPlatformSoundFormat());
					}
					effect = effect_bomehit;
					break;
				case EFFECT_HIDEDOWN:
					if(effect_hidedown==null)	{
						loadResource("data/sounds/hidedown" + getPlatformSoundFormat(), Sound.class);
						effect_hidedown = (Sound) mgdx.getBuilder().getGameLoader().getAssetManager().get("data/sounds/hidedown" + getPlatformSoundFormat());
					}
					effect = effect_hidedown;
					break;
			}
			// effect is still the Sound chosen by the switch above, because nothing between the
			// switch and this check reassigns it.
			if (effect!=null && !muteEffects) {
				// On Android the SoundService plays the clip and its result is dropped, so callers
				// get -1 and cannot later loop or stop that instance.
				if(Gdx.app.getType()== Application.ApplicationType.Android) {
					service.play(effect,volume * (effectVolume / 10f));
				}else{
					// Elsewhere, Sound.play returns the instance id that updateSoundEffect and
					// stopSoundEffect expect.
					return effect.play(volume * (effectVolume / 10f));
				}
			}
		}
		return -1;
	}

	/**
	 * Turns looping on for one instance and sets its volume exactly as given, without applying the
	 * effect level. idSound must come from a non-Android play call for the Sound still held in
	 * effect; the -1 returned on Android or while muted names no instance.
	 */
	public void updateSoundEffect(long idSound,float volume){
		if(effect!=null) {
			effect.setLooping(idSound, true);
			effect.setVolume(idSound, volume);
		}
	}

	/**
	 * Stops one instance of the Sound held in effect. If another id was played since, effect has
	 * moved on, and this call targets that other Sound.
	 */
	public void stopSoundEffect(long idSound){
		if(effect!=null) {
			effect.stop(idSound);
		}
	}


	// Queues the asset if needed and blocks until the asset manager has loaded it
	private synchronized <T> void loadResource(String path, Class<T> clazz) {
		// contains() keeps the same path from being queued twice when an earlier load is still
		// pending or already done. The method is synchronized on this manager, so concurrent
		// callers wait their turn rather than run this loop at the same moment.
		if(!mgdx.getBuilder().getGameLoader().getAssetManager().contains(path)) mgdx.getBuilder().getGameLoader().getAssetManager().load(path, clazz);
		// AssetManager loads its queue in order, so any assets queued earlier finish before this
		// path, and the wait can include them. The loop runs on the calling thread until isLoaded
		// reports true.
		while(!mgdx.getBuilder().getGameLoader().getAssetManager().isLoaded(path)){
			mgdx.getBuilder().getGameLoader().getAssetManager().update();
		}
	}

	/**
	 * Passes every track and effect field to the inherited dispose overloads, including the three
	 * music fields. Fields for effects never played are still null at this point, and effect holds
	 * the same Sound as one of the effect_* fields.
	 */
	public void dispose() {
		dispose(bmg);
		dispose(effect_green_buff);
		dispose(effect_boss2_hurts);
		dispose(effect_boss2_atack);
		dispose(effect_boss1_hurts);
		dispose(effect_boss1_hurts);
		dispose(effect_boss1_atack);
		dispose(effect_maskCollect);
		dispose(effect_lifeCollect);
		dispose(effect_spike);
		dispose(effect_timeover);
		dispose(effect_tutorial);
		dispose(effect_platformFall);
		dispose(effect_jumper);
		dispose(effect_peso_hit);
		dispose(effect_level_failed);
		dispose(effect_get_hurt);
		dispose(effect_hit);
		dispose(effect_break);
		dispose(effect_collect_bones);
		dispose(effect_fire_loop);
		dispose(effect_fire_start);
		dispose(effect_fire_follow);
		dispose(effect_special);
		dispose(effect_star);
		dispose(effect);
		dispose(effect_lava);
		dispose(effect_riso);
		dispose(effect_zarabatana);
		dispose(effect_flame);
		dispose(effect_dino_atack);
		dispose(effect_dino_hurt);
		dispose(effect_spider_atack);
		dispose(effect_spider_hurt);
		dispose(effect_ice);
		dispose(effect_riso_2);
		dispose(effect_demon);
		dispose(effect_demon_hurt);
		dispose(ambience);
		dispose(effect_page);
		dispose(ambience2);
		dispose(effect_s1);
		dispose(effect_s2);
		dispose(effect_s3);
		dispose(effect_reward);
		dispose(effect_purchase);
		dispose(effect_rope);
		dispose(effect_blue);
		dispose(effect_yellow);
		dispose(effect_white);
		dispose(effect_click);
		dispose(effect_mount);
		dispose(effect_dismount);
		dispose(effect_throw);
		dispose(effect_meca);
		dispose(effect_bomehit);
		dispose(effect_hidedown);
	}

	/**
	 * Set by onStop and cleared by the first onResume that reads them, so each stop is restored at
	 * most once.
	 */
	private boolean bmgWasPlaying=false;
	private boolean ambienceWasPlaying=false;

	/**
	 * Records which tracks are playing before stopping them. Because stop() rewinds, onResume
	 * restarts them from the beginning. ambience2 is neither recorded nor stopped here.
	 */
	public void onStop() {
		bmgWasPlaying=(bmg!=null && bmg.isPlaying());
		ambienceWasPlaying=(ambience!=null && ambience.isPlaying());
		if(bmg!=null) bmg.stop();
		if(ambience!=null) ambience.stop();
	}

	/**
	 * Restarts only the tracks that were playing at onStop, and clears each flag so that a second
	 * onResume does nothing. A bmg paused by the music mute was not playing, so it stays silent
	 * here.
	 */
	public void onResume(){
		if (bmgWasPlaying){
			bmgWasPlaying=false;
			if(bmg!=null) bmg.play();
		}
		if (ambienceWasPlaying){
			ambienceWasPlaying=false;
			if(ambience!=null) ambience.play();
		}
	}
}

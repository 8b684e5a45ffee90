/*
 * Handles the SkillTreeScreen use button. If the selected character is unlocked, it saves it as
 * characterId, refreshes the screen, swaps the player's in-game skeleton slot and plays a sound.
 * For ordinals 2–5 it also unlocks an achievement. A locked character starts the purchase flow for
 * its unlockSku, when it has one.
 */
package app.masks;

import app.input.ClickAction;
import com.jalnetor.game.AndroidLauncher;
import game.level.AchievementKey;
import game.level.CharacterType;
import game.level.GameScreen2;

public final class UseClickListener extends ClickAction {

	public final SkillTreeScreen screen;

	public UseClickListener(SkillTreeScreen s) {
		screen = s;
	}

	@Override
	public void onClick() {
		SkillTreeScreen panel = screen;
		if (panel.game.levelScreen.isTransitioning()) return;
		// A button disabled by refreshButton, for example for the equipped character, ends the
		// click here.
		if (panel.useButton.disabled) return;
		panel.useButton.setEnabled(false);
		CharacterType t = CharacterType.fromId(panel.selectedId);
		if (panel.isUnlocked(t)) {
			GameScreen2 gs = panel.game;
			gs.getPlayerData().getSlot().characterId = t.id;
			gs.getPlayerData().save();
			// selectedId now equals characterId, so this refresh disables the button.
			panel.refreshButton();

			// Reads back the characterId that was just saved (t.id) and uses it as the slot index
			// for the player's actor.
			r3.s slot = panel.actor.skeletonData.slots.get(gs.getPlayerData().getSlot().characterId);
			gs.levelScreen.getPlayer().getActor().skeleton.setSlot(slot);
			gs.overlay.playSound(73);

			// Equipping one of the unlockable characters grants its achievement
			switch (t.ordinal()) {
				// Ordinals 0 and 1 match no case, so equipping them unlocks no achievement.
				case 2:
					((AndroidLauncher) gs.activity).unlockAchievement(AchievementKey.ACTORELDRIN);
					break;
				case 3:
					((AndroidLauncher) gs.activity).unlockAchievement(AchievementKey.ACTORSARCON);
					break;
				case 4:
					((AndroidLauncher) gs.activity).unlockAchievement(AchievementKey.ACTORKAELEN);
					break;
				case 5:
					((AndroidLauncher) gs.activity).unlockAchievement(AchievementKey.ACTORSELENE);
					break;
			}

		} else {
			// A locked character without an unlockSku gets no action at all.
			if (t.unlockSku != null) {
				((AndroidLauncher) panel.game.activity).launchPurchaseFlow(t.unlockSku);
			}
		}
	}
}

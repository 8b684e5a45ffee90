/*
 * Confirms the mount chosen in a MountPanel, where selectedIndex 0 stands for mount id 1. Choosing
 * the mount that is already equipped dismounts it. An owned mount is equipped and saved. An
 * unowned one starts a purchase flow for its unlockSku or, with no sku, closes the level. The
 * panel's buttons are then refreshed.
 */
package app.masks;

import app.input.ClickAction;
import com.jalnetor.game.AndroidLauncher;
import game.level.CharacterType2;
import game.level.GameScreen2;

public final class ConfirmListener extends ClickAction 
{

	public final MountPanel screen;

	public ConfirmListener(MountPanel m) 
	{
		screen = m;
	}

	@Override
	public void onClick()
	{
		MountPanel panel = screen;
		// Runs before any early return, so even an ignored click leaves the toggle unchecked.
		panel.actionButton.setChecked(false);
		if (panel.game.levelScreen.isTransitioning()) return;
		if (panel.actionButton.isDisabled()) return;
		panel.game.overlay.playSound(47);
		if (panel.game.levelScreen.gameManager.companionMounted)
		{
			GameScreen2 gs = panel.game;
			int equippedId = gs.getPlayerData().getSlot().mountId;
			CharacterType2 newAuto = CharacterType2.fromId(panel.selectedIndex + 1);

			// Example: with mountId 3 equipped and selectedIndex 2, both sides are fromId(3), so
			// the mount is taken off and mountId becomes -1.
			if (CharacterType2.fromId(equippedId).equals(newAuto)) 
			{
				gs.levelScreen.gameManager.companionMounted = false;
				equippedId = -1;
				gs.getPlayerData().getSlot().mountId = equippedId;
			} 
			else 
			{
				if (panel.isOwned(newAuto))
				{
					equippedId = newAuto.id;
					gs.getPlayerData().getSlot().mountId = equippedId;
					gs.levelScreen.gameManager.companionMounted = true;
					gs.overlay.playSound(48);

					panel.selectMount(newAuto);
				}
				else
				{
					if(newAuto.unlockSku != null)
					{
						((AndroidLauncher) gs.activity).launchPurchaseFlow(newAuto.unlockSku);
					}
					else gs.levelScreen.closeLevel();
				}
			}

			// Saved whatever this branch did, including when only a purchase flow was started.
			gs.getPlayerData().save();

		}
		else
		{
			CharacterType2 newAuto = CharacterType2.fromId(panel.selectedIndex + 1);
			// In the unmounted case, data is saved only when a mount is actually equipped.
			if (panel.isOwned(newAuto))
			{
				int equippedId = newAuto.id;
				panel.game.getPlayerData().getSlot().mountId = equippedId;
				panel.game.levelScreen.gameManager.companionMounted = true;

				GameScreen2 gs = panel.game;
				gs.getPlayerData().save();
				gs.overlay.playSound(48);

				panel.selectMount(newAuto);
			}
			else
			{
				if(newAuto.unlockSku != null)
				{
					((AndroidLauncher) panel.game.activity).launchPurchaseFlow(newAuto.unlockSku);
				}
				else panel.game.levelScreen.closeLevel();
			}
		}

		// The early returns above skip this, so a click during a transition or on a disabled
		// button refreshes nothing.
		panel.refreshButtons();
	}
}

/*
 * Steps a MountPanel's selectedIndex back by one, stopping at 0, then refreshes its buttons;
 * clicks during a level transition are ignored.
 */
package app.masks;

import app.input.ClickAction;

public final class DecrementListener2 extends ClickAction
{

	public final MountPanel screen;

	public DecrementListener2(MountPanel m)
	{
		screen = m;
	}

	@Override
	public void onClick()
	{
		MountPanel mountPanel = screen;

		if (mountPanel.game.levelScreen.isTransitioning())
			return;

		mountPanel.game.overlay.playSound(47);

		int newIndex = mountPanel.selectedIndex;

		// At 0 the index stays put, but the sound and refresh still run.
		if (newIndex > 0)
		{
			newIndex--;
			mountPanel.selectedIndex = newIndex;
		}

		mountPanel.refreshButtons();
	}
}

/*
 * Moves a MaskSelectPanel's maskIndex back one step, never below 0, then calls refreshMask;
 * ignored during a level transition.
 */
package app.masks;

import app.input.ClickAction;

public final class PrevListener extends ClickAction
{

	public final MaskSelectPanel screen;

	public PrevListener(MaskSelectPanel m)
	{
		screen = m;
	}

	@Override
	public void onClick()
	{
		MaskSelectPanel m = screen;
		if (m.game.levelScreen.isTransitioning()) return;
		m.game.overlay.playSound(47);

		int newIdx = m.maskIndex;
		if (newIdx > 0)
		{
			newIdx--;
			m.maskIndex = newIdx;
		}

		m.refreshMask();
	}
}

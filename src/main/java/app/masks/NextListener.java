/*
 * Advances a MaskSelectPanel's maskIndex through the Element values, stopping at the last one,
 * then calls refreshMask.
 */
package app.masks;

import app.input.ClickAction;
import game.level.Element;

public final class NextListener extends ClickAction
{

	public final MaskSelectPanel screen;

	public NextListener(MaskSelectPanel m)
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
		// With four Element values, for example, the index tops out at 3; further clicks only
		// replay the sound and refresh.
		if (newIdx < Element.values().length - 1)
		{
			newIdx++;
			m.maskIndex = newIdx;
		}

		m.refreshMask();
	}
}

/*
 * Steps a MountPanel's selectedIndex forward by one, capped at primaryMount's last skeleton slot
 * index, then refreshes the buttons.
 */
package app.masks;

import app.input.ClickAction;

public final class IncrementListener2 extends ClickAction {

	public final MountPanel screen;

	public IncrementListener2(MountPanel m) {
		screen = m;
	}

	@Override
	public void onClick() {
		MountPanel panel = screen;
		if (panel.game.levelScreen.isTransitioning()) return;
		panel.game.overlay.playSound(47);
		// With no primaryMount there is no upper bound, so the click ends after the sound, without
		// a refresh.
		if (panel.primaryMount == null) return;
		int newIdx = panel.selectedIndex;
		// Example: with slots.t of 5 the index stops at 4.
		if (newIdx < panel.primaryMount.skeletonData.slots.t - 1) {
			newIdx++;
			panel.selectedIndex = newIdx;
		}
		panel.refreshButtons();
	}
}

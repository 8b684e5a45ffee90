/*
 * Shows the ad banner and then sets the game screen's overlay flag and scroll offset from the ad
 * manager's retry count.
 */
package game.level;

import android.view.View;

public final class ShowViewTask implements Runnable {
	
	public final AdManager holder;

	public ShowViewTask(AdManager holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		AdManager slot = holder;
		slot.bannerView.setVisibility(View.VISIBLE);
		GameScreen2 context = slot.activity.gameHost;
		int retryCount = slot.retryCount;
		// The overlay needs the badge flag, the loop flag and no noAds on the progress; for
		// example, a retryCount of 3 gives scrollOffset 13.
		if ( GameConfig.showBadge && !context.getServices().getProgress().noAds &&  GameConfig.loopEnabled ){
			context.overlayEnabled = true;
			// Only the local copy grows, so slot.retryCount keeps its value.
			retryCount+=10;
			context.scrollOffset =  retryCount;
		}else{
			context.overlayEnabled = false;	
		}
	}
}

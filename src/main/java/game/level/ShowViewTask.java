package game.level;

import android.view.View;

public final class ShowViewTask implements Runnable {
	
	public final SlotView holder;

	public ShowViewTask(SlotView holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		SlotView slot = holder;
		slot.bannerView.setVisibility(View.VISIBLE);
		GameContext context = slot.activity.gameContext;
		// This is a local copy, so slot.retryCount stays unchanged. A retryCount of 3 gives
		// badgeCount 13.
		int retryCount = slot.retryCount;
		if ( GameConfig.showBadge && !context.getServices().getState().hidden &&  context.config.enabled ){
			context.badgeVisible = true;
			retryCount+=10;
			context.badgeCount =  retryCount;
		}else{
			context.badgeVisible = false;	
		}
	}
}

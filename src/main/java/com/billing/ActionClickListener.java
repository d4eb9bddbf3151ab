package com.billing;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
	ActionClickListener(GameResultPanel panel) {
		this.owner = panel;
	}

	/**
	 * Podium ranks send 3503. Other ranks send 3502 or 3501, depending on whether the current car
	 * is upgraded.
	 */
	public final void onClick(View v) {
        if(owner.rank <=3){
        	GameViewManager.getInstance().refreshView();
        	Globals.handler.sendEmptyMessage(3503);
        }else {
			if(GameUtils.isCarUpgraded(GameState.currentPage)){
				Globals.handler.sendEmptyMessage(3502);
			}else{
				Globals.handler.sendEmptyMessage(3501);
			}
			
		}
	}

	final GameResultPanel owner;
}

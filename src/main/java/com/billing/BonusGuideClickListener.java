/*
 * Dismisses the bonus-stage first-time guide on tap. It logs an event built from the rank text,
 * hides the guide, adds the banner and clears GameState.showBonusGuide.
 */
package com.billing;

import android.view.View;

final class BonusGuideClickListener implements View.OnClickListener {
  BonusGuideClickListener(GameViewManager owner, String rankText, View guideView) {
    this.owner = owner;
    promptText = rankText;
    view = guideView;
  }

  @Override
  public final void onClick(View v) {
    SdkFactory.userInfo.onEvent("第一次" + promptText);
    // GONE, so the guide takes no layout space.
    view.setVisibility(View.GONE);
    owner.addBannerView();
    // showEntryPrompt checks this flag, so once it is cleared the next entry goes straight to the
    // banner.
    GameState.showBonusGuide = false;
  }

  private final String promptText;
  private final View view;
  final GameViewManager owner;
}

package com.billing;

import android.view.View;

final class NormalGuideClickListener implements View.OnClickListener {
  NormalGuideClickListener(GameViewManager owner, String rankText, View guideView) {
    this.owner = owner;
    promptText = rankText;
    view = guideView;
  }

  @Override
  public final void onClick(View v) {
    StringBuilder sb = new StringBuilder();
    // The event name is the fixed prefix followed by the rank text.
    String eventName = sb.append("第一次").append(promptText).toString();
    SdkFactory.userInfo.onEvent(eventName);
    View view = this.view;
    // 8 is View.GONE, so the guide takes no layout space.
    int visibility = 8;
    view.setVisibility(visibility);
    owner.addBannerView();
    // Cleared so the normal guide never shows again in this process.
    GameState.showNormalGuide = false;
  }

  private final String promptText;
  private final View view;
  final GameViewManager owner;
}

package com.car.map;

import android.view.View;
import android.widget.AdapterView;

import com.billing.GameState;

/**
 * Only a click on the item that is already selected acts, so the first tap selects and the second
 * tap offers the unlock, ticket or tip for a stage that can't be entered yet.
 */
final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MapActivity activity;

  ItemClickListener(MapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (GameState.selectedIndex == position)
      MapActivity.promptForCurrentMap(this.activity);
  }
}

package com.car.map;

import android.view.View;
import android.widget.AdapterView;

import com.billing.GameConfig;

/**
 * Only a click on the item that is already selected opens the map, so the first tap selects and
 * the second tap starts.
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
    if (GameConfig.selectedIndex == position)
      this.activity.startSelectedMap();
  }
}

/*
 * Handles a new gallery selection: plays the select sound, stores the position and its stage id in
 * global GameState, then has the activity redraw.
 */
package com.car.map;

import android.view.View;
import android.widget.AdapterView;

import com.billing.GameState;
import com.billing.GameUtils;
import com.billing.ResourceIdsPrimary;
import com.billing.SoundPlayer;

final class ItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final MapActivity activity;

  ItemSelectedListener(MapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getSelectSoundId());
    // ItemClickListener compares clicks against this stored index, so only a second tap on the
    // same item acts.
    GameState.selectedIndex = position;
    GameState.currentMapId = GameUtils.getStageIdForIndex(position);
    this.activity.refreshMapView();
  }

  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}

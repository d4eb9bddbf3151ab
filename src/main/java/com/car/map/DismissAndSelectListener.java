/*
 * Dialog button handler bound to one map index fixed at construction: it closes the dialog, then
 * asks the activity to prompt unlocking that map.
 */
package com.car.map;

import android.content.DialogInterface;

final class DismissAndSelectListener
  implements DialogInterface.OnClickListener
{
    final MapActivity activity;
    private final int mapIndex;

    DismissAndSelectListener(MapActivity activity, int mapIndex)
    {
      this.activity = activity;
      this.mapIndex = mapIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();
      this.activity.promptUnlockMap(this.mapIndex);
    }
  }

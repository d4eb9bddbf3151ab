/*
 * Dialog button handler that just dismisses its dialog, whichever button is pressed.
 */
package com.car.map;

import android.content.DialogInterface;

final class HideDialogListener
  implements DialogInterface.OnClickListener
{
  final MapActivity activity;

  HideDialogListener(MapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}

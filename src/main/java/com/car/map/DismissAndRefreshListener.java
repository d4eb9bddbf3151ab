/*
 * Dialog button handler that closes the dialog first and then asks the map activity to show its
 * ticket prompt.
 */
package com.car.map;

import android.content.DialogInterface;

final class DismissAndRefreshListener
  implements DialogInterface.OnClickListener
{
  final MapActivity activity;

  DismissAndRefreshListener(MapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.showTicketPrompt();
  }
}

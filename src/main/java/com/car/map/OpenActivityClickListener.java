/*
 * Click handler that launches Activity3 with argument 3 from the map screen whenever its view is
 * clicked.
 */
package com.car.map;

import android.view.View;

import com.billing.Activity3;

final class OpenActivityClickListener
  implements View.OnClickListener
{
  final MapActivity activity;

  OpenActivityClickListener(MapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Activity3.launch(this.activity, 3);
  }
}

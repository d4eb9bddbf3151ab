/*
 * Forwards straight to Activity0: onCreate starts it, finishes itself and clears the static
 * instance, which onDestroy clears again.
 */
package com.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityMM extends Activity {
  public static ActivityMM instance;

  @Override // android.app.Activity
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    try {
      // instance was assigned this just above, so the check passes here.
      if (instance != null) {
        instance.startActivity(new Intent(instance, Activity0.class));
        instance.finish();
        instance = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override // android.app.Activity
  protected void onDestroy() {
    instance = null;
    super.onDestroy();
  }
}

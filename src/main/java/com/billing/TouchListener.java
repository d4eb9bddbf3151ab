/*
 * Entity holder that receives each raw MotionEvent and answers with a boolean.
 */
package com.billing;

import android.view.MotionEvent;

public interface TouchListener extends EntityHolder {

    boolean onTouchEvent(MotionEvent event);
}

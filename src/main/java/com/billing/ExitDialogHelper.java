/*
 * Holds the exit prompt and exit label as escaped string constants, and adds a negative button
 * whose null listener just closes the dialog.
 */
package com.billing;

import android.app.AlertDialog;

public final class ExitDialogHelper {
    public static String exitMessage = "\u5206\u949f\u540e\u518d\u6b21\u767b\u5f55100%\u9001\u597d\u793c\uff0c\u5feb\u56de\u6765\u5427\uff01\u662f\u5426\u9000\u51fa\uff1f";
    public static String exitLabel = "\u9000\u51fa";

    public static void addCancelButton(AlertDialog.Builder builder) {
        builder.setNegativeButton("\u53d6\u6d88", null);
    }
}

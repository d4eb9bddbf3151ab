/*
 * Installs itself as the process-wide handler for uncaught exceptions. It passes each crash, with
 * the application context, to an ExceptionCallback, then hands the crash on to the handler that
 * was installed before it.
 */
package com.billing;

import android.content.Context;

final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Context context;
    private ExceptionCallback reporter;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter() {
    }

    public final void registerHandler(Context infoContext) {
        // Skips registering again, so the saved previous handler is never replaced by this same
        // instance.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            this.context = infoContext.getApplicationContext();
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public final void setReporter(ExceptionCallback exceptionReporter) {
        this.reporter = exceptionReporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (ex == null)
            Logger.logWarning("MobclickAgent", "Exception is null in handleException");
        else
            reporter.onException(this.context, ex);

        if (this.defaultHandler != null)
            this.defaultHandler.uncaughtException(thread, ex);
    }
}

package com.billing;

/**
 * Forwards loading events to the activity. Start and finish post runnables to the UI thread, while
 * progress calls showProgress directly on the calling thread.
 */
final class UiCallbacks implements ProgressListener {
    final Activity0 activity;

    UiCallbacks(final Activity0 activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.runOnUiThread(new NoopRunnable(this.activity));
    }

    @Override
    public final void onProgress(int progress) {
        activity.showProgress(progress);
    }

    @Override
    public final void onFinish() {
        this.activity.runOnUiThread(new ActivityRunnable(this.activity));
    }
}

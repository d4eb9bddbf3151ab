package com.billing;

import android.os.AsyncTask;

/**
 * Loads what a game needs before its view is shown: the work runs in the background, the progress
 * and the end on the UI thread, where the callback is told.
 */
public abstract class GameStage extends AsyncTask<Void, String, Boolean> {

    private LoadCallback callback;

    protected abstract void onLoadStart();

    protected abstract Boolean loadInBackground();

    protected abstract void onLoadProgress(String... values);

    /**
     * Starts the loading; called on the UI thread, once.
     */
    final void load(final LoadCallback callback) {
        this.callback = callback;
        // AsyncTask.execute must be called on the UI thread and only once per task; a second load
        // throws IllegalStateException.
        execute();
    }

    @Override
    protected final void onPreExecute() {
        onLoadStart();
    }

    @Override
    protected final Boolean doInBackground(final Void... params) {
        // Runs on a background thread, so it must not touch views.
        return loadInBackground();
    }

    @Override
    protected final void onProgressUpdate(final String... values) {
        onLoadProgress(values);
    }

    @Override
    protected final void onPostExecute(final Boolean result) {
        // The result is ignored, so the callback is told even when loading returned false or null.
        callback.onLoaded();
    }
}

package com.billing;

public final class TaskPoster {
	
	/**
	 * Every method here posts to Globals.handler, so the UI work runs on that handler's thread.
	 * Each task throws if the handler is null.
	 */
	public static void postReset() {
		Globals.handler.post(new ResetTask());
	}

	public static void postSetIndex(final int index) {
		Globals.handler.post(new SetIndexTask(index));
	}

	public static void postRemoveIndex(final int offset) {
		Globals.handler.post(new RemoveIndexTask(offset));
	}

	public static void postRemove(final long time) {
		Globals.handler.post(new RemoveTimeTask(time));
	}

	public static void postText(final String text) {
		Globals.handler.post(new SetStringTask(text));
	}

	public static void postNext(final int left) {
		Globals.handler.post(new NextIndexTask(left));
	}

	public static void postSelect(final int index) {
		Globals.handler.post(new SelectIndexTask(index));
	}
}

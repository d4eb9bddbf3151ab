package com.billing;

/**
 * Holds at most one pending token between set and commit.
 */
public abstract class AudioManager2 {
	public abstract void setToken(String server);
	public abstract void clearToken();
	public abstract void commit();
	public abstract boolean hasToken();
	public abstract void reset();
	public abstract void flush();
}

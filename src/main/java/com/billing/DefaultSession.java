/*
 * Session that holds at most one pending token string; setToken stores it, and clearToken, reset,
 * flush and commit all drop it.
 */
package com.billing;

public final class DefaultSession extends Session {
	private String token = null;

	@Override
	public final void setToken(String name) {
		token = name;
	}

	@Override
	public final void clearToken() {
		token = null;
	}

	@Override
	public final boolean hasToken() {
		return token != null;
	}

	@Override
	public final void reset() {
		token = null;
	}

	@Override
	public final void flush() {
		// Flush and commit expect a pending token; with none, the state stays as it was.
		DebugUtil.assertNotNull(token);
		if (token != null) {
			token = null;
		}
	}

	@Override
	public final void commit() {
		DebugUtil.assertNotNull(token);
		if (token != null) {
			token = null;
		}
	}
}

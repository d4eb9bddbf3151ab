package com.billing;

/**
 * Stand-in for the analytics SDK's online configuration, which can't be had here: it keeps the
 * agent and listener it is given.
 */
public final class OnlineConfigAgent {
	AnalyticsAgent agent;
	OnlineConfigListener listener;

	public void setAgent(AnalyticsAgent agent) {
		this.agent = agent;
	}

	public void setListener(OnlineConfigListener listener) {
		this.listener = listener;
	}
}

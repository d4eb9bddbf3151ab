/*
 * Holds a waypoint array and a public index into it. getCurrentWaypoint returns the point at that
 * index, so setWaypoints must run first and the index must stay below getWaypointCount(). reset is
 * the only place here that writes the index, moving it back to 0.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

/**
 * AI路径点组件 — 记录 NPC 当前正在前往第几个路径点
 */
public final class WaypointComponent extends ComponentBase {
	public int index;
	private SimpleVector[] waypoints;

	@Override
	public final ComponentType getType() {
		return ComponentType.WAYPOINT;
	}

	public final void setWaypoints(SimpleVector[] points) {
		DebugUtil.assertNotNull(points);
		waypoints = points;
	}

	@Override
	public final void reset() {
		index = 0;
	}

	public final int getWaypointCount() {
		return waypoints.length;
	}

	public final SimpleVector getCurrentWaypoint() {
		return waypoints[index];
	}
}

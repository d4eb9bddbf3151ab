/*
 * Holds a car's collision size together with the per-frame hit flags and vectors. CarPhysics
 * writes them, CollisionHandler sets stopped, and CarEffects reads them; fitToMesh fills size or
 * radius from the model's bounding entries.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * 该组件用于检测游戏角色的碰撞
 * 可用于计算碰撞对象的大小、表示碰撞的各种属性值
 */
public final class CollisionBody extends ComponentBase {
	
	public float radius;
	public SimpleVector size = new SimpleVector();
	public SimpleVector displacement = new SimpleVector();
	public SimpleVector normal = new SimpleVector();
	
	public boolean hitFlag;
	public boolean reversed;
	public boolean collidedSide = false;
	public boolean collidedFront = false;
	public boolean stopped = false;
	public boolean blocked = false;
	
	@Override
	public final ComponentType getType() {
		return ComponentType.COLLISION;
	}
	
	/**
	 * 根据模型的包围盒设置碰撞尺寸
	 */
	public final void fitToMesh(Object3D gameObj, ShapeType type) {
		switch (type) {
		case ELLIPSOID: {
			float dx, dy, dz;
			float[] bounding = gameObj.D().f();
			dx = bounding[1] - bounding[0];
			dy = bounding[3] - bounding[2];
			dz = bounding[5] - bounding[4];
			// Each axis gets half its extent plus 1: a span from -2 to 2 on x gives size.x of 3.
			size.x = dx / 2 + 1;
			size.y = dy / 2 + 1;
			size.z = dz / 2 + 1;
			break;
		}
		case SPHERICAL: {
			float dx, dy, dz;
			float[] bounding = gameObj.D().f();
			dx = bounding[1] - bounding[0];
			dy = bounding[3] - bounding[2];
			dz = bounding[5] - bounding[4];
			// The radius is half the largest extent with no margin: extents of 4, 6 and 2 give a
			// radius of 3.
			float tmp = dx > dy ? dx : dy;
			tmp = tmp > dz ? tmp : dz;
			tmp *= 0.5f;
			radius = tmp;
			break;
		}
		}
	}
}

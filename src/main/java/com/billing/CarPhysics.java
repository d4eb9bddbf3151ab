/*
 * Advances the player car each frame. It updates speed, adds steering from TiltController, builds
 * the step along the model direction and applies inertia weights to it and the previous step, then
 * runs the collision query on the car object. A changed result marks a hit in the shared
 * CollisionBody; a side hit moves the step along the wall normal, corrects steering and slows the
 * car. The final step goes to MoveComponent.moveTo and becomes the next previous step.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * 车辆物理特性参数
 */
public final class CarPhysics extends BaseHostedComponent {

    private SimpleVector previousPosition;

    private Object3D carObject;

    /**
     * 碰撞检测前后调用的回调
     * {@link VisibilityToggle}
     */
    private Lifecycle listener;

    private CollisionBody collision;

    private Model3DObject model;

    private TiltController tiltController;

    private MoveComponent movement;

    /** 当前转向速率 */
    private float turnRate = 0f;

    /** 当前车辆转向角度 */
    private float steerAngle = 0f;

    /** 当前车辆的位置 */
    private SimpleVector position = new SimpleVector();

    /** 移动阻尼值覆盖 */
    private float dampingOverride = 0f;

    /** 碰撞的角度 */
    private float collisionAngle = 0f;

    /** 比赛开始时间，开始阶段内限制转向角度 */
    private long turnStart = 0;

    /* 暂存壁面法线数据 */
    private SimpleVector wallNormal = new SimpleVector();

    public CarPhysics(Entity entity, TiltController controller) {
        super(entity.getWorld());
        tiltController = controller;
        movement = (MoveComponent) entity.getComponent(ComponentType.MOVE);
        model = (Model3DObject) entity.getComponent(ComponentType.MODEL3D);
        collision = (CollisionBody) entity.getComponent(ComponentType.COLLISION);

        carObject = model.getObject3D();
    }

    public final void resetTimer() {
        turnStart = System.currentTimeMillis();
    }

    /**
     * 更新车辆转向、移动与碰撞
     */
    public final void update(long elapsed) {

        /* 更新车辆移动速度 */
        movement.update(elapsed);

        /* 计算车辆转向控制 */
        if (tiltController.isTurning()) {
            /**
             * TURN_RIGHT时转向速率为负
             */
            turnRate = tiltController.getTurnDirection() == TurnDirection.TURN_RIGHT ? -1 : 1;
            // Example: a right turn with friction 0.8 gives turnRate -0.8, and over 16 ms with
            // steerFactor 1 the angle drops by 0.0128 radians.
            turnRate *= movement.friction;

            /** 根据转向速率及转向系数计算小车拐角 */
            steerAngle += elapsed * 0.001f * turnRate * tiltController.getSteerFactor();

            /**
             * 比赛开始后3秒内转向角限制在±50度之间
             */
            if (turnStart != 0) {
                // The ±50° limit applies only while turnStart is non-zero, from resetTimer until
                // 3000 ms have passed; after that turnStart stays 0 and the angle is unbounded.
                if (System.currentTimeMillis() - turnStart >= 3000) {
                    turnStart = 0;
                } else {
                    if (steerAngle >= Math.toRadians(50.0)) {
                        steerAngle = (float) Math.toRadians(50.0);
                    }
                    if (steerAngle <= Math.toRadians(-50.0)) {
                        steerAngle = (float) Math.toRadians(-50.0);
                    }
                }
            }
        } else {
            turnRate = 0;
        }

        model.clearRotation();

        model.rotate(this.steerAngle);

        /** 计算当前车辆所应该移动到的位置 */
        /* 首次移动时，角色的位置与前一位置相同 */
        if (previousPosition == null) {
            // On the first frame after onStart there is no previous step, so one is built the same
            // way as the current step.
            previousPosition = model.getDirection();
            previousPosition.b(movement.velocity * elapsed * 0.001f);
        }

        position = model.getDirection();
        position.b(movement.velocity * elapsed * 0.001f);

		/* ******************************************************************
		 * 惯性处理
		 **/
        /* 获取车辆所应设置的移动阻尼值 */
        float realDamping = this.dampingOverride;
        // A non-zero override is used for one frame and then cleared. A side hit sets it to 0.4,
        // which gives weights 0.6 for the new step and 0.4 for the previous one on the next frame.
        if (realDamping == 0f) {
            realDamping = CarConfigLoader.moveDamping;
		} else {			
			this.dampingOverride = 0f;
        }

		/*
		 * 只有车辆前进时才处理惯性移动
		 */
        if (movement.velocity >= 0) {
            this.position.b(1 - realDamping);
            this.previousPosition.b(realDamping);
            this.position.j(previousPosition);
        }

		/* ******************************************************************
		 * 开始车辆碰撞检测
		 **/
		if (collision.hitFlag) {
			// Flags from the last hit are cleared only when hitFlag was set, so a frame without a
			// hit leaves them as they were.
			collision.displacement.set(0, 0, 0);
			collision.normal.set(0, 0, 0);
			collision.hitFlag = false;
			collision.reversed = false;
			collision.blocked = false;
			collision.collidedSide = false;
			collision.stopped = false;
			collision.collidedFront = false;
		}
        
        // The listener brackets the collision query, stop before it and start after it, as
        // VisibilityToggle implements.
        if (listener != null) {
            listener.stop();
        }
		
		SimpleVector collisionVector = carObject.a(position, collision.size, 2);
		if (listener != null) {
			listener.start();
		}

		// A result equal to the requested step means the query changed nothing; collisionAngle
		// returns to 0 so the next side hit counts as a first hit.
		if (collisionVector.equals(position)) {
			/**
			 * 无碰撞发生
			 */
			collisionAngle = 0;
		} else {
			/**
			 * 碰撞发生
			 */
            collision.hitFlag = true;

            // A front collision is assumed only when no side, blocked or stopped flag is set;
            // CollisionHandler sets stopped when a coin is hit.
            if (!collision.collidedSide && !collision.blocked && !collision.stopped) {
                collision.collidedFront = true;
            }

            // Keeps the requested y, so only x and z come from the collision result.
            collisionVector.y = position.y;

            if (!collision.collidedSide && collision.collidedFront) {
                /**
                 * 正面碰撞：使用碰撞检测修正后的位置
                 */
                position.set(collisionVector);
            } else if (collision.collidedSide) {
                /**
                 * 侧面碰撞：沿壁面方向调整移动并减速
                 */
                wallNormal.set(collision.normal);

                float faultY = position.c();
                position = position.b();

                wallNormal.y = 0;
                wallNormal = wallNormal.b();

                /* 获得车辆行驶的反方向 */
                SimpleVector tempVecAligeDirection = SimpleVector.a(position);

                tempVecAligeDirection.b(-1f);

                /* 判断车辆碰撞方向并取得碰撞角度 */
                if (tempVecAligeDirection.d(wallNormal).y > 0f) {
                    // reversed records which side of the wall the hit came from; CarEffects uses
                    // it to pick the spark rotation.
                    collision.reversed = true;
                } else {
                    collision.reversed = false;
                }

                float tempfDiagonalAngle = (float) Math.toDegrees(tempVecAligeDirection.i(
                    wallNormal));

                /* 判断角度是否需要矫正 */
                if (tempfDiagonalAngle < 70f) {
                    // Example: a first hit at 40° stores 40 and adds 30° (about 0.52 rad) to
                    // steerAngle, or subtracts it when reversed. If the next frame reads 50°, the
                    // stored angle rises to 50 and no correction is made.
                    if (collisionAngle == 0) {
						/* 第一次碰撞 */
                        collisionAngle = tempfDiagonalAngle;
                    }
                    if (collisionAngle >= tempfDiagonalAngle) {
                        if (collision.reversed) {
                            steerAngle -= Math.toRadians(70 - tempfDiagonalAngle);
                        } else {
                            steerAngle += Math.toRadians(70 - tempfDiagonalAngle);
                        }
                    } else {
                        collisionAngle = tempfDiagonalAngle;
                    }
                }
				
				/* 加上壁面法线后按原位移长度重新缩放 */
                position.j(wallNormal);
                position = position.b();
                // With maxSpeed 800 the factor is faultY * 0.8; a lower maxSpeed gives a longer
                // step for the same faultY.
                position.b(faultY * 800f * 0.8f / movement.maxSpeed);

                dampingOverride = 0.4f;

				/* 车辆速度减小 */
                movement.velocity -= 0.01 * (0.1f * movement.velocity * elapsed);
                // For a positive velocity this happens only when elapsed exceeds 1000 ms; any
                // negative result is clamped to 0.
                if (movement.velocity < 0) {
                    new StringBuilder("error collision speed: ").append(movement.velocity);
                    Log2.flush();
                    movement.velocity = 0;
                }
            }
        }

		/* 更新车辆位置 */
        movement.moveTo(this.position);

		/* 设置车辆前一关键帧位置 */
        previousPosition = this.position;
    }

    /**
     * 设置碰撞检测前后调用的回调
     * @see VisibilityToggle
     */
    public final void setListener(Lifecycle lifecycle) {
        listener = lifecycle;
    }

    @Override
    public final void onStart() {
        Log2.flush();
        collision.reversed = false;
		/* 转向角度 */
        steerAngle = 0;

		/* 前一关键帧位置 */
        previousPosition = null;

		collision.normal.set(0, 0, 0);

		wallNormal.set(0, 0, 0);

        turnRate = 0;

        position.set(0, 0, 0);

        collisionAngle = 0;

        dampingOverride = 0;

        turnStart = 0;

        model.reset();
        movement.reset();
    }
}

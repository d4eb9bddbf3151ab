package raft.jpct.bones;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Stand-in for the jPCT Bones class Animated3D: an Object3D whose animation does nothing.
 */
public class Animated3D extends Object3D {

	public Animated3D(SimpleVector[] vertices) {
		super(vertices);
	}

	/** Skin animation: nothing moves. */
	public void a(float index, int sequence) {
	}

	/** Pose animation: nothing moves. */
	public void b(float index, int sequence) {
	}

	/** Applies the animation: nothing moves. */
	public void T() {
	}

	/** Called before the model is released. */
	public void S() {
	}
}

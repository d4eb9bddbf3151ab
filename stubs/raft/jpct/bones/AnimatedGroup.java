package raft.jpct.bones;

/**
 * Stand-in for the jPCT Bones class AnimatedGroup: its animation does nothing.
 */
public class AnimatedGroup {

	public void a(float index, int sequence) {
	}

	public void b(float index, int sequence) {
	}

	public void b() {
	}
}

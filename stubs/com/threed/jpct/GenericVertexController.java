package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE engine class GenericVertexController: a subclass's i() reads the
 * vertices of the mesh it is set on. Bookkeeping only, draws nothing.
 */
public abstract class GenericVertexController {

	SimpleVector[] source = new SimpleVector[0];

	public GenericVertexController() {
	}

	/** Called when the mesh applies the controller. */
	public abstract void i();

	/** The mesh's vertices, handed over when the controller was set. */
	public SimpleVector[] b() {
		return source;
	}
}

package com.billing;

/**
 * A part of one entity, looked up on it by its type.
 */
public abstract class ComponentBase {

    private Entity owner;

    public abstract ComponentType getType();

    public final Entity getOwner() {
        return owner;
    }

    /**
     * Set by Entity.addComponent, so the owner is the last entity this component was added to.
     */
    final void setOwner(final Entity owner) {
        this.owner = owner;
    }

    /** Another component of the same entity, or null. */
    public final ComponentBase getComponent(final ComponentType type) {
        // Throws NullPointerException until the component has been added to an entity.
        return owner.getComponent(type);
    }

    /** Back to the state of a race start. */
    public void reset() {
    }

    /** The entity leaves the race. */
    public void detach() {
    }
}

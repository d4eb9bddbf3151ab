package com.billing;

import java.util.EnumMap;

/**
 * A thing in a race, such as a car or a missile, made of components.
 */
public final class Entity {

    private final EnumMap<ComponentType, ComponentBase> components = new EnumMap<ComponentType, ComponentBase>(ComponentType.class);
    private final GameContext world;
    /**
     * Not final, because setName may rename the entity.
     */
    private String name;

    /**
     * Private, so entities are only made through create.
     */
    private Entity(final String name, final GameContext world) {
        this.name = name;
        this.world = world;
    }

    public static Entity create(final String name, final GameContext host) {
        return new Entity(name, host);
    }

    /**
     * A component replaces the one of the same type.
     */
    public final void addComponent(final ComponentBase component) {
        // Throws on a null component. A replaced component keeps this entity as its owner, and a
        // component taken from another entity stays listed there too.
        components.put(component.getType(), component);
        component.setOwner(this);
    }

    /** The component of that type, or null when the entity has none. */
    public final ComponentBase getComponent(final ComponentType type) {
        return components.get(type);
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final GameContext getWorld() {
        return world;
    }
}

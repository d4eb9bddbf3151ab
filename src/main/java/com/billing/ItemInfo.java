/*
 * Holds an item's weight and label; getWeight returns the weight, and toString returns the label
 * as the item's text.
 */
package com.billing;

public final class ItemInfo implements Cloneable {

    /**
     * 物件的权重
     */
    private float weight;
    /**
     * 物件的名字
     */
    private String label;

    /**
     * 读取物件的权重
     *
     * @return 物件的权重
     */
    final float getWeight() {
        return this.weight;
    }

    @Override
    public final String toString() {
        return this.label;
    }

}

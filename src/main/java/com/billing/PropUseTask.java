package com.billing;

/**
 * Callback run after a payment for one prop type; it adds the prop, then uses it on the owning
 * panel.
 */
class PropUseTask extends PayCallback {
    private final int propType;
    final BoostPanel owner;

    PropUseTask(BoostPanel boostPanel, int i) {
        this.owner = boostPanel;
        this.propType = i;
    }

    @Override
    public void onResult() {
        // The paid prop is added and then used at once, which consumes it again.
        BoostPanel.addPropValue(this.propType, 1);
        this.owner.useProp(this.propType);
    }
}

package com.billing;

/**
 * Callback run after a payment step for one prop type; it consumes the prop, then applies it to
 * the owning panel.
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
        // The count is consumed before the prop takes effect, so the effect sees the updated
        // count.
        BoostPanel.consumeProp(this.propType);
        BoostPanel.useProp(this.owner, this.propType);
    }
}

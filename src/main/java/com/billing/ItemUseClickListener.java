/*
 * Click handler on a prop hint. It uses the named item through ItemUtils and hides the hint
 * container. If one more panel image is still visible, it hides that too. It then clears the
 * panel's hintShowing flag so showPropHint can show a new hint.
 */
package com.billing;

import android.view.View;
import android.widget.ImageView;

class ItemUseClickListener implements View.OnClickListener {
    private final View hintView;
    private final String propName;
    final PropPanelView owner;

    ItemUseClickListener(PropPanelView propPanelView, String propName, View hintView) {
        this.owner = propPanelView;
        this.propName = propName;
        this.hintView = hintView;
    }

    public void onClick(View v) {
        ItemUtils.useItem(this.propName, null);
        this.hintView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) this.owner.rootView.findViewById(ResourceIdsPrimary.getResIdUpperF());
        if (imageView.getVisibility() != View.GONE) {
            imageView.setVisibility(View.GONE);
        }
        this.owner.hintShowing = false;
    }
}

/*
 * Builds an end-of-stage panel that shows a reward scaled by RaceGame.speedMultiplier, offers
 * back-to-map and next-stage buttons, and credits the reward. The constructor does every step in
 * order: inflate and scale the amount, then draw it and wire the buttons. Next it shows or hides
 * the multiplier and records the stage's first time when none is stored. Last, it stores the
 * amount in the current map's slot and adds it to the coin total with a save.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.App;

import java.util.Date;

public final class TimedPropPanel {
    /**
     * Reward; holds the raw value passed in until the constructor multiplies it.
     */
    private int amount;
    private Activity activity;
    private View rootView;

    public TimedPropPanel(Activity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
        this.rootView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceLookup.resolveResIdInPackage("d391", "t3", App.instance.getPackageName()), null);
        ViewGroup scoreContainer = (ViewGroup) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d468", "t0", App.instance.getPackageName()));
        // Scaling comes before drawing, storing and crediting, so a base of 30 with multiplier 2
        // shows, stores and credits 60.
        this.amount = RaceGame.speedMultiplier * this.amount;
        GameUtils.showNumberImages(scoreContainer, this.activity, this.amount, 50);
        View mapBtn = this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d469", "t0", App.instance.getPackageName()));
        View nextBtn = this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d470", "t0", App.instance.getPackageName()));
        mapBtn.setOnClickListener(new BackToMapClickListener(this));
        nextBtn.setOnClickListener(new NextStageClickListener(this));
        updateVisibility();
        // A stored time of 0 counts as unset; the current wall-clock time is then recorded for
        // this map and saved at once.
        long activeTime = GameUtils.getStageTime(GameState.currentMapId);
        if (activeTime == 0) {
            Date now = new Date();
            GameUtils.setStageTime(GameState.currentMapId, now.getTime());
            GameState.save(this.activity);
        }
        // Runs before the coin credit, so an unknown map id throws here and no coins are added.
        saveAmount();
        // Coins are credited each time a panel is constructed.
        GameState.coins += this.amount;
        GameState.save(this.activity);
        Sink logger = SdkFactory.logger;
    }

    /**
     * Stores the scaled amount in the slot for map 50, 51 or 52 and saves; any other currentMapId
     * throws.
     */
    private void saveAmount() {
        switch (GameState.currentMapId) {
            case 50:
                GameState.slot50Value = this.amount;
                break;
            case 51:
                GameState.slot51Value = this.amount;
                break;
            case 52:
                GameState.slot52Value = this.amount;
                break;
            default:
                throw new RuntimeException("id error==" + GameState.currentMapId);
        }
        GameState.save(this.activity);
    }

    /**
     * Hides the multiplier label and digits when the multiplier is 1 and shows them otherwise; the
     * digits are drawn in both cases.
     */
    private void updateVisibility() {
        int labelId = ResourceLookup.resolveResIdInPackage("d466", "t0", App.instance.getPackageName());
        ViewGroup multContainer = (ViewGroup) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d467", "t0", App.instance.getPackageName()));
        if (RaceGame.speedMultiplier == 1) {
            this.rootView.findViewById(labelId).setVisibility(8);
            multContainer.setVisibility(8);
        } else {
            this.rootView.findViewById(labelId).setVisibility(0);
            multContainer.setVisibility(0);
        }
        GameUtils.showNumberImages(multContainer, this.activity, RaceGame.speedMultiplier, 51);
    }

    public final View getRootView() {
        return this.rootView;
    }
}

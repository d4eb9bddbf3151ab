/*
 * Builds and drives the in-race heads-up panel: it inflates the layout, wires the three prop
 * buttons plus the help and control-mode views, and shows time, speed, lap, rank and prop counts.
 * Prop counts live in static GameState fields. A prop click goes to useOrBuyX, which either spends
 * one owned prop (decrement, redraw, ItemUtils.useItem, save) or starts a purchase. A purchase
 * passes through an optional confirm dialog, then FeeManager.pay, whose PurchaseSuccessTask adds
 * one prop and redraws. The hintShowing flag keeps a single prop hint on screen until
 * ItemUseClickListener or hideHint clears it.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.App;

public final class PropPanelView {
    Activity activity;
    /**
     * Most recent confirm dialog. purchaseOrUseProp checks it so repeated clicks do nothing while
     * it is still showing.
     */
    private Dialog buyDialog;
    /**
     * True while a prop hint is on screen. showPropHint sets it and ignores calls while it holds;
     * ItemUseClickListener and hideHint reset it.
     */
    boolean hintShowing = false;
    private View helpButton;
    private View missileButton;
    /**
     * Inflated panel layout. It is package-visible because listeners and DelayedRefreshRunnable
     * look up child views through it.
     */
    View rootView;
    private View speedButton;
    /**
     * Control-mode toggle view. TiltModeToggleListener swaps its background on each mode change.
     */
    View tiltView;
    private View thunderButton;

    /**
     * The layout is inflated first because every later step, including refreshPropCounts(0)
     * drawing all three counts and setupTiltControl, looks up children of rootView.
     */
    public PropPanelView(Activity activity) {
        this.activity = activity;
        // Each layout and view id is resolved at runtime through ResourceLookup within the app's
        // own package rather than taken from generated constants.
        this.rootView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceLookup.resolveResIdInPackage("d394", "t3", App.instance.getPackageName()), null);
        this.speedButton = this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d551", "t0", App.instance.getPackageName()));
        this.missileButton = this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d556", "t0", App.instance.getPackageName()));
        this.thunderButton = this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d561", "t0", App.instance.getPackageName()));
        this.speedButton.setOnClickListener(new SpeedPropClickListener(this));
        this.missileButton.setOnClickListener(new MissilePropClickListener(this));
        this.thunderButton.setOnClickListener(new ThunderPropClickListener(this));
        refreshPropCounts(0);
        setupTiltControl();
        this.helpButton = this.rootView.findViewById(ResourceIdsPrimary.getHelpButtonId());
        this.helpButton.setOnClickListener(new HelpClickListener(this));
    }

    /**
     * Adds delta to the static count for type 1 speed, 2 missile or 3 thunder; any other type
     * throws. No lower bound is checked here. useOwnedProp only subtracts after the caller saw a
     * positive count, e.g. missile 1 with delta -1 gives 0.
     */
    static void addPropCount(int propType, int delta) {
        switch (propType) {
            case 1:
                GameState.speedPropCount += delta;
                break;
            case 2:
                GameState.missilePropCount += delta;
                break;
            case 3:
                GameState.thunderPropCount += delta;
                break;
            default:
                throw new RuntimeException("错误的道具类型：" + propType);
        }
    }

    /**
     * Starts a purchase for a prop the player has none of. Nothing happens while an earlier
     * confirm dialog is still showing, so repeated clicks do not stack dialogs. With
     * Config2.confirmPayment set, a dialog is built: its positive button leads to showBuyDialog
     * and its negative one only dismisses. Without that setting, payment starts at once.
     */
    private void purchaseOrUseProp(int propType) {
        if (this.buyDialog == null || !this.buyDialog.isShowing()) {
            if (Config2.confirmPayment) {
                // ItemUtils.sendHide runs before the dialog opens; both dialog buttons call
                // ItemUtils.sendReset when pressed.
                ItemUtils.sendHide();
                ThreeTypeDialogBuilder buyDialogBuilder = new ThreeTypeDialogBuilder(this.activity);
                buyDialogBuilder.setNegativeListener(new PurchaseDismissListener(this));
                buyDialogBuilder.setPositiveListener(new PurchaseConfirmListener(this, propType));
                this.buyDialog = buyDialogBuilder.create(propType);
                this.buyDialog.show();
                return;
            }
            showBuyDialog(propType);
        }
    }

    /**
     * Spends one owned prop in a fixed order. It logs analytics branch event 4 with the type,
     * decrements the count and redraws that count. It then fires the item by its display name and
     * persists GameState, so the saved count matches the one shown.
     */
    private void useOwnedProp(int propType) {
        AnalyticsHelper.trackBranchEvent(this.activity, 4, propType);
        addPropCount(propType, -1);
        refreshPropCounts(propType);
        ItemUtils.useItem(getPropName(propType), null);
        GameState.save(this.activity);
        RecordBase chargeRecord = SdkFactory.chargeRecord;
        getPropName(propType);
    }

    /**
     * Maps prop type 1, 2 or 3 to the display name that showPropHint compares against exactly, so
     * these strings must stay identical there; other types throw.
     */
    private static String getPropName(int propType) {
        switch (propType) {
            case 1:
                return "道具：雷霆极速";
            case 2:
                return "道具：流星飞弹";
            case 3:
                return "道具：霹雳暴雷";
            default:
                throw new RuntimeException("错误的道具类型：" + propType);
        }
    }

    /**
     * Control mode 0 gets the tilt background and any other value the touch background;
     * TiltModeToggleListener swaps the same pair on each click.
     */
    private void setupTiltControl() {
        this.tiltView = this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d550", "t0", App.instance.getPackageName()));
        if (GameState.controlMode == 0) {
            this.tiltView.setBackgroundResource(ResourceIdsPrimary.getTiltModeBackgroundId());
        } else {
            this.tiltView.setBackgroundResource(ResourceIdsPrimary.getTouchModeBackgroundId());
        }
        this.tiltView.setOnClickListener(new TiltModeToggleListener(this));
    }

    /**
     * Redraws one prop count; type 0 redraws types 1, 2 and 3 in turn, and any other type throws.
     * Each count is drawn as digit images. At 0, the count view is made INVISIBLE (4) and the
     * empty marker VISIBLE (0); otherwise the reverse, e.g. missilePropCount 0 shows only the
     * missile empty marker. The speed case removes its old digit views before drawing; the missile
     * and thunder cases pass their group straight to GameUtils.showNumberImages.
     */
    final void refreshPropCounts(int propType) {
        int resId;
        // Built and discarded; has no effect on the layout.
        new LinearLayout.LayoutParams(-2, -2).leftMargin = -5;
        switch (propType) {
            case 0:
                refreshPropCounts(1);
                refreshPropCounts(2);
                refreshPropCounts(3);
                return;
            case 1:
                ViewGroup speedGroup = (ViewGroup) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d555", "t0", App.instance.getPackageName()));
                speedGroup.removeAllViews();
                int amount = GameState.speedPropCount;
                GameUtils.showNumberImages(speedGroup, this.activity, amount, 2);
                resId = ResourceLookup.resolveResIdInPackage("d552", "t0", App.instance.getPackageName());
                if (amount == 0) {
                    this.rootView.findViewById(resId).setVisibility(4);
                    this.rootView.findViewById(ResourceIdsPrimary.getSpeedEmptyViewId()).setVisibility(0);
                    return;
                }
                this.rootView.findViewById(resId).setVisibility(0);
                this.rootView.findViewById(ResourceIdsPrimary.getSpeedEmptyViewId()).setVisibility(4);
                return;
            case 2:
                amount = GameState.missilePropCount;
                GameUtils.showNumberImages((ViewGroup) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d560", "t0", App.instance.getPackageName())), this.activity, amount, 2);
                if (amount == 0) {
                    this.rootView.findViewById(ResourceIdsPrimary.getMissileCountViewId()).setVisibility(4);
                    this.rootView.findViewById(ResourceIdsPrimary.getMissileEmptyViewId()).setVisibility(0);
                    return;
                }
                this.rootView.findViewById(ResourceIdsPrimary.getMissileCountViewId()).setVisibility(0);
                this.rootView.findViewById(ResourceIdsPrimary.getMissileEmptyViewId()).setVisibility(4);
                return;
            case 3:
                amount = GameState.thunderPropCount;
                GameUtils.showNumberImages((ViewGroup) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d565", "t0", App.instance.getPackageName())), this.activity, amount, 2);
                if (amount == 0) {
                    this.rootView.findViewById(ResourceIdsPrimary.getThunderCountViewId()).setVisibility(4);
                    this.rootView.findViewById(ResourceIdsPrimary.getThunderEmptyViewId()).setVisibility(0);
                    return;
                }
                this.rootView.findViewById(ResourceIdsPrimary.getThunderCountViewId()).setVisibility(0);
                this.rootView.findViewById(ResourceIdsPrimary.getThunderEmptyViewId()).setVisibility(4);
                return;
            default:
                throw new RuntimeException("道具id错误");
        }
    }

    /**
     * Exposes the inflated layout; the panel never attaches it to a parent itself.
     */
    public final View getRootView() {
        return this.rootView;
    }

    /**
     * Hands six digit views and the time in milliseconds to GameUtils.showTimeWithMillis, which
     * spreads the time across them.
     */
    public final void showTime(long timeMillis) {
        GameUtils.showTimeWithMillis(this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d544", "t0", App.instance.getPackageName())), this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d545", "t0", App.instance.getPackageName())), this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d546", "t0", App.instance.getPackageName())), this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d547", "t0", App.instance.getPackageName())), this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d548", "t0", App.instance.getPackageName())), this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d549", "t0", App.instance.getPackageName())), timeMillis, 3);
    }

    /**
     * Shows the hint for a prop once and ignores further calls while hintShowing is set. The icon
     * is chosen by exact match on the three names from getPropName; an unknown name leaves the
     * icon unchanged but still shows the hint. Clicking the hint uses that prop through
     * ItemUseClickListener, which also clears the flag.
     */
    public final void showPropHint(String propName) {
        if (!this.hintShowing) {
            this.hintShowing = true;
            View hintContainer = this.rootView.findViewById(ResourceIdsPrimary.getPropHintViewId());
            ImageView itemIcon = (ImageView) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d569", "t0", App.instance.getPackageName()));
            hintContainer.setVisibility(0);
            if (propName.equals("道具：雷霆极速")) {
                itemIcon.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d142", "t1", App.instance.getPackageName()));
            } else if (propName.equals("道具：流星飞弹")) {
                itemIcon.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d147", "t1", App.instance.getPackageName()));
            } else if (propName.equals("道具：霹雳暴雷")) {
                itemIcon.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d146", "t1", App.instance.getPackageName()));
            }
            // The hint image blinks only when adPauseOnPrompt is set.
            if (GameState.adPauseOnPrompt) {
                GameViewManager.getInstance().blinkHintImage();
            }
            hintContainer.setOnClickListener(new ItemUseClickListener(this, propName, hintContainer));
        }
    }

    /**
     * Spends an owned thunder prop when the count is positive, otherwise starts a purchase for
     * type 3; the missile and speed variants follow the same rule.
     */
    protected final void useOrBuyThunder() {
        if (GameState.thunderPropCount > 0) {
            useOwnedProp(3);
        } else {
            purchaseOrUseProp(3);
        }
    }

    /**
     * Starts payment directly: it picks the display name and description for the type, then calls
     * FeeManager.pay with the fixed arguments 100 and "09". The PurchaseSuccessTask callback adds
     * one prop and redraws. A type outside 1 to 3 throws before any payment call.
     */
    protected final void showBuyDialog(int propType) {
        String itemName;
        switch (propType) {
            case 1:
                itemName = "道具：雷霆极速";
                break;
            case 2:
                itemName = "道具：流星飞弹";
                break;
            case 3:
                itemName = "道具：霹雳暴雷";
                break;
            default:
                throw new RuntimeException("错误的购买道具类型：" + propType);
        }
        String description;
        switch (propType) {
            case 1:
                description = "风驰电掣，雷霆极速，1击1枚！";
                break;
            case 2:
                description = "流星飞弹，追踪索敌，1击1枚！";
                break;
            case 3:
                description = "霹雳暴雷，阻敌利器，1击1枚！";
                break;
            default:
                throw new RuntimeException("错误的道具类型：" + propType);
        }
        FeeManager.getInstance().pay(itemName, 100, "09", description, new PurchaseSuccessTask(this, propType));
    }

    /**
     * Type 2 path: spends a missile when one is owned, else goes to purchaseOrUseProp.
     */
    protected final void useOrBuyMissile() {
        if (GameState.missilePropCount > 0) {
            useOwnedProp(2);
        } else {
            purchaseOrUseProp(2);
        }
    }

    public final void showSpeed(int speed) {
        // The speed is divided by 4 and truncated, so 10 shows as 02.
        GameUtils.showNumberImages((ViewGroup) this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d566", "t0", App.instance.getPackageName())), this.activity, (int) (((double) speed) / 4.0d), 2);
    }

    /**
     * Type 1 path: spends a speed prop when one is owned, else goes to purchaseOrUseProp.
     */
    protected final void useOrBuySpeed() {
        if (GameState.speedPropCount > 0) {
            useOwnedProp(1);
        } else {
            purchaseOrUseProp(1);
        }
    }

    /**
     * One view shows the count through the drawable that GameUtils.getClockDigitResId returns for
     * it.
     */
    public final void showLapCount(int lapCount) {
        this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d540", "t0", App.instance.getPackageName())).setBackgroundResource(GameUtils.getClockDigitResId(lapCount));
    }

    /**
     * Disables all five interactive views: the three prop buttons, help and the control toggle.
     * enableButtons is the exact reverse and must list the same views.
     */
    public final void disableButtons() {
        this.speedButton.setEnabled(false);
        this.missileButton.setEnabled(false);
        this.thunderButton.setEnabled(false);
        this.helpButton.setEnabled(false);
        this.tiltView.setEnabled(false);
    }

    /**
     * One view shows the lap through GameUtils.getBonusDigitResId, the same digit set showRank
     * uses.
     */
    public final void showLap(int lap) {
        this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d539", "t0", App.instance.getPackageName())).setBackgroundResource(GameUtils.getBonusDigitResId(lap));
    }

    /**
     * Re-enables the same five views disableButtons turns off.
     */
    public final void enableButtons() {
        this.speedButton.setEnabled(true);
        this.missileButton.setEnabled(true);
        this.thunderButton.setEnabled(true);
        this.helpButton.setEnabled(true);
        this.tiltView.setEnabled(true);
    }

    /**
     * The rank appears as a single view's background from GameUtils.getBonusDigitResId.
     */
    public final void showRank(int rank) {
        this.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d541", "t0", App.instance.getPackageName())).setBackgroundResource(GameUtils.getBonusDigitResId(rank));
    }

    /**
     * Clears the flag first so a later showPropHint works again, then sets the hint container to
     * GONE (8).
     */
    public final void hideHint() {
        this.hintShowing = false;
        this.rootView.findViewById(ResourceIdsPrimary.getPropHintViewId()).setVisibility(8);
    }

    /**
     * Sets two further panel views to GONE (8).
     */
    public final void hideRewardViews() {
        this.rootView.findViewById(ResourceIdsPrimary.getResIdUpperG()).setVisibility(8);
        this.rootView.findViewById(ResourceIdsPrimary.getResIdUpperH()).setVisibility(8);
    }
}

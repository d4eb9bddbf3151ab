/*
 * Abstract swipeable pager whose pages come from a BaseAdapter and live in a ViewFlipper, laid
 * over a FrameLayout overlay; both fill the layout. While a finger moves, onTouchEvent scrolls the
 * displayed page and places a freshly built adapter view for the neighbouring page in the overlay
 * beside it. On release, a long enough drag hands both scroll offsets to the flipper's in and out
 * animations and flips, while a short one animates both views back. isForward sets which swipe
 * direction means next. setAdapter must run before touches arrive, since onTouchEvent reads the
 * adapter.
 */
package com.billing;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

public abstract class FlingGallery extends RelativeLayout {
  BaseAdapter adapter;
  /**
   * The flipper child treated as shown. setAdapter and setSelection clamp it into 0..count-1, and
   * onTouchEvent uses it to pick the neighbour page.
   */
  int currentIndex;
  ViewFlipper flipper;
  FrameLayout overlayLayout;
  Runnable autoFlipTask;
  /**
   * The flipper page being dragged. nextView is the separate adapter view shown in the overlay
   * during a drag. Both stay null until the first move past the small threshold, and until then a
   * release skips the flip logic.
   */
  View currentView;
  View nextView;
  private Handler autoFlipHandler;
  private long animDuration = 100;
  private int autoFlipDelay = 100;
  private float touchDownX;
  private float touchDeltaX;
  /**
   * Extra gap, as a fraction of width, between the dragged page and its neighbour; at 480 px wide
   * it is 2.4 px.
   */
  private float overshootFactor = 0.005f;
  /**
   * Minimum horizontal travel in pixels for a release to flip. A move must exceed one twenty-fifth
   * of it (2 px) before the neighbour page appears.
   */
  private float flingThreshold = 50.0f;
  private boolean isForward = true;

  public FlingGallery(Context context) {
    super(context);
    initViews(context);
  }

  public FlingGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public FlingGallery(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  /**
   * These static helpers give other classes the default in and out animations (destX 0), which
   * follow the current isForward.
   */
  static Animation getInAnimation(FlingGallery gallery) {
    return gallery.createInAnimation(0.0f);
  }

  static Animation getOutAnimation(FlingGallery gallery) {
    return gallery.createOutAnimation(0.0f);
  }

  /**
   * Mode 1 is Animation.RELATIVE_TO_SELF, so all x values are fractions of the view's width. With
   * destX 0 the page enters from just past the right edge (1.005) when forward, or from -1.005
   * otherwise. A non-zero destX starts at -destX, so the entering page continues from where the
   * drag left it, and attaches ClearViewsAnimationListener.
   */
  private Animation createInAnimation(float destX) {
    Animation animation;
    AnimationSet animSet = new AnimationSet(true);
    animSet.setInterpolator(new AccelerateInterpolator());
    if (destX == 0.0f) {
      float fromX = -1.0f - this.overshootFactor;
      if (this.isForward) {
        fromX = 1.0f + this.overshootFactor;
      }
      animation = new TranslateAnimation(1, fromX, 1, 0.0f, 1, 0.0f, 1, 0.0f);
    } else {
      animation = new TranslateAnimation(1, -destX, 1, 0.0f, 1, 0.0f, 1, 0.0f);
      animation.setAnimationListener(new ClearViewsAnimationListener(this));
    }
    animation.setDuration(this.animDuration);
    animSet.addAnimation(animation);
    return animSet;
  }

  /**
   * The overlay is added before the flipper, so the flipper draws on top. Rules 10 and 9 are
   * ALIGN_PARENT_TOP and ALIGN_PARENT_LEFT, and -1 is MATCH_PARENT.
   */
  private void initViews(Context context) {
    this.overlayLayout = new FrameLayout(context);
    LayoutParams frameLp = new LayoutParams(-1, -1);
    frameLp.addRule(10);
    frameLp.addRule(9);
    addView(this.overlayLayout, frameLp);
    this.flipper = new FlingGalleryFlipper(this, context);
    this.flipper.setInAnimation(createInAnimation(0.0f));
    this.flipper.setOutAnimation(createOutAnimation(0.0f));
    LayoutParams flipperLp = new LayoutParams(-1, -1);
    flipperLp.addRule(10);
    flipperLp.addRule(9);
    addView(this.flipper, flipperLp);
  }

  /**
   * With destX 0 the page moves from 0 to -1 when forward, or to 1 otherwise. A non-zero destX
   * starts at -destX and exits on the side matching its sign, e.g. destX 0.21 ends at -1.
   */
  private Animation createOutAnimation(float destX) {
    Animation animation;
    AnimationSet animSet = new AnimationSet(true);
    animSet.setInterpolator(new AccelerateInterpolator());
    if (destX == 0.0f) {
      float toX = -1.0f;
      float fromX = 0.0f;
      if (!this.isForward) {
        toX = 1.0f;
      }
      animation = new TranslateAnimation(1, fromX, 1, toX, 1, 0.0f, 1, 0.0f);
    } else {
      animation =
          new TranslateAnimation(
              1, -destX, 1, destX > 0.0f ? -1.0f : 1.0f, 1, 0.0f, 1, 0.0f);
      animation.setAnimationListener(new ScrollTopOnStartListener(this));
    }
    animation.setDuration(this.animDuration);
    animSet.addAnimation(animation);
    return animSet;
  }

  public final void showNext() {
    this.flipper.showNext();
  }

  protected abstract void onPageChanged(int page);

  /**
   * Stops auto flipping, replaces every flipper child with a new adapter view per position, then
   * clamps the displayed child into range and reports it. With an empty adapter no page is
   * reported and currentIndex is left unchanged.
   */
  public final void setAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    if (this.flipper.isFlipping()) {
      this.flipper.stopFlipping();
    }
    if (this.flipper.getChildCount() > 0) {
      this.flipper.removeAllViews();
    }
    for (int i = 0; i < adapter.getCount(); i++) {
      View convertView = adapter.getView(i, null, null);
      this.flipper.addView(convertView, new FrameLayout.LayoutParams(-1, -1));
    }
    if (adapter.getCount() > 0) {
      this.currentIndex =
          this.flipper.getDisplayedChild() < adapter.getCount()
              ? this.flipper.getDisplayedChild() < 0 ? adapter.getCount() - 1 : this.flipper.getDisplayedChild()
              : 0;
      onPageChanged(this.currentIndex);
    }
  }

  /**
   * The default animations capture isForward when they are built, so they are rebuilt here on
   * every change.
   */
  public final void setForward(boolean forward) {
    this.isForward = forward;
    this.flipper.setInAnimation(createInAnimation(0.0f));
    this.flipper.setOutAnimation(createOutAnimation(0.0f));
  }

  public final void showPrevious() {
    this.flipper.showPrevious();
  }

  public final void setSelection(int index) {
    this.flipper.setDisplayedChild(index);
    // Out-of-range results wrap: a value at or past count gives 0, and a negative value gives
    // count - 1.
    this.currentIndex =
        this.flipper.getDisplayedChild() >= this.adapter.getCount() ? 0 : this.flipper.getDisplayedChild() < 0 ? this.adapter.getCount() - 1 : this.flipper.getDisplayedChild();
    onPageChanged(this.currentIndex);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With one page or none, touches go to the default RelativeLayout handling. Actions 0, 1 and 2
    // are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
    if (this.adapter.getCount() > 1) {
      switch (event.getAction()) {
        case 0:
          this.touchDownX = event.getRawX();
          if (this.flipper.isFlipping()) {
            this.flipper.stopFlipping();
          }
          return true;
        case 1:
          // Positive for a leftward drag; e.g. down at 400 and up at 300 gives 100.
          this.touchDeltaX = this.touchDownX - event.getRawX();
          if (this.currentView != null && this.nextView != null) {
            if (Math.abs(this.touchDeltaX) >= this.flingThreshold) {
              // The fractions continue from the current drag offsets. At width 480, a neighbour
              // scrolled to -382 enters from about 0.80, and a current page scrolled to 100 leaves
              // from about -0.21 toward -1.
              this.flipper.setInAnimation(
                  createInAnimation(
                      (float) this.nextView.getScrollX() / this.overlayLayout.getWidth()));
              this.flipper.setOutAnimation(
                  createOutAnimation(
                      (float) this.currentView.getScrollX() / this.flipper.getWidth()));
              // A leftward drag moves to the next page when forward and to the previous page
              // otherwise; a rightward drag does the opposite.
              if (this.touchDeltaX > 0.0f) {
                if (this.isForward) {
                  this.flipper.showNext();
                } else {
                  this.flipper.showPrevious();
                }
              } else if (this.isForward) {
                this.flipper.showPrevious();
              } else {
                this.flipper.showNext();
              }
            } else {
              // Below the threshold, both views slide back. The current page returns to 0 with
              // ScrollTopOnStartListenerAlt, and the neighbour leaves toward its own side with
              // ClearAndScrollAnimationListener.
              if (this.currentView != null) {
                float scrollFraction = (float) this.currentView.getScrollX() / this.flipper.getWidth();
                AnimationSet animSet = new AnimationSet(true);
                animSet.setInterpolator(new DecelerateInterpolator());
                TranslateAnimation anim = new TranslateAnimation(1, -scrollFraction, 1, 0.0f, 1, 0.0f, 1, 0.0f);
                anim.setAnimationListener(new ScrollTopOnStartListenerAlt(this));
                anim.setDuration(this.animDuration);
                animSet.addAnimation(anim);
                this.currentView.startAnimation(animSet);
              }
              if (this.nextView != null) {
                float scrollFraction2 = (float) this.nextView.getScrollX() / this.overlayLayout.getWidth();
                AnimationSet animSet2 = new AnimationSet(true);
                animSet2.setInterpolator(new DecelerateInterpolator());
                TranslateAnimation anim2 = new TranslateAnimation(1, -scrollFraction2, 1, scrollFraction2 > 0.0f ? -1.0f : 1.0f, 1, 0.0f, 1, 0.0f);
                anim2.setAnimationListener(new ClearAndScrollAnimationListener(this));
                anim2.setDuration(this.animDuration);
                animSet2.addAnimation(anim2);
                this.nextView.startAnimation(animSet2);
              }
            }
          }
          // Resumes auto flipping only if the flipper was set to auto start. Any pending task is
          // removed first, so at most one GalleryRefreshRunnable waits, due after autoFlipDelay
          // plus animDuration (200 ms with the defaults).
          if (this.flipper.isAutoStart() && !this.flipper.isFlipping()) {
            if (this.autoFlipHandler == null) {
              this.autoFlipHandler = new Handler();
            }
            if (this.autoFlipTask != null) {
              this.autoFlipHandler.removeCallbacks(this.autoFlipTask);
            }
            this.autoFlipTask = new GalleryRefreshRunnable(this);
            this.autoFlipHandler.postDelayed(this.autoFlipTask, this.autoFlipDelay + this.animDuration);
          }
          return true;
        case 2:
          this.touchDeltaX = this.touchDownX - event.getRawX();
          // Drags of more than one flipper width to the left are ignored. Each accepted move first
          // resets the current page's scroll and empties the overlay, so only one neighbour view
          // exists at a time.
          if (this.touchDeltaX <= this.flipper.getWidth()) {
            if (this.currentView != null) {
              this.currentView.scrollTo(0, 0);
            }
            if (this.overlayLayout.getChildCount() > 0) {
              this.overlayLayout.removeAllViews();
            }
            if (Math.abs(this.touchDeltaX) >= this.flingThreshold / 25.0f) {
              this.currentView = this.flipper.getChildAt(this.currentIndex);
              // The neighbour index follows the same direction rule as the flip and wraps at both
              // ends; from page 0, a step back gives count - 1.
              int nextIndex = this.currentIndex + (this.touchDeltaX > 0.0f ? !this.isForward ? -1 : 1 : this.isForward ? -1 : 1);
              if (nextIndex < 0) {
                nextIndex = this.adapter.getCount() - 1;
              } else if (nextIndex >= this.adapter.getCount()) {
                nextIndex = 0;
              }
              // A new view is built from the adapter on every move rather than reusing the flipper
              // child.
              this.nextView = this.adapter.getView(nextIndex, null, null);
              this.overlayLayout.addView(this.nextView, new FrameLayout.LayoutParams(-1, -1));
              this.currentView.scrollTo((int) this.touchDeltaX, 0);
              // Worked case at width 480 and delta 100: the current page scrolls 100 px left, and
              // the neighbour scrolls to 100 - 480 - 2.4, truncated to -382. Its content therefore
              // starts 382 px from the left, just right of the current page's edge.
              if (this.touchDeltaX > 0.0f) {
                this.nextView.scrollTo(
                    (int) ((this.touchDeltaX - this.overlayLayout.getWidth())
                        - (this.overshootFactor * this.overlayLayout.getWidth())), 0);
                return true;
              }
              this.nextView.scrollTo(
                  (int) ((this.touchDeltaX + this.overlayLayout.getWidth())
                      + (this.overshootFactor * this.overlayLayout.getWidth())), 0);
              return true;
            }
          }
          return true;
        default:
          return super.onTouchEvent(event);
      }
    }
    return super.onTouchEvent(event);
  }
}

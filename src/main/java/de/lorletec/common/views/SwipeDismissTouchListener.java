/*
 * Handles the touches of one view: on a down it asks canDismiss and, if allowed, starts a
 * VelocityTracker; moves past the touch slop start a swipe that shifts and fades the view. On the
 * up it either slides the view out and reports it through onDismiss, or slides it back. A tracker
 * exists only during an accepted gesture, and reset recycles it at its end. onDismiss runs when
 * the slide-out animation ends, before the view's position and alpha are restored.
 */
package de.lorletec.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a view be swiped away sideways: it follows the finger and fades; let go past half its
 * width (or flung fast enough), it slides out and the callbacks hear of the dismissal, otherwise
 * it slides back. The view is put back in place after the dismissal, so it can be shown again.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        /**
         * @return whether the view with the token may be swiped away
         */
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    /**
     * The distance the finger must move before a swipe starts.
     */
    private final int slop;
    private final int minFlingVelocity;
    private final long animationTime;

    /**
     * Raw screen x of the down; raw coordinates don't change when the view itself moves.
     */
    private float downX;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        this.slop = vc.getScaledTouchSlop();
        // 16 times the system's minimum fling speed, so only a fast flick dismisses a short swipe.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.animationTime = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                // Returning false declines the gesture, and no tracker is started for it.
                if (!callbacks.canDismiss(token)) {
                    return false;
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                return true;

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                if (!swiping && Math.abs(deltaX) > slop) {
                    swiping = true;
                    // From now on the parent, for example a scrolling list, can't take the gesture
                    // over.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    view.setTranslationX(deltaX);
                    // Alpha falls with the distance: half the width gives 0.5, a full width or
                    // more gives 0.
                    view.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / view.getWidth()));
                    return true;
                }
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    return false;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                // A fling counts only in the direction of the drag: dragging right and flicking
                // back left isn't one.
                boolean fling = Math.abs(velocityX) >= minFlingVelocity && Math.signum(velocityX) == Math.signum(deltaX);
                boolean wasSwiping = swiping;
                // Only a started swipe is dismissed, never a tap; for a view 400 px wide a drag of
                // 201 px is enough.
                boolean dismiss = swiping && (Math.abs(deltaX) > view.getWidth() / 2f || fling);
                if (dismiss) {
                    // Slides a full width further in the drag's direction while fading out.
                    view.animate().translationX(deltaX > 0 ? view.getWidth() : -view.getWidth()).alpha(0f)
                            .setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The listener stays on the view's animator, so it is removed
                                    // here, before later animations could call it again.
                                    view.animate().setListener(null);
                                    callbacks.onDismiss(view, token);
                                    // Put back only after onDismiss, so the view can be shown
                                    // again.
                                    view.setTranslationX(0f);
                                    view.setAlpha(1f);
                                }
                            });
                } else if (wasSwiping) {
                    // The null listener drops any earlier dismiss listener from this animation.
                    view.animate().translationX(0f).alpha(1f).setDuration(animationTime).setListener(null);
                }
                reset();
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    // A cancelled gesture always slides the view back.
                    view.animate().translationX(0f).alpha(1f).setDuration(animationTime).setListener(null);
                    reset();
                }
                return false;

            default:
                return false;
        }
    }

    private void reset() {
        if (velocityTracker != null) {
            // Returns the tracker to the system's pool; it mustn't be used afterwards.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        swiping = false;
    }
}

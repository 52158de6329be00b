/*
 * Slides or fades a view of buttons out of sight and back, driven by a RecyclerView's scrolling or
 * by direct calls to hide and show. One animation runs at a time: while the animating flag is set,
 * further calls do nothing. A hide with lock set blocks every later show until show is called with
 * unlock, so scrolling cannot bring the buttons back. Without a recycler no scroll listener is
 * added, and only the direct calls move the view.
 */
package de.lorletec.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ButtonsHider {

    private boolean animating;
    private boolean hideLocked;
    private int cachedHeight;
    private View buttons;
    private boolean useAlphaAnimation;

    public ButtonsHider(View buttons, RecyclerView recycler) {
        this.buttons = buttons;

        if (recycler == null) return;

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls of 10 pixels or less either way are ignored. For example, dy 25 calls
                // show and dy -25 calls hide, and neither changes the lock.
                if (dy > 10) {
                    show(false);
                } else if (dy < -10) {
                    hide(false, false);
                }
            }
        });
    }

    private float measureHeight() {
        // The height is read on first use and kept; while the view still reports 0 it is read
        // again on each call.
        if (cachedHeight == 0) {
            cachedHeight = buttons.getHeight();
        }
        return cachedHeight;
    }

    public void hide(boolean lock, final boolean gone) {
        if (lock) {
            hideLocked = true;
        }
        // A view that is already GONE is left alone, and so is any call made during an animation.
        if (!animating && buttons.getVisibility() != View.GONE) {

            if (useAlphaAnimation) {
                if (buttons.getAlpha() == 0) {
                    // The view is already transparent, so only a locked hide goes on to make it
                    // GONE, with no animation.
                    if (hideLocked && buttons.getVisibility() != View.GONE) {
                        buttons.setVisibility(View.GONE);
                    }
                    return;
                }
            } else {
                // A positive offset means the view is already slid out, so a second hide does not
                // push it further.
                if (buttons.getTranslationY() > 0) {
                    return;
                }
            }

            animating = true;
            if (useAlphaAnimation) {
                buttons.animate().alpha(0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (gone) {
                            buttons.setVisibility(View.GONE);
                        } else {
                            buttons.setVisibility(View.INVISIBLE);
                        }
                        animating = false;
                    }
                });
            } else {
                // Slides down by its own height. Unless gone is set it stays VISIBLE, only moved,
                // and show slides it back by the same cached height.
                buttons.animate().translationYBy(measureHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (gone) {
                            buttons.setVisibility(View.GONE);
                        }
                        animating = false;
                    }
                });
            }
        }
    }

    public void show(boolean unlock) {
        if (unlock) {
            hideLocked = false;
        }
        // A locked hide wins over scroll-driven shows; only show(true) clears the lock.
        if (!hideLocked && !animating) {

            if (useAlphaAnimation) {
                if (buttons.getAlpha() == 1.0f) {
                    if (buttons.getVisibility() != View.VISIBLE) {
                        buttons.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            } else {
                if (buttons.getTranslationY() <= 0) {
                    return;
                }
            }

            animating = true;

            if (useAlphaAnimation) {
                // The view is made visible before fading in, since a hide may have left it
                // INVISIBLE or GONE.
                buttons.setVisibility(View.VISIBLE);
                buttons.animate().alpha(1f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
            } else {
                // Visibility is restored first, undoing a hide that ended in GONE.
                buttons.setVisibility(View.VISIBLE);
                buttons.animate().translationYBy(-measureHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
            }
        }
    }
}

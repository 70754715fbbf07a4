/*
 * Stand-in for com.airbnb.lottie.LottieAnimationView: an ImageView that shows nothing of the
 * animation. "Playing" waits a fixed duration on the main looper and then reports start and end to
 * its Animator listeners. It plays once attached to a window unless the layout sets
 * lottie_autoPlay="false" (the stand-in's default is to auto-play), or when playAnimation() is
 * called.
 */
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    /** How long one "play" takes, in milliseconds. */
    public static final long DURATION_MS = 1000;

    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_MS);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private boolean autoPlay = true;
    private boolean animating;
    private boolean played;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("lottie_autoPlay".equals(attrs.getAttributeName(i))) {
                    autoPlay = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        listeners.remove(listener);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playAnimation() {
        handler.removeCallbacks(finish);
        animating = true;
        played = true;
        for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(animator);
        }
        handler.postDelayed(finish, DURATION_MS);
    }

    public void cancelAnimation() {
        if (!animating) return;
        handler.removeCallbacks(finish);
        animating = false;
        for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
            l.onAnimationCancel(animator);
        }
    }

    private void finish() {
        animating = false;
        for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
            l.onAnimationEnd(animator);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && !played) {
            playAnimation();
        }
    }
}

/*
 * Listens to a bottom bar's animation. At the start it fades in the content layout's b child, plus
 * f when f is visible. At the end it calls the bar's d method.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar a;

    public SnackbarAnimatorListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.a = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.a.d();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar baseTransientBottomBar = this.a;
        SnackbarContentLayout snackbarContentLayout = baseTransientBottomBar.j;
        int i = baseTransientBottomBar.c_3;
        int i2 = baseTransientBottomBar.a_3;
        snackbarContentLayout.b.setAlpha(0.0f);
        long j = i2;
        // The fade starts late by c_3 minus a_3 and lasts a_3, so it ends c_3 after the start.
        // With c_3 at 250 and a_3 at 180, the delay is 70 and the duration 180.
        long j2 = i - i2;
        snackbarContentLayout.b.animate().alpha(1.0f).setDuration(j).setInterpolator(snackbarContentLayout.h).setStartDelay(j2).start();
        // Visibility 0 is View.VISIBLE; a hidden f is left untouched.
        if (snackbarContentLayout.f.getVisibility() == 0) {
            snackbarContentLayout.f.setAlpha(0.0f);
            snackbarContentLayout.f.animate().alpha(1.0f).setDuration(j).setInterpolator(snackbarContentLayout.h).setStartDelay(j2).start();
        }
    }
}

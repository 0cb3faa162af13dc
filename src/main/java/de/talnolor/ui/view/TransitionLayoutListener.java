package de.talnolor.ui.view;

import android.view.ViewTreeObserver;

import androidx.transition.Scene;

/**
 * Removes itself on the first global layout callback, then requests a layout of scene.getSceneRoot().
 */
public final class TransitionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Scene scene;

    public TransitionLayoutListener(Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void onGlobalLayout() {
        // only needed once after the transition
        scene.getSceneRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scene.getSceneRoot().requestLayout();
    }

}

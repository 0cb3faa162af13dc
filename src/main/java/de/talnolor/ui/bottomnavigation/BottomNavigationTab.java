/*
 * Single tab of the bottom bar that switches between selected and unselected states, optionally
 * animating the top padding of its container toward a target value. The container, icon and label
 * views and the two padding values are public fields that must be filled before select or deselect
 * is called, because the constructor sets none of them.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

public class BottomNavigationTab extends FrameLayout {
    public NavigationMenuEntry entry;
    public ImageView iconView;
    public TextView labelView;
    public View container;
    public int selectedPadding;
    public int unselectedPadding;
    private ValueAnimator paddingAnimator;

    public BottomNavigationTab(@NonNull Context context) {
        super(context);
    }

    public void select(int animationDuration, boolean animate) {
        if (animate) {
            // Cancels any running padding animation so two animators never write the padding at
            // once. The new animation starts from the current padding, so an interrupted move
            // continues from where it stopped.
            if (paddingAnimator != null) {
                paddingAnimator.cancel();
            }
            paddingAnimator = ValueAnimator.ofInt(container.getPaddingTop(), selectedPadding);
            paddingAnimator.addUpdateListener(
                    new TabSelectAnimator(this)
            );

            paddingAnimator.setDuration(animationDuration);
            paddingAnimator.start();
        }
        // The selected flag is set on the tab, its icon and its label whether or not animation is
        // used; without animation the padding is left unchanged.
        setSelected(true);
        iconView.setSelected(true);
        labelView.setSelected(true);
    }

    public void deselect(int animationDuration, boolean animate) {
        if (animate) {
            if (paddingAnimator != null) {
                paddingAnimator.cancel();
            }
            paddingAnimator = ValueAnimator.ofInt(container.getPaddingTop(), unselectedPadding);
            paddingAnimator.addUpdateListener(
                    new TabDeselectAnimator(this)
            );
            paddingAnimator.setDuration(animationDuration);
            paddingAnimator.start();
        }
        setSelected(false);
        iconView.setSelected(false);
        labelView.setSelected(false);
    }

    public void setBackgroundTextColor(ColorStateList textColors) {
        labelView.setTextColor(textColors);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setLabel(CharSequence text) {
        labelView.setText(text);
    }
}

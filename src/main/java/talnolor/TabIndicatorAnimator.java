/*
 * Moves a tab indicator drawable between two tab views as the offset f goes from 0 to 1. The left
 * and right edges follow different easing curves, so the indicator stretches and then shrinks. The
 * top and bottom are kept from the drawable's current bounds.
 */
package talnolor;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF rectFA = com.google.android.material.tabs.a.a(tabLayout, view);
        RectF rectFA2 = com.google.android.material.tabs.a.a(tabLayout, view2);
        float left = rectFA.left;
        float left2 = rectFA2.left;
        float leftFraction = 0.0f;
        float leftFraction2 = 0.0f;
        // The two edges get different easing depending on direction. When moving right, the left
        // edge uses 1-cos (slow start) and the right edge uses sin (fast start), and when moving
        // left these are swapped. At f = 0.5 the values are about 0.29 and 0.71. At f = 0 both are
        // 0, and at f = 1 both are 1.
        if (left < left2) {
            double dMin = f * 3.141592653589793d;
            leftFraction = (float) (1.0d - Math.cos((dMin / 2.0d)));
            leftFraction2 = (float) Math.sin((dMin / 2.0d));
        } else {
            double dMin2 = f * 3.141592653589793d;
            leftFraction = (float) Math.sin((dMin2 / 2.0d));
            leftFraction2 = (float) (1.0d - Math.cos((dMin2 / 2.0d)));
        }
        drawable.setBounds(MathUtils.lerp(leftFraction, (int) rectFA.left, (int) rectFA2.left), drawable.getBounds().top, MathUtils.lerp(leftFraction2, (int) rectFA.right, (int) rectFA2.right), drawable.getBounds().bottom);
    }
}

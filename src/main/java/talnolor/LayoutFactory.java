/*
 * Single-method interface producing an Android StaticLayout from a LayoutSpec.
 */
package talnolor;

import android.text.StaticLayout;

public interface LayoutFactory {
    StaticLayout createLayout(LayoutSpec spec);
}

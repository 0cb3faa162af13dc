/*
 * A grid layout that exposes a change icon and a PerlView as public fields; the constructor
 * assigns neither of them.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.ui.view.perl.PerlView;

public class ChangeLineView extends GridLayout {
    public ImageView changeIcon;

    public PerlView perlView;

    public ChangeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

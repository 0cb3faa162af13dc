/*
 * GridLayout with a public perlView field; its constructor only passes its arguments on to
 * GridLayout.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.ui.view.perl.PerlView;

public class LoadingLineView extends GridLayout {

    public PerlView perlView;

    public LoadingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

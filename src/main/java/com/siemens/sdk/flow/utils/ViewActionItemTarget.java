package com.siemens.sdk.flow.utils;

import android.view.View;

/**
 * A showcase step's control: a view of the screen.
 */
public class ViewActionItemTarget implements ShowcaseChain.Target {
    private final View view;

    public ViewActionItemTarget(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}

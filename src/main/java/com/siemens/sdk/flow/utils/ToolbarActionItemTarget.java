package com.siemens.sdk.flow.utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * A showcase step's control: the toolbar's action item of the given id.
 */
public class ToolbarActionItemTarget implements ShowcaseChain.Target {
    private final Toolbar toolbar;
    private final int menuItemId;

    public ToolbarActionItemTarget(Toolbar toolbar, int menuItemId) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    @Override
    public View getView() {
        return toolbar.findViewById(menuItemId);
    }
}

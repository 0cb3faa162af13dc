/*
 * A SettingsButton whose three-argument constructor passes only the context and attributes on to
 * SettingsButton.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShowPermissionButton extends SettingsButton {

    public static final int DEFAULT_FLAGS3 = 0;

    public ShowPermissionButton(Context context, AttributeSet attrs, int flags3) {
        super(context, attrs);
    }
}

/*
 * Overlay that inflates the loading layout into itself and lets callers change the message shown
 * in its text view.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.base.util.ViewUtils;

import de.talnolor.android.R;

public class LoadingOverlay extends FrameLayout {
    public LoadingOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_overlay_loading, this, true);
    }

    /**
     * The text view is looked up on each call and the text is passed on to ViewUtils.setText.
     */
    public void setText(@NonNull String text) {
        TextView t = findViewById(de.talnolor.common.R.id.overlay_loading_text);
        ViewUtils.setText(t, text);
    }
}

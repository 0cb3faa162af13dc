/*
 * Builds a footer button from an inflated layout holding an icon above a text, centred in a
 * vertical stack. When layout attributes are given, it reads the icon resource and the label from
 * the FlyoutFooterButton styleable. The label is shown or hidden for every instance by the
 * MAP_FLYOUT_FOOTER_SHOW_TEXTS config flag.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

/**
 * Compound layout that shows a text and an icon.
 */
public class FlyoutFooterButton extends LinearLayout {
    // -- Fields --
    public final AppCompatTextView textView;
    public final AppCompatImageView iconView;

    // -- Constructor --
    public FlyoutFooterButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The layout is inflated with attachToRoot true, so its children become direct children of
        // this view before they are looked up below.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_flyout_footer_button, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        iconView = findViewById(android.R.id.icon);
        textView = findViewById(android.R.id.text1);

        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.FlyoutFooterButton, 0, 0);

            try {
                // A resource id of 0 means the attribute is absent, so the icon from the layout is
                // left in place.
                int imageRes = a.getResourceId(R.styleable.FlyoutFooterButton_image_src, 0);
                CharSequence text = a.getText(R.styleable.FlyoutFooterButton_text_content);

                if (iconView != null && imageRes != 0) {
                    iconView.setImageResource(imageRes);
                }

                ViewUtils.setText(textView, text);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute or
                // setting the text throws.
                a.recycle();
            }
        }

        // The flag is read after the attributes, so a hidden label stays hidden even when
        // text_content supplied a text.
        boolean showLabel = MainConfig.instance.getBoolean("MAP_FLYOUT_FOOTER_SHOW_TEXTS", true);
        ViewUtils.setVisible(textView, showLabel);
    }

    public void setText(CharSequence charSequence) {
        ViewUtils.setText(textView, charSequence);
    }
}

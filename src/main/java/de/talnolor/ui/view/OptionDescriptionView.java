/*
 * Shows a summary of selected options as a styled label followed by an HTML-formatted description,
 * with an optional reset button, top divider and swipe background, inside a HorizontalSwipeLayout.
 * Static helpers turn an OptionDescriptionProvider into the text and visibility callers should
 * apply, falling back to the "none" text and GONE when the provider is null or its description
 * null or empty. The constructor inflates the layout and applies the XML attributes once;
 * setDescriptionText then formats the label around each new text and sets the content description.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.talnolor.common.R;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.ViewUtils;

import talnolor.ColorUtils;

public class OptionDescriptionView extends HorizontalSwipeLayout {

    /**
     * Returns the formatted description text from the given options provider
     */
    public static CharSequence getDescriptionText(OptionDescriptionProvider provider, Resources resources) {
        if(provider == null) {
            return resources.getText(R.string.haf_options_none);
        }
        final String descr = provider.getOptionsDescription();
        // Non-empty descriptions are parsed as HTML; empty or null ones share the null-provider
        // fallback.
        return (descr != null && descr.length() != 0) ? TalnolorTextUtils.fromHtmlNotNull(descr) : resources.getText(R.string.haf_options_none);
    }

    /**
     * The description text, under the name the connection request's option helpers call it by
     */
    public static CharSequence getOptionDescriptionText(OptionDescriptionProvider provider, Resources resources) {
        return getDescriptionText(provider, resources);
    }

    /**
     * Returns the visibility for the views depending on the given options provider
     */
    public static int getDescriptionVisibility(OptionDescriptionProvider provider) {
        if(provider == null) {
            return GONE;
        }
        final String descr = provider.getOptionsDescription();
        // GONE in exactly the cases where getDescriptionText returns the fallback text.
        return (descr == null || descr.length() == 0) ? GONE : VISIBLE;
    }

    public final View dividerTop;
    public final TextView descriptionView;
    public final ImageButton resetButton;
    public final View optionsBackground;
    public final View clickableBackground;
    public final View swipeBackground;

    /**
     * Format string with one placeholder for the description; setDescriptionText styles whatever
     * precedes the description with labelStyle.
     */
    public final String labelText;
    public final int labelStyle;
    /**
     * Plain-string copy of the last non-null text, used in the content description.
     */
    public String descriptionText;

    public OptionDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Swipe is disabled by default
        swipeEnabled = false;

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_option_description, this, true);

        dividerTop = findViewById(R.id.view_options_divider_top);
        descriptionView = (TextView) findViewById(R.id.text_option_description);
        resetButton = (ImageButton) findViewById(R.id.button_option_reset);

        clickableBackground = findViewById(R.id.view_options_clickable_background);
        optionsBackground = findViewById(R.id.view_options_background);
        swipeBackground = findViewById(R.id.view_swipe_background);

        // swipeEnabled is false at this point, so the swipe background starts hidden;
        // setSwipeEnabled keeps it in step later.
        ViewUtils.setVisible(swipeBackground, swipeEnabled);

        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OptionDescriptionView, 0, 0);
        try {
            // Visibility attributes hold the raw View constants and default to VISIBLE; views the
            // layout lacks are skipped.
            if (resetButton != null) {
                resetButton.setVisibility(a.getInteger(R.styleable.OptionDescriptionView_resetButtonVisibility, View.VISIBLE));
            }
            if (dividerTop != null) {
                dividerTop.setVisibility(a.getInteger(R.styleable.OptionDescriptionView_dividerTopVisibility, View.VISIBLE));
            }
            if (descriptionView != null) {
                descriptionView.setTextColor(a.getColor(R.styleable.OptionDescriptionView_descriptionTextColor, ColorUtils.ColorLookup.getColor(getContext(), R.color.haf_text_normal)));
                // The default 0 leaves the TextView's own line limit in place.
                final int maxLines = a.getInt(R.styleable.OptionDescriptionView_descriptionMaxLines, 0);
                if (maxLines > 0) {
                    descriptionView.setMaxLines(maxLines);
                }
            }

            // The style for the label text
            labelStyle = a.getResourceId(R.styleable.OptionDescriptionView_descriptionLabelStyle, R.style.HaCon_Text_OptionDescription_Label);
            // Without the attribute, the haf_options_description string serves as the format.
            String label = a.getString(R.styleable.OptionDescriptionView_descriptionLabelText);
            if (label == null) {
                label = getContext().getString(R.string.haf_options_description);
            }
            this.labelText = label;

            // displayOnly removes both backgrounds and leaves everything else as configured.
            if (a.getBoolean(R.styleable.OptionDescriptionView_displayOnly, false)) {
                if (clickableBackground != null) {
                    clickableBackground.setBackground(null);
                }
                if (optionsBackground != null) {
                    optionsBackground.setBackground(null);
                }
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Set the label and given text to this view
     */
    public void setDescriptionText(CharSequence text) {
        // Null clears the text and content description but keeps the previous descriptionText.
        if (text == null) {
            setContentDescription(null);
            descriptionView.setText(null);
        } else {
            this.descriptionText = text + "";

            final SpannableString string = new SpannableString(String.format(labelText, text));

            // The label is taken as everything before the last text.length() characters. Example:
            // format "Options: %s" and text "Bike" give "Options: Bike"; 13 minus 4 is 9, so
            // "Options: " gets the label style.
            final int labelIndex = string.length() - text.length();
            // When nothing precedes the text, no span is set.
            if (labelIndex > 0) {
                string.setSpan(new TextAppearanceSpan(getContext(), labelStyle), 0, labelIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            descriptionView.setText(string);
            // The content description uses the plain text, without the label.
            setContentDescription(getResources().getString(R.string.haf_descr_options, descriptionText));
        }
    }

    /**
     * Needs the divider view to be present in the layout.
     */
    public void setDividerTopVisibility(int visibility) {
        dividerTop.setVisibility(visibility);
    }

    public void setResetButtonVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    public void setResetClickListener(@Nullable View.OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        super.setSwipeEnabled(enabled);

        ViewUtils.setVisible(swipeBackground, enabled);
    }
}

/*
 * A horizontal, clickable row inflated from a layout with a left icon, a title, a summary and a
 * right icon. It is configured from XML attributes in the constructor and later through setters.
 * Each setter that changes an image or text calls updateVisibility, so a part with no drawable or
 * empty text is GONE and takes no space. The text setters also rebuild the content description
 * from the title (or titleDescription, when set) and the summary.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.ViewUtils;

import talnolor.ContextCompatHelper;

/**
 * Benutzerdefinierter Button mit Bild (links und rechts der Beschriftung) und
 * zusaetzlichem Beschreibungstext
 *
 */
public class ComplexButton extends LinearLayout {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleView;
    public final TextView summaryView;

    /**
     * When non-null, this replaces the title text in the content description. Setting it does not
     * rebuild the description; the new value is used at the next title or summary text change.
     */
    public CharSequence titleDescription;


    public ComplexButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setClickable(true);

        // Inflated into this view itself, so the four child views looked up below are part of this
        // layout.
        LayoutInflater.from(getContext())
                .inflate(R.layout.haf_view_complex_button, this, true);

        leftIcon = findViewById(R.id.image_complex_left_icon);
        titleView = findViewById(R.id.text_complex_title);
        summaryView = findViewById(R.id.text_complex_summary);
        rightIcon = findViewById(R.id.image_complex_right_icon);

        float defaultTextSize = getContext().getResources().getDimension(R.dimen.haf_t4);
        TypedArray styleAttributes = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ComplexButton, 0, 0);
        try {

            // -999 is the "not set" sentinel; only a given size overrides the layout's icon size,
            // and it is applied to both width and height. getDimension returns pixels as a float,
            // which is truncated here.
            int iconSize = (int) styleAttributes.getDimension(R.styleable.ComplexButton_leftImageSize, -999f);
            if (iconSize != -999) {
                ViewGroup.LayoutParams imageParams = leftIcon.getLayoutParams();
                imageParams.height = iconSize;
                imageParams.width = iconSize;
                leftIcon.setLayoutParams(imageParams);
            }

            leftIcon.setImageDrawable(styleAttributes.getDrawable(R.styleable.ComplexButton_leftImage));
            rightIcon.setImageDrawable(styleAttributes.getDrawable(R.styleable.ComplexButton_rightImage));

            titleView.setText(styleAttributes.getText(R.styleable.ComplexButton_buttonTitle));
            // The same text size attribute, with haf_t4 as default, is applied to both title and
            // summary.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, styleAttributes.getDimension(R.styleable.ComplexButton_haf_textSize,
                    defaultTextSize));
            ColorStateList colors = styleAttributes.getColorStateList(R.styleable.ComplexButton_haf_textColor);
            if (colors != null) {
                titleView.setTextColor(colors);
            } else {
                titleView.setTextColor(ContextCompatHelper.ColorLookup.getColor(getContext(), R.color.haf_text_normal));
            }
            // A text appearance is applied only for a positive resource id, and only after size
            // and color have been set.
            int textStyle = styleAttributes.getResourceId(R.styleable.ComplexButton_buttonTitleTextStyle, 0);
            if (textStyle > 0) {
                ViewUtils.setTextAppearance(titleView, textStyle);
            }

            summaryView.setText(styleAttributes.getText(R.styleable.ComplexButton_buttonSummary));
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, styleAttributes.getDimension(R.styleable.ComplexButton_haf_textSize,
                    defaultTextSize));
            colors = styleAttributes.getColorStateList(R.styleable.ComplexButton_buttonSummaryTextColor);
            if (colors != null) {
                summaryView.setTextColor(colors);
            } else {
                summaryView.setTextColor(ContextCompatHelper.ColorLookup.getColor(getContext(), R.color.haf_text_normal));
            }
            textStyle = styleAttributes.getResourceId(R.styleable.ComplexButton_buttonSummaryTextStyle, 0);
            if (textStyle > 0) {
                ViewUtils.setTextAppearance(summaryView, textStyle);
            }
        } finally {
            // Recycled in finally, so the typed array is returned even if reading an attribute
            // throws.
            styleAttributes.recycle();
        }

        // The content description is built from the texts read above, and visibility is then set
        // to match them.
        setContentDescription(buildContentDescription());

        updateVisibility();
    }

    public final String buildContentDescription() {
        // The empty-string prefix makes the whole expression string concatenation. Example: title
        // "Home" and summary "10 min" give "Home 10 min"; with an empty summary the result keeps a
        // trailing space.
        return "" + (titleDescription == null ? titleView.getText()
                : titleDescription) + ' '
                + summaryView.getText();
    }

    public final void updateVisibility() {

        leftIcon.setVisibility(leftIcon.getDrawable() == null ? GONE : VISIBLE);
        rightIcon.setVisibility(rightIcon.getDrawable() == null ? GONE : VISIBLE);

        titleView.setVisibility(titleView.getText() == null ||
                titleView.getText().length() == 0 ? GONE : VISIBLE);
        summaryView.setVisibility(summaryView.getText() == null ||
                summaryView.getText().length() == 0 ? GONE : VISIBLE);
    }


    public void setLeftImage(int res) {
        // A resource id of 0 leaves the current image unchanged, so these overloads cannot clear
        // it; the Drawable overload with null hides the icon instead.
        if (res == 0) {
            return;
        }
        leftIcon.setImageResource(res);

        updateVisibility();
    }

    public void setLeftImage(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);

        updateVisibility();
    }

    public void setRightImage(int res) {
        if (res == 0) {
            return;
        }
        rightIcon.setImageResource(res);

        updateVisibility();
    }

    public void setRightImage(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);

        updateVisibility();
    }

    public void setTitleText(int resid) {
        // As with images, id 0 is ignored; the CharSequence overload with empty text hides the
        // title.
        if (resid == 0) {
            return;
        }
        titleView.setText(resid);
        setContentDescription(buildContentDescription());

        updateVisibility();
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        setContentDescription(buildContentDescription());

        updateVisibility();
    }

    public void setTitleDescription(CharSequence description) {
        this.titleDescription = description;
    }

    public void setSummaryText(int resid) {
        if (resid == 0) {
            return;

        }
        summaryView.setText(resid);
        setContentDescription(buildContentDescription());

        updateVisibility();
    }

    public void setSummaryText(CharSequence text) {
        summaryView.setText(text);
        setContentDescription(buildContentDescription());

        updateVisibility();
    }

}

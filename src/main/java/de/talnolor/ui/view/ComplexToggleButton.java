/*
 * A checkable row of an icon and a text, inflated from a layout, whose checked state is the view's
 * own selected state. The constructor sets the icon's size, margins, padding and background and
 * the text's appearance from XML attributes, swapping start and end for right-to-left locales.
 * Clicks toggle the state, and setChecked and setSelected both copy it onto the text view and
 * report it to the OnCheckedChangeListener before storing it. The setters only ever make the icon
 * and text visible.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

public class ComplexToggleButton extends LinearLayout implements Checkable {
    public final TextView textView;
    public final ImageView iconView;

    /**
     * Single listener, replaced by each setOnCheckedChangeListener call; null turns notifications
     * off.
     */
    public OnCheckedChangeListener checkedChangeListener;

    public ComplexToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.haf_view_complex_toggle_button, this);

        // These are standard platform ids. Either view may be absent from the layout, so every use
        // below checks for null.
        textView = (TextView) findViewById(android.R.id.text1);
        iconView = (ImageView) findViewById(android.R.id.icon);

        if (attrs != null) {
            TypedArray styleAttributes = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ComplexToggleButton, 0, 0);
            try {
                // Icon width and height fall back to the haf_button_toggle_icon_size dimension;
                // margins default to 0.
                int defaultIconSize = getContext().getResources().getDimensionPixelOffset(R.dimen.haf_button_toggle_icon_size);
                int imageWidth = styleAttributes.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_width,
                        defaultIconSize);
                int imageHeight = styleAttributes
                        .getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_height,
                                defaultIconSize);
                int imageMarginStart = styleAttributes.getDimensionPixelOffset(
                        R.styleable.ComplexToggleButton_image_marginStart, 0);
                int imageMarginEnd = styleAttributes.getDimensionPixelOffset(
                        R.styleable.ComplexToggleButton_image_marginEnd, 0);
                int imageMarginTop = styleAttributes.getDimensionPixelOffset(
                        R.styleable.ComplexToggleButton_image_marginTop, 0);
                int imageMarginBottom = styleAttributes
                        .getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_marginBottom, 0);
                int imagePadding = styleAttributes
                        .getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_padding, 0);
                // Each padding side defaults to image_padding, so one attribute sets all four
                // sides and a side attribute overrides just that side. Example: image_padding 8px
                // with image_paddingTop 2px gives 8, 2, 8, 8 for start, top, end and bottom.
                int imagePaddingStart = styleAttributes.getDimensionPixelOffset(
                        R.styleable.ComplexToggleButton_image_paddingStart, imagePadding);
                int imagePaddingEnd = styleAttributes.getDimensionPixelOffset(
                        R.styleable.ComplexToggleButton_image_paddingEnd, imagePadding);
                int imagePaddingTop = styleAttributes.getDimensionPixelOffset(
                        R.styleable.ComplexToggleButton_image_paddingTop, imagePadding);
                int imagePaddingBottom = styleAttributes
                        .getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_paddingBottom, imagePadding);
                int imageBackground = styleAttributes.getResourceId(R.styleable.ComplexToggleButton_image_background, 0);

                int textAppearance = styleAttributes
                        .getResourceId(R.styleable.ComplexToggleButton_text_appearance, R.style.HaCon_Widget_ComplexToggle_Text);
                boolean singleLine = styleAttributes.getBoolean(R.styleable.ComplexToggleButton_text_singleLine, false);

                // set image dimension
                if (iconView != null) {
                    LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                    params.height = imageHeight;
                    params.width = imageWidth;
                    // setMargins and setPadding take left, top, right, bottom, so in right-to-left
                    // layouts the start values go to the right edge and the end values to the
                    // left.
                    if (AppUtils.isRtl(getContext())) {
                        params.setMargins(imageMarginEnd, imageMarginTop, imageMarginStart, imageMarginBottom);
                        iconView.setPadding(imagePaddingEnd, imagePaddingTop, imagePaddingStart, imagePaddingBottom);
                    } else {
                        params.setMargins(imageMarginStart, imageMarginTop, imageMarginEnd, imageMarginBottom);
                        iconView.setPadding(imagePaddingStart, imagePaddingTop, imagePaddingEnd, imagePaddingBottom);
                    }
                    iconView.setLayoutParams(params);
                    // A background is set only for a non-zero resource id.
                    if (imageBackground != 0) {
                        iconView.setBackgroundResource(imageBackground);
                    }
                }
                if (textView != null) {
                    ViewUtils.setTextAppearance(textView, textAppearance);
                    // Single-line mode also caps the text at one line and cuts long text with an
                    // ellipsis at the end.
                    if (singleLine) {
                        textView.setSingleLine();
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }

            } finally {
                styleAttributes.recycle();
            }
        }
    }

    @Override
    public boolean isChecked() {
        // The checked flag has no field of its own; it lives in the view's selected state.
        return isSelected();
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener runs before super.setSelected, so isChecked() inside the callback still
        // returns the old value. It is called on every call, even when the state does not change.
        if (textView != null) {
            textView.setSelected(checked);
        }
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged(this, checked);
        }
        super.setSelected(checked);
    }

    public void setImageDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
            // The icon is made visible even when the drawable is null.
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setImageResource(int resid) {
        if (iconView != null) {
            iconView.setImageResource(resid);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener eventListener) {
        this.checkedChangeListener = eventListener;
    }

    @Override
    public void setSelected(boolean selected) {
        if (textView != null) {
            textView.setSelected(selected);
        }
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged(this, selected);
        }
        super.setSelected(selected);
    }

    public void setText(int textId) {
        if (textView != null) {
            textView.setText(textId);
            // An id of 0 or an empty text leaves visibility as it was.
            if (textId != 0) {
                textView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void toggle() {
        // Inverts the current selected state through setChecked, so the listener is notified.
        setChecked(!isSelected());
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(VISIBLE);
            }
        }
    }

    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a compound button has changed.
         *
         * @param buttonView The compound button view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(ComplexToggleButton buttonView, boolean isChecked);
    }
}

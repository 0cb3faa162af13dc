/*
 * Shows a quick action in one of two layouts chosen by a static flag captured per instance. One
 * layout has separate icon and text views plus dividers; the other is a single button with its
 * icon above the text. The image and text come first from XML attributes, and every setter
 * branches on the same flag to reach whichever child views were looked up. In the single-button
 * layout the divider setters do nothing.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

/**
 * Actionbar button with a text view and a image view or only a button
 *
 * @see QuickactionView#textNextToIconEnabled
 */
public class QuickActionButton extends RelativeLayout
{
    /**
     * Captured at construction, so a later change of the static flag does not break the match
     * between the inflated layout and the setters.
     */
    public final boolean textRight = QuickactionView.textNextToIconEnabled;

    public ImageView iconView;
    public TextView textView;
    public Button button;

    public QuickActionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(!textRight ? R.layout.haf_button_quickaction : R.layout.haf_button_quickaction_text_right, this, true);

        if (textRight)
        {
            // Only one set of child fields is filled; the others stay null, so every access must
            // branch on textRight.
            iconView = findViewById(R.id.quickaction_button_icon);
            textView = findViewById(R.id.quickaction_button_text);
        }
        else
        {
            button = findViewById(R.id.quickaction_button);
        }

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.QuickActionButton, 0, 0);
        try
        {
            if (textRight)
            {
                iconView.setImageDrawable(a.getDrawable(R.styleable.QuickActionButton_imageDrawable));
                textView.setText(a.getText(R.styleable.QuickActionButton_text));
            }
            else
            {
                // The icon goes in the top position, leaving the other three sides empty.
                button.setCompoundDrawablesWithIntrinsicBounds(null, a.getDrawable(R.styleable.QuickActionButton_imageDrawable), null, null);
                button.setText(a.getText(R.styleable.QuickActionButton_text));
            }
        }
        finally
        {
            a.recycle();
        }
    }

    /**
     * @param isVisible if true = show horizontal divider, otherwise hide
     */
    public void setHorizontalDivider(boolean isVisible)
    {
        if (textRight)
        {
            // The divider is looked up by id on each call; it exists only in the text-right
            // layout.
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_horizontal_divider), isVisible);
        }
    }

    public void setImageDrawable(int res)
    {
        if (textRight)
        {
            iconView.setImageResource(res);
        }
        else
        {
            // Resource id 0 leaves the other three compound positions empty.
            button.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        }
    }

    public void setText(String text)
    {
        if (textRight)
        {
            textView.setText(text);
        }
        else
        {
            button.setText(text);
        }
    }

    /**
     * @param isVisible if true = show vertical divider, otherwise hide
     */
    public void setVerticalDivider(boolean isVisible)
    {
        if (textRight)
        {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_vertical_divider), isVisible);
        }
    }
}

/*
 * Shows a horizontal row with a product icon and a checkbox inflated from a layout, exposed as one
 * Checkable view. A click anywhere on the row flips the inner checkbox. Every change of that
 * checkbox is forwarded to the single ProductCheckedListener with the row as the view, whether it
 * comes from a click, setChecked or toggle.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.common.R;
import de.talnolor.utils.ViewUtils;

public class ProductCheckBox extends LinearLayout implements Checkable
{
    public interface ProductCheckedListener
    {
        void onProductChecked(View v, boolean checked);
    }

    public ImageView productIcon;
    public CompoundButton checkBox;
    /**
     * Only one listener is kept; a new one replaces the old, and null stops forwarding.
     */
    public ProductCheckedListener checkedListener;

    public ProductCheckBox(Context context)
    {
        super(context);
        // Both constructors build the children here, so the setters below can rely on productIcon
        // and checkBox being present.
        setupViews();
    }

    public ProductCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupViews();
    }

    public final void setupViews()
    {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER);
        setClickable(true);

        // The clickable background is added only when none came from the layout or style, so a
        // supplied background is kept.
        if (getBackground() == null)
        {
            ViewUtils.setClickableViewBackground(this);
        }

        // Attaching to this row makes the inflated views its children, which the findViewById
        // calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_checkbox, this, true);

        productIcon = findViewById(R.id.image_product_icon);
        checkBox = findViewById(R.id.check_my_checkbox);
        checkBox.setOnCheckedChangeListener(new CheckedChangeForwarder());
        // A freshly generated id replaces the layout's checkbox id, so several rows in one parent
        // do not share one id.
        int id = ViewUtils.generateViewId();
        checkBox.setId(id);
    }

    public void setProductIcon(Drawable icon)
    {
        productIcon.setImageDrawable(icon);
    }

    public void setProductIcon(int resId)
    {
        productIcon.setImageResource(resId);
    }

    public void setText(CharSequence text)
    {
        checkBox.setText(text);
    }

    public void setText(int resid)
    {
        checkBox.setText(resid);
    }

    @Override
    public final boolean isChecked()
    {
        return checkBox.isChecked();
    }

    @Override
    public final boolean performClick()
    {
        // The inner checkbox flips before super.performClick, so click listeners on the row
        // already see the new state.
        checkBox.setChecked(!checkBox.isChecked());
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked)
    {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(ProductCheckedListener listener)
    {
        checkedListener = listener;
    }

    @Override
    public final void toggle()
    {
        setChecked(!checkBox.isChecked());
    }

    public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean checked)
        {
            ProductCheckedListener listener = checkedListener;
            if (listener != null)
            {
                // Passes the row rather than the inner checkbox and reads the checked state back
                // from the checkbox, which already holds the new value here.
                listener.onProductChecked(ProductCheckBox.this, checkBox.isChecked());
            }
        }
    }
}

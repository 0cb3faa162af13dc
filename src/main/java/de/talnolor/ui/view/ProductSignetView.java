/*
 * Renders a product label as a signet drawn by ProductSignet in place of plain TextView text, and
 * sizes and positions the view by that signet. The constructor reads minimum sizes and boldness
 * from XML attributes into a SignetStyle, and copies the text size. setProduct and
 * setProductResourceProvider then supply the label, colors, background drawable and an optional
 * highlight icon. getTextWidth, getTextHeight and getTextTopOffset feed onMeasure, onDraw and
 * getBaseline, which align the signet inside the free space by gravity without overlapping
 * paddings. Text and text-size changes are mirrored so measurement stays in step.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.ColorUtilsKt;
import de.talnolor.utils.ProductResourceProvider;

import talnolor.ContextCompatHelper;
import talnolor.Icon;
import talnolor.LocationProduct;
import talnolor.ProductColorResolver;
import talnolor.ProductSignet;

@SuppressLint("AppCompatCustomView")
public class ProductSignetView extends TextView
{
    /**
     * Chooses long or short icon text in setProduct; true when the attribute is absent.
     */
    public final boolean showLongName;
    public final ProductSignet signet;
    /**
     * Both minimums read as 0 when their attribute is absent.
     */
    public final float minHeight;
    public final float minWidth;
    /**
     * Boxed so null means the attribute was absent and the style's own default stays.
     */
    public Boolean boldText;

    public final RectF textBounds = new RectF();  // internal helper bounds to avoid object creation for onDraw()
    /**
     * When set, onMeasure adds half the icon size and onDraw paints it at the signet's top-right
     * corner.
     */
    public ProductSignet.SignetHighlight highlight;

    public ProductSignetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ProductSignetView, 0, 0);
        try
        {
            showLongName = a.getBoolean(R.styleable.ProductSignetView_showLongProductName, true);
            minHeight = a.getDimension(R.styleable.ProductSignetView_signetMinHeight, 0);
            minWidth = a.getDimension(R.styleable.ProductSignetView_signetMinWidth, 0);
            if (a.hasValue(R.styleable.ProductSignetView_signetBoldText))
            {
                boldText = a.getBoolean(R.styleable.ProductSignetView_signetBoldText, false);
            }
        }
        finally
        {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        ProductSignet.SignetStyle signetStyle = new ProductSignet.SignetStyle(getContext());
        // Only positive values override, so an absent attribute (0) keeps the SignetStyle default.
        if (minHeight > 0)
        {
            signetStyle.minHeight = minHeight;
        }
        if (boldText != null)
        {
            signetStyle.boldText = boldText;
        }
        if (minWidth > 0)
        {
            signetStyle.minWidth = minWidth;
        }

        this.signet = new ProductSignet(getContext(), signetStyle);
        // Starts the signet at the TextView's current pixel text size, which may come from XML.
        this.signet.setTextSize(this.getTextSize());
    }

    public final int getTextTopOffset()
    {
        int top = getCompoundPaddingTop();
        // Example: measured height 60, signet 30, top and bottom padding 5 each → text height 40,
        // free 20; centered → top = 5 + 10 = 15.
        final int freeHeight = getMeasuredHeight() - getTextHeight();
        // we only want to align the text within the free space (never make it overlap paddings)
        if (freeHeight <= 0)
        {
            // With no spare height the signet stays at the top padding, even if it overflows the
            // bottom.
            return top;
        }
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK)
        {
            case Gravity.TOP:
                break;
            case Gravity.BOTTOM:
                top += freeHeight;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                top += freeHeight / 2;
        }
        return top;
    }

    public final int getTextHeight()
    {
        // The signet height is truncated to whole pixels before the vertical compound paddings are
        // added.
        int textHeight = (int) signet.getSignetHeight();
        textHeight += getCompoundPaddingTop();
        textHeight += getCompoundPaddingBottom();
        return textHeight;
    }

    public final int getTextWidth()
    {
        // Null text is measured as null with length 0.
        int width = (int) signet.getSignetWidth((getText() == null ? null : getText()), 0, (getText() == null ? 0 : getText().length()));
        width += getCompoundPaddingLeft();
        width += getCompoundPaddingRight();
        return width;
    }

    @Override
    public final int getBaseline()
    {
        // Lets baseline-aligned parents line this view up with neighbouring text.
        return getTextTopOffset() + (int) signet.getBaselineOffset();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // Here we use internal helpers to calculate the text bounds including padding and gravity.
        int left = getCompoundPaddingLeft();
        // Example: width 100, text width 60 → 40 spare; centered → left = left padding + 20. Any
        // horizontal gravity other than LEFT or RIGHT is treated as centered.
        final int widthForAlignment = (getMeasuredWidth() - getTextWidth());
        // we only want to align the text within the free space (never make it overlap paddings)
        if (widthForAlignment > 0)
        {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK)
            {
                case Gravity.LEFT:
                    break;
                case Gravity.RIGHT:
                    left += widthForAlignment;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                default:
                    left += widthForAlignment / 2;
            }
        }
        textBounds.left = left;

        textBounds.top = getTextTopOffset();

        // Mirrors the left inset: LEFT gravity puts all spare width on the right, RIGHT puts none;
        // width 100, text 60, right padding 4, centered → right = 24, so textBounds.right = 76.
        int right = getCompoundPaddingRight();
        final int widthForTextAlignment = (getMeasuredWidth() - getTextWidth());
        // we only want to align the text within the free space (never make it overlap paddings)
        if (widthForTextAlignment > 0)
        {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK)
            {
                case Gravity.LEFT:
                    right += widthForTextAlignment;
                    break;
                case Gravity.RIGHT:
                    break;
                case Gravity.CENTER_HORIZONTAL:
                default:
                    right += widthForTextAlignment / 2;
            }
        }
        textBounds.right = getMeasuredWidth() - right;

        // Mirrors the top offset: TOP gravity puts all spare height below the signet, BOTTOM puts
        // none.
        int bottom = getCompoundPaddingBottom();
        final int heightForAlignment = (getMeasuredHeight() - getTextHeight());
        if (heightForAlignment > 0)
        {
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK)
            {
                case Gravity.TOP:
                    bottom += heightForAlignment;
                    break;
                case Gravity.BOTTOM:
                    break;
                case Gravity.CENTER_VERTICAL:
                default:
                    bottom += heightForAlignment / 2;
            }
        }
        textBounds.bottom = getMeasuredHeight() - bottom;

        // textBounds is a reused field, so no rectangle is allocated per frame.
        signet.drawLabel(canvas, getText(), textBounds);

        if (highlight != null)
        {
            // The highlight is anchored at the top-right corner of the drawn label.
            signet.drawHighlight(canvas, highlight, textBounds.right, textBounds.top);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int desiredWidth = getTextWidth();
        int desiredHeight = getTextHeight();
        // measure space for highlight
        if (highlight != null)
        {
            // Half the icon size is added in each direction; this extra space is not included in
            // getTextWidth, so drawing alignment ignores it.
            desiredWidth += highlight.iconWidth / 2;
            desiredHeight += highlight.iconHeight / 2;
        }

        int width;
        int height;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The spec size includes the view padding, just as the desired size already includes
        // compound padding.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The background's or view's minimum width acts as a lower bound in the non-exact modes.
        int minimumWidth = getSuggestedMinimumWidth();

        // Measure Width
        if (widthMode == MeasureSpec.EXACTLY)
        {
            // Must be this size
            width = widthSize;
        }
        else if (widthMode == MeasureSpec.AT_MOST)
        {
            // Can't be bigger than...
            width = Math.max(Math.min(desiredWidth, widthSize), minimumWidth);
        }
        else
        {
            // Be whatever you want
            width = Math.max(desiredWidth, minimumWidth);
        }

        int minimumHeight = getSuggestedMinimumHeight();

        // Measure Height
        if (heightMode == MeasureSpec.EXACTLY)
        {
            // Must be this size
            height = heightSize;
        }
        else if (heightMode == MeasureSpec.AT_MOST)
        {
            // Can't be bigger than...
            height = Math.max(Math.min(desiredHeight, heightSize), minimumHeight);
        }
        else
        {
            // Be whatever you want
            height = Math.max(desiredHeight, minimumHeight);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Size depends on the text through the signet, so a text change needs a new measure as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setProduct(LocationProduct product)
    {
        // A null product clears the provider, giving transparent colors, the default text color
        // and empty text.
        setProductResourceProvider(product != null ? new ProductResourceProvider(getContext(), product) : null);
        if (showLongName)
        {
            setText(product != null ? product.getIcon().getLongText() : "");
        }
        else
        {
            setText(product != null ? product.getIcon().getShortText() : "");
        }

        // The highlight is reset first, so a product without one shows no highlight.
        highlight = null;
        // A highlight is built only when the config flag is on and the product has statistics with
        // an icon; otherwise it stays null.
        if (MainConfig.INSTANCE.getBoolean("LINE_STATUS_FOR_STOPS", false) && product != null && product.getStatistics() != null)
        {
            Icon himIcon = product.getStatistics().getHimIcon();
            if (himIcon != null)
            {
                highlight = new ProductSignet.SignetHighlight(getContext(), ColorUtilsKt.getColorIntOrTransparent(himIcon.getBackgroundColor()), ColorUtilsKt.getColorIntOrTransparent(himIcon.getForegroundColor()));
            }
        }
    }

    /**
     * convenience method to set product and handle empty text / visibility
     */
    public void setProductAndVisibility(LocationProduct product)
    {
        setProduct(product);
        // Hides the view when the chosen text is empty, for example for a null product.
        setVisibility(TextUtils.isEmpty(getText()) ? View.GONE : View.VISIBLE);
    }

    public void setProductResourceProvider(ProductResourceProvider provider)
    {
        int backgroundColor = provider != null ? provider.getBackgroundColor() : Color.TRANSPARENT;
        // A foreground of 0 from the provider counts as unset and falls back to the default signet
        // text color.
        int foregroundColor = provider != null && provider.getForegroundColor() != 0 ? provider.getForegroundColor()
                : ContextCompatHelper.ColorLookup.getColor(getContext(), R.color.haf_product_signet_text);
        int borderColor = provider != null ? provider.getBorderColor() : Color.TRANSPARENT;
        signet.style.setColors(backgroundColor, foregroundColor, borderColor);
        // With a null provider only the colors change; the drawable and icon name set earlier stay
        // on the signet.
        if (provider != null)
        {
            String backgroundResourceKey = provider.getBackgroundResourceKey();
            signet.style.iconName = backgroundResourceKey;
            signet.drawable = ProductColorResolver.getDrawable(getContext(), backgroundResourceKey);
            // Bounds are recomputed after the drawable is replaced.
            signet.updateDrawableBounds();
        }
    }

    @Override
    public void setTextSize(int unit, float size)
    {
        super.setTextSize(unit, size);
        // getTextSize returns pixels after the unit conversion, which is what the signet expects.
        signet.setTextSize(this.getTextSize());
    }

    @Override
    public void setTextSize(float size)
    {
        super.setTextSize(size);
        // Reads back the pixel size; the single-argument TextView setter treats the value as
        // scaled pixels, while the signet takes pixels.
        signet.setTextSize(this.getTextSize());
    }
}

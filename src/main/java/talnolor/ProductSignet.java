/*
 * Measures and draws a product signet, a text label centred over a background drawable named by
 * the style. When the label changes, updateTextWidth and updateDrawableBounds cache the text
 * width, the drawable's padding and the extra space needed to reach the drawable's intrinsic size
 * or the style's minimum size. getSignetWidth, getSignetHeight and drawLabel all read these cached
 * values, and re-measure only when their text differs from the current one. drawHighlight works on
 * its own, painting a filled then stroked circle with the same Paint.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

/**
 * A helper component for the generation of a product signet.
 * <p>
 * The signet class uses three vertical levels (from top to bottom), whose heights are indicated through its properties:
 * 1. {@link #textHeight} + {@link #textPadding} by the top and bottom.
 * 2. {@link #extraVertical}
 * 3. {@link #style}'s {@link SignetStyle#paddingTop} by the top, and {@link SignetStyle#paddingBottom} at the bottom.
 */
public final class ProductSignet {
    public final SignetStyle style;
    public final Paint paint;
    public Drawable drawable;
    public String text;
    /**
     * Height of a single "0" glyph at the current text size, set by setTextSize so it does not
     * vary with the label.
     */
    public float textHeight = 0F;
    /**
     * Reused Rect that updateDrawableBounds fills from the drawable's padding.
     */
    public final Rect textPadding;
    /**
     * Height added so the signet reaches the larger of the drawable's intrinsic height and the
     * style's minimum height.
     */
    public float extraVertical;
    public float textWidth;
    /**
     * Width added so the signet reaches the larger of the drawable's intrinsic width and the
     * style's minimum width.
     */
    public float extraHorizontal;

    public ProductSignet(Context context, SignetStyle style) {
        this.extraVertical = 0F;
        this.textWidth = 0F;
        this.extraHorizontal = 0F;
        this.text = "";
        this.textPadding = new Rect(0, 0, 0, 0);
        this.style = style;
        this.paint = new Paint(1);
        this.drawable = ProductColorResolver.getDrawable(context, style.iconName);
        // Must run after the drawable is loaded, because setTextSize ends in updateDrawableBounds,
        // which reads the drawable's padding.
        this.setTextSize(style.textSize);
    }

    public void updateTextWidth() {
        float width;
        // Empty text is given width 0 without measuring.
        if (this.text.isEmpty()) {
            width = 0F;
        } else {
            Paint paint = this.paint;
            String str = this.text;
            int length = str.length();
            paint.setTextSize(paint.getTextSize());
            width = paint.measureText(str, 0, length);
        }
        this.textWidth = width;
    }

    /**
     * A null highlight draws nothing. The radius is iconWidth / 2 in integer division (25 gives
     * 12), and the border is stroked after the fill so it sits on top. The paint is left in STROKE
     * style, which drawLabel resets.
     */
    public void drawHighlight(final Canvas canvas, final SignetHighlight highlight, final float x, final float y) {
        if (highlight == null) {
            return;
        }
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(highlight.fillColor);
        canvas.drawCircle(x, y, highlight.iconWidth / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(highlight.borderSize);
        paint.setColor(highlight.strokeColor);
        canvas.drawCircle(x, y, highlight.iconWidth / 2, paint);
    }

    public void drawLabel(final Canvas canvas, CharSequence s, final RectF rectF) {
        String string = s != null ? s.toString() : "";
        // Null text counts as empty; width and drawable sizes are recomputed only when the text
        // changed.
        if (!string.equals(this.text)) {
            this.text = string;
            updateTextWidth();
            updateDrawableBounds();
        }
        SignetStyle signetStyle = this.style;
        if (!signetStyle.hideIcon) {
            // The drawable fills the target rectangle, inset by the style's four paddings.
            this.drawable.setBounds((int) (rectF.left + signetStyle.paddingLeft), (int) (rectF.top + signetStyle.paddingTop), (int) (rectF.right - signetStyle.paddingRight), (int) (rectF.bottom - signetStyle.paddingBottom));
            // SRC_IN keeps the drawable's shape but paints it entirely in the style's fill colour.
            this.drawable.setColorFilter(signetStyle.fillColor, PorterDuff.Mode.SRC_IN);
            Drawable drawable = this.drawable;
            if (drawable instanceof SignetDrawable) {
                ((SignetDrawable) drawable).iconAlpha = signetStyle.iconAlpha;
            }
            drawable.draw(canvas);
        }
        Paint paint = this.paint;
        paint.setColor(signetStyle.textColor);
        if (signetStyle.boldText) {
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        } else {
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));
        }
        paint.setStyle(Paint.Style.FILL);
        float textLeft = (rectF.left + this.textPadding.left) + signetStyle.paddingLeft;
        float textRight = (rectF.right - this.textPadding.right) - signetStyle.paddingRight;
        // Centres the text between the padded edges. For left 0, right 100, zero paddings and
        // textWidth 40, x is 0 + (100 - 40) / 2 = 30; the baseline sits at rect.top plus
        // getBaselineOffset.
        canvas.drawText(string, textLeft + ((textRight - textLeft) - this.textWidth) / 2, rectF.top + getBaselineOffset(), paint);
    }

    public float getBaselineOffset()
    {
        // Half of extraVertical is added, so text inside a taller drawable is shifted down to stay
        // centred. With textHeight 20, padding top 4, style top 2 and extraVertical 10 the offset
        // is 31.
        return textHeight + textPadding.top + style.paddingTop + extraVertical / 2;
    }

    public float getSignetHeight()
    {
        // Sums the three vertical levels. Continuing the example with bottom padding 4 and style
        // bottom 2 gives 20 + 4 + 4 + 10 + 2 + 2 = 42.
        return textHeight + textPadding.top + textPadding.bottom + extraVertical + style.paddingTop + style.paddingBottom;
    }

    public float getSignetWidth(final CharSequence charSequence, final int start, final int end)
    {
        String string;
        if (charSequence != null)
        {
            // Only the start to end range is measured, and subSequence throws when the range lies
            // outside the sequence.
            string = charSequence.subSequence(start, end).toString();
        }
        else
        {
            string = "";
        }
        if (!string.equals(text))
        {
            text = string;
            updateTextWidth();
            updateDrawableBounds();
        }
        return textWidth + textPadding.left + textPadding.right + extraHorizontal + style.paddingLeft + style.paddingRight;
    }

    public void setTextSize(final float textSize)
    {
        final Paint paint = this.paint;
        paint.setTextSize(textSize);
        this.updateTextWidth();
        final Rect rect = new Rect();
        // The end index 1 measures only the first "0", so textHeight is one glyph's bounds height.
        paint.getTextBounds("00", 0, 1, rect);
        this.textHeight = rect.height();
        this.updateDrawableBounds();
    }

    public void updateDrawableBounds()
    {
        final Drawable drawable = this.drawable;
        if (drawable instanceof SignetDrawable)
        {
            ((SignetDrawable)drawable).setContentSize((int)textWidth, (int)textHeight);
        }
        // getPadding writes the drawable's padding into textPadding, and the extra-space values
        // below depend on it.
        this.drawable.getPadding(textPadding);
        final float paddedTextHeight = textHeight + textPadding.top + textPadding.bottom;
        final float drawableHeight = drawable.getIntrinsicHeight();
        final SignetStyle style = this.style;
        // With an intrinsic height of 30, minHeight 24 and padded text height 28, extraVertical is
        // 2; a padded text height of 40 gives 0.
        extraVertical = Math.max(0.0f, Math.max(drawableHeight, style.minHeight) - paddedTextHeight);
        final float paddedTextWidth = textWidth + textPadding.left + textPadding.right;
        extraHorizontal = Math.max(0.0f, Math.max((float)drawable.getIntrinsicWidth(), style.minWidth) - paddedTextWidth);
    }
    public static final class SignetStyle {

        public int fillColor;
        public final float textSize;
        public boolean boldText;
        public float minWidth;
        public float minHeight;
        public float paddingLeft;
        public float paddingTop;
        public float paddingRight;
        public float paddingBottom;
        public int textColor;
        public String iconName;
        public int iconAlpha;
        public boolean hideIcon;

        /**
         * Sizes come from dimension resources, the icon and bold flags from MainConfig, and the
         * colours from the primary and signet text colour resources, with iconAlpha starting at 0.
         */
        public SignetStyle(Context context) {
            Resources resources = context.getResources();
            this.minWidth = resources.getDimensionPixelSize(de.talnolor.common.R.dimen.haf_signet_minwidth);
            this.minHeight = resources.getDimensionPixelSize(de.talnolor.common.R.dimen.haf_signet_minheight);

            this.textSize = context.getResources().getDimension(de.talnolor.common.R.dimen.haf_signet_textsize);
            // Icons are shown unless ENABLE_PRODUCT_SIGNETS is configured false.
            this.hideIcon = !MainConfig.instance.getBoolean("ENABLE_PRODUCT_SIGNETS", true);
            this.boldText = MainConfig.instance.getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false);
            this.setColors(ContextCompatHelper.ColorLookup.getColor(context, de.talnolor.common.R.color.haf_primary),
                    ContextCompatHelper.ColorLookup.getColor(context, de.talnolor.common.R.color.haf_product_signet_text), 0);
        }

        public final void setColors(int fillColor, int textColor, int iconAlpha)
        {
            this.fillColor = fillColor;
            this.textColor = textColor;
            this.iconAlpha = iconAlpha;
        }
    }
    public static final class SignetHighlight {

        public final int fillColor;
        public final int strokeColor;
        public final int iconWidth;
        public final int iconHeight;
        public final int borderSize;

        /**
         * Sizes come from dimension resources, and drawHighlight uses only iconWidth, borderSize
         * and the two colours.
         */
        public SignetHighlight(final Context context, final int fillColor, final int strokeColor)
        {
            this.fillColor = fillColor;
            this.strokeColor = strokeColor;
            this.iconWidth = context.getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_signet_highlight_icon_width);
            this.iconHeight = context.getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_signet_highlight_icon_height);
            this.borderSize = context.getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_signet_highlight_icon_border_size);
        }
    }
}

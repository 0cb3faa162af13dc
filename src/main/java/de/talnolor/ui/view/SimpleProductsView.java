/*
 * reload turns the connection's sections into ProductItem records holding icon, label, colors and
 * widths. It sets lineHeight from the signet height and rowHeight to the taller of that and every
 * icon. onMeasure sums the item widths and, when they exceed the space, estimates how many rows
 * are needed. onDraw lays the items out with a cursor running from the start padding toward the
 * far side, starting a new row whenever the next item would cross that edge. One ProductSignet
 * draws every label, with its colors and background swapped per item, and onMeasure expects reload
 * to have filled productItems.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ProductResourceProvider;

import talnolor.Connection;
import talnolor.ConSection;
import talnolor.ConSectionType;
import talnolor.ContextCompatHelper;
import talnolor.ProductColorResolver;
import talnolor.ProductSignet;

import java.util.ArrayList;

/**
 * Draws the product icons and signets of the sections of a connection, wrapping into further lines if needed.
 */
public class SimpleProductsView extends ProductsView {

    public final int textSize;
    public final int textColor;
    public final int drawablePadding;
    public final int lineSpacing;
    public final int itemSpacing;
    public final boolean useLargeIcons;
    public final boolean useBoldFont;
    public final boolean showProductNames;
    public final boolean showFirstLastWalkSections;
    public final int signetMinHeight;
    /**
     * Read once at construction; when true, onDraw mirrors the layout and runs the cursor from the
     * right edge leftward.
     */
    public final boolean isRtl;

    public final ProductSignet signetRenderer;
    public ArrayList<ProductItem> productItems;
    public int rowHeight = 0;
    public int lineHeight;
    public final RectF bounds = new RectF();

    public SimpleProductsView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.isRtl = AppUtils.isRtl(context);

        final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleProductsView, 0, 0);
        try {
            textSize = ta.getDimensionPixelSize(R.styleable.SimpleProductsView_textSize,
                    getContext().getResources().getDimensionPixelSize(R.dimen.haf_t4));
            textColor = ta.getColor(R.styleable.SimpleProductsView_textColor, ContextCompatHelper.ColorLoader.getColor(getContext(), R.color.haf_text_normal));
            useLargeIcons = ta.getBoolean(R.styleable.SimpleProductsView_useLargeIcons, true);
            useBoldFont = ta.getBoolean(R.styleable.SimpleProductsView_useBoldFont, true);
            signetMinHeight = ta.getDimensionPixelSize(R.styleable.SimpleProductsView_signetMinHeight, 0);
            lineSpacing = ta.getDimensionPixelSize(R.styleable.SimpleProductsView_line_spacing, 0);
            itemSpacing = ta.getDimensionPixelSize(R.styleable.SimpleProductsView_item_spacing, 0);
            drawablePadding = ta.getDimensionPixelSize(R.styleable.SimpleProductsView_drawablePadding, 0);
            showProductNames = ta.getBoolean(R.styleable.SimpleProductsView_showProductsNames, true);
            showFirstLastWalkSections = ta.getBoolean(R.styleable.SimpleProductsView_showFirstLastWalkSections, true);
        } finally {
            ta.recycle();
        }

        // The style starts with a transparent background and border and the configured text color;
        // onDraw replaces the colors for each item before drawing.
        ProductSignet.SignetStyle signetStyle = new ProductSignet.SignetStyle(context);
        signetStyle.setColors(Color.TRANSPARENT, textColor, Color.TRANSPARENT);
        signetStyle.boldText = useBoldFont;
        signetStyle.minHeight = signetMinHeight;

        signetRenderer = new ProductSignet(context, signetStyle);
        signetRenderer.setTextSize(textSize);
    }

    @Override
    public final int getProductCount() {
        return rowHeight;
    }

    @Override
    public final void reload() {
        productItems = new ArrayList<>();
        ProductSignet renderer = signetRenderer;
        // lineHeight is the label height and also the lower bound for rowHeight.
        lineHeight = (int) renderer.getSignetHeight();

        // Skip walk and transfer sections in between; first and last ones only if they are not to be shown
        for (int i = 0; i < connection.getSections().size(); i++) {
            final ConSection section = connection.getSection(i);
            // Example with showFirstLastWalkSections false and sections [WALK, A, WALK, B, WALK],
            // where A and B are other types: the two checks drop every walk, leaving A and B. With
            // the flag true only the middle walk is dropped, giving WALK, A, B, WALK.
            if (!showFirstLastWalkSections && (i == 0 || i == connection.getSections().size() - 1) && (section.getType() == ConSectionType.TRANSFER || section.getType() == ConSectionType.WALK || section.getType() == ConSectionType.UNKNOWN)) {
                continue;
            }
            if (i > 0 && i < connection.getSections().size() - 1 && (section.getType() == ConSectionType.TRANSFER || section.getType() == ConSectionType.WALK || section.getType() == ConSectionType.UNKNOWN)) {
                continue;
            }
            ProductItem item = new ProductItem();
            ProductResourceProvider provider = new ProductResourceProvider(getContext(), section);
            item.icon = provider.getDrawable();
            if (item.icon != null) {
                // Large icons use the drawable's own minimum size; small ones use one fixed
                // dimension for both sides.
                item.iconWidth = useLargeIcons ? item.icon.getMinimumWidth() : getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
                item.iconHeight = useLargeIcons ? item.icon.getMinimumHeight() :getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
            } else {
                // No icon gives zero width and height, so getTotalWidth counts only the label and
                // the item adds nothing to rowHeight beyond lineHeight.
                item.iconWidth = 0;
                item.iconHeight = 0;
            }

            item.text = "";
            if (showProductNames && section.getIcon() != null) {
                String label;
                // A global config flag picks the long or the short label; a null label becomes an
                // empty string.
                if (MainConfig.instance.getBoolean("ENABLE_CONNECTION_FULL_ICON_TAG", false)) {
                    label = section.getIcon().getLongText();
                } else {
                    label = section.getIcon().getShortText();
                }
                item.text = label != null ? label : "";
            }

            // An empty label measures as zero, which also keeps getTotalWidth from adding
            // drawablePadding.
            final float textWidth = item.text.length() > 0 ? renderer.getSignetWidth(item.text, 0, item.text.length()) : 0;
            item.textWidth = (int) textWidth;
            renderer.getSignetHeight();

            item.backgroundKey = provider.getBackgroundResourceKey();
            item.backgroundColor = provider.getBackgroundColor();
            // A transparent foreground from the provider falls back to the standard signet text
            // color.
            item.foregroundColor = provider.getForegroundColor() != Color.TRANSPARENT ? provider.getForegroundColor() : ContextCompatHelper.ColorLoader.getColor(getContext(), R.color.haf_product_signet_text);
            item.borderColor = provider.getBorderColor();

            productItems.add(item);
        }
        rowHeight = getMaxItemHeight();
    }

    public final int getMaxItemHeight() {
        // Starts from lineHeight, so an empty list still yields the label height.
        int height = lineHeight;
        for (int i=0; i<productItems.size(); i++) {
            height = Math.max(height, productItems.get(i).iconHeight);
        }
        return height;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || productItems == null) {
            return;
        }

        // Uses the canvas width less the right padding as the right edge. In RTL the wrap test
        // compares against the left padding.
        final int maxX = canvas.getWidth() - getPaddingRight();

        // x marks where the next item starts: its left edge in LTR and its right edge in RTL.
        int x = isRtl ? maxX : getPaddingLeft();
        float y = getPaddingTop();

        for (int i = 0; i < productItems.size(); i++) {
            final ProductItem info = productItems.get(i);
            final int totalWidth = info.getTotalWidth();
            // When the item would cross the padding on the far side, the cursor returns to the
            // start edge and y moves down by one row plus lineSpacing.
            if (isRtl ? (x - totalWidth < getPaddingLeft()) : (x + totalWidth > maxX)) {
                x = isRtl ? maxX : getPaddingLeft();
                y = y + rowHeight + lineSpacing;
            }

            if (info.icon != null) {
                // Centers the icon in the row using integer division; for rowHeight 24 and an icon
                // height of 20 it sits 2 pixels down.
                float offsetY = y + (rowHeight - info.iconHeight) / 2;
                int l = isRtl ? (x - info.iconWidth) : x;
                int t = (int) offsetY;
                int r = isRtl ? x : x + info.iconWidth;
                int b = t + info.iconHeight;
                info.icon.setBounds(l, t, r, b);
                info.icon.draw(canvas);
            }

            int offsetX;
            if (isRtl) {
                offsetX = x - (totalWidth - info.textWidth);
            } else {
                // The label starts past the icon and drawablePadding. Example in LTR: x 10, icon
                // 20, padding 4 and text 30 give totalWidth 54 and offsetX 34, so the label spans
                // 34 to 64 and the next item starts at 64 plus itemSpacing.
                offsetX = x + totalWidth - info.textWidth;
            }
            float offsetY = y + (rowHeight - lineHeight) / 2;
            float left = isRtl ? offsetX - info.textWidth : offsetX;
            float right = isRtl ? offsetX : info.textWidth + offsetX;
            float bottom = lineHeight + offsetY;
            bounds.set(left, offsetY, right, bottom);
            int backgroundColor = info.backgroundColor;
            int foregroundColor = info.foregroundColor;
            int borderColor = info.borderColor;
            // The renderer is shared, so colors, icon name and background drawable are set for
            // each item before drawLabel; otherwise the label would keep the previous item's look.
            signetRenderer.style.setColors(backgroundColor, foregroundColor, borderColor);
            String backgroundKey = info.backgroundKey;
            signetRenderer.style.iconName = backgroundKey;
            signetRenderer.drawable = ProductColorResolver.getDrawable(getContext(), backgroundKey);
            signetRenderer.updateDrawableBounds();
            signetRenderer.drawLabel(canvas, info.text, bounds);

            x = isRtl ? offsetX - info.textWidth : offsetX + info.textWidth;
            // Spacing goes only between items, never after the last one.
            if (i < productItems.size() - 1) {
                x = isRtl ? x - itemSpacing : x + itemSpacing;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural width is the sum of all item widths plus one itemSpacing between each pair;
        // natural height is one row.
        int width = itemSpacing * (productItems.size() - 1);
        for (final ProductItem productItem : productItems) {
            width += productItem.getTotalWidth();
        }
        int height = getMaxItemHeight();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // Row estimate when the items do not fit. Example: widthSize 100, spacing 10 and three
        // items of 40: the first two bring the running width to 50 and then 100 on one row, the
        // third no longer fits, so height becomes 2 × rowHeight + lineSpacing.
        if (width > widthSize) {
            height = 0;
            int availableWidth = 0;
            for (int i = 0; i < productItems.size(); i++) {
                final int itemWidth = productItems.get(i).getTotalWidth();
                if (itemWidth < widthSize && availableWidth + itemWidth < widthSize) {
                    availableWidth += itemWidth + itemSpacing;
                    height = Math.max(height, rowHeight);
                } else {
                    availableWidth = itemWidth + itemSpacing;
                    height += rowHeight + lineSpacing;
                }
            }
        }

        // EXACTLY takes the full spec size, AT_MOST clamps to the size less padding, and
        // UNSPECIFIED keeps the content size; height follows the same rule.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    public void setConnection(Connection connection) {
        super.setConnection(connection, -1);
    }

    /**
     * An inner rather than a static class, so getTotalWidth can read the view's drawablePadding.
     */
    public final class ProductItem {
        public int textWidth;
        public int iconWidth;
        public int iconHeight;
        public int backgroundColor;
        public int foregroundColor;
        public int borderColor;
        public Drawable icon;
        public String backgroundKey;
        public String text;

        public final int getTotalWidth() {
            int width = iconWidth + textWidth;
            // The padding separates icon and label, so it is added only when a label exists; an
            // icon of 20 with no text gives 20.
            if (textWidth > 0) {
                width += drawablePadding;
            }
            return width;
        }
    }
}

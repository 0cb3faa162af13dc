/*
 * Draws a location's products on a single row, mirrored for right-to-left. Each column is an
 * optional icon followed by short line-name labels. setLocation must run first: it filters the
 * products through LocationProductGroups, turns each group into a ProductColumn with parallel
 * name, color and resource-key lists, and derives iconWidth, iconHeight and contentHeight.
 * onMeasure reports contentHeight as the height. onDraw walks the columns and cuts off labels that
 * would leave too little room for the remaining icons, drawing an ellipsis in their place.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ProductResourceProvider;

import talnolor.Icon;
import talnolor.Location;
import talnolor.LocationProduct;
import talnolor.ProductColorResolver;
import talnolor.ProductSignet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class LocationProductsView extends View {

    /**
     * Rebuilt by each setLocation call and read by onDraw; a column's five lists stay parallel
     * because setLocation appends to all of them for each product.
     */
    public final ArrayList<ProductColumn> columns = new ArrayList<ProductColumn>();

    /**
     * Tallest an icon bitmap may be; ProductColumn scales taller ones down to it.
     */
    public final int iconMaxHeight;
    /**
     * Gap after each column's icon; onDraw also counts it once for every remaining column when
     * reserving space.
     */
    public final int iconMargin;

    /**
     * Size of the first column icon found by setLocation, or 0 when no column has one; onDraw
     * reserves this width for each remaining column, and the height feeds contentHeight.
     */
    public int iconWidth;
    public int iconHeight;
    /**
     * Height without padding that onMeasure reports; stays 0 until setLocation or setTextSize sets
     * it.
     */
    public int contentHeight = 0;

    public final boolean rtl;

    /**
     * One renderer shared by all labels; onDraw overwrites its icon name, drawable and colors
     * before each label, so its state only holds for the label being drawn.
     */
    public final ProductSignet textRenderer;
    public final RectF textBounds = new RectF();
    public final Rect clipBounds = new Rect();
    public final String ellipsis;

    /**
     * Null until setLocation runs; setTextSize and getAccessibilityText check for that.
     */
    public LocationProductGroups groups;
    public int lineNameSize;

    public LocationProductsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ellipsis = String.valueOf(Character.toChars(0x2026));

        // lineNameSize falls back to the haf_t4 dimension when the attribute is absent; the
        // finally block recycles the TypedArray even if reading fails.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LocationProductsView, 0, 0);

        try {
            lineNameSize = a.getDimensionPixelSize(R.styleable.LocationProductsView_lineNameSize, getResources().getDimensionPixelSize(R.dimen.haf_t4));
        } finally {
            a.recycle();
        }

        final Resources resources = context.getResources();

        final int lineNamesMargin = resources.getDimensionPixelSize(R.dimen.haf_product_margin_line_names);

        iconMaxHeight = resources.getDimensionPixelSize(R.dimen.haf_product_icon_maxheight);
        iconMargin = resources.getDimensionPixelSize(R.dimen.haf_product_margin_icons);

        rtl = AppUtils.isRtl(context);

        textRenderer = new ProductSignet(context, new ProductSignet.SignetStyle(context));
        textRenderer.setTextSize(lineNameSize);

        // The line-name margin goes on the trailing side of each label: right in left-to-right,
        // left in right-to-left, so labels are spaced in reading order.
        final int marginLeft = rtl ? lineNamesMargin : 0;
        final int marginRight = rtl ? 0 : lineNamesMargin;

        textRenderer.style.paddingBottom = textRenderer.style.paddingTop = 0;
        textRenderer.style.paddingRight = marginRight;
        textRenderer.style.paddingLeft = marginLeft;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Icons and labels must end before rightEdge; in right-to-left, drawing starts at
        // rightEdge and moves toward 0.
        final int rightEdge = canvas.getWidth() - getPaddingRight();

        int xOffset = rtl ? rightEdge : getPaddingLeft();

        int yOffset = getPaddingTop();

        canvas.getClipBounds(clipBounds);

        // Measured once per draw, since any label may be swapped for it.
        float ellipsisWidth = textRenderer.getSignetWidth(ellipsis, 0, ellipsis.length());

        // Once set, no label of this or any later column is drawn, though later columns still draw
        // their icons.
        boolean break_all = false;

        for (int i = 0, columnsSize = columns.size(); i < columnsSize; i++) {

            ProductColumn column = columns.get(i);

            Bitmap icon = column.icon;

            // Width of this column's icon only, distinct from the field this.iconWidth used for
            // reservations; a column without an icon still advances by iconMargin.
            int iconWidth = 0;
            if (null != icon) {
                iconWidth = icon.getWidth();
                if (false == rtl) {
                    canvas.drawBitmap(icon, xOffset, yOffset, null);
                } else {
                    canvas.drawBitmap(icon, xOffset - iconWidth, yOffset, null);
                }

            }

            if (rtl) xOffset = xOffset - iconWidth - iconMargin;
            else xOffset = xOffset + iconWidth + iconMargin;

            // Stops all drawing once the icon pushed the offset to rightEdge or beyond, or to 0 or
            // below, whichever the direction.
            if (xOffset >= rightEdge || xOffset <= 0) {
                break;
            }

            final ArrayList<String> groupNames = column.names;

            // Counts the non-empty labels of this column so far; for the first one an overflow
            // drops it instead of ellipsizing.
            int count = 0;
            for (int j = 0, groupNamesSize = groupNames.size(); j < groupNamesSize && !break_all; j++) {

                String text = groupNames.get(j);

                if (TextUtils.isEmpty(text)) continue;

                count++;

                Context context = getContext();

                String backgroundResourceKey = column.backgroundResourceKeys.get(j);

                textRenderer.style.iconName = backgroundResourceKey;

                final Drawable iconDrawable = ProductColorResolver.getDrawable(context, backgroundResourceKey);

                textRenderer.drawable = iconDrawable;
                textRenderer.updateDrawableBounds();

                float textWidth = textRenderer.getSignetWidth(text, 0, text.length());
                float possibleUpcomingWidth;
                // reserve space for the icons of the remaining columns
                if (rtl) {
                    // Example, left-to-right: xOffset 200, textWidth 50, this.iconWidth 24,
                    // iconMargin 4 and two columns after this one give 200 + 50 + 28 * 2 = 306.
                    possibleUpcomingWidth = xOffset - textWidth - (this.iconWidth + iconMargin) * (columns.size() - 1 - i);
                } else {
                    possibleUpcomingWidth = xOffset + textWidth + (this.iconWidth + iconMargin) * (columns.size() - 1 - i);
                }
                // Every label except the column's last also needs room for an ellipsis after it,
                // in case the next label must be cut.
                if (j != (groupNames.size() - 1)) {
                    if (rtl) possibleUpcomingWidth -= ellipsisWidth;
                    else possibleUpcomingWidth += ellipsisWidth;
                }
                // With rightEdge 300, the 306 above overflows. If this is the column's first
                // label, it is not drawn and drawing ends; otherwise the ellipsis is drawn in its
                // place and drawing ends.
                if (possibleUpcomingWidth >= rightEdge || possibleUpcomingWidth <= 0) {
                    if (count == 1) {
                        break_all = true;
                        break;
                    } else {
                        text = ellipsis;
                        textWidth = ellipsisWidth;
                        break_all = true;
                    }
                }

                // render

                float left = xOffset;
                if (rtl) {
                    left -= textWidth;
                }
                float right = xOffset;
                if (!rtl) {
                    right += textWidth;
                }
                // The bounds span the full canvas height and run from the current offset in
                // reading direction.
                textBounds.set(left, 0, right, canvas.getHeight());

                // Index j matches the label because setLocation appended to all lists together.
                final Integer backgroundColor = column.backgroundColors.get(j);
                final Integer foregroundColor = column.foregroundColors.get(j);
                final Integer borderColor = column.borderColors.get(j);
                textRenderer.style.setColors(backgroundColor, foregroundColor, borderColor);

                textRenderer.drawLabel(canvas, text, textBounds);

                if (rtl) {
                    xOffset += -textWidth;
                } else {
                    xOffset += textWidth;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the height is changed: top padding plus contentHeight plus bottom padding; the
        // width comes from super.
        setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + contentHeight + getPaddingBottom());
    }

    public void setLocation(Location location) {
        // A null location gives empty groups, so columns end up empty and contentHeight becomes
        // one label height.
        groups = new LocationProductGroups(location);

        columns.clear();

        /// (re) create columns

        if (groups != null) {
            ProductColumn currentColumn = null;

            for (LocationProductGroups.ProductEntry product : groups.entries) {
                ProductResourceProvider provider = new ProductResourceProvider(getContext(), product.source);

                // A new column starts for the first entry, or for an entry with an icon resource
                // whose key differs from the current column's name; other entries join the current
                // column. Example: keys bus, null, tram give a bus column with two labels and a
                // tram column.
                boolean shouldStartNewGroup = false;
                if (currentColumn == null) {
                    shouldStartNewGroup = true;
                } else {
                    if (product.startsNewGroup) {
                        if (!product.getKey().equals(currentColumn.name)) {
                            shouldStartNewGroup = true;
                        }
                    }
                }

                if (shouldStartNewGroup) {
                    // The column name is the icon resource key, which is null when the first entry
                    // has none.
                    currentColumn = new ProductColumn(provider.getDrawable(), product.getKey());
                    columns.add(currentColumn);
                }

                // A missing short text becomes an empty label, which onDraw skips, and the lists
                // stay aligned.
                String productName = product.source.getIcon().getShortText();
                if (null == productName) productName = "";
                currentColumn.names.add(productName);

                currentColumn.backgroundColors.add(provider.getBackgroundColor());
                currentColumn.foregroundColors.add(provider.getForegroundColor());
                currentColumn.borderColors.add(provider.getBorderColor());

                currentColumn.backgroundResourceKeys.add(provider.getBackgroundResourceKey());
            }

        }

        /// measuring

        // use the size of the first column that has an icon
        iconWidth = 0;
        iconHeight = 0;
        for (ProductColumn column : columns) {
            if (column.icon != null) {
                iconWidth = column.icon.getWidth();
                iconHeight = column.icon.getHeight();
                break;
            }
        }

        // Content height is the larger of the icon height and one label height. If no column has
        // an icon, iconWidth and iconHeight are 0.
        contentHeight = Math.max(iconHeight, (int) textRenderer.getSignetHeight());

        /// invalidate, re-layout, redraw

        invalidate();
        // forceLayout marks this view for a new measure so onMeasure picks up the new
        // contentHeight; requestLayout passes the request up the tree.
        forceLayout();
        requestLayout();
    }

    /**
     * Size in pixels; contentHeight is only recomputed once setLocation has run, using the icon
     * height found then.
     */
    public void setTextSize(int px) {
        lineNameSize = px;
        textRenderer.setTextSize(lineNameSize);
        if (groups != null) {
            contentHeight = Math.max(iconHeight, (int) textRenderer.getSignetHeight());
        }
        invalidate();
        requestLayout();
    }

    /**
     * The spoken products: the distinct product names of the location, comma separated.
     */
    public String getAccessibilityText() {
        // uniqueLines holds each name once, in first-seen order.
        return groups == null ? "" : TextUtils.join(", ", groups.uniqueLines);
    }

    /**
     * Filters a location's products into the ordered entries that setLocation turns into columns,
     * and collects their distinct names. Of products with identical icon appearance only the first
     * is kept. An icon product whose key already has a group is dropped when it has no short text,
     * and otherwise kept, joining the previous entry's group when that has the same key.
     */
    public static final class LocationProductGroups {

        public static final class ProductEntry {

            public final LocationProduct source;

            /**
             * Starts as true exactly when the product has an icon resource; the
             * LocationProductGroups constructor may clear it so the entry joins the previous
             * column.
             */
            public boolean startsNewGroup;

            public ProductEntry(LocationProduct source) {
                super();

                this.source = source;
                this.startsNewGroup = null != source.getIcon().getIconResource();
            }

            /**
             * Icon resource of the product, null when it has none.
             */
            public String getKey() {
                return source.getIcon().getIconResource();
            }
        }

        public final ArrayList<ProductEntry> entries = new ArrayList<ProductEntry>();
        /**
         * Non-empty product names of kept products, each once, in first-seen order.
         */
        public final LinkedHashSet<String> uniqueLines = new LinkedHashSet<String>();

        public LocationProductGroups(Location location) {

            // A null location leaves both collections empty.
            if (null == location) return;

            // do not show duplicate base products

            HashSet<String> base_products = new HashSet<String>();

            // Key of the last entry added with an icon resource; entries without a key leave it
            // unchanged, so a text-only entry between two entries of the same key does not split
            // them.
            String previousKey = null;

            for (LocationProduct product : location.getProducts()) {

                ProductEntry entry = new ProductEntry(product);

                // Appearance fingerprint of short text, icon resource, three colors and background
                // resource joined by '|'; products matching on all six count as one base product.
                StringBuilder iconKeyBuilder = new StringBuilder();
                Icon icon = product.getIcon();
                iconKeyBuilder
                        .append(icon.getShortText() != null ? icon.getShortText() : "")
                        .append("|").append(icon.getIconResource())
                        .append("|").append(icon.getBackgroundColor())
                        .append("|").append(icon.getForegroundColor())
                        .append("|").append(icon.getBorderColor())
                        .append("|").append(icon.getBackgroundResource());
                String iconKey = iconKeyBuilder.toString();

                if (!base_products.contains(iconKey)) {
                    base_products.add(iconKey);

                    String productName = product.getName();
                    if (!productName.isEmpty()) {
                        uniqueLines.add(productName);
                    }

                    String key = entry.getKey();
                    // Entries without an icon resource are kept only when their short text is
                    // non-empty.
                    if (key == null) {
                        String t = product.getIcon().getShortText();
                        if (t == null) t = "";
                        if (!t.isEmpty()) {
                            entries.add(entry);
                        }
                    } else {
                        String keyOfEntry = entry.getKey();

                        boolean skip = false;

                        // Looks for an earlier group start with the same key; only the first match
                        // is acted on.
                        for (ProductEntry element : entries) {
                            if (element.startsNewGroup) {
                                if (element.getKey().equals(keyOfEntry)) {
                                    String t = product.getIcon().getShortText();
                                    if (t == null) t = "";
                                    // A repeat of a known key without text is dropped.
                                    if (t.isEmpty()) {
                                        skip = true;
                                        break;
                                    } else {
                                        // Example: bus "1" then bus "2" leaves previousKey at bus,
                                        // so the second joins the first column; bus "1", tram "T",
                                        // bus "2" keeps startsNewGroup true and the second bus
                                        // opens a new column after tram.
                                        if (entry.getKey().equals(previousKey)) {
                                            entry.startsNewGroup = false;
                                        } else {
                                            previousKey = entry.getKey();
                                        }
                                        entries.add(entry);
                                        skip = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // First entry with this key: kept as a group start.
                        if (!skip) {
                            previousKey = entry.getKey();
                            entries.add(entry);
                        }
                    }

                }

            }

        }
    }

    /**
     * Non-static so it can read the view's iconMaxHeight while scaling.
     */
    public final class ProductColumn {

        public final Bitmap icon;
        public final String name;
        /**
         * Per-label lists: entry j of each list belongs to names entry j.
         */
        public final ArrayList<String> names = new ArrayList<String>();
        public final ArrayList<Integer> backgroundColors = new ArrayList<Integer>();
        public final ArrayList<Integer> foregroundColors = new ArrayList<Integer>();
        public final ArrayList<Integer> borderColors = new ArrayList<Integer>();
        public final ArrayList<String> backgroundResourceKeys = new ArrayList<String>();

        public ProductColumn(Drawable drawable, String name) {

            // When no bitmap results, icon stays null and onDraw draws no icon for this column.
            Bitmap icon = GraphicUtils.toBitmapOrNull(drawable);

            if (null != icon) {

                // Scales down keeping the aspect ratio, never up. Example: iconMaxHeight 24 and a
                // 40 by 48 bitmap give ratio 0.5 and a 20 by 24 bitmap.
                if (icon.getHeight() > iconMaxHeight) {
                    float ratio = iconMaxHeight / (float) icon.getHeight();
                    icon = Bitmap.createScaledBitmap(icon, Math.round(ratio * icon.getWidth()), Math.round(ratio * icon.getHeight()), true);
                }
            }

            this.icon = icon;
            this.name = name;
        }
    }
}

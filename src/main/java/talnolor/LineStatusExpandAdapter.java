/*
 * Feeds an ExpandView with line status rows. The header is the ViewGroup passed in, the collapsed
 * state has no content views, and the expanded state has one inflated LineStatusLineView per
 * product. Expanded rows are built on the first request and cached, so later expansions get the
 * same view objects. Clicking a row with messages packs its product into a Bundle and shows a new
 * LineInfoFragment. It is shown through the navigator of the fragment that the listener field
 * supplies.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.location.info.LineStatusLineView;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.utils.ParcelUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LineStatusExpandAdapter implements ExpandView.ExpandContentProvider {
    /**
     * Null until createExpandedViews first runs. After that the cached list is returned as is, so
     * later changes to the products list are not reflected.
     */
    public ArrayList cachedViews;
    public final Context context;
    public LocationInfoFragment.ProductFilterListener listener;
    public final ViewGroup parent;
    public final ArrayList products;

    public LineStatusExpandAdapter(Context context, ViewGroup viewGroup, ArrayList arrayList) {
        this.context = context;
        this.parent = viewGroup;
        this.products = arrayList;
    }

    @Override // de.talnolor.ui.view.ExpandView.ExpandContentProvider
    public final ArrayList createCollapsedViews() {
        // A fresh empty list is returned on every call, so the collapsed state contributes no
        // content views.
        return new ArrayList();
    }

    @Override // de.talnolor.ui.view.ExpandView.ExpandContentProvider
    public final ViewGroup createHeaderView() {
        // The header is the ViewGroup given to the constructor, not a view built here.
        return this.parent;
    }

    @Override // de.talnolor.ui.view.ExpandView.ExpandContentProvider
    public final List createExpandedViews(ExpandView expandView) {
        if (this.cachedViews == null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = this.products.iterator();
            while (it.hasNext()) {
                LocationProduct locationProduct = (LocationProduct) it.next();
                // Each row is inflated against the ExpandView to get layout parameters but is not
                // attached to it.
                LineStatusLineView lineStatusLineView = (LineStatusLineView) LayoutInflater.from(this.context).inflate(R.layout.haf_view_stationinfo_line_status, expandView, false);
                lineStatusLineView.setProduct(locationProduct);
                // Only products with messages become clickable; the rest get no listener.
                if (locationProduct.getMessages().size() > 0) {
                    lineStatusLineView.setOnClickListener(new ProductClickListener(locationProduct));
                }
                // Hides the next icon on every row.
                lineStatusLineView.setNextIconVisibility(View.GONE);
                arrayList.add(lineStatusLineView);
            }
            this.cachedViews = arrayList;
        }
        return this.cachedViews;
    }

    public final class ProductClickListener implements View.OnClickListener {
        public final LocationProduct product;

        public ProductClickListener(LocationProduct product) {
            this.product = product;
        }

        // Opens the line info screen (the line's messages) for the product when a listener is
        // attached.
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The listener is read at click time, so it may be set after the rows exist; while it
            // is null, clicks do nothing.
            LocationInfoFragment.ProductFilterListener productFilterListener = LineStatusExpandAdapter.this.listener;
            if (productFilterListener != null) {
                Bundle bundle = new Bundle();
                // The product travels under the key ARG_PRODUCT_KEY in the new screen's arguments.
                ParcelUtilsKt.putProduct(bundle, "ARG_PRODUCT_KEY", this.product);
                LineInfoFragment screen = new LineInfoFragment();
                screen.setArguments(bundle);
                MainConfig.TariffListMode tariffListMode = LocationInfoFragment.TARIFF_LIST_MODE;
                LocationInfoFragment locationInfoFragment = productFilterListener.getFragment();
                // The screen is pushed through the navigator of the fragment that the listener
                // returns, with 7 passed unchanged.
                FragmentNavigator.of(locationInfoFragment).showScreen(screen, 7);
            }
        }
    }
}

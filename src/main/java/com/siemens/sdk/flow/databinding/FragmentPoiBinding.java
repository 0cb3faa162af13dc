/*
 * Binds the views of the fragment_poi layout to typed final fields. The inflate overloads inflate
 * that layout and hand its root to bind, which resolves each required child id in a fixed order
 * before calling the private constructor. The first child that cannot be found stops binding with
 * a NullPointerException naming its resource id. Unlike the other views, poiRl is not searched
 * for: it is the root itself, so poiRl and getRoot return the same RelativeLayout.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once by the private constructor; instances come only from
 * inflate or bind.
 */
public final class FragmentPoiBinding implements HasRootView {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bannerPlaceholderBottom;

    @NonNull
    public final RelativeLayout bannerPlaceholderTop;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView poiEmptyTv;

    @NonNull
    public final TextView poiFavoriteEmptyTv;

    @NonNull
    public final Button poiFilterBtn;

    @NonNull
    public final LinearLayout poiHeaderLl;

    @NonNull
    public final RecyclerView poiListRv;

    @NonNull
    public final SwipeRefreshLayout poiListSrl;

    @NonNull
    public final FloatingActionButton poiMapBtn;

    @NonNull
    public final Button poiQueryBtn;

    /**
     * Set from the cast root rather than from a child lookup, so it is never a separate view from
     * rootView.
     */
    @NonNull
    public final RelativeLayout poiRl;

    @NonNull
    public final ConstraintLayout poiSearchBar;

    @NonNull
    public final FloatingActionButton poiSearchBtn;

    @NonNull
    public final TextInputEditText poiSearchInputEt;

    @NonNull
    public final TabLayout poiTabTl;

    /**
     * Resolved from sca_ss_missing_input_fname_til and required like every other child; if it is
     * missing, binding of this layout fails.
     */
    @NonNull
    public final TextInputLayout scaSsMissingInputFnameTil;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Private; it is reached only from bind, which passes the root twice, once as rootView and
     * once as poiRl.
     */
    private FragmentPoiBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bannerPlaceholderBottom,
            @NonNull RelativeLayout bannerPlaceholderTop, @NonNull MapView mapView,
            @NonNull TextView poiEmptyTv, @NonNull TextView poiFavoriteEmptyTv,
            @NonNull Button poiFilterBtn, @NonNull LinearLayout poiHeaderLl,
            @NonNull RecyclerView poiListRv, @NonNull SwipeRefreshLayout poiListSrl,
            @NonNull FloatingActionButton poiMapBtn, @NonNull Button poiQueryBtn,
            @NonNull RelativeLayout poiRl, @NonNull ConstraintLayout poiSearchBar,
            @NonNull FloatingActionButton poiSearchBtn,
            @NonNull TextInputEditText poiSearchInputEt, @NonNull TabLayout poiTabTl,
            @NonNull TextInputLayout scaSsMissingInputFnameTil,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.bannerPlaceholderBottom = bannerPlaceholderBottom;
        this.bannerPlaceholderTop = bannerPlaceholderTop;
        this.mapView = mapView;
        this.poiEmptyTv = poiEmptyTv;
        this.poiFavoriteEmptyTv = poiFavoriteEmptyTv;
        this.poiFilterBtn = poiFilterBtn;
        this.poiHeaderLl = poiHeaderLl;
        this.poiListRv = poiListRv;
        this.poiListSrl = poiListSrl;
        this.poiMapBtn = poiMapBtn;
        this.poiQueryBtn = poiQueryBtn;
        this.poiRl = poiRl;
        this.poiSearchBar = poiSearchBar;
        this.poiSearchBtn = poiSearchBtn;
        this.poiSearchInputEt = poiSearchInputEt;
        this.poiTabTl = poiTabTl;
        this.scaSsMissingInputFnameTil = scaSsMissingInputFnameTil;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view passed to bind, identical to poiRl.
        return rootView;
    }

    @NonNull
    public static FragmentPoiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root; with
        // true it would return parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_poi, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the root is attached
            // before bind, so it stays attached even if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, because it is cast midway for poiRl; a root of another
     * type throws ClassCastException after the first eleven lookups pass and before poi_search_bar
     * is checked.
     */
    @NonNull
    public static FragmentPoiBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // Each failed lookup breaks out of this block to the error path below it; success returns
        // from inside the block, so the code after it runs only for a missing view.
        missingId: {
            // The order is fixed, so with several views missing only the earliest is reported; if
            // map_view and poi_tab_tl are both absent, map_view is named.
            id = R.id.banner_placeholder_bottom;
            RelativeLayout bannerPlaceholderBottom = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlaceholderBottom == null) {
                break missingId;
            }

            id = R.id.banner_placeholder_top;
            RelativeLayout bannerPlaceholderTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlaceholderTop == null) {
                break missingId;
            }

            id = R.id.map_view;
            // The MapView type is inferred from this variable, so a view with this id but another
            // class fails with ClassCastException, not with a missing-id error.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.poi_empty_tv;
            TextView poiEmptyTv = ViewBindings.findChildViewById(rootView, id);
            if (poiEmptyTv == null) {
                break missingId;
            }

            id = R.id.poi_favorite_empty_tv;
            TextView poiFavoriteEmptyTv = ViewBindings.findChildViewById(rootView, id);
            if (poiFavoriteEmptyTv == null) {
                break missingId;
            }

            id = R.id.poi_filter_btn;
            Button poiFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (poiFilterBtn == null) {
                break missingId;
            }

            id = R.id.poi_header_ll;
            LinearLayout poiHeaderLl = ViewBindings.findChildViewById(rootView, id);
            if (poiHeaderLl == null) {
                break missingId;
            }

            id = R.id.poi_list_rv;
            RecyclerView poiListRv = ViewBindings.findChildViewById(rootView, id);
            if (poiListRv == null) {
                break missingId;
            }

            id = R.id.poi_list_srl;
            SwipeRefreshLayout poiListSrl = ViewBindings.findChildViewById(rootView, id);
            if (poiListSrl == null) {
                break missingId;
            }

            id = R.id.poi_map_btn;
            FloatingActionButton poiMapBtn = ViewBindings.findChildViewById(rootView, id);
            if (poiMapBtn == null) {
                break missingId;
            }

            id = R.id.poi_query_btn;
            Button poiQueryBtn = ViewBindings.findChildViewById(rootView, id);
            if (poiQueryBtn == null) {
                break missingId;
            }

            // Not a lookup and not null-checked; id still holds poi_query_btn here, but it is
            // overwritten before the next possible break, so error reports stay accurate.
            RelativeLayout poiRl = (RelativeLayout) rootView;

            id = R.id.poi_search_bar;
            ConstraintLayout poiSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (poiSearchBar == null) {
                break missingId;
            }

            id = R.id.poi_search_btn;
            FloatingActionButton poiSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (poiSearchBtn == null) {
                break missingId;
            }

            id = R.id.poi_search_input_et;
            TextInputEditText poiSearchInputEt = ViewBindings.findChildViewById(rootView, id);
            if (poiSearchInputEt == null) {
                break missingId;
            }

            id = R.id.poi_tab_tl;
            TabLayout poiTabTl = ViewBindings.findChildViewById(rootView, id);
            if (poiTabTl == null) {
                break missingId;
            }

            id = R.id.sca_ss_missing_input_fname_til;
            TextInputLayout scaSsMissingInputFnameTil = ViewBindings.findChildViewById(rootView, id);
            if (scaSsMissingInputFnameTil == null) {
                break missingId;
            }

            // This is the last lookup, so passing it means all 17 child views exist.
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The root is cast again and passed next to poiRl, so both fields hold the same
            // object; the arguments must keep the constructor's order.
            return new FragmentPoiBinding((RelativeLayout) rootView, bannerPlaceholderBottom,
                    bannerPlaceholderTop, mapView, poiEmptyTv, poiFavoriteEmptyTv, poiFilterBtn,
                    poiHeaderLl, poiListRv, poiListSrl, poiMapBtn, poiQueryBtn, poiRl,
                    poiSearchBar, poiSearchBtn, poiSearchInputEt, poiTabTl,
                    scaSsMissingInputFnameTil, shimmerLayout);
        }
        // Builds the full resource name from the last id set, e.g. <package>:id/shimmer_layout
        // when only the shimmer layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

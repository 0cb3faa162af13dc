/*
 * Shows the ticket catalogue as a list that the user can narrow by drilling into product
 * categories. The full list from the last load is kept in products, and displayProducts filters it
 * by currentCategory and swaps between the loading state and the list. Chosen categories are
 * pushed onto categoryStack: back presses pop it, and buildTitle joins it into the headline.
 * Product-sync events, received after registering in onAttach, reload the list when a sync
 * finishes. A swipe refresh can start a sync and fades the visible content out first.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.ErrorHandlingListener;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.product.ProductDetailLauncher;
import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.product.list.Product;
import de.rendavia.mticket.model.product.list.ProductFilter;
import de.rendavia.mticket.model.product.list.ProductListItem;
import de.rendavia.mticket.model.manifest.product.category.CategoryImage;
import de.rendavia.mticket.model.product.list.category.ProductCategory;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncService;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.buttons.ThemeButton;
import de.tickeos.mobile.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class ProductListFragment extends BaseCartFragment implements SwipeRefreshLayout.OnRefreshListener,
        TickeosActivity.OnBackPressedListener, TickeosLibraryProductSyncEventListener, ProductListView, CategoryListener, ProductSelectionListener {

    /**
     * Spinner state is driven by showLoading (on) and showList (off); a pull on it calls
     * onRefresh.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;

    /**
     * At most one load runs at a time: loadProducts cancels the previous task before starting
     * another, and it is cancelled again when the view or fragment is destroyed.
     */
    public AsyncTask<?, ?, ?> loadTask;

    public ProductListAdapter adapter;

    /**
     * Holds the layout block with the headline and the list; the refresh fade-out hides it and a
     * non-empty display shows it again.
     */
    public FrameLayout panelLayout;

    public TextView footerText;

    public ImageView categoryImage;

    /**
     * The category whose id filters the list; null means the whole catalogue is shown unfiltered.
     */
    public ProductCategory currentCategory = null;
    /**
     * The path of chosen categories, newest on top (push and peek work at the head); setCategory
     * is kept in step with its top.
     */
    public Deque<ProductCategory> categoryStack = new ArrayDeque<>();

    /**
     * The unfiltered result of the last load, null until the first load arrives; every category
     * change refilters this list instead of loading again.
     */
    public List<Product> products;

    public AppCompatTextView headline;
    /**
     * Picks the slide-in animation in showCategoryHeader; true for back navigation, false when
     * going deeper or refreshing.
     */
    public boolean slideLeft = false;
    /**
     * When set, a back press that empties the stack shows the unfiltered catalogue and is consumed
     * instead of being passed on to the activity.
     */
    public boolean returnToRoot = false;
    /**
     * Set when the view was created with no category, so the next category choice arms
     * returnToRoot.
     */
    public boolean waitingForCategory = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDestroy, so sync callbacks can arrive while the fragment
        // has no view.
        InternalHelper.register((TickeosLibraryProductSyncEventListener) this);
    }

    @Override
    public boolean onBackPressed() {
        // Going back always slides content in from the left.
        applySlideDirection(true);
        if (!categoryStack.isEmpty()) {
            categoryStack.pop();
        }
        // Returning false lets the activity handle the press, for example by leaving this screen.
        if (categoryStack.isEmpty()) {
            if (returnToRoot) {
                returnToRoot = false;
                currentCategory = null;
                displayProducts(products);
                return true;
            } else {
                return false;
            }
        } else {
            // The new top of the stack is the parent level, so it becomes the filter again and the
            // cached list is redisplayed.
            setCategory(categoryStack.peek());
            displayProducts(products);
            return true;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.productlist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View fragment = inflater.inflate(R.layout.fragment_productlist, container, false);
        mProgressbarHorizontal = (RelativeLayout) fragment.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView) fragment.findViewById(R.id.progressbar_text);
        swipeRefreshLayout = (SwipeRefreshLayout) fragment.findViewById(R.id.tickeos_swipe_to_refresh_productlist_layout);
        footerText = (TextView) fragment.findViewById(R.id.tickeos_listview_footer);
        mInlineMessagePanel = (LinearLayout) fragment.findViewById(R.id.messages_panel);
        categoryImage = (ImageView) fragment.findViewById(R.id.category_image_resource_view);
        final Button voucherButton = (ThemeButton) fragment.findViewById(R.id.tickeos_product_voucher_button);

        // True when a category came in through the arguments; it makes the first slide direction
        // false rather than true.
        boolean onlyLeaf = false;

        // Start from the current category
        ProductCategory cat = currentCategory;
        // Override with product category set from previous fragment
        final Bundle args = getArguments();
        if (args != null) {
            final String catJson = args.getString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", "");
            // The stack check stops a recreated view from pushing the argument category a second
            // time. A missing key gives the empty default, which Gson parses to null, so nothing
            // is pushed but onlyLeaf is still set.
            if (catJson != null && categoryStack.isEmpty()) {
                cat = GsonProvider.getGson().fromJson(catJson, ProductCategory.class);
                if (cat != null) {
                    categoryStack.push(cat);
                }
                onlyLeaf = true;
            }
        }

        // The voucher button is not shown here
        BackendConfig.getInstance();
        voucherButton.setVisibility(View.GONE);

        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        panelLayout = (FrameLayout) fragment.findViewById(R.id.all_products_panel);
        CharSequence text = buildTitle();


        // The layout block is looked up by the name from the backend config; a resource id of 0
        // means no such layout, so the default block is used instead.
        String layoutName = BackendConfig.getInstance().getLayoutName();
        int blockResId = LocaleUtils.getResourceId(getResources(), layoutName, "layout");
        if (blockResId == 0) {
            // Fallback to default layout defined in mticket layout files
            blockResId = LocaleUtils.getResourceId(getResources(), "tickeos_layoutblock_default", "layout");
        }

        // Main container for the layout
        ViewGroup panelContentLayout = (ViewGroup) panelLayout.findViewById(blockResId);
        // If the fragment layout does not already contain the block, it is inflated here and added
        // to the panel.
        if (panelContentLayout == null) {
            // Container layoutblock is directy inflated
            panelContentLayout = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(blockResId, null, false);
            panelLayout.addView(panelContentLayout);
        }


        // Layoutblock inflation area
        ViewGroup inflationArea = (ViewGroup) panelContentLayout.findViewById(R.id.tickeos_layoutblock_inflation_area);


        // Headline container for place the text view
        ViewGroup headLineFrame = ((ViewGroup) panelContentLayout.findViewById(R.id.tickeos_layoutblock_headLine));

        // view holder for headline text view layout
        String headLineLayoutId = BackendConfig.getInstance().getLayoutName() + "_headline";
        // The headline layout follows the block's name with a "_headline" suffix, and falls back
        // to the default headline layout in the same way.
        int headLineResId = LocaleUtils.getResourceId(getResources(), headLineLayoutId, "layout");
        if (headLineResId == 0) {
            headLineResId = LocaleUtils.getResourceId(getResources(), "tickeos_layoutblock_default_headline", "layout");
        }

        // inflate the layout for headline TextView

        headline = (AppCompatTextView) headLineFrame.findViewById(headLineResId);


        // Added at index 0 so the headline sits before any other child of the frame.
        if (headline == null) {
            AppCompatTextView headView = (AppCompatTextView) LayoutInflater.from(this.getContext()).inflate(headLineResId, null, false);
            headLineFrame.addView(headView, 0);
            headline = headView;
        }
        // Stays hidden until displayProducts has products to show; isGraphic rejects null, empty
        // and whitespace-only titles.
        headline.setVisibility(View.GONE);
        if (TextUtils.isGraphic(text)) {
            headline.setText(text);

        }

        // The list is created in code and placed into the block's inflation area, not into the
        // fragment layout.
        inflationArea.addView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        if (getContext() != null) {
            // The refresh spinner takes the theme's primary color.
            TypedValue colorResolver = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.tickeos_primary_color, colorResolver, true);
            swipeRefreshLayout.setColorSchemeColors(colorResolver.data);
        }
        adapter = new ProductListAdapter(this, this);
        // The adapter must exist first, because applySlideDirection forwards the flag to it.
        applySlideDirection(!onlyLeaf);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Back presses reach onBackPressed until onCategoryChosen unsets this listener.
        mActivity.setLocalOnBackPressedListener(this);

        // The load starts before the category is applied below, but any display of the results
        // filters by currentCategory as it stands at that moment.
        loadProducts();

        // In case of a predefined category, set it as current and show the category image
        if (cat != null) {
            setCategory(cat);
            showCategoryHeader();
        } else {
            // No start category: the next choice in onCategoryChosen will arm returnToRoot.
            waitingForCategory = true;
        }

        return fragment;
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        InternalHelper.unregister((TickeosLibraryProductSyncEventListener) this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Matches the register call in onStart.
        InternalHelper.unregister((ErrorHandlingListener) this);
        super.onDetach();
    }

    @Override
    public void onProductSyncFailed(int errorCode) {
        setLoadingState(false);
        showList();
    }

    @Override
    public void onProductSyncFinished() {
        setLoadingState(false);
        loadProducts();
    }

    @Override
    public void onRefresh() {
        // Check ticket catalogue for updates
        final FragmentActivity activity = getActivity();
        // If a sync starts, the list is emptied and the progress shown; new data then arrives
        // through onProductSyncFinished rather than through the animation below.
        final boolean syncStarted = InternalHelper.checkProductSync(activity, false, true);
        if (syncStarted) {
            adapter.clear();
            setLoadingState(true);
        }

        // fadeout the list
        applySlideDirection(false);
        final Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                headline.setVisibility(View.GONE);
                categoryImage.setVisibility(View.GONE);
                panelLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                categoryImage.clearAnimation();
                panelLayout.clearAnimation();
                headline.clearAnimation();
                // Without a sync the cached products are shown again, or, if none have loaded yet,
                // only the spinner is stopped.
                if (!syncStarted) {
                    if (products != null) {
                        displayProducts(products);
                    } else {
                        showList();
                    }
                }
            }
        });

        categoryImage.startAnimation(fadeOut);
        panelLayout.startAnimation(fadeOut);
        headline.startAnimation(fadeOut);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh displayed inline messages and error messages
        upDateMessagesView();

        Tracker.getInstance().trackPageEvent(getActivity(),
                getString(R.string.tickeos_tracking_view_product_list));
    }

    @Override
    public void onStart() {
        super.onStart();
        InternalHelper.register((ErrorHandlingListener) this);
        // Shows the progress right away if a manifest sync is already running when the fragment
        // starts.
        setLoadingState(ManifestSyncService.isRunning(getActivity()));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().clear();
        getNavigationController().setTitle(R.string.headline_tickets);
        getNavigationController().show();
    }

    @Override
    public final void onCategoryChosen(ProductCategory category, boolean returnToRoot) {
        applySlideDirection(false);

        // Check if we chose a pre-selected category leaf
        if (this.waitingForCategory) {
            // Flag for back to the root category
            this.returnToRoot = true;
        }

        // When the parameter is true, back presses go back to the activity and the category stays
        // unchanged.
        if (returnToRoot) {
            // stop listening to back presses
            mActivity.unsetLocalOnBackPressedListener(this);
        } else {
            // Drill down: the chosen category becomes the filter and the top of the stack, and the
            // cached list is refiltered.
            setCategory(category);

            categoryStack.push(category);
            displayProducts(products);
        }
    }

    private void showList() {
        updateProgressBar(false, "");
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the title of this frame depending on the category hierarchy
     *
     * @return The title
     */
    @NonNull
    private CharSequence buildTitle() {
        // Iteration runs from the newest entry to the oldest, and each name is inserted at the
        // front, so the root comes first. Pushing A then B visits B and then A: "B", then " - B",
        // then "A - B".
        String title;
        if (categoryStack.isEmpty()){
            title = currentCategory == null ? "" : currentCategory.getName();
        } else {
            StringBuilder builder = new StringBuilder();
            boolean hassplit = false;
            for (ProductCategory p : categoryStack) {
                if(hassplit) {
                    builder.insert(0, " - ");
                }
                builder.insert(0, p.getName());
                hassplit = true;
            }
            title = builder.toString();
        }
        return title;
    }

    /**
     * Display products, filtered by the current category. If the product list is empty and the
     * product sync is still running, display information about the sync instead.
     *
     * @param products the products to display
     */
    private void displayProducts(@NonNull List<Product> products) {
        // Narrows the cached list to the current category's id through ProductFilter; with no
        // category the list stays as passed.
        if (currentCategory != null) {
            products = ProductFilter.filter(products, currentCategory.getId());
        }

        // Show loading if the product list is empty, but manifest is syncing right now
        if (products != null && products.isEmpty() && ManifestSyncService.isRunning(mActivity)) {
            showLoading(R.string.progress_productlist_sync);
        } else if (products != null && !products.isEmpty()) {
            showList();
            showCategoryHeader();
            adapter.setItems(products);
            panelLayout.setVisibility(View.VISIBLE);
            if (headline != null && !products.isEmpty()) {
                headline.setVisibility(View.VISIBLE);
                CharSequence text = buildTitle();
                headline.setText(text);
            }
        } else {
            showList();
        }
    }

    /**
     * Only updates the filter and the image; making the image visible and animating it is done in
     * showCategoryHeader. The stream is closed in a finally block, and an IOException on close is
     * ignored.
     */
    private void setCategory(@NonNull ProductCategory category) {
        this.currentCategory = category;
        final CategoryImage image = category.getImage();
        if (categoryImage != null) {
            if (image != null && image.hasImage()) {
                Drawable imageDrawable;
                InputStream ims = InternalHelper.openImageStream(getContext(), image.getPath());
                try {
                    imageDrawable = Drawable.createFromStream(ims, null);
                } finally {
                    if (ims != null) {
                        try {
                            ims.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                categoryImage.setImageDrawable(imageDrawable);
            } else {
                // A category without an image hides the view, so an image left from the previous
                // category does not stay on screen.
                categoryImage.setVisibility(View.GONE);
            }
        }
    }


    private void loadProducts() {
        // Do not load the product list while it is syncing
        if (ManifestSyncService.isRunning(getActivity())) {
            return;
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // With no context, for example when detached, nothing is loaded and loadTask keeps its old
        // value.
        if (getContext() != null) {
            loadTask = new ProductLoadTask(this, getContext().getApplicationContext()).execute();
        }
    }

    private void setLoadingState(boolean loading) {
        // When the fragment is not visible, neither the progress nor the footer timestamp is
        // updated.
        if (isVisible()) {
            updateProgressBar(loading, "");
            footerText.setText(lastUpdatedText());
        }
    }

    private void applySlideDirection(boolean slideLeft) {
        // The adapter and the field always get the same value, so list items and the header slide
        // the same way.
        adapter.setSlideLeft(slideLeft);
        this.slideLeft = slideLeft;
    }

    private void showCategoryHeader() {
        if (currentCategory != null) {
            CategoryImage image = currentCategory.getImage();
            // Only a category with an image gets a header and an animation. The single Animation
            // instance is started on both the image and the panel, so they move together.
            if (image != null && image.hasImage()) {
                categoryImage.setVisibility(View.VISIBLE);


                headline.setText(buildTitle());

                Animation animation;
                if (slideLeft) {
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.list_element_slide_in_left);
                } else {
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.list_element_slide_in_right);
                }
                categoryImage.startAnimation(animation);
                panelLayout.startAnimation(animation);
            }
        }
    }


    @Override
    public final void onProductsLoaded(final @NonNull List<Product> products) {
        // The unfiltered list is cached before filtering, so later category changes and back
        // presses can refilter without reloading.
        this.products = products;
        displayProducts(products);
    }

    @Override
    public final void onLoadingStarted() {
        showLoading(R.string.progress_productlist_load);
    }

    /**
     * The opposite of showList: the list is hidden, the spinner runs and the progress text shows
     * the given string resource.
     */
    private void showLoading(int message) {
        updateProgressBar(true, getString(message));
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
    }


    private String lastUpdatedText() {
        final Calendar timestamp = Calendar.getInstance();
        if (getActivity() != null) {

            long serverTimeOffset = TimeUtils.getServerTimeOffset(getActivity().getApplicationContext());
            long lastSync = TimeProvider.getLastProductSyncTime(getActivity().getApplicationContext());
            // The last product sync's uptime moved to the wall clock, plus the server offset, so the
            // footer shows the time of the last sync in server time. Without a sync, or with a
            // negative result, it falls back to the "never updated" text.
            long timestampMillis = System.currentTimeMillis() + serverTimeOffset + lastSync - SystemClock.uptimeMillis();
            if (lastSync >= 0 && timestampMillis >= 0) {
                timestamp.setTimeInMillis(timestampMillis);
                // The date is formatted in the default locale as day.month.year followed by
                // 24-hour hours:minutes.
                return getResources().getString(R.string.last_updated_at) + String.format(Locale.getDefault(), " %td.%tm.%tY %tR", timestamp, timestamp, timestamp, timestamp);
            } else {
                return getResources().getString(R.string.never_updated);
            }
        }
        // With no activity there is no context to read the sync time from, so the "never updated"
        // text is returned.
        return getResources().getString(R.string.never_updated);
    }

    @Override
    public final void onProductSelected(ProductListItem product) {
        // getActivity returns null once the fragment is detached, and then the selection is
        // ignored.
        TickeosActivity ta = (TickeosActivity) getActivity();
        if (ta != null) {
            ProductDetailLauncher.launch(product, ta, getString(R.string.tickeos_tracking_product_list_listitem_product));
        }
    }


    @Override
    public boolean isAuthenticationRequired() {
        // The product list can be opened without logging in.
        return false;
    }
}

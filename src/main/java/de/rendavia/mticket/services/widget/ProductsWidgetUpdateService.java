/*
 * Builds the item list for the products home-screen widget on a background job and stores it
 * through AppWidgetItemPeer, then asks ProductsAppWidgetProvider to refresh. start() calls init()
 * to set up the shared static repositories and themed context before queuing the job, so init must
 * run before onHandleWork. createItems fills mWidgetItems from favorites, then personal top
 * sellers, and only if neither added anything, global top sellers. It caps the list at MAX_ITEMS
 * through the shared counter mPos. performProductsUpdate then drops items whose product can no
 * longer be found, replaces the stored list and writes each item's price and serialized cart.
 */
package de.rendavia.mticket.services.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.JobIntentService;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.model.product.PersonalTopSeller;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.widget.WidgetListItem;
import de.rendavia.mticket.peer.product.PersonalTopSellerRepository;
import de.rendavia.mticket.peer.product.ProductCleaner;
import de.rendavia.mticket.peer.product.ProductRepository;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.tickeos.mobile.android.R;

import haf.ActionNameBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductsWidgetUpdateService extends JobIntentService implements TopSellerCallback {

    @SuppressWarnings("unused")
    private static final String TAG = "ProductsWidgetUpdateService";

    /**
     * Upper bound on widget rows across all three sources together, because mPos keeps counting
     * between them.
     */
    private static final int MAX_ITEMS = 10;

    public static final int JOB_ID = 5555;

    public static final String ACTION_STATE_CHANGE = ActionNameBuilder.build(ProductsWidgetUpdateService.class, ".STATE_CHANGE");

    public static final String EXTRA_WIDGET_TYPE = ActionNameBuilder.build(ProductsWidgetUpdateService.class, ".WIDGET_TYPE");
    /**
     * Static repositories are shared by every instance of the service and are created once in
     * init; only mViewContext is replaced on each init call.
     */
    private static ProductCleaner mFavoritePeer;
    private static PersonalTopSellerRepository mPersonalTopSellerPeer;
    private static ProductRepository mProductPeer;

    private static AppWidgetItemPeer mItemPeer;

    private List<FavoriteProduct> mFavorites = new ArrayList<>();
    /**
     * Set only when personal top sellers are enabled, so it stays null otherwise; type 3 items
     * exist only in that case.
     */
    private List<PersonalTopSeller> mPersonalTopSellers;
    private static Context mViewContext;
    private final List<WidgetListItem> mWidgetItems = new ArrayList<>();
    private List<Product2> mTopseller = new ArrayList<>();
    /**
     * Next row position, shared by createItems and onTopSellerLoaded. For example, 7 favorites
     * leave positions 7 to 9 for personal top sellers.
     */
    private int mPos = 0;

    /**
     * Initialises the static peers first, because onHandleWork uses them on the job thread.
     */
    public static void start(@NonNull Context context) {
        init(context);
        Intent intent = new Intent(context, ProductsWidgetUpdateService.class);
        enqueueWork(context, ProductsWidgetUpdateService.class, JOB_ID, intent);
    }

    public static void init(@NonNull Context context){
        // Rewrapped on every call with the app theme; getCartProductByPos passes it to resolveId
        // for type 3 items.
        mViewContext = new ContextThemeWrapper(context, R.style.ThemeDefault);

        if(mItemPeer == null){
            mItemPeer = new AppWidgetItemPeer(context);
        }

        if(mFavoritePeer == null) {
            mFavoritePeer = new ProductCleaner(DatabaseProvider.getInstance(context));
        }

        if(mPersonalTopSellerPeer == null){
            mPersonalTopSellerPeer = new PersonalTopSellerRepository(DatabaseProvider.getInstance(context));
        }

        if(mProductPeer == null){
            mProductPeer = new ProductRepository(DatabaseProvider.getInstance(context));
        }
    }

    /**
     * With no items, the stored list is wiped and the widget is still refreshed, so it shows empty
     * rather than stale rows.
     */
    private boolean performProductsUpdate() {
        if (mWidgetItems.isEmpty()) {
            mItemPeer.deleteAll(null, true);
            updateList();

            return false;
        }

        // Only favorite (type 2) and personal top seller (type 3) rows can resolve to a cart
        // product. Type 1 rows always give null, so they are kept. For example, with [missing
        // favorite, B], i=0 removes the favorite, i goes back to -1, and B is then checked at
        // index 0.
        for (int i = 0; i < mWidgetItems.size(); i++) {
            final CartProduct product = getCartProductByPos(i);
            if (product == null && mWidgetItems.get(i).getType() != 1) {
                // if no product was found remove it from the list
                mWidgetItems.remove(i);
                i-=1; // Re-correct index -> next element on same index
            }
        }

        // The pruned list is stored before the per-item inserts that add JSON and price.
        mItemPeer.replaceList(mWidgetItems);

        for (int i = 0; i < mWidgetItems.size(); i++) {
            if (!updateItem(i, mWidgetItems.get(i))) {
                break;
            }
        }

        updateList();
        return false;
    }

    /**
     * Stores the item's cart product as JSON. The price is written only when both cart and price
     * exist, so items without them keep whatever price they already had.
     */
    private boolean updateItem(int pos, WidgetListItem item) {

        CartProduct cart = getCartProductByPos(pos);
        item.setJson(GsonProvider.get().toJson(cart, CartProduct.class));
        if (cart != null && cart.getPrice() != null) {
            item.setPrice(cart.getPrice().toString());
        }
        mItemPeer.insert(item);
        return true;
    }

    /**
     * Looks up by the item's type. For a favorite, the last favorite whose id matches wins, since
     * the loop does not stop early; any other type yields null.
     */
    private CartProduct getCartProductByPos(int pos) {
        WidgetListItem mItem = mWidgetItems.get(pos);
        CartProduct cart = null;

        if (mItem.getType() == 2) {
            for (FavoriteProduct favorite : mFavorites) {
                if (favorite.getId() == mItem.getProductId()) {
                    cart = favorite.getCartProduct();
                }
            }
        } else if (mItem.getType() == 3) {
            for (PersonalTopSeller topSeller : mPersonalTopSellers) {
                // Personal top sellers are matched against resolveId with the themed context,
                // unlike favorites, which use getProductId.
                if (topSeller.getId() == mItem.resolveId(mViewContext)) {
                    cart = topSeller.getProduct().getCartProduct();
                }
            }
        }
        return cart;
    }

    private void updateList() {
        ProductsAppWidgetProvider.refreshProductsList(this);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        LogCat.v(TAG, "onHandleWork()");

        // The work runs on the job's background thread, so the items are built before
        // onHandleWork returns.
        new Runnable() {
            @Override
            public void run() {
                // Records the uptime of this run as a string preference before any items are
                // built.
                MobileShopPrefs.put(ProductsWidgetUpdateService.this, MobileShopPrefKey.WIDGET_UPDATE_UPTIME, "" + SystemClock.uptimeMillis());

                createItems();
                performProductsUpdate();
            }
        }.run();
    }

    /**
     * Reads favorites before clearing the list, so mFavorites is swapped for the fresh list only
     * at the end. The global top seller branch runs only when no favorite or personal item was
     * added, so it never needs the new favorites.
     */
    private void createItems() {

        final ArrayList<FavoriteProduct> favorites = mFavoritePeer.getFavorites();
        mPos = 0;
        mWidgetItems.clear();
        // global top sellers are only loaded when no other items were added
        boolean mIsTopSeller = true;
        if (BackendManager.getInstance().isFavoritesEnabled()) {
            for (FavoriteProduct favoriteProduct : favorites) {
                final ProductInfo productInfo = ProductInfo.from(favoriteProduct);
                final WidgetListItem widgetItem = new WidgetListItem(-1, mPos,
                        0, 2,
                        String.valueOf(favoriteProduct.getId()), null,
                        favoriteProduct.getName(),
                        productInfo != null ? productInfo.getSubtitle() : null);
                mWidgetItems.add(widgetItem);
                mIsTopSeller = false;
                mPos++;
                // The check comes after the increment, so exactly MAX_ITEMS favorites leave mPos
                // at 10 and skip both later sources.
                if (mPos >= MAX_ITEMS) {
                    break;
                }
            }
        }

        if (mPos < MAX_ITEMS) {

            if (BackendManager.getInstance().isPersonalTopSellerEnabled()) {

                final ArrayList<PersonalTopSeller> topsellers = mPersonalTopSellerPeer.getPersonalTopSellers();
                for (PersonalTopSeller topseller : topsellers) {
                    final WidgetListItem widgetItem = new WidgetListItem(-1, mPos,
                            0, 3,
                            String.valueOf(topseller.getId()), null,
                            topseller.getName(), topseller.getDescription());
                    mWidgetItems.add(widgetItem);
                    mIsTopSeller = false;
                    mPos++;
                    if (mPos >= MAX_ITEMS) {
                        break;
                    }
                }
                mPersonalTopSellers = topsellers;
            }
        }
        if (mPos < MAX_ITEMS && mIsTopSeller) {
            // The global top sellers are read on the job's thread too; onTopSellerLoaded appends
            // them and runs performProductsUpdate, which runs again after createItems.
            onTopSellerLoaded(mProductPeer.getTopSellers());
        }
        mFavorites = favorites;
    }

    /**
     * Appends global top sellers as type 1 rows, continuing from the current mPos and stopping at
     * MAX_ITEMS, then runs the update with the combined list.
     */
    @Override
    public void onTopSellerLoaded(List<Product2> mTopSeller) {

        mTopseller = mTopSeller;

        for (Product2 product : mTopseller) {
            final WidgetListItem widgetItem = new WidgetListItem(-1, mPos,
                    0, 1,
                    product.getProductIdentifier().getId(), null,
                    product.getName(), product.getDescription());
            mWidgetItems.add(widgetItem);
            mPos++;
            if (mPos >= MAX_ITEMS) {
                break;
            }
        }
        performProductsUpdate();
    }
}

/*
 * Collects a screen request in one Bundle through chained calls, each of which returns this.
 * Payload keys pile up across calls, while the action key is overwritten, so on one builder only
 * the last show call's action counts. create wraps a copy of the bundle, so a built intent does
 * not change when the builder is used further.
 */
package de.rendavia.mticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.category_tree.app_models.AppCategory;
import de.rendavia.mticket.model.ticket.action.TicketAction;

/**
 * Builds the intents that open screens of the library in TickeosActivity: the action and its
 * data travel as a bundle under TickeosLibrary.EXTRA_DATA and InternalHelper.start shows them.
 */
public class TickeosIntentBuilder {

    /**
     * Kept under its own key, apart from DATA_ACTION, so a root action survives later show calls.
     */
    public static final String DATA_ROOT_ACTION = "de.rendavia.mticket.TickeosLibrary.ROOT_ACTION";
    /**
     * Records where the screen was opened from. The widget methods set it to "widget", and
     * privShowProduct sets it to the caller's value.
     */
    public static final String DATA_SOURCE = "de.rendavia.mticket.TickeosLibrary.SOURCE";

    /**
     * Shared by all calls on one builder, so reusing a builder carries earlier payload keys into
     * later intents.
     */
    private final Bundle data = new Bundle();

    public TickeosIntentBuilder rootAction(TickeosLibrary.LibraryAction action) {
        data.putSerializable(DATA_ROOT_ACTION, action);
        return this;
    }

    /**
     * Private: callers pick an action only through the show methods, which write their payload
     * first.
     */
    private TickeosIntentBuilder action(TickeosLibrary.LibraryAction action) {
        data.putSerializable(TickeosLibrary.DATA_ACTION, action);
        return this;
    }

    public TickeosIntentBuilder showDashboard() {
        return action(TickeosLibrary.LibraryAction.SHOW_DASHBOARD);
    }

    public TickeosIntentBuilder showProductList() {
        return action(TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
    }

    public TickeosIntentBuilder showProductCategory(AppCategory category) {
        // The category travels as its Gson JSON text, not as a Parcelable.
        data.putString(TickeosLibrary.DATA_PRODUCT_CATEGORY, GsonProvider.getGson().toJson(category));
        return action(TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
    }

    public TickeosIntentBuilder showProduct(TickeosLibraryProduct product) {
        data.putParcelable(TickeosLibrary.DATA_PRODUCT, product);
        return action(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public TickeosIntentBuilder showProduct(TickeosLibrarySimpleProduct product) {
        data.putParcelable(TickeosLibrary.DATA_SIMLPE_PRODUCT, product);
        return action(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public TickeosIntentBuilder showProduct(ProductIdentifier identifier) {
        // Stored as JSON under the plain key product_identifier. privShowProduct writes the same
        // key, so on one builder the later call wins.
        data.putString("product_identifier", GsonProvider.getGson().toJson(identifier));
        return action(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public TickeosIntentBuilder privShowProduct(ProductIdentifier identifier, CartItem cartItem, String source) {
        data.putString("product_identifier", GsonProvider.getGson().toJson(identifier));
        // Without a cart item the extra is left out entirely rather than written as JSON null.
        if (cartItem != null) {
            data.putString(ProductFragment.cartProductExtra, GsonProvider.getGson().toJson(cartItem));
        }
        data.putString(DATA_SOURCE, source);
        return action(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public TickeosIntentBuilder privShowProduct(TicketAction action, String source) {
        CartProduct cartProduct = action.getCartProduct();
        // The ticket's cart product supplies both the identifier and the cart payload; it is
        // passed where a CartItem is expected.
        return privShowProduct(cartProduct.getProductIdentifier(), cartProduct, source);
    }

    public TickeosIntentBuilder privShowWidgetFavorite(long favoriteId, String productIdentifier) {
        data.putLong(ProductFragment.favouriteIdExtra, favoriteId);
        data.putString(DATA_SOURCE, "widget");
        return action(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public TickeosIntentBuilder privShowWidgetPersonalTopSeller(long topSellerId, String productIdentifier) {
        data.putLong(ProductFragment.personalTopsellerIdExtra, topSellerId);
        data.putString(DATA_SOURCE, "widget");
        return action(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public TickeosIntentBuilder showTicketsTab(TicketListTabId tabId) {
        // The tab travels in its int form, taken from TicketListTabId.toInt.
        data.putInt(TickeosLibrary.DATA_TICKETLIST_TAB, tabId.toInt());
        return action(TickeosLibrary.LibraryAction.SHOW_TICKET_LIST_SCREEN);
    }

    public TickeosIntentBuilder showInfo() {
        return action(TickeosLibrary.LibraryAction.SHOW_INFO_SCREEN);
    }

    public TickeosIntentBuilder showPersonalData() {
        return action(TickeosLibrary.LibraryAction.SHOW_PERSONAL_DATA_SCREEN);
    }

    public TickeosIntentBuilder showSeasonTicketManagementFragment() {
        return action(TickeosLibrary.LibraryAction.SHOW_SEASON_TICKET_MANAGEMENT_SCREEN);
    }

    public TickeosIntentBuilder showChangeLoginCredentials() {
        return action(TickeosLibrary.LibraryAction.SHOW_CHANGE_LOGIN_CREDENTIALS_SCREEN);
    }

    public TickeosIntentBuilder showLogin() {
        return action(TickeosLibrary.LibraryAction.SHOW_LOGIN_SCREEN);
    }

    public TickeosIntentBuilder showWebViewLogin() {
        return action(TickeosLibrary.LibraryAction.SHOW_TCONNECTBROWSER_SCREEN);
    }

    public TickeosIntentBuilder requestReceipt(String purchaseId) {
        data.putString(ReceiptFragment.EXTRA_PURCHASE_ID, purchaseId);
        return action(TickeosLibrary.LibraryAction.SHOW_REQUEST_RECEIPT);
    }

    public Bundle createData() {
        // Returns a copy, so later calls on this builder leave a bundle already handed out
        // unchanged.
        return new Bundle(data);
    }

    public Intent create(Context context) {
        Intent intent = new Intent(context, TickeosActivity.class);
        intent.putExtra(TickeosLibrary.EXTRA_DATA, createData());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application. An Activity context keeps the screen in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void startActivity(Context context) {
        // The same context builds and starts the intent, so the new-task flag fits the caller.
        context.startActivity(create(context));
    }
}

/*
 * Resolves a product and passes it on to ProductFragment. With a JSON identifier argument it looks
 * the product up in the local database; with only a reference it requests the product from the
 * server. onCreate reads the arguments and saved state. onCreateView then either builds the input
 * form from the known product or starts a request. A successful request ends in onResponse, which
 * replaces this fragment with a ProductFragment. The fields are managed by a ValidationController,
 * which also gets lifecycle and activity-result callbacks. A server response saved with the
 * instance state is reused after recreation for ten minutes when its GUID matches this instance.
 */
package de.rendavia.mticket.buyticket.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.network.async.listener.ResponseListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.RequestTask;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.storage.product.ProductDao;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.helper.ErrorHandler;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.helper.ScrollHelper;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.ProductCache;
import de.rendavia.mticket.model.product.ProductData;
import de.rendavia.mticket.model.product.ProductReference;
import de.rendavia.mticket.model.product.ProductRequestData;
import de.rendavia.mticket.model.product.ProductStructure;
import de.rendavia.mticket.model.product.ProductWrapper;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestError;
import de.rendavia.mticket.request.product.ProductRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.view.FieldView;
import de.rendavia.mticket.view.InputFieldView;
import de.rendavia.mticket.view.ProductView;
import de.rendavia.mticket.view.ValidationController;
import de.tickeos.mobile.android.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"PMD.AccessorClassGeneration", "PMD.AccessorMethodGeneration",
        "PMD.LongMethod", "PMD.CyclomaticComplexity", "PMD.ExcessiveImports", "PMD.GodClass"})
public class ExternalProductFragment extends BaseCartFragment implements ResponseListener, ProductRequestCallback, InputFieldView.ChangeListener, View.OnClickListener {


    // Kept across view recreation: onCreateView inflates the layout and looks up child views only
    // while this is null, so the same view tree is reused otherwise.
    public View rootView;
    public ScrollView parentScrollView;
    public ViewGroup inflationArea;
    public View emptyView;
    public ProductReference productReference;
    public ValidationController validationController;
    public ProductView productView;
    // Set by onFieldChanged once a field changes outside programmatic filling, and kept across
    // recreation through the instance state.
    public boolean userEdited = false;
    // Becomes true in inflateFields; onFieldChanged ignores changes until then.
    public boolean fieldsInitialized = false;
    // True while applyCartItem fills fields from the cart item, so onFieldChanged does not count
    // those writes as user edits.
    public boolean updatingModel = false;
    public ErrorHandler errorHandler;
    // Handed to the validation controller in onCreateView when both exist, and cleared in
    // onDestroyView.
    public List<CartProduct> pendingItems;
    public Button continueButton;
    // Random UUID for a new instance, restored from saved state otherwise. It is stored with the
    // cached response so that onCreateView only reuses a cache this same instance wrote.
    public String instanceId;
    public View navigationGroup;
    public boolean loginAccepted;
    // Cart item whose values fill the fields. It is restored from saved state, created empty in
    // onCreateView if still null, and saved again in onSaveInstanceState.
    public CartItem productState;
    public BaseProduct product;
    public ProductWrapper productWrapper;
    // Read from the credential preferences in onPause; onResume falls back to the global cart
    // context only while it is still null.
    public MobileShopAuthType authType;
    public String origin;
    public String trackingSummary = "";

    @Override
    public void setupNavigation() {
        // Runs the base setup first so that the reset and title below apply on top of it.
        super.setupNavigation();

        getNavigationController().reset();
        getNavigationController().setTitle(R.string.headline_product);
    }

    /**
     * validates the input in the FieldViews and requests the product
     * with the filled fields if the input is valid
     */
    private void preValidateProduct() {
        // Not ready to validate: no form, no product, or a disabled product. Only the loading
        // state is cleared, which unlocks the button, navigation and fields through setBusy.
        if (validationController == null || product == null || product.isDisabled()) {
            LogCat.e("ExternalProductFragment", "preValidateProduct: not initialized == true");
            showLoading(false, "");
        } else if (validationController.hasErrors(true)) {
            // The keyboard is hidden before scrolling so that the first invalid field is not
            // covered by it.
            ViewUtils.hideKeyboard(getView());
            ScrollHelper.scrollToFirstError(validationController, parentScrollView);
        } else {
            // Input is valid, so the current field values are sent with the product request.
            requestFilledProduct();
        }
    }

    // Serializes the current field values into a new JSON object and requests the product with
    // them. Without a reference there is nothing to request, so only the loading state is cleared.
    private void requestFilledProduct() {
        if (productReference != null) {
            final JsonObject jsonObject = new JsonObject();
            validationController.writeValues(jsonObject, false, false);
            requestProduct(productReference, jsonObject);
        } else {
            showLoading(false, "");
        }
    }

    /**
     * It converts the argument to the right datatype and refills the UI
     * to show the information. The continue Button will then be enabled.
     *
     * @param data product was always a ProductWrapper
     */
    @Override
    public final void onResponse(final Object data) {
        // The request task passes a ProductWrapper here; any other object type would fail this
        // cast with a ClassCastException.
        final ProductWrapper product = (ProductWrapper) data;

        // The loading state is cleared before the possible fragment swap, so the button,
        // navigation and fields are unlocked again.
        showLoading(false, "");
        emptyView.setVisibility(View.GONE);

        productWrapper = product;
        this.product = product.getProduct();

        // When the response carries a product, a ProductFragment receives it with origin "direct"
        // and replaces this fragment. Without an attached activity the swap is skipped.
        if (this.product != null) {
            final Bundle args = new Bundle();
            args.putString("origin", "direct");
            args.putParcelable("EXTERNAL_BASE_PRODUCT", this.product);
            final Fragment newFragment = new ProductFragment();
            newFragment.setArguments(args);
            if (mActivity != null) {
                mActivity.getEosFragmentManager().replaceFragment(newFragment, "ProductFragment");
            }
        }

        // Any stored cart item is written into the fields. This only has an effect when a
        // validation controller exists, because applyCartItem checks for it.
        CartItem cartProduct = productState;

        if (cartProduct != null) {
            applyCartItem(cartProduct);
        }

        if (mActivity != null) {
            // Rebuilds the options menu now that product data has arrived.
            mActivity.invalidateOptionsMenu();
        }
    }


    @Override
    public void notifyFieldPermissionRequired(String requiredPermission) {
        super.notifyFieldPermissionRequired(requiredPermission);
        // Permissions are requested at once only while resumed. Otherwise onResume requests them,
        // but only when a validation controller exists.
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Results that arrive while the fragment is not resumed are stored and replayed by
        // onResume through replayDeferredActivityResults.
        if (!isResumed()) {
            deferActivityResult(requestCode, resultCode, data);
            return;
        }
        String customerName = "customerUsername";

        if (resultCode == Activity.RESULT_OK) {
            // Request code 31 marks the login as accepted and mirrors the flag into the global
            // cart context.
            if (requestCode == 31) {
                loginAccepted = true;
                getGlobalCartContext().setLoginAccepted(loginAccepted);
            } else if (requestCode == 30) {
                if ((data != null) && (data.getExtras() != null)) {
                    String username = data.getExtras().getString(customerName);

                    //Username can be null
                    if (username != null && username.length() > 0) {
                        CredentialPrefs.setCustomerUsername(getActivity(), username);
                    }
                }
                preValidateProduct();
            }
        }
        // Every result, whether OK or not, is also forwarded to the fields through the validation
        // controller.
        if (validationController != null) {
            validationController.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (getActivity() != null) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
        if (v.getId() == R.id.btn_continue) {
            boolean hasProd = productState != null;
            // With a stored cart item or an already loaded product, the fields are validated
            // before the request. Otherwise the product is requested by reference without any
            // field values.
            if (hasProd || productWrapper.getProduct() != null) {
                preValidateProduct();
            } else {
                JsonObject jsonObject = new JsonObject();
                validationController.writeValues(jsonObject, false, false);
                requestProduct(productReference, null);
            }
        }
    }

    @Override
    public void onContactDataReceived(HashMap<String, String> hash) {
        // The map becomes a JSON object with one property per map key, which the validation
        // controller uses to fill the matching contact fields.
        JsonObject fieldJson = GsonProvider.getGson().toJsonTree(hash).getAsJsonObject();
        if (validationController != null) {
            validationController.fillContactData(fieldJson);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorHandler = new ErrorHandler(getContext(), getEosFragmentManager(), getCartContextProvider());
        Bundle fragmentBundle = getArguments();
        // The cart item and edit flag are restored before the arguments are read, so a recreated
        // fragment keeps the user's state.
        if (savedInstanceState != null) {
            productState = savedInstanceState.getParcelable(ProductFragment.cartProductBundleKey);
            userEdited = savedInstanceState.getBoolean(ProductFragment.localChangesExtra);
        }

        final String productIdentifierArgument = "product_identifier";
        if (fragmentBundle != null) {
            if (fragmentBundle.containsKey("origin")) {
                origin = fragmentBundle.getString("origin");
            }
            // The identifier JSON is parsed into ProductData and looked up in the local product
            // database. Both the product and its reference are kept, so onCreateView can build the
            // form without a server request.
            if (fragmentBundle.containsKey(productIdentifierArgument)) {
                String productIdentifierJson = fragmentBundle.getString(productIdentifierArgument);

                final Gson gson = GsonProvider.getGson();
                final ProductDao productDao = new ProductDao(getContext(), DatabaseProvider.getInstance(getContext()));

                final ProductData productIdentifier = gson.fromJson(productIdentifierJson, ProductData.class);

                final BaseProduct product = productDao.findProduct(productIdentifier);
                productReference = product.getProductReference();
                this.product = product;
            } else {
                LogCat.e(
                        "ExternalProductFragment",
                        "ExternalProductFragment needs an Argument with key \""
                                + productIdentifierArgument + "\" which has a productIdentifier "
                                + "or or an Argument with the key \""
                                + "de.rendavia.mticket.TickeosLibrary.PRODUCT" + "\" which has a "
                                + "TickeosLibraryProduct object");
            }

            // The external identifier argument is used only when no reference came from the
            // database lookup.
            if (productReference == null && fragmentBundle.containsKey(ProductFragment.externalIdentifierExtra)) {
                productReference = GsonProvider.getGson().fromJson(fragmentBundle.getString(ProductFragment.externalIdentifierExtra), ProductReference.class);
            }

            // Set only when arguments exist: a recreated fragment keeps its saved GUID, and a new
            // one gets a fresh UUID.
            if (instanceId == null) {
                if (savedInstanceState != null) {
                    instanceId = savedInstanceState.getString(ProductFragment.guidExtra);
                } else {
                    instanceId = UUID.randomUUID().toString();
                }
            }
        } else {
            LogCat.e(
                    "ExternalProductFragment",
                    "ExternalProductFragment needs an Argument with key \""
                            + productIdentifierArgument + "\" which has a productIdentifier "
                            + "or or an Argument with the key \""
                            + "de.rendavia.mticket.TickeosLibrary.PRODUCT" + "\" which has a "
                            + "TickeosLibraryProduct object");
        }
        // Login acceptance is read from the global cart context on every creation, which keeps it
        // in step with results handled for request code 31.
        loginAccepted = getGlobalCartContext().isLoginAccepted();

        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_external, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // A cached server response is restored only when its GUID equals instanceId and it is
        // still fresh.
        if (savedInstanceState != null && savedInstanceState.containsKey(ProductFragment.externalProductCacheExtra)) {
            ProductCache wrapper = savedInstanceState.getParcelable(ProductFragment.externalProductCacheExtra);

            if (wrapper != null) {
                if (instanceId.equals(wrapper.getGuid())) {
                    Date date = wrapper.getDate();

                    // Freshness window of 10 * 60 * 1000 = 600000 ms. A cache saved at time t is
                    // used while t + 600000 is greater than the current time, so one saved eleven
                    // minutes ago is ignored.
                    if (date.getTime() + 10 * 60 * 1000 > System.currentTimeMillis()) {
                        productWrapper = wrapper.getProductWrapper();
                        product = productWrapper.getProduct();
                    }
                }

            }
        }

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product, container, false);
            // View lookups are skipped when the layout is rendered in an editor preview.
            if (!rootView.isInEditMode()) {
                parentScrollView = rootView.findViewById(R.id.tickeos_product_parent_view);
                inflationArea = rootView.findViewById(R.id.tickeos_product_inflation_area);
                navigationGroup = rootView.findViewById(R.id.grp_navigation);

                continueButton = rootView.findViewById(R.id.btn_continue);
                continueButton.setText(R.string.button_proceed_relation_product);

                trackingSummary = getString(R.string.tickeos_tracking_product_button_summary);
                continueButton.setOnClickListener(this);

                emptyView = rootView.findViewById(R.id.empty);

                mProgressbarHorizontal = rootView.findViewById(R.id.progressbar_horizontal);
                mProgressbarText = rootView.findViewById(R.id.progressbar_text);
            }
        }

        // With a known product the form is built at once, and no request is made.
        if (product != null) {
            emptyView.setVisibility(View.GONE);

            if (validationController == null) {
                if (product != null) {
                    inflateFields(product);
                } else {
                    inflateFields(productWrapper);
                }
                // Cleared after inflation so that later field changes count as user edits again.
                updatingModel = false;
            }

            // A missing cart item starts out empty; an existing one is written into the freshly
            // inflated fields.
            if (productState == null) {
                productState = new CartItem();
            } else {
                applyCartItem(productState);
            }

            // The origin argument is stamped onto the cart item, and the item is applied again so
            // the fields reflect it.
            if (origin != null) {
                productState.setOrigin(origin);
                applyCartItem(productState);
            }

            // Runs after the cart item has been applied, so any saved field state is applied last.
            validationController.restoreState(savedInstanceState);
        } else if (productReference != null) {
            // Only a reference is known: the empty view and loading indicator are shown while the
            // product is fetched from the server.
            emptyView.setVisibility(View.VISIBLE);
            showLoading(true, getString(R.string.progress_product_load));
            requestProduct(productReference, null);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The navigation group, including the continue button, is shown only for a product that
        // exists and is enabled.
        if (product == null || product.isDisabled()) {
            navigationGroup.setVisibility(View.GONE);
        } else {
            navigationGroup.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
        }

        if (pendingItems != null && validationController != null) {
            validationController.setCartProducts(pendingItems);
        }
        continueButton.setEnabled(true);

        return rootView;

    }

    @Override
    public void onDestroy() {
        if (validationController != null) {
            validationController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the reused root view from its old parent so that onCreateView can return it
        // again. If the parent is not a ViewManager, the reference is dropped and the next
        // onCreateView inflates a new layout.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewManager) {
                ((ViewManager) parent).removeView(rootView);
            } else {
                rootView = null;
            }
        }
        // Pending items are tied to the view and are set again before the next onCreateView uses
        // them.
        pendingItems = null;
        super.onDestroyView();

    }

    @Override
    public void onErrorOccurred(HttpResponseStatus status) {
        // the activity handles errors the error handler does not handle
        if (!errorHandler.handleError(status)) {
            mActivity.onErrorOccurred(status);
        }

    }

    @Override
    public void onFieldActivityResult(FieldView source, int requestCode, int resultCode, Intent data) {
        if (validationController != null) {
            validationController.onFieldActivityResult(source, requestCode, resultCode, data);
        }
        super.onFieldActivityResult(source, requestCode, resultCode, data);

    }

    @Override
    public void onPause() {
        if (validationController != null) {
            validationController.onPause();
        }
        // The auth type is captured on pause, so that onResume keeps it instead of reading the
        // global cart context.
        authType = CredentialPrefs.getAuthType(getContext());
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (validationController != null) {
            validationController.onResume();
            // Permissions are requested on resume only when fields exist, matching the deferral in
            // notifyFieldPermissionRequired.
            requestRequiredPermissionsNow();
        }
        // Replays the activity results that onActivityResult stored while the fragment was not
        // resumed.
        replayDeferredActivityResults();

        if (authType == null) {
            authType = getGlobalCartContext().getAuthType();
        }
        if (productState != null && product != null) {
            // Refreshes the cart item from the current product each time the fragment resumes.
            productState.applyProduct(getContext(), product);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ProductFragment.cartProductBundleKey, productState);
        outState.putBoolean(ProductFragment.localChangesExtra, userEdited);
        outState.putString(ProductFragment.guidExtra, instanceId);
        // The response is cached together with instanceId, which onCreateView checks along with
        // the cache's age before reusing it.
        if (productWrapper != null) {
            outState.putParcelable(ProductFragment.externalProductCacheExtra, new ProductCache(instanceId, productWrapper));
        }
        if (validationController != null) {
            validationController.saveState(outState);
        }

    }

    /**
     * requests product from server
     *
     * @param productReference product reference
     * @param fields           filled fields
     */
    private void requestProduct(ProductReference productReference, JsonObject fields) {

        // Field values are attached only when given, so a call with null requests the product by
        // reference alone.
        final ProductRequestData requestData = new ProductRequestData(productReference);
        if (fields != null) {
            requestData.setFields(fields);
        }
        final ProductRequest request = new ProductRequest(mActivity, requestData);

        // Locks the button, navigation and fields until onResponse or onRequestFailed clears the
        // loading state.
        showLoading(true, getString(R.string.progress_product_load));

        // On success the wrapper goes to onResponse. On failure the loading state is cleared
        // first, and then the base task handles the error.
        new RequestTask(mActivity, this, this) {

            @Override
            public final void onSuccess(final Object data) {
                final ProductWrapper productWrapper = (ProductWrapper) data;

                ExternalProductFragment.this.onResponse(productWrapper);
            }

            @Override
            public final void onFailure(RequestError result) {
                ExternalProductFragment.this.onRequestFailed();
                super.onFailure(result);
            }
        }.execute(request);
    }

    /**
     * inflates the fields with given field structure
     *
     * @param productStructure field structure
     */
    private void inflateFields(ProductStructure productStructure) {
        // inflate field layout for this element
        inflationArea.removeAllViews();

        // A new ProductView replaces any earlier one. The validation controller is then built over
        // its field views and the structure's field rules, with this fragment as listener.
        productView = new ProductView(this, inflationArea, false);
        productView.setFields(productStructure.getFields());

        validationController = new ValidationController(getActivity(), productView.getFieldViews(), productStructure.getFieldRules(), this);

        fieldsInitialized = true;
    }

    @Override
    public final void onFieldChanged(InputFieldView fieldView) {
        // Ignores changes made while applyCartItem fills the fields or before the fields have been
        // inflated.
        if (updatingModel || !fieldsInitialized) {
            return;
        }
        userEdited = true;
    }

    // Serializes the cart item to a JSON tree with the shared Gson and fills the fields from it.
    // The updatingModel flag suppresses user-edit tracking during the fill. Nothing happens
    // without a cart item or a validation controller.
    private void applyCartItem(CartItem cartProduct) {
        if (cartProduct != null && validationController != null) {
            updatingModel = true;

            JsonObject model = (JsonObject) GsonProvider.getGson().toJsonTree(cartProduct);
            validationController.fillFields(model);
            updatingModel = false;
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The product screen can be opened without the user being logged in.
        return false;
    }

    // Locks or unlocks the continue button, the navigation and the field views together. Each part
    // is skipped while it does not exist yet.
    public final void setBusy(boolean busy) {
        if (continueButton != null) {
            continueButton.setEnabled(!busy);
        }
        if (getNavigationController() != null) {
            getNavigationController().setNavigationEnabled(!busy);
        }
        if (productView != null) {
            productView.setLocked(busy);
        }
    }

    @Override
    public final void onRequestFailed() {
        // A failed request only ends the loading state; the error itself is handled by the request
        // task.
        showLoading(false, "");
    }

    // Busy state and progress bar always change together, so the input is locked exactly while the
    // progress bar is shown.
    private void showLoading(boolean visible, String text) {
        setBusy(visible);
        updateProgressBar(visible, text);
    }

}

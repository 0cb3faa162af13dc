/*
 * Prices the cart with a voucher the user types or scans, then sends the user to whatever the
 * voucher grants. Proceed, or Done on the keyboard, appends the code to the request body returned
 * by ParcelUtils.copy and sends it through a CancelableRequest; handleCartPriceResponse then
 * decides what to show. A scan goes through the camera permission check and
 * BarcodeScannerFragment, and its result comes back in onActivityResult. The scanned link is
 * stored in shared preferences, read in onStart to fill the input field, and removed in onStop.
 * The global cart context is only overwritten after an error-free price response.
 */
package de.rendavia.mticket.buyticket.productvoucher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.BaseFragmentListener;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.barcodescanner.BarcodeScannerFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.common.UriUtils;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.model.cart.CartContent;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.cart.VoucherItem;
import de.rendavia.mticket.model.cart.ProductItem;
import de.rendavia.mticket.model.product.ProductData;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.storage.product.ProductDao;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.cart.CartPriceCall;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.buttons.ThemeButton;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for redeeming a product voucher; it receives its own clicks and acts as the listener for
 * request errors through onErrorOccurred.
 */
public class ProductVoucherFragment extends BaseCartFragment implements View.OnClickListener, BaseFragmentListener {
    private View rootView;
    private ThemeButton proceedButton;
    private TextView voucherEditText;
    private TextView textWithQr;
    private TextView textWithoutQr;
    private TextView scanCreditCardView;
    /**
     * Request fetching the cart prices with the entered voucher
     */
    private CancelableRequest<CartPriceResponse> cartPriceRequestTask;
    /**
     * Code last sent or loaded from a scanned link; handleCartPriceResponse uses it to pick the
     * matching voucher item out of the response.
     */
    private String voucherCode;
    /**
     * Working request body for the current attempt; it only becomes the global cart request once a
     * response comes back without errors.
     */
    private CartPriceRequest cartPriceRequestBody;
    /**
     * Request code given to the scanner as its target request code; onActivityResult recognises
     * the scan result by this value.
     */
    private static int voucherScanRequestCode = 30;

    @Override
    public void setupNavigation() {
        getNavigationController().reset();
        getNavigationController().setTitle(R.string.headline_product_voucher);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated and wired once and then cached, so returning to this fragment
        // reuses the same views and the text already entered.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_voucher, container, false);

            proceedButton = (ThemeButton) rootView.findViewById(R.id.button_product_voucher_button_proceed);
            textWithQr = (TextView) rootView.findViewById(R.id.text_product_voucher_with_qr);
            textWithoutQr = (TextView) rootView.findViewById(R.id.text_product_voucher_without_qr);
            scanCreditCardView = (TextView) rootView.findViewById(R.id.tickeos_scan_credit_card);
            voucherEditText = (TextView) rootView.findViewById(R.id.tickeos_product_voucher_edittext);
            voucherEditText.setSingleLine();
            voucherEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Pressing Done on the keyboard runs the same path as tapping the proceed button.
            voucherEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (proceedButton != null) {
                            proceedButton.performClick();
                        }
                        // Returning true consumes the Done action so the keyboard does not handle
                        // it a second time.
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            proceedButton.setOnClickListener(this);
            scanCreditCardView.setOnClickListener(this);

            BackendConfig.getInstance();
            textWithQr.setVisibility(View.GONE);
            textWithoutQr.setVisibility(View.VISIBLE);
            scanCreditCardView.setVisibility(View.GONE);
            // The progress bar fields are inherited and are bound here to this layout's views.
            mProgressbarHorizontal = (RelativeLayout) rootView.findViewById(R.id.progressbar_horizontal);
            mProgressbarText = (TextView) rootView.findViewById(R.id.progressbar_text);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, before the base class
        // tears the view down.
        ViewUtils.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Focus is cleared so the input field is no longer being edited while the request runs and
        // dialogs appear.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        if (view.getId() == R.id.button_product_voucher_button_proceed) {
            // The exact text is kept so the response handler can compare it with the voucher codes
            // the backend returns.
            String voucherCodeToSend = voucherEditText.getText().toString();
            voucherCode = voucherCodeToSend;
            CartPriceRequest cartPriceRequestBodyTemp = getGlobalCartContext().getCartPriceRequestBody();
            // The voucher is added to the body returned by the copy, not to the global body
            // directly; the global body is only replaced in handleCartPriceResponse on success.
            cartPriceRequestBody = ParcelUtils.copy(
                    Parcel.obtain(),
                    cartPriceRequestBodyTemp,
                    CartPriceRequest.class.getClassLoader());
            // A null result means there is no cart to price, and this fails fast.
            if (cartPriceRequestBody == null) {
                throw new IllegalStateException("body == null");
            }

            // Two progress indicators are shown; onFinished, onErrorOccurred and
            // handleCartPriceResponse each hide both.
            ProgressHelper.show(getActivity());
            updateProgressBar(true, getString(R.string.dialog_cart_udpate));

            // add new voucher to cart
            CartContent cartContent = cartPriceRequestBody.getCart();
            VoucherItem voucherItem = new VoucherItem(voucherCodeToSend);
            // The new voucher is appended to any vouchers already in the cart, so a cart holding
            // voucher A that is sent with B carries both codes.
            cartContent.getVoucherItems().add(voucherItem);

            // The flag becomes 1 only when credentials are stored and authentication is enabled;
            // otherwise the call is sent with 0.
            int authenticate = 0;
            if (CredentialPrefs.hasCredentials(getContext()) && CredentialPrefs.isAuthEnabled(getContext())) {
                authenticate = 1;
            }

            CartPriceCall builder = CartPriceCall
                    .create(getActivity(), cartPriceRequestBody, authenticate);
            getActivity();
            // The fragment is passed in as the request's owner, which is how a failed call reaches
            // onErrorOccurred.
            cartPriceRequestTask = new CancelableRequest<CartPriceResponse>(this) {
                @Override
                public void onSuccess(CartPriceResponse response) {
                    handleCartPriceResponse(response);
                }

                @Override
                public void onFinished() {
                    // Only the request still held in the field clears it and hides progress. If a
                    // second tap has started a newer request, the older one finishing does not
                    // hide the newer one's progress.
                    if (cartPriceRequestTask == this) {
                        cartPriceRequestTask = null;
                        updateProgressBar(false, "");
                        ProgressHelper.hide(getActivity());
                    }
                    super.onFinished();
                }
            }.start(builder);
        } else if (view.getId() == R.id.tickeos_scan_credit_card) {
            // The scanner is started right away if the camera is already allowed; otherwise
            // permission is requested with code 250, which onRequestPermissionsResult checks.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                startBarcodeScanner();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 250);
            }
        }
    }

    @Override
    public void onErrorOccurred(HttpResponseStatus httpResponseStatus) {
        // A failed request hides both progress indicators before the activity handles the error
        // status.
        updateProgressBar(false, "");
        ProgressHelper.hide(getActivity());
        mActivity.onErrorOccurred(httpResponseStatus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because only the camera permission is requested. If the
        // user denies it, nothing happens and the screen stays as it is.
        if (requestCode == 250 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startBarcodeScanner();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The link is written by onActivityResult before this fragment becomes visible again, so
        // onStart is where a scanned code reaches the input field.
        String voucherDeepLink = MobileShopPrefs.getString(getContext(), MobileShopPrefKey.VOUCHER_LINK_URI, null);
        if (null != voucherDeepLink) {
            // called after scanning deep link with BarcodeFragment
            Uri uri = Uri.parse(voucherDeepLink);
            // Only a link whose host equals the backend host is accepted. Plain text such as
            // ABC123 parses to a URI with no host, which fails the comparison and shows the error
            // dialog.
            if (BackendConfig.getInstance().getHost().equals(uri.getHost())) {
                String voucherCode = UriUtils.getVoucherCode(uri);
                this.voucherCode = voucherCode;
                voucherEditText.setText(voucherCode);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getContext().getResources().getString(R.string.error));
                String message = getString(R.string.tickeos_barcode_contains_no_voucher);
                builder.setMessage(message);

                builder.setPositiveButton(R.string.dialog_set, null);
                builder.setCancelable(true);
                builder.create().show();

                // The rejected scan is also recorded as an error event, using the same message the
                // dialog shows.
                Tracker.getInstance()
                        .trackErrorEvent("global", message);
            }
        }
    }

    @Override
    public void onStop() {
        // voucher deep link, stored in onActivityResult and used in onStart to set the voucher code input field
        // it has to be removed, otherwise it stays in the shared preferences if the voucher screen is opened a
        // second time and a new deep link is scanned
        MobileShopPrefs.remove(getContext(), MobileShopPrefKey.VOUCHER_LINK_URI);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner's request code is handled here; any other result goes to the base
        // class.
        if (requestCode == voucherScanRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String barcode = data.getStringExtra(BarcodeScannerFragment.SCAN_RESULT_KEY);
                Uri uri = Uri.parse(barcode);
                // The result is stored rather than placed in the field directly; onStart reads it
                // and fills the field. A cancelled scan or missing data stores nothing, so onStart
                // has nothing to apply.
                MobileShopPrefs.putString(getContext(), MobileShopPrefKey.VOUCHER_LINK_URI, uri.toString());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_voucher, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void startBarcodeScanner() {
        LogCat.v(ProductVoucherFragment.class.getSimpleName(),
                "startBarcodeScannerFragment requestCode= " + voucherScanRequestCode);
        final BarcodeScannerFragment fragment = new BarcodeScannerFragment();
        // Setting this fragment as the target lets the scanner's result arrive in onActivityResult
        // under voucherScanRequestCode.
        fragment.setTargetFragment(this, voucherScanRequestCode);
        startFragment(fragment, "BarcodeScannerFragment");
    }

    /**
     * Processes a successful price response and routes the user based on the voucher item whose
     * code matches the one sent. Progress is hidden here as well as in onFinished.
     */
    private void handleCartPriceResponse(CartPriceResponse cartResponse) {
        updateProgressBar(false, "");
        ProgressHelper.hide(getActivity());
        String message = null;
        // When the backend reports errors, one error shows its own message and several fall back
        // to a generic voucher error text.
        if (cartResponse.getCart().getSummary().getErrors() != null
                && cartResponse.getCart().getSummary().getErrors().size() != 0) {
            LogCat.e(ProductVoucherFragment.class.getSimpleName(),
                    "handleCartPriceResponse cartResponse.getCart().getSummary().getErrors() != null");
            List<CartProduct> errors = cartResponse.getCart().getSummary().getErrors();
            String errorsDialogMessage = getContext().getResources().getString(R.string
                    .text_product_voucher_dialog_error_message);
            if (errors.size() == 1) {
                errorsDialogMessage = errors.get(0).getMessage();
            }
            showErrorDialog(getContext().getResources().getString(R.string.text_product_voucher_dialog_error_title),
                    errorsDialogMessage);

            // Returning here leaves the global cart context untouched, so a rejected voucher does
            // not change the cart.
            return;
        } else {
            // The working body and its response are now adopted as the global cart state, together
            // with the current auth type.
            getGlobalCartContext().setCartPriceRequestBody(cartPriceRequestBody);
            getGlobalCartContext().setCartPriceResponse(cartResponse, getContext());
            getGlobalCartContext().setAuthType(CredentialPrefs.getAuthType(getContext()));

            // A payment method is preselected only when the response offers exactly one.
            if (cartResponse.getPayments().size() == 1) {
                getGlobalCartContext().setPayment(cartResponse.getPayments().get(0));
            }

            List<VoucherItem> vItems = cartResponse.getCart().getVoucherItems();
            VoucherItem voucherItem = null;

            // Matching uses exact string equality, so entering abc does not match a returned ABC;
            // that case, like an empty voucher list, ends in the generic error below.
            if (vItems != null && !vItems.isEmpty() && voucherCode != null) {
                for (VoucherItem item : vItems) {
                    if (voucherCode.equals(item.getCode())) {
                        voucherItem = item;
                        break;
                    }
                }
            }

            if (voucherItem != null) {
                final List<ProductItem> products = voucherItem.getProducts();
                // The number of products the voucher grants selects the next step: none, exactly
                // one, or several.
                switch(products.size()) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                        builder.setTitle(getContext().getResources().getString(R.string
                                .text_no_product_voucher_dialog_title));
                        builder.setCancelable(true);
                        builder.setMessage(getContext().getResources().getString(R.string
                                .text_no_product_voucher_dialog_message)
                        );
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                voucherEditText.requestFocus();
                                // Confirming the no-product dialog pops this screen off the back
                                // stack.
                                mActivity.getEosFragmentManager().popBackStack();
                            }
                        });
                        builder.create().show();
                        break;
                    case 1:
                        // A product already in the cart goes straight to the summary. Otherwise
                        // the product screen opens, but only if the product exists in the local
                        // database.
                        if (hasCartProduct(products.get(0))) {
                            showSummaryFragment();
                        } else if (isProductStored(products.get(0))) {
                            openProduct(products.get(0).getProductData());
                        } else {
                            // products from backend are not in the database
                            message = getContext().getResources().getString(R.string.text_product_voucher_product_not_found_error_message);
                            showErrorDialog(getContext().getResources().getString(R.string.text_product_voucher_dialog_error_title),
                                    message);

                        }
                        break;
                    default:
                        // Only whether some product is in the cart matters here; the loop records
                        // the last matching index, and the value is used only as a yes or no.
                        int idx = 0;
                        int hasCartProduct = -1;
                        for (ProductItem product : products) {
                            if (hasCartProduct(product)) {
                                hasCartProduct = idx;
                            }
                            idx++;
                        }
                        if (hasCartProduct != -1) {
                            showSummaryFragment();
                        } else {
                            // Only products found in the local database are offered, because the
                            // chooser needs their stored names and the product screen needs their
                            // data.
                            final ArrayList<ProductItem> storedProducts = new ArrayList<>();
                            for (ProductItem product : products) {
                                if (isProductStored(product)) {
                                    storedProducts.add(product);
                                }
                            }
                            if (storedProducts.isEmpty()) {
                                // products from backend are not in the database
                                message = getContext().getResources().getString(R.string.text_product_voucher_product_not_found_error_message);
                                showErrorDialog(getContext().getResources().getString(R.string.text_product_voucher_dialog_error_title),
                                        message);
                            } else {
                                final List<String> optionsList = getProductNames(storedProducts);
                                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, optionsList);
                                AlertDialog.Builder builderInner = new AlertDialog.Builder(getContext());
                                builderInner.setTitle(getContext().getResources().getString(R.string
                                        .text_product_voucher_dialog_choose_product_title));
                                builderInner.setCancelable(true);
                                // The first entry is shown as checked, but nothing opens until the
                                // user taps an entry; that entry's index selects the product from
                                // storedProducts.
                                builderInner.setSingleChoiceItems(arrayAdapter, 0, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openProduct(storedProducts.get(which).getProductData());
                                        dialog.dismiss();
                                        voucherEditText.requestFocus();
                                    }
                                });
                                builderInner.create().show();
                            }

                        }
                }
            } else {
                // entered voucher not found in response
                message = getResources().getString(R.string.text_product_voucher_dialog_error_message);
                showErrorDialog(getResources().getString(R.string.text_product_voucher_dialog_error_title), message);
            }
        }

    }

    /**
     * Builds the chooser labels in the same order as the given products, so a dialog index maps
     * back to the same position in the list. The result of findProduct is not null-checked here;
     * the only caller passes products already filtered by isProductStored.
     */
    private List<String> getProductNames(List<ProductItem> products) {
        List<String> optionsList = new ArrayList<>();
        ProductDao productDao = new ProductDao(getContext(), DatabaseProvider.getInstance(getContext()));
        for (ProductItem product : products) {
            optionsList.add(productDao.findProduct(product.getProductData()).getName());
        }
        return optionsList;
    }

    /**
     * Compares each cart item's product id with the voucher product's data using equals. It reads
     * the cart through getCartContextProvider, and this runs after handleCartPriceResponse has
     * stored the new request body in the global context.
     */
    private boolean hasCartProduct(ProductItem product) {
        List<CartItem> cartItems = getCartContextProvider().getCartContext().getCartPriceRequestBody().getCart().getItems();
        for (CartItem item : cartItems) {
            if(item.getProductId().equals(product.getProductData())) {
               return true;
            }
        }
        return false;
    }

    private boolean isProductStored(ProductItem product) {

        // A product counts as stored when the local product table returns a row for its product
        // data.
        ProductDao productDao = new ProductDao(getContext(), DatabaseProvider.getInstance(getContext()));
        return productDao.findProduct(product.getProductData()) != null;
    }

    private void openProduct(ProductData productData) {
        BaseFragment fragment = new ProductFragment(productData, null);
        fragment.initArguments().putString("origin", "direct");
        // Popping before adding means that going back from the product screen skips this voucher
        // screen.
        mActivity.getEosFragmentManager().popBackStack(); //remove voucherfrgment from stack
        mActivity.getEosFragmentManager().addFragment(fragment, "ProductFragment");
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        // Every error shown through this dialog is also recorded as an error event with the same
        // message.
        Tracker.getInstance()
                .trackErrorEvent("global", message);
    }
}

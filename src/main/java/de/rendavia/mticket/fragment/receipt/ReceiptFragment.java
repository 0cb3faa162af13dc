/*
 * Lets the user ask for a receipt for one stored purchase, either as a PDF download or sent to an
 * email address chosen with a radio group. onCreate loads the ticket meta named by the purchase ID
 * argument, onCreateView wires the form, and the continue button in onClick builds the request
 * body and runs a ReceiptRequest. Its success callback passes the response to onReceiptReceived,
 * which queues the download with the system DownloadManager when a URL comes back, shows any
 * server message, then leaves the screen. The shared ticketMeta field must be loaded before either
 * the click or the response is handled.
 */
package de.rendavia.mticket.fragment.receipt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.MissingPreferenceException;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.model.credential.CredentialEntry;
import de.rendavia.mticket.model.receipt.PurchaseReference;
import de.rendavia.mticket.model.receipt.ReceiptItem;
import de.rendavia.mticket.model.receipt.ReceiptRequestBody;
import de.rendavia.mticket.model.receipt.ReceiptResponse;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.repository.credential.CredentialRepository;
import de.rendavia.mticket.repository.ticketmeta.TicketMetaRepository;
import de.rendavia.mticket.request.receipt.ReceiptRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Fragment to enter specific information and request a receipt. Shows relevant instructions on top.
 * if the request was successful, the receipt will be (depending on the selected option) download or send to the given email address
 */
public class ReceiptFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * We need the objectTicketMeta to fill the form
     */
    public static final String EXTRA_PURCHASE_ID = ReceiptFragment.class.getName() + ".PURCHASE_ID";

    /**
     * Loaded once in onCreate from the database; supplies the purchase ID and customer code for
     * the request body and the download file name.
     */
    private BaseTicketMeta ticketMeta;

    /**
     * Decides between download and email; its checked ID is read both on click and when the view
     * is built.
     */
    private RadioGroup radioGroup;
    /**
     * Prefilled with the stored email for authorized users; only checked for emptiness before
     * sending.
     */
    private TextView emailField;
    /**
     * Container shown only while the email option is checked, toggled by onCheckedChanged.
     */
    private View emailGroup;

    /**
     * Only the first receipt item is used; any further items are ignored.
     */
    private void onReceiptReceived(ReceiptResponse response) {
        final String message;
        final List<ReceiptItem> items = response.getItems();
        // An empty item list counts as an error: the dialog is shown and the method returns before
        // popBackStack, so the user stays on the form.
        if (items.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_unknown_error_occured)
                    .setNegativeButton(R.string.dialog_set, null)
                    .show();
            Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_unknown_error_occured));
            return;
        }
        final ReceiptItem item = items.get(0);
        message = item.getMessage();
        final String url = item.getUrl();
        // A URL means the receipt is downloaded; without one only the message, if any, is shown.
        if (url != null) {
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            // Stays null when the URL cannot be parsed, and that null is what the credential
            // lookup then receives.
            URL credentialUrl = null;
            try {
                credentialUrl = new URL(url);
            } catch (MalformedURLException e) {
                LogCat.stackTrace("ReceiptFragment", e);
            }

            // add authorization header if credentials for given url can be found
            final List<CredentialEntry> entries = new CredentialRepository(getContext(), DatabaseProvider.getInstance(getContext())).findByUrl(credentialUrl);
            // The first stored credential matching the URL is sent as HTTP Basic auth; NO_WRAP
            // keeps the Base64 text on a single header line.
            if (!entries.isEmpty()) {
                final CredentialEntry entry = entries.get(0);
                final String userpass = entry.getUsername() + ':' + entry.getPassword();
                final String basicAuth = "Basic " + Base64.encodeToString(userpass.getBytes(), Base64.NO_WRAP);
                request.addRequestHeader("Authorization", basicAuth);
            }

            // The download asks for the customer's stored language, falling back to "en" when none
            // is saved.
            String headerString = MobileShopPrefs.getString(getContext(), MobileShopPrefKey.CUSTOMER_LANGUAGE, "en");
            request.addRequestHeader("Accept-Language", headerString);
            DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // Spaces in the notification title become hyphens and "Shop" is stripped from the
            // purchase ID, so a title "My Receipt" with ID "Shop42" gives "My-Receipt42.pdf".
            String title = getText(R.string.tickeos_receipt_notification_title).toString().replace(" ", "-");
            String filename = ticketMeta.getPurchaseId().replace("Shop", "");
            request.setTitle(title + filename + ".pdf");
            request.setMimeType("application/pdf");
            // The notification stays visible after completion so the user can open the finished
            // PDF.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            if (manager != null) {
                manager.enqueue(request);
            }
        }
        if (message != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_set, null)
                    .show();
        }
        // Leaves the receipt screen after handling a non-empty response, whether it was a
        // download, an email or both.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        emailGroup.setVisibility(checkedId == R.id.rad_email ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void onClick(final View v) {
        final View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        // Focus is cleared first for any click, so an active edit field commits before its text is
        // read.
        if (v.getId() == R.id.btn_continue) {
            final ReceiptRequestBody requestBody;
            if (radioGroup.getCheckedRadioButtonId() == R.id.rad_email) {
                final String emailValue = emailField.getText().toString();
                // An empty address marks the field with an error and sends nothing; no format
                // check is made.
                if (emailValue.isEmpty()) {
                    emailField.setError(getString(R.string.field_required));
                    return;
                }
                requestBody = new ReceiptRequestBody(emailValue);
            } else {
                requestBody = new ReceiptRequestBody();
            }

            // Exactly one purchase is referenced, built from the ticket meta loaded in onCreate.
            requestBody.setPurchases(new PurchaseReference[]{new PurchaseReference(ticketMeta.getPurchaseId(), ticketMeta.getCustomerCode())});

            // Both progress indicators are started here and are stopped together in onFinished.
            ProgressHelper.show(getActivity());
            updateProgressBar(true, getString(R.string.tickeos_receipt_requesting_msg));

            final ReceiptRequest request = new ReceiptRequest(getActivity(), requestBody);
            new CancelableRequest<ReceiptResponse>(mActivity) {
                @Override
                public void onSuccess(ReceiptResponse response) {
                    onReceiptReceived(response);
                }

                @Override
                public void onFinished() {
                    // onFinished hides the progress indicators.
                    updateProgressBar(false, "");
                    ProgressHelper.hide(getActivity());
                }
            }.execute(request);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Arguments must be set and hold EXTRA_PURCHASE_ID, because later code reads the ticket
        // meta found here without a null check.
        final String purchaseId = args.getString(EXTRA_PURCHASE_ID);
        final TicketMetaRepository tmr = new TicketMetaRepository(getActivity(), DatabaseProvider.getInstance(getActivity()));
        ticketMeta = tmr.findByPurchaseId(purchaseId);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.tickeos_fragment_receipt, container, false);
        final TextView textHint = rootView.findViewById(R.id.eos_receipt_hinttext);

        radioGroup = rootView.findViewById(R.id.grp_radio);
        radioGroup.setOnCheckedChangeListener(this);
        rootView.findViewById(R.id.rad_download);
        rootView.findViewById(R.id.rad_email);

        emailGroup = rootView.findViewById(R.id.grp_email);
        emailField = rootView.findViewById(R.id.tv_email);
        mProgressbarHorizontal = rootView.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = rootView.findViewById(R.id.progressbar_text);

        // Only authorized users get the email prefilled; a missing email preference leaves the
        // field as inflated.
        if (CredentialPrefs.getAuthType(getActivity()) == MobileShopAuthType.AUTHORIZATION) {
            try {
                emailField.setText(CredentialPrefs.getEmail(mActivity));
            } catch (final MissingPreferenceException e) {
            }
        }

        rootView.findViewById(R.id.btn_continue).setOnClickListener(this);

        // not an actual listener but same effect
        onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());

        // Resets the navigation state before setting this screen's title.
        getNavigationController().reset();
        getNavigationController().setTitle(R.string.tickeos_request_receipt_title);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view each time the fragment becomes visible again, not only on first
        // display.
        Tracker.getInstance().trackPageEvent(((Activity) getContext()), getString(R.string.tickeos_tracking_view_receipt));
    }
}

/*
 * Callback that shows or hides a fragment's support button based on a cj9 holding a barcode id (b)
 * and a ResultData (f). When the button is shown, it builds a support URL from the configured
 * URL_SUPPORT base, the id and a view name. It localizes that URL and attaches a click listener
 * that opens it.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import de.talnolor.net.UrlFactory;

public final class SupportUrlUpdater implements j94 {
    public final AbstractRichBarcodeFragment fragment;

    public SupportUrlUpdater(AbstractRichBarcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        cj9 pair = (cj9) obj;
        // A null pair gives null for both values, so the button is hidden.
        String barcodeId = pair != null ? (String) pair.b : null;
        ResultData resultData = pair != null ? (ResultData) pair.f : null;

        AbstractRichBarcodeFragment abstractRichBarcodeFragment = this.fragment;
        Button supportButton = abstractRichBarcodeFragment.supportButton;
        // If the fragment has no button yet, nothing happens and the callback returns l5d.a.
        if (supportButton == null) {
            return l5d.a;
        }

        Context context = abstractRichBarcodeFragment.requireContext();

        // only show the button when both values are present and a support URL is configured
        if (barcodeId == null || resultData == null) {
            supportButton.setVisibility(View.GONE);
        }
        else {
            String url = AppSettings.INSTANCE.config.get("URL_SUPPORT", null);

            if (url == null || url.length() == 0) {
                supportButton.setVisibility(View.GONE);
            }
            else {
                supportButton.setVisibility(View.VISIBLE);
                // Only IN_USE maps to DURING_USAGE, and every other ResultData maps to
                // AFTER_USAGE.
                String part_2 = resultData == ResultData.IN_USE ? "DURING_USAGE" : "AFTER_USAGE";
                // The base is read again here, and the id and view name are appended directly. For
                // example, id "42" with IN_USE gives base + "42&view=DURING_USAGE".
                String finalUrl = AppSettings.INSTANCE.config.get("URL_SUPPORT", "") + "" + barcodeId + "&view=" + part_2;
                String localizedUrl = UrlFactory.localizeUrl(context, finalUrl);
                supportButton.setOnClickListener(new SupportUrlClickListener(
                        localizedUrl, supportButton, abstractRichBarcodeFragment
                ));
            }
        }

        return l5d.a;
    }
}

/*
 * Builds a plain-text diagnostic report and shows it in a TextView. The report covers the app name
 * and version, build branch, revision and date, the package, backend details, the platform and
 * device, the server time offset, the last manifest sync, the local payment id and locale
 * settings. The text is built once in onCreateView and kept in infoText. The send button's onClick
 * reuses that same text as the body of an email share intent, so what is sent matches what is
 * shown. onStop removes the fragment from ListenerHub.
 */
package de.rendavia.mticket.fragment.debug;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.payment.PaymentIdProvider;
import de.rendavia.mticket.buyticket.payment.LocalPaymentStore;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.util.AppUtils;
import de.rendavia.mticket.util.DeviceInfo;
import de.rendavia.mticket.event.ListenerHub;
import de.tickeos.mobile.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppInfoFragment extends BaseFragment implements View.OnClickListener, ListenerHub.StateListener {

    public TextView versionText;

    public Button sendButton;
    /**
     * Set in onCreateView and read in onClick, so the shared email always carries exactly the text
     * on screen.
     */
    public String infoText;


    @Override
    public boolean isAuthenticationRequired() {
        // Available without login, so the report can be reached before the user signs in.
        return false;
    }

    /**
     * Calls getActivity, getContext and getResources throughout, so it may only run while the
     * fragment is attached, as it is in onCreateView.
     */
    private String buildInfoText() {
        Backend backend = BackendConfig.getBackend();

        final StringBuilder sb = new StringBuilder().append(AppUtils.getAppName(getActivity()))
                .append(" ").append("release").append(" ").append(AppUtils.getAppVersion(getActivity()))
                .append("\n");

        sb.append("Branch ").append(getActivity().getString(R.string.tickeos_branch_mticket)).append("\n");
        sb.append("Revision ").append(getActivity().getString(R.string.tickeos_revision_mticket)).append(" - ").append(getActivity().getString(R.string.tickeos_commithash_mticket)).append("\n");
        // Reads the build date resource with the pattern "yyyy-MM-dd hh:mm"; if parsing fails, the
        // date falls back to the epoch, so the report still renders instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
        Date date;
        try {
            date = formatter.parse(getActivity().getString(R.string.tickeos_build_date));
        } catch (ParseException e) {
            date = new Date(0);
            LogCat.e("AppInfoFragment", "onCreateView Date ParseException" + e.getMessage());
        }

        // Re-renders the parsed build date with a medium date and short time in the device's
        // default locale.
        sb.append(DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT,
                        Locale.getDefault())
                .format(date)).append("\n").append(getContext().getPackageName()).append("\n\n");


        sb.append(backend.getAppId()).append("\n").append(backend.getTitle()).append(" ")
                .append(Backend.getVersion()).append("\n\n");

        sb.append(Backend.getPlatform()).append(" ")
                .append(Backend.getOsVersion()).append("\n")
                .append(Backend.getDeviceDescription()).append("\n")
                .append(DeviceInfo.getDescription(getContext())).append("\n\n");

        sb.append("ServerTimeOffset: ");
        long offset = TimeUtils.getServerTimeOffset(getContext());
        // The absolute value keeps every component non-negative, and the sign is added separately
        // below.
        long diffMilllis = Math.abs(offset);
        // Worked example: an offset of -93,784,000 ms gives 1 day, 2 h, 3 m and 4 s, which formats
        // as "01d:02h:03m:04s".
        String offsetString = String.format(Locale.GERMANY,"%02dd:%02dh:%02dm:%02ds",
                TimeUnit.MILLISECONDS.toDays(diffMilllis),
                TimeUnit.MILLISECONDS.toHours(diffMilllis) % TimeUnit.DAYS.toHours(1),
                TimeUnit.MILLISECONDS.toMinutes(diffMilllis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(diffMilllis) % TimeUnit.MINUTES.toSeconds(1)
        );
        // Only a strictly positive offset gets "+"; a zero or negative offset gets "-", so the
        // example above prints "-01d:02h:03m:04s".
        sb.append(offset > 0 ? "+" + offsetString : "-" + offsetString).append("\n\n");

        sb.append("CartProductLifeTime: ");
        BackendConfig.getBackend();
        sb.append("86400 Seconds").append("\n");

        sb.append("LastManifestSync: ").append(buildManifestSyncText()).append("\n");

        sb.append("Device-Identifier: ");
        BackendConfig.getBackend();
        sb.append("").append("\n\n");

        sb.append("Locale Payment Id: ").append(new PaymentIdProvider(new LocalPaymentStore(getContext())).getPaymentId()).append("\n\n");

        // Lists three locale sources side by side: the app-level default list, the resource
        // configuration's list, and that configuration's primary locale.
        sb.append("Locales in Preferences: ").append(LocaleListCompat.getDefault().toLanguageTags()).append("\n");
        sb.append("Locales in Configuration: ").append(ConfigurationCompat.getLocales(getResources().getConfiguration()).toLanguageTags()).append("\n");
        sb.append("Default Locale: ").append(getResources().getConfiguration().locale.toLanguageTag());

        return sb.toString();
    }

    /**
     * Returns the last manifest sync time, or "-" when there is none, followed by a fixed duration
     * in parentheses.
     */
    private String buildManifestSyncText() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String lastSync = "-";
        try {
            // Adds current wall-clock time minus device uptime to the stored sync value; a result
            // of zero or below leaves "-" in place.
            long syncTime = TimeUtils.getSyncOffset(getContext()) + System.currentTimeMillis() - SystemClock.uptimeMillis();
            if (syncTime > 0) {
                lastSync = formatter.format(new Date(syncTime));
            }

        } catch (Exception e) {
            LogCat.e("AppInfoFragment", "onCreateView Date ParseException" + e.getMessage());
        }

        // Formats a fixed 1,200,000 ms as hours and minutes: 1,200,000 ms is 20 minutes, giving
        // "00h:20m".
        long timeDiffMilills = Math.abs(1200000L);
        String offsetString = String.format(Locale.GERMANY, "%02dh:%02dm",
                TimeUnit.MILLISECONDS.toHours(timeDiffMilills),
                TimeUnit.MILLISECONDS.toMinutes(timeDiffMilills) % TimeUnit.HOURS.toMinutes(1));

        return lastSync + " (" + offsetString + ")";
    }

    @Override
    public void onClick(View v) {
        // Builds an ACTION_SEND intent with the message/rfc822 type, so the chooser offers
        // mail-capable apps, and uses the app name plus " Version" as the subject.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(getActivity()) + " Version");
        emailIntent.putExtra(Intent.EXTRA_TEXT, infoText);
        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(emailIntent, getString(R.string.btn_send)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_app_info, container, false);
        versionText = v.findViewById(R.id.tickeos_app_info_version);
        sendButton = v.findViewById(R.id.btn_send);
        // onClick does not check which view was clicked, so this fragment should stay the listener
        // of this button alone.
        sendButton.setOnClickListener(this);

        // Built once each time the view is created, so values that change later appear only after
        // the view is recreated.
        infoText = buildInfoText();


        versionText.setText(infoText);


        return v;
    }

    @Override
    public void onStop() {
        // Removes the listener before the base class stops, so no state callbacks reach a stopped
        // fragment.
        ListenerHub.getInstance(getContext()).removeListener(this);
        super.onStop();
    }


}

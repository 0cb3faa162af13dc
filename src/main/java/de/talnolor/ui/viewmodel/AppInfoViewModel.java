package de.talnolor.ui.viewmodel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.main.LegalNoticeProvider;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.AppVersion;
import de.talnolor.utils.SystemInfo;

@KeepViewModel
public class AppInfoViewModel {

    private AppContext contextProvider;

    public AppInfoViewModel(AppContext contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * The system info block is shown unless the config key SETTINGS_SHOW_SYSTEM_INFO is set to
     * false, because true is the default.
     */
    public boolean isSystemInfoVisible() {
        return AppConfig.getInstance().getBoolean("SETTINGS_SHOW_SYSTEM_INFO", true);
    }

    public String getAppName() {
        return contextProvider.getContext().getString(R.string.haf_app_name);
    }

    public String getCopyrightString() {
        return SystemInfo.getCopyright(contextProvider.getContext());
    }

    public String getAppVersion() {
        return AppVersion.getVersion(true);
    }

    public String getModel() {
        return SystemInfo.getModel();
    }

    /**
     * Returns the numeric API level, such as "28", not the Android release name.
     */
    public String getSystemVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getPlayServicesVersion() {
        return SystemInfo.getPlayServicesVersion(contextProvider.getContext());
    }

    public String getLanguage() {
        return SystemInfo.getLanguage(contextProvider.getContext());
    }

    public String getLocale() {
        return SystemInfo.getLocale(contextProvider.getContext());
    }

    public String getTimezone() {
        return SystemInfo.getTimezone();
    }

    /**
     * The layout is inflated without a parent because AlertDialog.setView attaches it later, and
     * the annotation silences the lint check about a null root.
     */
    @SuppressLint("InflateParams")
    public void showLegalNotice() {
        ViewGroup webViewLayout = (ViewGroup) LayoutInflater.from(contextProvider.getContext()).inflate(R.layout.haf_dialog_legalnotices, null);
        ProgressBar progressLicense = webViewLayout.findViewById(R.id.progress_license);
        WebView webView = webViewLayout.findViewById(R.id.webview_license);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new LegalWebViewClient(this, contextProvider.getContext(), progressLicense));
        // With a null base URL, relative links in the notice resolve against about:blank.
        webView.loadDataWithBaseURL(null, LegalNoticeProvider.getLegalNotice(contextProvider.getContext()), "text/html", "UTF-8", null);

        AlertDialog.Builder builder = new AlertDialog.Builder(contextProvider.getContext());
        // The dialog has only one button, a negative back button, and its listener receives this
        // view model.
        builder.setView(webViewLayout).setTitle(contextProvider.getContext().getResources().getString(R.string.haf_info_legal))
                .setNegativeButton(R.string.haf_back, new CancelClickListener(this));
        builder.show();
    }

}

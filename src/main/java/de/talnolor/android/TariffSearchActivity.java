package de.talnolor.android;

import android.content.Intent;

import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.AppUtils;

import talnolor.OpenTariffSearchTask;
import talnolor.TariffFilterString;

/**
 * Tariff search in separate screen.
 * <p>
 * The action "de.talnolor.android.ACTION_TARIFFSEARCH" must be included in the start intent.
 */
public class TariffSearchActivity extends TalnolorApp {

    public static final int DEFAULT_VALUE = 0;

    /**
     * @see de.talnolor.main.TalnolorApp#handleIntent()
     */
    @Override
    public final boolean handleIntent() {

        Intent intent = getIntent();
        // The intent is handled only when it carries exactly this action; anything else is left to
        // the caller by returning false.
        if (intent != null && intent.getAction() != null && "de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction())) {

            String filterString = intent.getStringExtra("de.talnolor.android.EXTRA_TARIFF_FILTER");
            // The filter extra may be absent, in which case null is passed into
            // TariffFilterString.
            final TariffFilterString filter = new TariffFilterString(filterString);

            // Opens the tariff search on the UI thread and blocks until that is done.
            AppUtils.runOnUiThreadAndWait(new OpenTariffSearchTask(this, filter));

            return true;
        }
        return false;
    }

    /**
     * @see de.talnolor.main.TalnolorApp#usesBottomNavigation()
     */
    @Override
    public final boolean usesBottomNavigation() {
        Intent intent = getIntent();
        // Bottom navigation and the drawer are hidden only while the activity was started for the
        // tariff search, so that screen stands alone.
        return intent == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction());
    }

    /**
     * @see de.talnolor.main.TalnolorApp#hasNavigationDrawer()
     */
    @Override
    public final boolean hasNavigationDrawer() {
        Intent intent = getIntent();
        return intent == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction());
    }
}

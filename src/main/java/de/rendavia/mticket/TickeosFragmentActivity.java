/*
 * Base activity that builds its screen from the navigation handlers TickeosLibrary reports.
 * onCreate picks one of four layouts depending on whether a drawer handler, a tab bar handler,
 * both or neither exist, then inflates the drawer and tab bar into that layout. It also installs a
 * crash-report exception handler, creates the fragment navigator and container helper over the
 * fragment container, wires cookies through NetworkManager, and paints the status bar background.
 * The drawer toggle created in addDrawerLayout is shared with the configuration, post-create and
 * menu callbacks, and each of them checks it for null. Cookies are saved on every pause.
 */
package de.rendavia.mticket;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.AppInitializer;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.network.CookieHandlerFactory;
import de.rendavia.mticket.network.NetworkManager;
import de.tickeos.mobile.android.R;

import haf.CompositeExceptionHandler;
import haf.CrashReportHandler;

import java.net.CookieHandler;

public abstract class TickeosFragmentActivity extends AppCompatActivity {
    /**
     * Null when no drawer handler is registered or the handler returns no toggle; every use checks
     * for null first.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set only in addDrawerLayout, so it stays null without a drawer handler; onDrawerBackPressed
     * relies on that.
     */
    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate once the content view exists; null before that.
     */
    public FragmentNavigator fragmentNavigator;
    public de.rendavia.mticket.view.ContainerViewHelper containerHelper;

    /**
     * Requires a content view that holds tickeos_drawer_layout and tickeos_navigation_container;
     * the handler's drawer view is added into the container.
     */
    private void addDrawerLayout(TickeosLibraryNavigationDrawerHandler navigationDrawerHandler) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = findViewById(R.id.tickeos_drawer_layout);
        drawerLayout.setScrimColor(de.rendavia.mticket.helper.ThemeHelper.getColorFromAttr(this, R.attr.tickeos_drawer_scrim_color));

        ViewGroup drawerContainerView = findViewById(R.id.tickeos_navigation_container);

        final View drawerView = navigationDrawerHandler.getNavigationDrawerLayout(this, drawerContainerView, drawerLayout);
        drawerContainerView.addView(drawerView);

        drawerToggle = navigationDrawerHandler.getActionBarDrawerToggle(this, drawerLayout);

        // With up navigation the drawer indicator is hidden and the toggle is not registered as a
        // drawer listener, so the home button falls through to the back-press path in
        // onOptionsItemSelected.
        if (drawerToggle != null) {
            if (de.rendavia.mticket.internal.InternalHelper.useUpNavigation) {
                drawerToggle.setDrawerIndicatorEnabled(false);
            } else {
                drawerLayout.addDrawerListener(drawerToggle);
            }
        }
    }

    /**
     * A missing stub, handler or tab view is only logged, and the tab bar is skipped instead of
     * throwing.
     */
    private void addTabBarLayout(TickeosLibraryTabBarHandler tabBarHandler) {
        final ViewGroup tabViewStub = findViewById(R.id.tabViewStub);

        if (tabViewStub == null || tabBarHandler == null) {
            LogCat.e("TickeosFragmentActivity", "ERROR " + "tabViewStub == " + tabViewStub + " or ERROR " + "tabBarHandler == " + tabBarHandler);
        } else {
            final View tabView = tabBarHandler.getTabBarLayout(this, tabViewStub);

            if (tabView == null) {
                LogCat.e("TickeosFragmentActivity", "ERROR tabBarHandler.getTabBarLayout(this, tabView) == null");
            } else {
                tabViewStub.addView(tabView);
                // Pans the window rather than resizing it when the soft keyboard opens.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }

    /**
     * Replaces the process-wide default uncaught-exception handler with a composite that holds a
     * crash-report handler; this runs on every onCreate.
     */
    private void setExceptionHandler() {
        CompositeExceptionHandler exceptionHandler = new CompositeExceptionHandler();
        exceptionHandler.handlers.add(new CrashReportHandler(getApplicationContext()));
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    /**
     * Copies every setting from the base context's configuration except uiMode, which keeps the
     * requested value; a null override is passed through unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Runs before onCreate; the fresh Configuration goes through applyOverrideConfiguration, so
     * the override becomes the base configuration with that new object's default uiMode.
     */
    @Override
    public void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        applyOverrideConfiguration(new Configuration());
    }

    /**
     * Forwarded so the toggle stays in step with the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInitializer.init(this);

        setExceptionHandler();

        // InternalHelper is initialised before addDrawerLayout and onOptionsItemSelected read its
        // useUpNavigation flag.
        InternalHelper.init(getApplicationContext());

        final TickeosLibraryNavigationDrawerHandler navigationDrawerHandler = TickeosLibrary.getNavigationDrawerHandler();
        final TickeosLibraryTabBarHandler tabBarHandler = TickeosLibrary.getTabBarHandler();

        // Example: a tab bar handler with no drawer handler selects tickeos_activity_tabbar, and
        // only addTabBarLayout runs below.
        if (tabBarHandler != null && navigationDrawerHandler != null) {
            setContentView(R.layout.tickeos_activity_drawer_and_tabbar);
        } else if (tabBarHandler != null) {
            setContentView(R.layout.tickeos_activity_tabbar);
        } else if (navigationDrawerHandler != null) {
            setContentView(R.layout.tickeos_activity_drawer);
        } else {
            setContentView(R.layout.tickeos_activity);
        }

        // The chosen layout may lack a toolbar; then no support action bar is set, and
        // addDrawerLayout skips enabling the up arrow.
        final Toolbar toolbar = findViewById(R.id.tickeos_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (navigationDrawerHandler != null) {
            addDrawerLayout(navigationDrawerHandler);
        }

        if (tabBarHandler != null) {
            addTabBarLayout(tabBarHandler);
        }

        // Both need the fragment container from the layout set above, so they must stay after
        // setContentView.
        fragmentNavigator = new FragmentNavigator(this, getSupportFragmentManager(), R.id.tickeos_fragment_container);
        containerHelper = new de.rendavia.mticket.view.ContainerViewHelper(this, (FrameLayout) findViewById(R.id.tickeos_fragment_container));

        // The WebView cookie manager is set to accept cookies, NetworkManager is initialised, and
        // only then is java.net's default CookieHandler built from that manager.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().setAcceptCookie(true);
        final de.rendavia.mticket.network.NetworkManager networkManager = de.rendavia.mticket.network.NetworkManager.getInstance();
        networkManager.init(getApplicationContext());
        CookieHandler.setDefault(de.rendavia.mticket.network.CookieHandlerFactory.getCookieHandler(networkManager));

        setStatusBarGradiant();
    }

    /**
     * Returns false when it used the back press to close an open drawer, and true when the caller
     * should continue normal back handling; without a drawer it always returns true.
     */
    public boolean onDrawerBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // With up navigation the home button acts as back; otherwise the toggle gets the first
        // chance to handle the item.
        if (InternalHelper.useUpNavigation && menuItem != null && menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Saves cookies through a handler fetched from the same factory and NetworkManager that
        // onCreate used.
        CookieHandlerFactory.getCookieHandler(NetworkManager.getInstance()).saveCookies();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer's restored open or closed state.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Looks up the drawable whose name the current backend supplies, in the package ResourceHelper
     * reports; a name that doesn't resolve gives id 0, and getDrawable then throws
     * Resources.NotFoundException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarGradiant() {
        Window window = getWindow();
        Resources resources = getResources();
        Drawable background = resources.getDrawable(resources.getIdentifier(BackendManager.getCurrentBackend().getStatusBarFile(), "drawable", ResourceHelper.getPackageName(resources)));

        // Lets the window draw behind the system bars, so the window background set next shows
        // under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(background);
    }
}

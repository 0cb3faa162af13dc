/*
 * Shows the infotainment entries of stored campaigns as a sorted, filterable RecyclerView list,
 * which can be narrowed to beacons or GPS points near the user. Data flows from the stored
 * campaigns through getFilteredCampaignList and getNearbyInfotainmentList into
 * getFilteredInfotainmentList. From there it goes to showResult, which builds a new adapter, or to
 * showRefill, which refills the existing one, so showResult must run first. fillCategoryMap has to
 * run before each pass because it finds the filter bar and rebuilds categoryFilter from
 * preferences. Preferences also hold the sort choice and the nearby flag, and lastLocation is fed
 * by the fused location callback while updates are registered.
 */
package com.siemens.sdk.flow.trm;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.collection.ArraySet;
import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.snackbar.Snackbar;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.listener.AudioPlayListener;
import com.siemens.sdk.flow.trm.listener.InfotainmentMediaClickListener;
import com.siemens.sdk.flow.trm.listener.TtsListener;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.ShowcaseChain;
import com.siemens.sdk.flow.utils.ToolbarActionItemTarget;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.ViewActionItemTarget;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import androidx.core.app.ActivityCompat;
import talnolor.ContextCompatHelper;
import talnolor.CacheManager;
import talnolor.LogHelper;
import com.google.gson.reflect.TypeToken;
import talnolor.ConfigInitializer;
import talnolor.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import talnolor.ShowcaseListener;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Listening state is split over two lifecycle pairs: the local broadcast receiver lives from
 * onStart to onStop, while EventBus delivery, location updates and the Utils back-reference live
 * from onResume to onPause.
 */
public class CampaignsActivity extends BaseActivity {

    private static final String TAG = CampaignsActivity.class.getSimpleName();
    private static final String UPDATE_CON = "UPDATE_CON";
    public static final int DEFAULT_STATE = 0;
    /**
     * Filter and sort button row. Each fillCategoryMap looks it up again, so it is null until that
     * first runs, and it is hidden whenever fewer than two element types occur in the current
     * list.
     */
    LinearLayout fb_ll;
    /**
     * Element type ids in the order utils.getFilterCategories(null) returns them; every
     * fillCategoryMap rebuilds it, and it keys categoryFilter and categoryMapper.
     */
    int[] categoryId;

    /**
     * Prefix of the class that receives the quit intent on back press; an absent or empty extra
     * falls back to the default set in onCreate.
     */
    String activityPackageName;

    /**
     * Most recent fix, from either the last known location or a location update; while it is null
     * the GPS-proximity list is empty and isNear returns false.
     */
    Location lastLocation;
    ListView c_lv;
    RecyclerView c_rv;
    TextView empty;
    private static final boolean USE_NEW_LIST = true;
    /**
     * Set from the activity_is_root extra; together with fromGrid it decides whether back pops
     * normally or sends the quit intent.
     */
    boolean activityIsRoot;
    Utils utils;
    TrmUtils trmUtils;
    CampaignsAdapter campaignsAdapter;
    /**
     * Created anew by every showResult; showRefill only refills it, so showRefill needs an earlier
     * showResult.
     */
    Campaigns2Adapter campaignsAdapter2;

    FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Radius in metres, compared with Location.distanceTo in isNear: a point 49 m away counts as
     * near, while one at exactly 50 m does not.
     */
    private static final int GPS_NEARBY_DISTANCE = 50;
    /**
     * Private preferences holding the nearby flag con_menu_filter_1, the 1-based sort choice
     * con_menu_sort_selected and one con_cat_menu_filter_<typeId> switch per element type, all
     * read again on each list pass.
     */
    SharedPreferences sharedPrefs;
    /**
     * Bluetooth state captured on resume when the wake setting is on; Bluetooth is turned off
     * again on nearby-off or on destroy only when this was false.
     */
    private boolean wasBluetoothOn = false;
    private static final String SHOWCASE_ID = "CAMPAIGNS_SHOWCASE";
    /**
     * Banner stack prefix; handleBanners turns it into the names content:top, content:bottom and
     * content:pop.
     */
    private static final String STACKNAME = "content";

    // flow drawer stuff
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    NavigationMenuProvider menuProvider;

    /**
     * Optional category name from the intent; when it is non-empty, only the stored campaigns for
     * it are read.
     */
    String filterCategory;

    /**
     * Created once in onCreate; onPause stops both players, and showResult rebinds their listeners
     * to the newest adapter.
     */
    private MediaPlayerController mediaPlayerController;
    private TtsController ttsController;

    SwipeRefreshLayout swipeRefreshLayout;
    Handler uclnh;

    /**
     * Reads the launch extras and wires the refresh gesture, the broadcast receiver and the
     * loyalty buttons; the list itself is first built in onResume, not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns_drawer);

        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));

        // Creates locationClient and locationCallback, which startLocationScanning in onResume
        // needs, and either asks for location permission or fetches the last known location.
        setupLocationScan();

        fromGrid = getIntent().getBooleanExtra("from_grid", false);
        // Defaults to 0 when absent, replacing the field's -1; it only matters while fromGrid is
        // true.
        categoryFromGrid = getIntent().getIntExtra("category_filter", 0);
        filterCategory = getIntent().getStringExtra("filter_category");
        showMap = getIntent().getBooleanExtra("show_map", true);
        showFilterSort = getIntent().getBooleanExtra("show_filter_sort", true);
        showShowcases = getIntent().getBooleanExtra("show_showcases", true);
        showNearby = getIntent().getBooleanExtra("show_nearby", false);
        activityIsRoot = getIntent().getBooleanExtra("activity_is_root", false);
        activityPackageName = getIntent().getStringExtra("activity_package_name");
        if (activityPackageName == null || activityPackageName.equals("")) {
            activityPackageName = "de.talnolor.main";
        }
        Log.i(TAG, "filterCategory: " + filterCategory);
        String activityName = getIntent().getStringExtra("activity_name");
        if (activityName != null && !activityName.equals("")) {
            setTitle(activityName);
        }

        ttsController = new TtsController(this);
        mediaPlayerController = new MediaPlayerController();
        sharedPrefs = getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE);
        utils = Utils.getInstance().init(getApplicationContext());
        // Resets the shared Utils instance's list of already-animated entries each time this
        // screen is created.
        utils.alreadyAnimatedCon = new ArrayList<>();
        // Each BC_UPDATE_CAMPAIGN broadcast recomputes the list into the existing adapter and then
        // invalidates the RecyclerView; the receiver is registered only between onStart and
        // onStop.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                LogHelper.log("intent message: ", message, TAG);
                refill();
                updateList();
            }
        };
        // Both calls depend on the extras read above: showShowcases checks showShowcases and
        // fromGrid, and loadFromNotification may finish this screen to open a detail view.
        showShowcases();
        loadFromNotification();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.campaign_sr);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the package; on success the category map is rebuilt
                // along with a fresh adapter, and the spinner is stopped on success and failure
                // alike.
                Trm.getInstance().getPackage(new Utils.RestCallback() {
                    @Override
                    public void onSuccess() {
                        refreshCategoryMap(CampaignsActivity.this);
                        showInfotainmentList();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(CampaignsActivity.this, R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        lcamp = findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom);
        vouch = findViewById(R.id.con_main_loyalty_button_vouchers_bottom);

        // Hides the whole loyalty bar when neither loyalty switch is on; any exception here, such
        // as a missing view, is ignored and leaves the layout's own visibility.
        try {
            View loy = findViewById(R.id.con_main_loyalty_button_bottom);
            loy.setVisibility(View.VISIBLE);

            vouch.setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch)?View.VISIBLE:View.GONE);
            lcamp.setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch)?View.VISIBLE:View.GONE);

            if (!getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) &&
                    !getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch)) {
                loy.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        lcamp.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            // Opens the feature instance named by the loyalty configuration.
            Trm.getInstance().startFeatureInstance(Trm.getInstance().getLoyaltyConfig().getFeatureInstance(),CampaignsActivity.this);
        } });
        vouch.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            Intent int1 = new Intent(CampaignsActivity.this, LoyaltyVouchersActivity.class);
            startActivity(int1);
        } });
    }

    /**
     * Several items are set more than once and the last setting wins, so the nearby item always
     * ends hidden, and the grid item shows only outside grid mode with at least two categories.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_campaigns, menu);
        if (!getResources().getBoolean(R.bool.setting_trm_has_nearby)) {
            menu.findItem(R.id.con_menu_nearby_button).setVisible(false);
        } else {
            menu.findItem(R.id.con_menu_nearby_button).setIcon( sharedPrefs.getBoolean("con_menu_filter_1", false)?R.drawable.ic_nearby_btn_on:R.drawable.ic_nearby_btn_off);
        }
        menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
        if (!showNearby) {
            menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_off);
        }
        menu.findItem(R.id.con_menu_nearby_button).setVisible(showNearby);

        menu.findItem(R.id.con_menu_grid_button).setVisible(true);

        // Every menu creation switches the nearby filter off, so each visit starts with the full
        // list rather than the nearby one.
        sharedPrefs.edit().putBoolean("con_menu_filter_1", false).apply();


        if (fromGrid) {
            if (menu.findItem(R.id.con_menu_map_button) != null) {
                menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
            }
            menu.findItem(R.id.con_menu_nearby_button).setVisible(showNearby);
            menu.findItem(R.id.con_menu_grid_button).setVisible(false);
        }
        // Runs a full list pass to count distinct element types, which also resets filterElements;
        // with a single type, for example, the grid button is hidden.
        if (getAmountOfCategories() < 2) {
            menu.findItem(R.id.con_menu_grid_button).setVisible(false);
        }

        // no nearby on this activity
        menu.findItem(R.id.con_menu_nearby_button).setVisible(false);

        return true;
    }

    // drawer stuff here
    private void addNavigationDrawer() {
        // Builds the drawer from the drawer XML menu; onResume calls this only while drawerLayout
        // is still null, so it runs at most once per instance.
        menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();

        drawerLayout = findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, android.R.string.ok, android.R.string.cancel);
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        View navigationView = menuProvider.getNavigationMenu(this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                drawerLayout.closeDrawers();
            }

            @Override
            public void showMenu() {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(this), 0);
        // Posted so that the drawer marks trm_campaign as selected only after the view is
        // attached.
        navigationView.post(() -> menuProvider.onItemSelected(this, "trm_campaign"));
        drawerLayout.addView(navigationView, params);
    }


    GoogleApiClient mGoogleApiClient;

    /**
     * Handles the toolbar actions; the nearby and home branches return true themselves, while the
     * others fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String.valueOf(item.getItemId());

        if (item.getItemId() == R.id.con_menu_grid_button) {
            // Hands every extra of this launch to the grid screen and closes this one, so the grid
            // opens with the same filters.
            Intent intent = new Intent(this, CampaignsGridActivity.class);
            LibConst.SETTING_USE_CON_GRID = true;
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.preferences) {
            startPrefs();
        } else if (item.getItemId() == R.id.con_menu_map_button) {
        } else if (item.getItemId() == R.id.con_menu_nearby_button) {
            // Toggles the nearby flag. Turning it on enables Bluetooth, location updates and a 5 s
            // refresh timer. Turning it off undoes these, switching Bluetooth off only if it was
            // off when this screen resumed and an adapter exists.
            boolean nearbyOn = sharedPrefs.getBoolean("con_menu_filter_1", false);
            Log.i(TAG, "nearbyOn: " + !nearbyOn);
            if (!nearbyOn) {
                sharedPrefs.edit().putBoolean("con_menu_filter_1", true).apply();
                item.setIcon(R.drawable.ic_nearby_btn_on);
                utils.switchBluetooth(true);
                Snackbar.make(c_lv, "Bluetooth scanning is ON", Snackbar.LENGTH_SHORT).show();
                refill();
                startLocationScanning();
                startRefreshTimer();
            } else {
                sharedPrefs.edit().putBoolean("con_menu_filter_1", false).apply();
                item.setIcon(R.drawable.ic_nearby_btn_off);
                if (!wasBluetoothOn && BluetoothAdapter.getDefaultAdapter() != null) {
                    utils.switchBluetooth(false);
                    Snackbar.make(c_lv, "Bluetooth scanning is OFF", Snackbar.LENGTH_SHORT).show();
                }
                refill();
                stopLocationScanning();
                stopRefreshTimer();
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // With a drawer the up button opens it; without one it closes the screen.
            if (drawerLayout != null) {
                drawerLayout.openDrawer(GravityCompat.START);
            } else {
                finish();
            }
            return true;
        } else if (item.getItemId() == R.id.con_menu_filter) {
            showFilterDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts from the stored campaigns, time-filtered and optionally limited to filterCategory;
     * any exception in that step falls back to all stored campaigns without the time filter. With
     * the nearby flag on, a campaign is added once for each '|'-separated beacon reference found
     * among the concurrent beacons. A campaign with refs a|b, both in range, therefore appears
     * twice, and getFilteredInfotainmentList skips the second copy because its group refs are
     * already taken.
     */
    private List<Campaign> getFilteredCampaignList() {
        Log.i(TAG, "getFilteredCampaignList");
        List<Campaign> cl;
        try {
            if (filterCategory == null || filterCategory.equals("")) {
                cl = utils.getTimeFilteredCampaignList(utils.getStoredCampaigns());
            } else {
                cl = utils.getTimeFilteredCampaignList(utils.getStoredCampaigns(filterCategory));
            }
        } catch (Exception e) {
            cl = utils.getStoredCampaigns();
        }

        List<Campaign> nearbyList = new ArrayList<>();

        Map<Integer, Boolean> uuids = new HashMap<>();

        List<String> concurrentBeacons = utils.getConcurrentBeaconsString();
        Log.i(TAG, "getFilteredCampaignList concurrent beacons: " + Arrays.toString(concurrentBeacons.toArray()));

        if (sharedPrefs.getBoolean("con_menu_filter_1", false)) {
            for (Campaign c : cl) {
                String[] beaconStrings = c.getBeaconRef().split("\\|");
                for (String b : beaconStrings) {
                    if (concurrentBeacons.contains(b)) {
                        nearbyList.add(c);
                    }
                }
            }
        } else {
            // Without the nearby flag, every campaign passes unchanged.
            nearbyList.addAll(cl);
        }

        return nearbyList;
    }

    /**
     * Stops the media and speech players, location updates and EventBus delivery, and clears the
     * Utils back-reference to this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Background mode is switched on only if the screen stays away for 30 s: onResume removes
        // every pending callback on this handler, so resuming after 10 s cancels the switch.
        handler.postDelayed(new Runnable(){
            public void run(){
                if (getResources().getBoolean(R.bool.setting_trm_wake_on)) {
                    utils.getBm().setBackgroundMode(true);
                }
            }
        }, 30000);
        utils.setCampaignActivity(null);
        EventBus.getDefault().unregister(this);
        mediaPlayerController.stop();
        mediaPlayerController.release();
        ttsController.stop();
        stopLocationScanning();
        if (mGoogleApiClient != null) {
            throw new UnsupportedOperationException("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        }
    }

    /**
     * Used only for the delayed background-mode switch, which lets onResume cancel everything on
     * it with removeCallbacksAndMessages(null).
     */
    Handler handler = new Handler();
    /**
     * Replaced by startRefreshTimer and set to null by stopRefreshTimer.
     */
    Timer refreshTimer = new Timer();

    /**
     * Cancels and purges the timer, then drops it, so a second call does nothing.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    /**
     * Schedules refill on a fresh Timer's own thread, first after 1 s and then every 5 s (at 1 s,
     * 6 s, 11 s and so on) until stopRefreshTimer.
     */
    public void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // refresh current campaign list
                refill();
            }
        }, 1000, 5000);
    }

    /**
     * Created in onCreate; registering it in onStart relies on onCreate having run first.
     */
    BroadcastReceiver receiver;

    @Override
    public void onStart() {
        super.onStart();
        // register the update receiver for its action
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("BC_UPDATE_CAMPAIGN"));
    }

    @Override
    public void onStop() {
        // unregister the update receiver from all of its actions
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * Rebuilds the whole list each time the screen returns, after re-reading categories and the
     * filter map; an updateConList event also calls it directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if the screen has no action bar, because the up button is always enabled here.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        if (getIntent().getBooleanExtra("enable_drawer", false)) {
            if (getResources().getBoolean(R.bool.setting_trm_use_drawer) && drawerLayout == null) {
                Log.i(TAG, "Displaying drawer.");
                addNavigationDrawer();
            }
        } else {
            Log.i(TAG, "Displaying back button.");
        }

        utils.setCampaignActivity(this);
        // Cancels a background-mode switch still pending from onPause.
        handler.removeCallbacksAndMessages(null);
        if (getResources().getBoolean(R.bool.setting_trm_wake_on)) {
            utils.getBm().setBackgroundMode(false);
            wasBluetoothOn = isBt();
        }

        // categories holds the titles utils.getFilterCategories(null) returns. With fewer than
        // two, the static DEFAULT_SORT drops from GROUP to ALPHA, which then also applies to later
        // instances.
        categories = getCategories();
        // Runs before showInfotainmentList, so it sees the element types of the previous list
        // pass, or none on the first resume.
        categories2 = getCategories2(infotainmentElementTypes);
        if (categories.length < 2) {
            DEFAULT_SORT = 1;
        }

        sorters = getResources().getStringArray(R.array.trans_con_sort);
        // fillCategoryMap must come before showInfotainmentList, because it finds fb_ll and loads
        // the categoryFilter that the list pass reads.
        fillCategoryMap();
        showInfotainmentList();

        // The guard keeps a repeat call, such as one from an updateConList event, from registering
        // the subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        startLocationScanning();

        handleBanners(STACKNAME);
    }

    /**
     * Gets TrmUtils lazily and asks it for a top banner and a bottom banner in their placeholders
     * plus a popup, each named by stackName and a placement suffix.
     */
    private void handleBanners(String stackName) {
        LogHelper.log("handleBanners: ", stackName, TAG);
        if (trmUtils == null) {
            trmUtils = TrmUtils.getInstance(this);
        }
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), stackName + ":top", this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_bottom), stackName + ":bottom", this);
        trmUtils.addPopup(stackName + ":pop", this);
    }

    @Override
    public void onBackPressed() {
        // Normal back navigation applies unless this is the root screen opened outside the grid.
        // On the root screen with isDoubleBack set, a press more than doublepress (3000 ms) after
        // the last warning only records the time and warns. Any other press sends the QUIT action
        // to "<activityPackageName>.TalnolorApp" and finishes.
        if (!activityIsRoot || fromGrid) {
            super.onBackPressed();
        } else {
            // With doublepress 3000: a press at 10000 ms after a timestamp of 0 gives 7000 > 0, so
            // it warns and stores 10000; a press at 12000 gives 9000, which is not above 10000, so
            // it quits.
            if (isDoubleBack && (new Date().getTime() - doublepress) > timestamp) {
                timestamp = new Date().getTime();
                Toast.makeText(this, "Nochmaliges tippen beendet die app!", Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent ();
                i.setClassName (this, activityPackageName+".TalnolorApp");
                i.setAction("de.talnolor.android.dbmtx.intent.action.QUIT");
                try {
                    startActivity (i);
                } catch (ActivityNotFoundException ex) {
                    Log.i(TAG, "onBackPressed: missing back activity, just ending now");
                }
                finish();
            }
        }
    }

    /**
     * isDoubleBack starts false, and while it is false every root back press quits at once;
     * timestamp holds the time of the last warning in milliseconds.
     */
    boolean isDoubleBack = false;
    long timestamp = 0, doublepress = 3000;
    /**
     * The -1 here is replaced in onCreate by the category_filter extra, which defaults to 0.
     */
    int categoryFromGrid = -1;
    /**
     * With the wake setting on, turns Bluetooth off if it was off at the last resume and is on
     * now, for example after nearby scanning enabled it.
     */
    @Override
    public void onDestroy() {
        if (getResources().getBoolean(R.bool.setting_trm_wake_on)) {
            if (!wasBluetoothOn && BluetoothAdapter.getDefaultAdapter() != null) {
                BluetoothAdapter BT = BluetoothAdapter.getDefaultAdapter();
                if (BT.isEnabled()) {
                    BT.disable();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Returns false when the device has no Bluetooth adapter, since getDefaultAdapter then yields
     * null and the probe call throws.
     */
    private boolean isBt() {
        try {
            BluetoothAdapter.getDefaultAdapter().isEnabled();
        } catch (NullPointerException npe) {
            return false;
        }
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Parses the campaigns JSON and stores the accepted ones under the campaigns preference. It
     * then merges them into the list from utils.getStoredCampaigns and rebuilds the infotainment
     * list from the merge.
     */
    public void setCampaigns(JSONArray campaigns) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getCampaigns");
        String resp = campaigns.toString();
        List<Campaign> filteredCampaigns = new ArrayList<>();
        if (resp != null) {
            List<Campaign> result = utils.getGson().fromJson(resp, new TypeToken<List<Campaign>>(){}.getType());
            boolean isTestApp = getResources().getBoolean(R.bool.setting_trm_is_test_app);

            for (Campaign c : result) {
                // A campaign with a null test flag is dropped, a non-test campaign is always kept,
                // and a test campaign is kept only in a test app build.
                if (c.getTestCampaign() != null) {
                    if ((isTestApp && c.getTestCampaign()) || !c.getTestCampaign()) {
                        filteredCampaigns.add(c);
                    }
                }
            }


            String json = utils.getGson().toJson(filteredCampaigns);
            LogHelper.log("CONTENT RESULT1: ", json, TAG);
            sharedPrefs.edit().putString("campaigns", json).apply();

        }
        // Merges by id: stored entries whose id matches a new campaign are removed and all new
        // campaigns appended, so stored ids 1, 2 and new ids 2, 3 give 1, the new 2, then 3.
        List<Campaign> oldCampaigns = utils.getStoredCampaigns();
        List<Campaign> influentialCampaigns = new ArrayList<>();
        for (Campaign c : filteredCampaigns) {
            for (Campaign cc : oldCampaigns) {
                if (c.getId() == cc.getId()) {
                    influentialCampaigns.add(cc);
                }
            }
        }

        oldCampaigns.removeAll(influentialCampaigns);
        oldCampaigns.addAll(filteredCampaigns);

        List<Infotainment> infotainmentList = new ArrayList<>();
        List<Infotainment> oldInfotainments = utils.getStoredInfotainments();
        // Infotainments are collected from every merged campaign in campaign order; campaigns with
        // null or empty content add nothing.
        for (Campaign c : oldCampaigns) {
            if (c.getCampaignContent() != null && c.getCampaignContent().size() > 0) {
                for (Infotainment i : c.getCampaignContent()) {
                    infotainmentList.add(i);
                }
            }
        }

        utils.setCampaigns(oldCampaigns);
        utils.setInfotainments(infotainmentList);

        Log.i(TAG, "getContent end");
    }

    /**
     * Lighter refresh used by timers, events and dialogs: reloads the filter map, recomputes the
     * list and refills the existing adapter through showRefill instead of building a new one.
     */
    public void refill() {
        fillCategoryMap();

        List<Infotainment> list = getFilteredInfotainmentList();

        Log.i(TAG, "refill: " + list.size());

        showRefill(list);
    }

    public static void resetShowcases() {
        clearShowcases();
    }

    /**
     * Records SHOWCASE_ID through ConfigInitializer.markShown, the same id that showShowcases
     * checks with wasShown.
     */
    private static void clearShowcases() {
        ConfigInitializer.markShown(SHOWCASE_ID);
    }

    /**
     * Distinct element types seen by the last list pass; cleared at its start and read by the
     * filter dialog so it lists only types that occur.
     */
    Set<Integer> infotainmentElementTypes = new HashSet<>();
    /**
     * Merges the GPS-proximity entries with each filtered campaign's content, keeping only the
     * first entry per group ref. Proximity entries go first, so a campaign entry sharing their
     * group is skipped. A group ref is claimed even when its first entry is then dropped by
     * isShowInList or the category filter, so a later entry of the same group cannot take its
     * place. A type missing from categoryFilter counts as enabled: type 9 with no entry is kept,
     * while type 4 mapped to false is dropped.
     */
    public List<Infotainment> getFilteredInfotainmentList() {
        List<Integer> groupRefs = new ArrayList<>();
        infotainmentElementTypes.clear();
        List<Campaign> cl = getFilteredCampaignList();
        Log.i(TAG, "getFilteredInfotainmentList cl: " + cl.size());
        List<Infotainment> il = getNearbyInfotainmentList();
        Log.i(TAG, "getFilteredInfotainmentList il: " + il.size());
        for (Infotainment i : il) {
            Log.i(TAG, "getFilteredInfotainmentList for il: " + i.getTitle());
            if (!groupRefs.contains(i.getGroupRef())) {
                groupRefs.add(i.getGroupRef());
                infotainmentElementTypes.add(i.getElementType());
            }
        }
        for (Campaign c : cl) {
            Log.i(TAG, "getFilteredInfotainmentList for cl: " + c.getTitle());
            for (Infotainment i : c.getCampaignContent()) {
                // In grid mode only content of categoryFromGrid is considered, and entries of
                // other types do not claim a group ref.
                if (fromGrid) {
                    if (i.getElementType() != categoryFromGrid) {
                        Log.i(TAG, "excluding categoryFromGrid");
                        continue;
                    } else {
                        Log.i(TAG, "including categoryFromGrid");
                    }
                }
                // only the first element of each group is shown
                if (!groupRefs.contains(i.getGroupRef())) {
                    groupRefs.add(i.getGroupRef());
                    if (i.isShowInList()) {
                        infotainmentElementTypes.add(i.getElementType());
                        if (categoryFilter.containsKey(i.getElementType()) && categoryFilter.get(i.getElementType())
                                || !categoryFilter.containsKey(i.getElementType())) {
                            il.add(i);
                        }
                    }
                }
            }
        }

        // Types are recorded before the category check, so switching off one of two types still
        // counts two and keeps the filter bar visible.
        filterElements = infotainmentElementTypes.size();

        return il;
    }
    int filterElements = 0;

    public static String joinSet(Set set, String delim) {
        return set.toString().replaceAll(",", delim).replaceAll("[\\{\\}\\s+]", "");
    }

    /**
     * Full path: a fresh list pass handed to showResult, which builds a new adapter.
     */
    public void showInfotainmentList() {
        showResult(getFilteredInfotainmentList());
    }

    /**
     * Orders entries by the stored 1-based sort choice. An unknown order type, or any exception
     * such as a null title, yields 0, so the pair counts as equal and the stable Collections.sort
     * keeps their input order. It is an inner class because GROUP looks up category names through
     * the activity.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA = 1;
        public static final int ALPHA_REV = 2;
        public static final int GROUP = 3;
        private int orderType = ALPHA;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        public int compare(Infotainment o1, Infotainment o2) {
            int i = 0;
            try {
                switch (this.orderType) {

                    case ALPHA :
                        i = o1.getTitle().compareTo(o2.getTitle());
                        break;

                    case ALPHA_REV :
                        i = o2.getTitle().compareTo(o1.getTitle());
                        break;

                    // Category names are compared ignoring case, so types are ordered by their
                    // name rather than by their id.
                    case GROUP:
                        // first sort by category, then sub-order alphabetical
                        i = CampaignsActivity.getElementTypeNameFor(CampaignsActivity.this, o1.getElementType()).compareToIgnoreCase(CampaignsActivity.getElementTypeNameFor(CampaignsActivity.this, o2.getElementType()));
                        if (i == 0) {
                            i = o1.getTitle().compareTo(o2.getTitle());
                        }
                        break;
                }

            } catch (Exception e) {
            }
            return i;
        }
    }

    /**
     * Re-sorts the list in place, inserts headings and hands the result to the existing adapter
     * without rebinding the players.
     */
    public void showRefill(List<Infotainment> list) {
        // Used only for the log line; sorting reads the preference again.
        String listSort = sharedPrefs.getInt("con_menu_sort_selected", DEFAULT_SORT) + "";
        Log.i(TAG, "showRefill sort by: " + listSort);
        Collections.sort(list, new MyComparatorB(sharedPrefs.getInt("con_menu_sort_selected", DEFAULT_SORT)));

        // Fewer than two distinct types in the last pass hide the bar: filterElements 1 hides it
        // and 2 shows it.
        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }

        // Headings go in after sorting, because insertGroups opens a heading at every change of
        // element type.
        List<Infotainment> pl2 = insertGroups(list);
        campaignsAdapter2.refill(pl2);
    }

    /**
     * Sorts and groups the list, then builds a new Campaigns2Adapter and binds the speech and
     * audio players to it, so that taps in the list drive ttsController and mediaPlayerController.
     */
    public void showResult(List<Infotainment> pl) {
        Log.i(TAG, "showResult pl: " + pl.size());
        Collections.sort(pl, new MyComparatorB(sharedPrefs.getInt("con_menu_sort_selected", DEFAULT_SORT)));

        // list with category headings
        List<Infotainment> pl2;
        pl2 = insertGroups(pl);
        Log.i(TAG, "showResult pl2: " + pl2.size());

        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }

        ttsController.setListener(new TtsListener(this, campaignsAdapter, ttsController));
        mediaPlayerController.setListener(new AudioPlayListener(this, campaignsAdapter, mediaPlayerController));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.list_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
        c_lv = (ListView) findViewById(R.id.campaign_lv);
        c_rv = (RecyclerView) findViewById(R.id.campaign_rv);
        empty = (TextView) findViewById(R.id.empty_con);
        layoutManager = new LinearLayoutManager(this);
        c_rv.setLayoutManager(layoutManager);
        campaignsAdapter2 = new Campaigns2Adapter(this.getApplicationContext(), pl2, this);
        c_rv.setAdapter(campaignsAdapter2);
        Log.i(TAG, "showResult: " + campaignsAdapter2.getListSize());
        campaignsAdapter2.setMediaClickListener(new InfotainmentMediaClickListener(ttsController, mediaPlayerController));
        ttsController.setListener(new TtsListener(this, campaignsAdapter2, ttsController));
        mediaPlayerController.setListener(new AudioPlayListener(this, campaignsAdapter2, mediaPlayerController));
        // The empty-state text shows only when the final list, headings included, has no rows; the
        // ListView stays hidden.
        empty.setVisibility((pl2.size() == 0)? View.VISIBLE : View.GONE);
        c_lv.setVisibility(View.GONE);
        c_rv.setVisibility(View.VISIBLE);
    }

    /**
     * EventBus subscriber with the default thread mode, so it runs on the posting thread.
     * initUpdateCampaignList refills at once and restarts a 2 s delayed task, so a burst of events
     * leaves only one pending run. updateConList repeats the whole onResume, while
     * updateConListNearby and unknown messages do nothing.
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        Log.i(TAG, "FCM CampaignsActivity.onEvent: " + messageEvent.getMessage());
        switch (messageEvent.getMessage()) {
            case "initUpdateCampaignList":
                delayedHandler.removeCallbacksAndMessages(null);
                delayedHandler.postDelayed(refillRunnable, 2000);
                Log.i(TAG, "FCM initUpdateCampaignList");
                refill();
                break;
            case "updateConList":
                onResume();
                break;
            case "updateConListNearby":
                break;
        }
    }


    /**
     * Kept apart from handler so that onResume's removal of every callback on that handler does
     * not cancel this delayed task.
     */
    Handler delayedHandler = new Handler();
    /**
     * When run, it stores the default EventBus instance in CacheManager under CONTENT_CACHE; it
     * does not refill the list itself.
     */
    Runnable refillRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "FCM CampaignsActivity.run");
            CacheManager.put("CONTENT_CACHE", EventBus.getDefault());
        }
    };

    /**
     * Reloads the sort labels, whose row positions must equal ALPHA, ALPHA_REV and GROUP minus
     * one, and shows the dialog.
     */
    public void showSortDialog() {
        sorters = getResources().getStringArray(R.array.trans_con_sort);
        getSortDialog().show();
    }

    public Dialog getSortDialog() {
        Log.i(TAG, "onCreateSortDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sort");
        builder.setSingleChoiceItems(sorters, sharedPrefs.getInt("con_menu_sort_selected", DEFAULT_SORT)-1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "DialogInterface.onClick: " + which);
                // Stores the choice 1-based and re-sorts at once: picking the third row saves 3,
                // which is GROUP.
                sharedPrefs.edit().putInt("con_menu_sort_selected", which+1).apply();
                refill();
            }
        });
        // The checked index above converts the stored 1-based sort back to the dialog's 0-based
        // one: 3 becomes 2.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Log.i(TAG, "getSortDialog.onClick OK");
            }
        });
        return builder.create();
    }

    /**
     * Builds the dialog rows from the element types of the last list pass, running a pass first if
     * none has been recorded. Each row's checked state comes from its preference, true when unset.
     * selectedToTypeMapper maps each row index to its type id, for example row 0 to the first type
     * getFilterCategories returns.
     */
    public void showFilterDialog() {
        fillCategoryMap();
        selected = new boolean[categories.length];
        int ict = categoryFilter.size();
        for (int jct = 0; jct < ict; jct++) {
            selected[jct] = categoryFilter.get(categoryId[jct]);
        }

        if (infotainmentElementTypes == null || infotainmentElementTypes.size() < 1) {
            getFilteredInfotainmentList();
        }

        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }

        List<InfotainmentType> filteredTypes = utils.getFilterCategories(infotainmentElementTypes);

        categories2 = new String[filteredTypes.size()];
        selected2 = new boolean[filteredTypes.size()];
        for (int ict2 = 0; ict2 < filteredTypes.size(); ict2++) {
            categories2[ict2] = filteredTypes.get(ict2).getTitle();
            selected2[ict2] = sharedPrefs.getBoolean("con_cat_menu_filter_" + filteredTypes.get(ict2).getElementTypeId(), true);
            // Keys from an earlier, longer dialog are overwritten rather than cleared; rows beyond
            // the current count are never asked for, since the dialog has only this many rows.
            selectedToTypeMapper.put(ict2, filteredTypes.get(ict2).getElementTypeId());
        }

        getFilterDialog().show();
    }


    /**
     * These View-taking overloads match the click-handler signature that a layout's onClick
     * attribute requires.
     */
    public void showFilterDialog(View v) {
        showFilterDialog();
    }

    public void showSortDialog(View v) {
        showSortDialog();
    }

    boolean[] selected = new boolean[0];
    /**
     * Each tick applies at once, writing the type's preference and refilling the list; OK only
     * closes the dialog.
     */
    private Dialog getFilterDialog() {
        Log.i(TAG, "getFilterDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Filter");
        builder.setMultiChoiceItems(categories2, selected2, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Log.i(TAG, "DialogInterface.onClick: " + which + ", " + isChecked);
                int elementTypeId = selectedToTypeMapper.get(which);
                Log.i(TAG, "DialogInterface.onClick elementTypeId: " + elementTypeId);
                categoryFilter2.put(selectedToTypeMapper.get(which), isChecked);
                // The preference write is what lasts, because refill's fillCategoryMap clears
                // categoryFilter and reloads it from preferences, so this write must come before
                // refill.
                sharedPrefs.edit().putBoolean("con_cat_menu_filter_" + elementTypeId, isChecked).apply();
                categoryFilter.put(selectedToTypeMapper.get(which), isChecked);
                refill();
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Log.i(TAG, "getFilterDialog.onClick OK");
            }
        });
        return builder.create();
    }

    Map<Integer, Boolean> categoryFilter2 = new HashMap<>();

    /**
     * Posts to the UI thread and invalidates the RecyclerView; before the first showResult c_rv is
     * null and nothing happens.
     */
    public void updateList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (c_rv != null) {
                    c_rv.invalidate();
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Titles shown in the filter dialog, parallel to selected2 and indexed like the keys of
     * selectedToTypeMapper.
     */
    String[] categories2;
    /**
     * Filled by getCategories; its length decides the default sort in onResume and sizes selected
     * in showFilterDialog.
     */
    String[] categories;
    /**
     * Sort labels from resources, where row i means sort value i+1.
     */
    String[] sorters;
    Map<Integer, Integer> selectedToTypeMapper = new HashMap<>();

    /**
     * Returns the titles from utils.getFilterCategories for the given types and also stores them
     * in the categories2 field; an empty result gives an empty array.
     */
    private String[] getCategories2(Set<Integer> infotainmentElementTypes) {
        List<InfotainmentType> tl = utils.getFilterCategories(infotainmentElementTypes);

        Log.i(TAG, "getCategories2: " + tl.size());
        categories2 = new String[tl.size()];

        if (tl.size() < 1) {
            return categories2;
        }

        for (int i=0; i<tl.size(); i++) {
            categories2[i] = tl.get(i).getTitle();
        }

        return categories2;
    }

    private String[] getCategories() {
        return getCategories2(null);
    }

    /**
     * Runs a whole list pass, which also resets infotainmentElementTypes and filterElements, then
     * counts distinct element types: types 3, 3 and 7 give 2.
     */
    private int getAmountOfCategories() {
        List<Infotainment> pl2 = getFilteredInfotainmentList();
        return getAmountOfCategories(pl2);
    }

    private int getAmountOfCategories(List<Infotainment> pl2) {
        ArraySet<Integer> elementsTypeIds = new ArraySet<>(0);
        for (Infotainment i : pl2) {
            elementsTypeIds.add(i.getElementType());
        }
        return elementsTypeIds.size();
    }

    private Set<Integer> getListOfCategoryTypes(List<Infotainment> pl2) {
        ArraySet<Integer> elementsTypeIds = new ArraySet<>(0);
        for (Infotainment i : pl2) {
            elementsTypeIds.add(i.getElementType());
        }
        return elementsTypeIds;
    }

    private Set<Integer> getListOfCategoryTypes() {
        List<Infotainment> pl2 = getFilteredInfotainmentList();
        return getListOfCategoryTypes(pl2);
    }

    /**
     * Static entry point that the refresh callback uses to rebuild the filter map of the given
     * instance.
     */
    public static void refreshCategoryMap(CampaignsActivity activity) {
        activity.fillCategoryMap();
    }

    /**
     * Type id to title cache for the GROUP sort, filled from utils.getFilterCategories() whenever
     * it is found empty.
     */
    Map<Integer, String> categoryMap = new HashMap<>();
    boolean[] selected2;

    /**
     * Any exception from the full rebuild is logged and dropped, leaving whatever state was set
     * before the failure.
     */
    private void fillCategoryMap() {
        try {
            fillCategoryMap(null);
        } catch (Exception e) {
            Log.w(TAG, "fillCategoryMap: ",e);
        }
    }

    Map<Integer, Integer> categoryMapper = new HashMap<>();

    /**
     * Type id to enabled flag, reloaded from con_cat_menu_filter_<id> on every fillCategoryMap; an
     * unset preference means enabled.
     */
    Map<Integer, Boolean> categoryFilter = new HashMap<>();

    private void fillCategoryMap(Set<Integer> infotainmentElementTypes) {
        Log.i(TAG, "fillCategoryMap");
        List<InfotainmentType> filteredTypes = utils.getFilterCategories(null);
        fb_ll = (LinearLayout) findViewById(R.id.con_filter_button_ll);

        try {
            // This setting-based visibility is later replaced by the filterElements check in
            // showResult and showRefill.
            fb_ll.setVisibility(getResources().getBoolean(R.bool.setting_trm_use_filter_sort_buttons)?View.VISIBLE:View.GONE);
        } catch (Exception e) {
            Log.w(TAG, "fillCategoryMap: ",e);
        }
        categoryFilter.clear();
        categoryId = new int[filteredTypes.size()];
        for (int i = 0; i< filteredTypes.size(); i++) {
            Log.i(TAG, "fillCategoryMap categoryId: " + filteredTypes.get(i).getElementTypeId());
            categoryId[i] = filteredTypes.get(i).getElementTypeId();
        }
        Log.i(TAG, "fillCategoryMap categoryIds: " + Arrays.toString(categoryId));
        // categoryId is indexed by position here, and every known element type gets an entry.
        // categoryMapper keys are 1-based: key 1 maps to categoryId[0].
        for (int i = 1; i <= categoryId.length; i++) {
            String catFilter = "con_cat_menu_filter_"+categoryId[i-1];
            Log.i(TAG, "fillCategoryMap: " + categoryId[i-1] + ", " + sharedPrefs.getBoolean(catFilter, true));
            categoryFilter.put(categoryId[i-1], sharedPrefs.getBoolean(catFilter, true));
            categoryMapper.put(i, categoryId[i-1]);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge through which MyComparatorB reaches the instance lookup.
     */
    public static String getElementTypeNameFor(CampaignsActivity activity, int elementTypeId) {
        return activity.getElementTypeName(elementTypeId);
    }

    /**
     * Unknown ids, or any id while the cache stays empty, come back as undefined.
     */
    private String getElementTypeName(int elementTypeId) {
        if (categoryMap == null || categoryMap.size() < 1) {
            List<InfotainmentType> tl = utils.getFilterCategories();
            for (InfotainmentType it : tl) {
                categoryMap.put(it.getElementTypeId(), it.getTitle());
            }
        }
        String elementTypeName = categoryMap.get(elementTypeId);
        if (elementTypeName == null) elementTypeName = "undefined";
        return elementTypeName;
    }

    private List<Infotainment> insertGroups(List<Infotainment> pl) {
        List<Infotainment> nil;
        // Headings appear only outside grid mode, with at least two element types in the list and
        // GROUP sorting; otherwise the same list instance is returned.
        if (!fromGrid && getAmountOfCategories(pl) >= 2 && sharedPrefs.getInt("con_menu_sort_selected", DEFAULT_SORT) == MyComparatorB.GROUP) { // if less than 2 categories don't bother inserting group headings
            nil = new ArrayList<>();
            Log.i(TAG, "insertGroups: sorting by group");
            // With this -1 start the first entry always opens a group unless its type is -1: types
            // 3, 3, 7 give heading(3), a, b, heading(7), c.
            int currentElementTypeId = -1;
            for (Infotainment e : pl) {
                if (currentElementTypeId != e.getElementType()) {
                    currentElementTypeId = e.getElementType();
                    // heading entry: id -999 and the negated element type
                    Infotainment g = new Infotainment();
                    g.setId(-999);
                    g.setElementType(e.getElementType() * -1);
                    // The heading title comes from utils, not from this activity's categoryMap
                    // that the sort uses.
                    g.setTitle(utils.getElementTypeName(e.getElementType()));
                    nil.add(g);
                }
                nil.add(e);
            }
        } else {
            nil = pl;
        }
        return nil;
    }

    private List<Infotainment> getNearbyInfotainmentList() {
        return getNearbyInfotainmentList(0);
    }

    /**
     * Returns an empty list when the GPS proximity setting is off or no location is known yet.
     * Otherwise it flattens the filtered campaigns into infotainments and skips those whose
     * infotainment type is 2. With the nearby flag on, an entry needs a parseable location within
     * GPS_NEARBY_DISTANCE and an explicit true in categoryFilter; without it, every entry of an
     * enabled type passes. Both paths require isShowInList and, in grid mode, categoryFromGrid.
     */
    private List<Infotainment> getNearbyInfotainmentList(int preFilter) {
        Log.i(TAG, "getNearbyInfotainmentList: " + preFilter);
        List<Infotainment> nel = new ArrayList<>();
        List<Infotainment> nel2 = new ArrayList<>();
        List<Infotainment> nel3 = new ArrayList<>();

        if (!getResources().getBoolean(R.bool.setting_trm_use_gps_proximity)) {
            return nel;
        }

        if (lastLocation == null) {
            return nel3;
        }

        List<Infotainment> il = utils.getIlFromCl(getFilteredCampaignList());

        Map<Integer,Boolean> uuids = new HashMap<>();

        List<String> concurrentBeacons = utils.getConcurrentBeaconsString();
        boolean onlyNearby = sharedPrefs.getBoolean("con_menu_filter_1",false);
        if (onlyNearby){
            for (Infotainment i : il) {
                if (i.getInfotainmentType().intValue() == 2) continue;
                Location l = utils.locFromString(i.getLatlng());
                boolean addIt = isNear(i.getLatlng());
                if (l != null) {
                    Log.i(TAG, "distance: " + (int) (l.distanceTo(lastLocation)) + " (" + i.getTitle() + ")");
                }

                // Unlike getFilteredInfotainmentList, here and in the branch below a type missing
                // from categoryFilter is excluded.
                if (l != null && addIt && categoryFilter.get(i.getElementType()) != null
                        && categoryFilter.get(i.getElementType())
                ) {
                    if (i.isShowInList()) {
                        if (!fromGrid) {
                            nel2.add(i);
                        }
                        if (fromGrid) {
                            if (i.getElementType() != categoryFromGrid) {
                                Log.i(TAG, "excluding category: " + i.getElementType());
                            } else {
                                nel2.add(i);
                                Log.i(TAG, "including category: " + i.getElementType());
                            }
                        }
                    }
                }
            }
        } else {
            for (Infotainment i : il) {
                if (i.getInfotainmentType().intValue() == 2) continue;
                if (fromGrid) {
                    if (i.getElementType() != categoryFromGrid) {
                        Log.i(TAG, "excluding category: " + i.getElementType());
                        continue;
                    } else {
                        Log.i(TAG, "including category: " + i.getElementType());
                    }
                }
                if (categoryFilter.containsKey(i.getElementType())) {
                    if (categoryFilter.get(i.getElementType())) {
                        if (i.isShowInList()) {
                            nel2.add(i);
                        }
                    }
                }
            }
        }
        return nel2;
    }

    Button lcamp;
    Button vouch;

    /**
     * latlng may hold several points separated by '|', and the first one closer than
     * GPS_NEARBY_DISTANCE to lastLocation makes the result true, so points 120 m and 30 m away
     * count as near. Null, empty or no current location gives false.
     */
    private boolean isNear(String latlng) {
        if (lastLocation == null || latlng == null || latlng.equals("")) {
            return false;
        }
        String[] latlngList = latlng.split("\\|");
        for (String ll : latlngList) {
            Location l = utils.locFromString(ll);
            if (l.distanceTo(lastLocation) < GPS_NEARBY_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Code 2 matches the request made in setupLocationScan; only the first result, coarse
     * location, is checked before fetching the last location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            }
        }
    }

    /**
     * Runs on AsyncTask's background executor. When the intent carries a title matching a stored
     * infotainment, that item goes to CampaignDetailActivity three ways: as the data extra, as a
     * Utils temporary value and as Utils' current infotainment. This screen then finishes; with no
     * title or no match, the list stays.
     */
    public void loadFromNotification() {
        AsyncTask.execute(() -> {
            Intent intent = getIntent();

            if (intent == null || !intent.hasExtra("title")) return;

            String title = intent.getStringExtra("title");
            LogHelper.log("loadFromNotification intent title: ", title, TAG);

            Infotainment ic = utils.getInfotainmentByTitle(title);
            if (ic == null || ic.getTitle() == null) {
                Log.i(TAG, "loadFromNotification: wrong item");
                return;
            }
            Log.i(TAG, "loadFromNotification infotainment title: " + ic.getTitle());

            if (ic.getTitle().equals(title)) {
                Intent detailIntent = new Intent(this, CampaignDetailActivity.class);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String json = utils.getGson().toJson(ic);
                LogHelper.log("extra: ", json, TAG);
                detailIntent.putExtra("data", json);
                detailIntent.setAction(detailIntent.getAction());
                utils.setTempNvp("data", json);
                utils.setInfotainment(ic);
                startActivity(detailIntent);
                finish();
            }
        });
    }

    /**
     * Either location permission is enough; without either one, lastLocation is cleared, so the
     * proximity list stays empty.
     */
    private void getLastLocation() {
        if (ContextCompatHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompatHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Retrieving last known location.");
            // The result comes back on the main thread while this activity is started.
            locationClient.getLastLocation().addOnSuccessListener(this, location -> updateLastLocation(this, location));
        } else {
            lastLocation = null;
            Log.i(TAG, "Access location permission not allowed.");
        }
    }

    public static void updateLastLocation(CampaignsActivity instance, Location location) {
        instance.onLastLocation(location);
    }

    /**
     * A null fix leaves the previous lastLocation in place.
     */
    private void onLastLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            Log.i(TAG, "Last location received: " + lastLocation.toString());
        }
    }

    /**
     * Creates the client and a callback that stores each update's last location and refills the
     * list; the callback fires only after startLocationScanning registers it. A missing coarse
     * permission triggers request code 2, whose answer arrives in onRequestPermissionsResult;
     * otherwise the last known location is fetched now.
     */
    private void setupLocationScan() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                String TAG = CampaignsActivity.getTag();
                if (locationResult == null) {
                    return;
                }
                Objects.toString(locationResult.getLastLocation());
                lastLocation = locationResult.getLastLocation();
                refill();
            }
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                int state = CampaignsActivity.DEFAULT_STATE;
                super.onLocationAvailability(locationAvailability);
            }
        };

        if (ContextCompatHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE},
                    2);
        } else {
            getLastLocation();
        }
    }

    /**
     * Shows a tour of the toolbar and bar buttons once, unless the extra disables it or
     * SHOWCASE_ID is already recorded. Grid mode tours map and nearby; with the content map
     * setting the tour adds sort and filter; otherwise it covers only nearby and filter.
     */
    private void showShowcases() {
        if (!showShowcases)
            return;

        if (ConfigInitializer.wasShown(0, SHOWCASE_ID)) return;

        List<ShowcaseChain.ShowcaseContent> showCaseContents = new ArrayList<>();
        Toolbar myToolbar = findViewById(R.id.toolbar);
        showCaseContents.add(
                new ShowcaseChain.ShowcaseContent(
                        new ToolbarActionItemTarget(myToolbar, R.id.con_menu_map_button),
                        getString(R.string.showcase_campaign_title1),
                        getString(R.string.showcase_campaign_text1)
                )
        );

        ShowcaseChain showcases;
        if (fromGrid) {
            showcases = new ShowcaseChain(
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(myToolbar, R.id.con_menu_map_button),
                            getString(R.string.showcase_campaign_title1),
                            getString(R.string.showcase_campaign_text1)
                    ),
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(myToolbar, R.id.con_menu_nearby_button),
                            getString(R.string.showcase_campaign_title2),
                            getString(R.string.showcase_campaign_text2)
                    )
            );
        } else {
            if (getResources().getBoolean(R.bool.setting_trm_use_content_map)) {
                showcases = new ShowcaseChain(
                        new ShowcaseChain.ShowcaseContent(
                                new ToolbarActionItemTarget(myToolbar, R.id.con_menu_map_button),
                                getString(R.string.showcase_campaign_title1),
                                getString(R.string.showcase_campaign_text1)
                        ),
                        new ShowcaseChain.ShowcaseContent(
                                new ToolbarActionItemTarget(myToolbar, R.id.con_menu_nearby_button),
                                getString(R.string.showcase_campaign_title2),
                                getString(R.string.showcase_campaign_text2)
                        ),
                        new ShowcaseChain.ShowcaseContent(
                                new ViewActionItemTarget(findViewById(R.id.con_sort_button)),
                                getString(R.string.showcase_campaign_title4),
                                getString(R.string.showcase_campaign_text4)
                        ),
                        new ShowcaseChain.ShowcaseContent(
                                new ViewActionItemTarget(findViewById(R.id.con_filter_button)),
                                getString(R.string.showcase_campaign_title3),
                                getString(R.string.showcase_campaign_text3)
                        )
                );
            } else {
                showcases = new ShowcaseChain(
                        new ShowcaseChain.ShowcaseContent(
                                new ToolbarActionItemTarget(myToolbar, R.id.con_menu_nearby_button),
                                getString(R.string.showcase_campaign_title2),
                                getString(R.string.showcase_campaign_text2)
                        ),
                        new ShowcaseChain.ShowcaseContent(
                                new ViewActionItemTarget(findViewById(R.id.con_filter_button)),
                                getString(R.string.showcase_campaign_title3),
                                getString(R.string.showcase_campaign_text3)
                        )
                );
            }
        }

        showcases.show(this, new ShowcaseListener());
    }


    private void startPrefs() {
    }

    /**
     * Sort used while con_menu_sort_selected is unset. It is static, so onResume's switch to ALPHA
     * with fewer than two categories persists for later instances in the same process.
     */
    private static int DEFAULT_SORT = MyComparatorB.GROUP;
    /**
     * True when opened from the grid: limits entries to categoryFromGrid, drops group headings,
     * hides the grid button and lets back navigate normally.
     */
    boolean fromGrid;
    boolean showMap;
    boolean showFilterSort;
    boolean showShowcases;

    /**
     * Needs either location permission and otherwise does nothing; each call builds a new
     * high-accuracy request. With a null looper, updates arrive on the calling thread's looper,
     * which is the main thread for both callers here.
     */
    private void startLocationScanning() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        Log.i(TAG, "Start location scanning.");
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * Removes the callback registered above, under the same permission check.
     */
    private void stopLocationScanning() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Log.i(TAG, "Stop location scanning.");
        locationClient.removeLocationUpdates(locationCallback);
    }
    boolean showNearby;
    /**
     * Replaced along with the adapter by each showResult.
     */
    LinearLayoutManager layoutManager;

}

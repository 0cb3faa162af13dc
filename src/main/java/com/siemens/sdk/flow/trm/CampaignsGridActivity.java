/*
 * Shows the active infotainment categories as a grid, where each tile opens the campaign list
 * filtered to that category, either directly or through a dialog when the category has a
 * description. onCreate reads the launch extras, picks one of two layouts from a boolean resource,
 * clears stored category filters and can add a navigation drawer. onResume then rebuilds the grid
 * through initViews and attaches banners and a popup. Pull to refresh reruns initViews as well.
 * When exactly one category is active, initViews opens its list directly and finishes this screen.
 * A back press on a root instance sends a quit intent to the host app before finishing.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import talnolor.BaseActivity;
import talnolor.LogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CampaignsGridActivity extends BaseActivity {

    private static final String TAG = CampaignsGridActivity.class.getSimpleName();
    NavigationMenuProvider menuProvider;
    private static int DEFAULT_SORT = 3;

    /**
     * When true, initViews skips the grid and opens the list screen as soon as only one category
     * is active.
     */
    private static boolean SETTING_SKIP_SINGLE_CATEGORY = true;
    private static final String UPDATE_CON = "UPDATE_CON";
    private static final String SHOWCASE_ID = "CAMPAIGNS_SHOWCASE";
    private static final String STACKNAME = "content";
    /**
     * Time in ms of the last warned back press. onBackPressed compares it against doublepress
     * (3000 ms) to decide whether a press only warns or quits.
     */
    long timestamp = 0;
    long doublepress = 3000;
    boolean isDoubleBack = false; //double press back to exit app

    /**
     * Launch options read from the intent extras in onCreate; activityIsRoot selects the quit path
     * in onBackPressed.
     */
    boolean activityIsRoot, fromGrid, showMap, showFilterSort, showShowcases, showNearby;

    String activityPackageName, filterCategory;

    CampaignsGridAdapter campaignGridAdapter;
    GridView gridView;
    SwipeRefreshLayout mySwipeRefreshLayout;
    MyOnClickListener itemClickListener;
    TextView emptyView;
    //UI elements
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    TrmUtils trmUtils;
    SharedPreferences sharedPrefs;
    Utils utils;
    Button loyaltyCampaignsButton, vouchersButton;

    /**
     * Builds the drawer menu from the "drawer" XML factory and ties an ActionBarDrawerToggle to
     * the drawer layout. It then adds the menu view at the provider's width and selects the
     * "trm_campaign" item. After this runs, drawerLayout is non-null, which onOptionsItemSelected
     * checks before opening the drawer on the home button.
     */
    private void addNavigationDrawer() {
        menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();
        drawerLayout = findViewById(R.id.drawer_grid_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,
                android.R.string.ok,
                android.R.string.cancel);

        // The toggle has to receive drawer open/close events; syncState then aligns its indicator
        // with the drawer's current state.
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        View drawerContent = menuProvider.getNavigationMenu(CampaignsGridActivity.this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                drawerLayout.closeDrawers();
            }

            @Override
            public void showMenu() {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(CampaignsGridActivity.this), 0);
        // Posting defers the item selection to the view's message queue, so it runs after the menu
        // view has been added below.
        drawerContent.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "drawerContent.post.run: menuProvider.onItemSelected(this, trm_campaign);");
                menuProvider.onItemSelected(CampaignsGridActivity.this, "trm_campaign");
            }
        });
        drawerLayout.addView(drawerContent, lp);
        drawerLayout.invalidate();
    }

    /**
     * remove the stored category menu filters
     */
    private void deleteFilters() {
        // Collects every key with the "con_cat_menu_filter" prefix, removes it on a single editor,
        // and writes with commit. Because commit is synchronous, the removal is finished before
        // onCreate continues.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        for (String s : sharedPrefs.getAll().keySet()) {
            if(s.startsWith("con_cat_menu_filter")){
                editor.remove(s);
            }
        }
        editor.commit();
    }

    /**
     * handle popups and banners
     */
    private void handleBanners(String placement) {
        // Placement keys are built by suffix; for example, "content" gives "content:top",
        // "content:bottom" and "content:pop". TrmUtils is fetched lazily on the first call.
        LogHelper.log("handleBanners: ", placement, TAG);
        if (trmUtils == null) trmUtils = TrmUtils.getInstance(this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), placement + ":top", this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), placement + ":bottom", this);
        trmUtils.addPopup(placement + ":pop", this);

    }

    /**
     * set up the grid, the loyalty buttons and pull to refresh
     */
    private void initViews() {

        Trm.getInstance().getBasicContent();

        // Runs on every resume and every refresh, so listeners, the click handler and the adapter
        // are created anew each time.
        itemClickListener = new MyOnClickListener();

        emptyView = findViewById(R.id.empty_con_grid);
        List<InfotainmentType> list;


        gridView = (GridView) findViewById(R.id.campaign_gv);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setEmptyView(emptyView);

        loyaltyCampaignsButton = findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom);
        vouchersButton = findViewById(R.id.con_main_loyalty_button_vouchers_bottom);

        loyaltyCampaignsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trm.getInstance().startFeatureInstance(Trm.getInstance().getLoyaltyConfig().getFeatureInstance(),CampaignsGridActivity.this);
            }
        });

        vouchersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CampaignsGridActivity.this, LoyaltyVouchersActivity.class);
                startActivity(i);
            }
        });

        // filterCategory comes from the "filter_category" extra and may be null if the caller did
        // not set it.
        list = utils.getActiveInfotainmentTypes(filterCategory);
        ArrayList<InfotainmentType> listB = new ArrayList<>();
        for (InfotainmentType it : list) {
            listB.add(it);
        }

        // Landscape uses 3 columns for fewer than 4 categories and 4 otherwise; for example, 2
        // categories give 3 columns. In portrait the column count from the layout is left
        // unchanged.
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            if (listB.size() < 4) gridView.setNumColumns(3);
            else gridView.setNumColumns(4);
        }


        // This check comes before the adapter is set, so a single category is never drawn here.
        // Because onResume calls initViews, the jump happens on every resume, not only the first
        // one.
        if (listB != null && listB.size() == 1 && SETTING_SKIP_SINGLE_CATEGORY) {
            //skip this layout screen when only 1 category is present
            startListView(listB.get(0));
            finish();
            return;
        }

        //not exactly one category, so we stay here and show the grid options
        mySwipeRefreshLayout = findViewById(R.id.con_swiperefresh);
        // A refresh rebuilds everything synchronously through initViews, so the spinner is cleared
        // at the end of that same call.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");
                refreshViews(CampaignsGridActivity.this);
            }
        });

        campaignGridAdapter = new CampaignsGridAdapter(CampaignsGridActivity.this, listB);
        gridView.setAdapter(campaignGridAdapter);
        if(mySwipeRefreshLayout != null){
            if(mySwipeRefreshLayout.isRefreshing()) {
                mySwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * More indep. method for UI changes
     *
     */
    public static void refreshViews(final CampaignsGridActivity activity) {
        // Static entry point that rebuilds the grid; it touches views, so it must run on the UI
        // thread.
        activity.initViews();
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * handle back button
     */
    @Override
    public void onBackPressed() {

        if (activityIsRoot) {

            // Example: with timestamp 0, a press at 10000 ms gives 7000 > 0, so it warns and
            // stores 10000. A second press at 12000 ms gives 9000 > 10000, which is false, so the
            // app quits. When isDoubleBack is false, every press quits at once.
            if (isDoubleBack && (new Date().getTime() - doublepress) > timestamp) {
                timestamp = new Date().getTime();
                Toast.makeText(this, "Nochmaliges tippen beendet die app!", Toast.LENGTH_SHORT).show();
            } else {
                // Asks the host app's TalnolorApp activity to quit; if the host has no such activity,
                // the exception is caught and this screen still finishes.
                Intent i = new Intent();
                i.setClassName(this, activityPackageName + ".TalnolorApp");
                i.setAction("de.talnolor.android.dbmtx.intent.action.QUIT");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException anf) {
                    Log.i(TAG, "onBackPressed: missing back activity, just ending now");
                }
                finish();
            }
        } else {
            // For an instance that is not the root, the platform's default back handling applies.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // utils must be initialised here, because initViews, which runs later from onResume, reads
        // categories through it.
        utils = Utils.getInstance().init(this.getApplicationContext());
        boolean useLayout2 = getResources().getBoolean(R.bool.setting_trm_use_layout_2);
        // The layout resource decides which grid screen is inflated; the adapter reads the same
        // boolean to choose its tile layout.
        setContentView(useLayout2 ? R.layout.activity_campaigns_grid_drawer_2 : R.layout.activity_campaigns_grid_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_grid);
        setSupportActionBar(toolbar);
        // This preferences file is the one that deleteFilters clears and that onResume writes
        // "con_menu_filter_1" into.
        sharedPrefs = getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE);


        filterCategory = getIntent().getStringExtra("filter_category");
        showMap = getIntent().getBooleanExtra("show_map", true);
        showFilterSort = getIntent().getBooleanExtra("show_filter_sort", true);
        showShowcases = getIntent().getBooleanExtra("show_showcases", true);
        showNearby = getIntent().getBooleanExtra("show_nearby", false);
        activityIsRoot = getIntent().getBooleanExtra("activity_is_root", false);
        activityPackageName = getIntent().getStringExtra("activity_package_name");
        // A null or empty package name falls back to "de.talnolor.main" so the quit intent in
        // onBackPressed always has a class name to target.
        if (activityPackageName == null || activityPackageName.equals("")) {
            activityPackageName = "de.talnolor.main";
        }

        String actName = getIntent().getStringExtra("activity_name");
        if (actName != null && !actName.equals("")) {
            setTitle(actName);
        }

        // Stored category filters are cleared each time the activity is created.
        this.deleteFilters();

        // The up arrow is handled in onOptionsItemSelected: it opens the drawer if one was built,
        // and finishes the screen otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        boolean useDrawer = getResources().getBoolean(R.bool.setting_trm_use_drawer);

        if (useDrawer) addNavigationDrawer();
        //optionally hide the loyalty buttons if disabled
        try {
            // Any exception from these view lookups is swallowed, which leaves the bottom bar's
            // visibility as it was.
            findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.con_main_loyalty_button_vouchers_bottom).setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) ? View.VISIBLE : View.GONE);
            findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom).setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch) ? View.VISIBLE : View.GONE);

            //check again in case neither loyalty button is there and the whole bottom bar must be hidden
            if(!getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) && !getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch)){
                findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.GONE);
            }
        }catch (Exception e){
            //unable to set visibility of loyalty buttons
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_campaigns_grid, menu);

        // Each item is checked for null before its visibility is set. The nearby button is always
        // hidden, whatever showNearby holds.
        if (menu.findItem(R.id.con_menu_map_button) != null) {
            menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
        }

        if (menu.findItem(R.id.con_menu_nearby_button) != null) {
            menu.findItem(R.id.con_menu_nearby_button).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Switches to the list screen. It clears the global grid flag, forwards all of this
        // screen's extras, and finishes so the grid does not remain behind the list.
        if (id == R.id.con_menu_list_button) {
            // switch to the list view
            Intent i = new Intent(this, CampaignsActivity.class);
            LibConst.SETTING_USE_CON_GRID = false;
            i.putExtras(getIntent().getExtras());
            i.putExtra("enable_drawer", true);
            startActivity(i);
            finish();

        } else if (id == R.id.con_menu_map_button) {
            //map button has no own action here
        } else if (id == android.R.id.home) {
            // The item is consumed here, so home never reaches the superclass handler.
            if(drawerLayout != null){
                drawerLayout.openDrawer(GravityCompat.START);
            }else {
                finish();
            }
            return true;
        }
        //pass it on. could be menu drawer
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The order matters here: the layout flag is reset and the grid flag is set before
        // initViews runs, and banners are attached only after the grid is rebuilt. If initViews
        // finishes the screen for a single category, handleBanners still runs for the finishing
        // activity.
        super.onResume();

        //reset the layout filter every time the activity is resumed.

        sharedPrefs.edit().putBoolean("con_menu_filter_1", false).apply();

        LibConst.SETTING_USE_CON_GRID = true;
        initViews();
        handleBanners("content");
    }

    /**
     * Forwards all original extras, adding the category's type id and title. Unlike a tile click,
     * it sets enable_drawer to true.
     */
    public void startListView(InfotainmentType it) {
        Intent i = new Intent(this, CampaignsActivity.class);
        i.putExtras(getIntent().getExtras());
        i.putExtra("category_filter", it.getElementTypeId());
        i.putExtra("from_grid", true);
        i.putExtra("activity_name", it.getTitle());
        i.putExtra("enable_drawer",true);
        startActivity(i);
    }

    /**
     * Reads the ViewHolder that the adapter stored as each tile's tag; the item id is not used,
     * because the adapter reports 0 for every item.
     */
    public class MyOnClickListener implements AdapterView.OnItemClickListener {

        /**
         * Renders the category description as HTML in the dialog message. "Back" only dismisses
         * it, while the positive button opens the list filtered by the holder's type. This intent
         * does not copy the grid's own extras.
         */
        private void showExploreDialog( final CampaignsGridAdapter.ViewHolder holder){
            AlertDialog.Builder builder = new AlertDialog.Builder(CampaignsGridActivity.this);
            Spanned spanned = Html.fromHtml(holder.description, Html.FROM_HTML_MODE_LEGACY);
            builder.setMessage(spanned);
            builder.setTitle(R.string.trans_con_explore_title);
            builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(CampaignsGridActivity.this.getResources().getString(R.string.trans_con_explore), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent i = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
                    i.putExtra("category_filter", holder.type);
                    i.putExtra("from_grid", true);
                    i.putExtra("activity_name", holder.text_tv.getText()) ;
                    i.putExtra("enable_drawer",false);
                    CampaignsGridActivity.this.startActivity(i);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CampaignsGridAdapter.ViewHolder holder = (CampaignsGridAdapter.ViewHolder) view.getTag();
            // A tile without a holder tag is ignored.
            if (holder == null) {
                return;
            } else {
                Log.i(TAG, "onItemClick: " + holder.type);
                //what to do on item click start new screen and filter by selected category
                if(holder.description==null || holder.description.equals("")){
                    Intent i = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
                    i.putExtras(getIntent().getExtras());
                    i.putExtra("category_filter", holder.type);
                    i.putExtra("from_grid", true);
                    i.putExtra("activity_name", holder.text_tv.getText());
                    i.putExtra("enable_drawer", false);
                    startActivity(i);
                }else {
                    showExploreDialog(holder);
                }
            }
        }
    }

}

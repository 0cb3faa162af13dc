/*
 * A help screen that lists emergency contacts and shows a message text and location progress bound
 * to GetHelpViewModel. onCreate builds the toolbar, the contact list, the view model and the
 * observers, and asks for location permission if any is missing. onResume asks for a last-known
 * location, and onPause cancels and releases a pending location request.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.positioning.request.LocationServiceRequest;
import de.talnolor.ui.utils.DarkModeUtilsKt;
import de.talnolor.utils.ActivityUtils;
import de.talnolor.utils.BatteryService;
import de.talnolor.utils.livedata.BindingUtils;

public final class HelpActivity extends BaseActivity {
    public ContactAdapter adapter;
    /**
     * Registered while the field is initialised, before onCreate runs. Activity result launchers
     * must be registered before the activity is started.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new PermissionContract(), new HelpPermissionResult());

    public Toolbar toolbar;
    public GetHelpViewModel viewModel;

    @Override // talnolor.BaseActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(de.talnolor.android.R.layout.haf_screen_get_help);
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        // The status bar color is set only after the window flag above is added.
        window.setStatusBarColor(ColorUtils.INSTANCE.getColor(this, de.talnolor.android.R.color.haf_kidsapp_statusbar_background_get_help));
        Toolbar toolbar = (Toolbar) findViewById(de.talnolor.android.R.id.toolbar);
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        // The message hint stays in its layout default state unless the
        // EMERGENCY_SHOW_MESSAGE_HINT flag is true. The flag defaults to false.
        if (FeatureFlags.instance.getBoolean("EMERGENCY_SHOW_MESSAGE_HINT", false)) {
            findViewById(de.talnolor.android.R.id.emergency_text_message_hint).setVisibility(View.VISIBLE);
        }
        ContactAdapter contactAdapter = new ContactAdapter(de.talnolor.android.R.layout.haf_view_get_help_contact);
        this.adapter = contactAdapter;
        RecyclerView recyclerView = (RecyclerView) findViewById(de.talnolor.android.R.id.emergency_contact_list);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(de.talnolor.android.R.drawable.haf_divider, this));
        // The view model receives the battery, location and contact sources. It must exist before
        // the binding and observer calls below, which read its LiveData fields.
        this.viewModel = new GetHelpViewModel(new GetHelpActions(), new BatteryService(this), LocationServiceFactory.getLocationService(this), EmergencyContactRepository.getInstance(this), getApplicationContext());
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.adapter.onContactClickListener = new HelpContactClickListener(this);
        // Binds the message text and the progress visibility to the view model's LiveData, scoped
        // to this activity's lifecycle.
        BindingUtils.bindText((TextView) findViewById(de.talnolor.android.R.id.emergency_text_message), this, this.viewModel.messageText);
        BindingUtils.bindVisibleOrGone(findViewById(de.talnolor.android.R.id.progress_emergency_location_update), this, this.viewModel.locationUpdating);
        this.viewModel.contacts.observe(this, new ContactsObserver(this));
        this.viewModel.helper.events.observe(this, new HelpObserver(this));
        ActivityUtils.applyWindowInsets(findViewById(16908290), this.toolbar);
        Context applicationContext = getApplicationContext();
        LocationPermissionChecker locationPermissionChecker = new LocationPermissionChecker(applicationContext);
        if (!locationPermissionChecker.areAllPermissionsGranted()) {
            ActivityRationaleChecker dialogHelper = new ActivityRationaleChecker(this);
            // The request goes through the launcher registered at construction, with a rationale
            // dialog helper. It runs only when at least one location permission is missing.
            new PermissionRequest(this.permissionLauncher, locationPermissionChecker, dialogHelper, new HelpPermissionResult()).requestPermissionIfNecessary(this);
        }
    }

    @Override // talnolor.BaseActivity
    public final void onPause() {
        super.onPause();
        GetHelpViewModel helpViewModel = this.viewModel;
        LocationServiceRequest locationRequest = helpViewModel.locationRequest;
        // Releases the location token and clears the request, so a second onPause, or an onResume
        // with nothing pending, finds null and does nothing here.
        if (locationRequest != null) {
            helpViewModel.locationService.cancelRequest(locationRequest);
            helpViewModel.locationService.release(helpViewModel.locationToken);
            helpViewModel.locationRequest = null;
        }
    }

    @Override // talnolor.BaseActivity
    public final void onResume() {
        super.onResume();
        GetHelpViewModel helpViewModel = this.viewModel;
        LocationServiceRequest locationRequest = helpViewModel.locationRequest;
        // Cancels a leftover request but does not release its token or clear the field. After
        // that, a last-known location is always requested through HelpLocationCallback.
        if (locationRequest != null) {
            helpViewModel.locationService.cancelRequest(locationRequest);
        }
        helpViewModel.locationService.getLastLocation(new HelpLocationCallback(helpViewModel));
        DarkModeUtilsKt.setDarkmodeIfAvailable();
    }

}

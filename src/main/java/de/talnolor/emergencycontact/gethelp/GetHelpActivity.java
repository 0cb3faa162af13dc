/*
 * Screen that shows the emergency contact list and a help message, wires them to a
 * GetHelpViewModel, and asks for any missing permissions. onCreate builds the views and the
 * adapter first, then the view model, then binds listeners and observable content, so the bindings
 * always find both in place. Updates run only while the screen is in the foreground: the view
 * model is started in onResume and stopped in onPause.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.t;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.permission.AppPermissionChecker;
import de.talnolor.app.permission.PermissionChecker;
import de.talnolor.app.permission.PermissionRequest;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.emergencycontact.storage.ContactStorage;
import de.talnolor.location.LocationService;
import de.talnolor.location.tracking.LocationTracker;
import de.talnolor.ui.view.DrawableDividerDecoration;

public class GetHelpActivity extends AppCompatActivity {

    GetHelpViewModel viewModel;
    ContactListAdapter adapter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.haf_screen_get_help);

        configureStatusBar();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adapter = new ContactListAdapter(); 
        RecyclerView view = findViewById(R.id.emergency_contact_list); 
        view.setAdapter(adapter); 
        view.addItemDecoration(new DrawableDividerDecoration(this, R.drawable.haf_divider));

        // Created after the toolbar and adapter exist and before bindListeners and bindContent,
        // which both read it; LocationTracker gets the application context rather than the
        // activity.
        viewModel = new GetHelpViewModel(new GetHelpNavigator(this),
                new de.talnolor.utils.ActivityHelper(this),
                LocationService.getInstance(this),
                ContactStorage.getInstance(this),
                new LocationTracker(getApplicationContext()));

        bindListeners();
        bindContent();
        startSetupCheck();
    }

    private void configureStatusBar() {

        // setStatusBarColor and the system-bar background flag exist only from Lollipop on, so
        // older devices keep the theme's status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // Without this flag the window does not draw the status bar background, and the colour
            // set below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(this, R.color.haf_kidsapp_statusbar_background_get_help));
        }
    }

    private void bindListeners() {
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        adapter.setOnContactClickListener(new ContactAdapterListener(this));
    }

    private void bindContent() {
        de.talnolor.utils.binding.ViewBinder.bindText(
                this,
                (TextView) findViewById(R.id.emergency_text_message),
                viewModel.getMessageText());

        de.talnolor.utils.binding.ViewBinder.bindVisibility(
                (t) this,
                (View) findViewById(R.id.progress_emergency_location_update),
                viewModel.getLocationUpdateInProgress());

        viewModel.getErrorMessage().observe(this, new ErrorObserver(this));

        viewModel.getProgressState().observe(this, new ProgressObserver(this));
    }

    private void startSetupCheck() {
        PermissionChecker permissionState = new AppPermissionChecker(getApplicationContext());
        // The request is made only when at least one permission is missing; SetupCallback and
        // SetupFailureCallback receive the outcome.
        if (!permissionState.hasAllPermissions()) {
            new PermissionRequest(
                    new SetupCallback(this),
                    permissionState,
                    new PermissionRequester(this),
                    new SetupFailureCallback(this)
            ).request();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with stopUpdates in onPause, so updates do not keep running while the screen is
        // in the background.
        viewModel.startUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.stopUpdates();
    }
}

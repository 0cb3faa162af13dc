package de.rendavia.mticket;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.view.ActivityResultField;
import de.rendavia.mticket.view.ContainerViewHelper;
import de.rendavia.mticket.view.FieldPath;
import de.rendavia.mticket.view.FieldView;
import de.rendavia.mticket.view.field.FieldAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the screens shown in TickeosActivity: arguments, navigation, progress bar, errors, results
 * for the screen that started it, deferred activity results and field permissions.
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentListener {

    public static final String EXTRA_EXTRAS = BaseFragment.class.getName() + ".EXTRAS";

    public static final int REQUEST_CONTACT = 31;

    private static final int REQUEST_PERMISSIONS = 33;

    public TickeosActivity mActivity;

    public RelativeLayout mProgressbarHorizontal;

    public TextView mProgressbarText;

    private final List<Intent> deferredResults = new ArrayList<>();

    private final List<String> requiredPermissions = new ArrayList<>();

    public Bundle initArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TickeosActivity) {
            mActivity = (TickeosActivity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupNavigation();
    }

    public FragmentNavigator getEosFragmentManager() {
        return mActivity.getEosFragmentManager();
    }

    public ContainerViewHelper getNavigationController() {
        return mActivity == null ? null : mActivity.getNavigationController();
    }

    public void setupNavigation() {
    }

    /**
     * Screens that need a logged in user answer true.
     */
    public boolean isAuthenticationRequired() {
        return false;
    }

    public void startFragment(Fragment fragment, String tag) {
        getEosFragmentManager().showFragment(fragment, tag);
    }

    /**
     * Hands the result to the screen that started this one, with its request code.
     */
    public void deliverResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    public void updateProgressBar(boolean visible, String text) {
        if (mProgressbarHorizontal != null) {
            mProgressbarHorizontal.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mProgressbarText != null) {
            mProgressbarText.setText(text == null ? "" : text);
        }
    }

    @Override
    public void onErrorOccurred(HttpResponseStatus status) {
        if (isAdded()) {
            ErrorDialogs.createDialog(getActivity(), status).show();
        }
    }

    /**
     * Results that arrive while the views are not there are kept and replayed later.
     */
    public void deferActivityResult(int requestCode, int resultCode, Intent data) {
        Intent result = data == null ? new Intent() : new Intent(data);
        result.putExtra("deferred.requestCode", requestCode);
        result.putExtra("deferred.resultCode", resultCode);
        deferredResults.add(result);
    }

    public void replayDeferredActivityResults() {
        List<Intent> results = new ArrayList<>(deferredResults);
        deferredResults.clear();
        for (Intent result : results) {
            onActivityResult(result.getIntExtra("deferred.requestCode", 0), result.getIntExtra("deferred.resultCode", 0), result);
        }
    }

    public void purgeDeferredActivityResults() {
        deferredResults.clear();
    }

    /**
     * A field needs a permission: asked for at once when the screen is resumed, otherwise on the
     * next requestRequiredPermissionsNow.
     */
    public void notifyFieldPermissionRequired(String permission) {
        if (!requiredPermissions.contains(permission)) {
            requiredPermissions.add(permission);
        }
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    public void requestRequiredPermissionsNow() {
        List<String> missing = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        requiredPermissions.clear();
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public void showContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    public void onContactDataReceived(HashMap<String, String> contactData) {
    }

    /**
     * True when the screen needs a login the customer no longer has; the screen is then left.
     */
    public boolean checkAuthChanged() {
        if (isAuthenticationRequired() && getContext() != null && !SessionManager.isLoggedIn(getContext())
                && mActivity != null) {
            mActivity.getEosFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Told when the user changed a value of a form of this screen.
     */
    public void onFieldsChanged(boolean userChange) {
    }

    /**
     * Told the result of an activity a field of this screen started.
     */
    public void onFieldActivityResult(FieldPath fieldPath, int requestCode, int resultCode, Intent data) {
    }

    public void onFieldActivityResult(FieldView source, int requestCode, int resultCode, Intent data) {
    }

    public void onFieldActivityResult(ActivityResultField field, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Told when an action field of a form of this screen was tapped.
     */
    public void performFieldAction(String viewId, FieldAction fieldAction) {
    }
}

/*
 * Renders an abstract options screen: a subclass supplies an OptionStructure, and refreshList
 * clears the container and inflates one layout block per group that has a visible item for the
 * current auth type, with one row per visible item whose click calls that item's onAction with
 * this fragment. The structure is read from a raw JSON resource through readOptionFile and can be
 * pruned in place by filterOptionStructureObjects to the items licensed for, and bound to, the
 * active backend. While resumed, the fragment is registered for login events, so a login or logout
 * rebuilds the rows; logout also drives a progress bar and ends in a confirmation dialog. The
 * fragment also starts the login flow and the password confirmation for fingerprint unlock, stores
 * the outcome of that confirmation in onActivityResult, and builds a version footer whose long
 * press opens a debug screen.
 */
package de.rendavia.mticket.options;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import de.rendavia.mticket.AppConstants;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.debug.DebugFragment;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.helper.AppVersionHelper;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.util.TextHelper;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.options.items.BaseOptionItem;
import de.rendavia.mticket.options.items.LoginOptionItem;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.tickeos.mobile.android.R;

import java.util.Iterator;

/**
 * The overridden loginUser and logoutUser come from the implemented listener interfaces.
 * onUserLoggedIn and onUserLoggedOut come from the same interfaces and are only delivered between
 * onResume and onPause.
 */
public abstract class BaseOptionFragment extends BaseFragment implements LoginOptionItem.LoginOptionItemListener,
        AdapterView.OnItemClickListener, TickeosLibraryLoginEventListener {

    public static final String TAG = "BaseOptionFragment"; //$NON-NLS-1$
    public static final int REQUEST_FIRST_SUB = 25;
    private static final String TICKEOS_LAYOUTBLOCK_FILENAME = "tickeos_layoutblock_default";
    private static final String TICKEOS_LAYOUTBLOCK_HEADLINE_FILENAME = "tickeos_layoutblock_default_headline";
    /**
     * Request code under which PasswordConfirmationFragment reports back. onActivityResult
     * switches on it to store the fingerprint settings.
     */
    private static final int REQUEST_FINGERPRINT_PASSWORD = 24;

    /**
     * Holds one layout block per visible group, in group order. refreshListItemGroup relies on
     * child index N being the N-th visible group as refreshList built them.
     */
    private ViewGroup mInfaltionContainer;
    private TextView mFooterText;

    /**
     * Called again on every refresh and on every single-group rebuild, so its result decides both
     * the rows and the indexes that refreshListItemGroup uses.
     */
    public abstract OptionStructure getOptionStructure();

    /**
     * @param infaltionContainer      The Parentview on which the LayoutBlock will be laid out
     * @param optionGroup             The OptionGroup which will be shown inside the laid out LayoutBlock
     * @param infaltionContainerIndex the index at which the Layoutblock will be placed in its parent
     */
    private void inflateOptionGroup(final ViewGroup infaltionContainer, final OptionGroup optionGroup,
                                    final int infaltionContainerIndex) {

        String layoutBlockFilename;
        // The layout name comes from the active backend. getIdentifier returns 0 when no layout
        // resource has that name, and that 0 triggers the default block below.
        layoutBlockFilename = BackendManager.getActiveBackend().getLayoutBlockFile();
        ViewGroup view;
        ViewGroup inflationArea;
        int layoutBlockId;

        // Find layoutBlockId via resources regruaring the backend >layoutBlockFile< setting...
        Resources res = getResources();
        layoutBlockId = res.getIdentifier(layoutBlockFilename, "layout", ResourceHelper.getPackageName(res));

        // ...fallback if failed
        if (layoutBlockId == 0) {
            res = getResources();
            layoutBlockId = res.getIdentifier(TICKEOS_LAYOUTBLOCK_FILENAME, "layout", ResourceHelper.getPackageName(res));
        }

        // Looks for a child whose view id equals the layout resource id. When none matches, a new
        // block is inflated without a parent and inserted at infaltionContainerIndex, so it takes
        // the group's position among the blocks.
        if ((view = infaltionContainer.findViewById(layoutBlockId)) == null) {
            view = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(layoutBlockId, null, false);
            infaltionContainer.addView(view, infaltionContainerIndex);
        }

        inflationArea = view.findViewById(R.id.tickeos_layoutblock_inflation_area);
        final ViewGroup headLine = view.findViewById(R.id.tickeos_layoutblock_headLine);

        // TextUtils.isGraphic is false for names made only of whitespace, such as "  ". Such
        // groups, and groups with a null name, get no headline.
        if ((optionGroup.getName() != null) && TextUtils.isGraphic(optionGroup.getName())) {

            insertHeadline(headLine, optionGroup.getName());
        }

        // Rows are appended to the block's inflation area; nothing here removes rows that are
        // already present.
        inflateOptionItems(inflationArea, optionGroup);

    }

    /**
     * @param infaltionContainer The ViewGroup which will be used as a Container for all optionItemRows
     * @param optionGroup        The OptionGroup which remains the data to display
     */
    private void inflateOptionItems(final ViewGroup infaltionContainer, final OptionGroup optionGroup) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        int index = 0;
        // The first pass counts the visible items so that the second pass can tell which visible
        // row is the last one and hide its divider.
        int visibleCount = 0;
        for (final BaseOptionItem item : optionGroup.getItems()) {
            if (item.isVisible(SessionManager.getAuthType(getContext()))) {
                visibleCount++;
            }
        }

        // Read data from Optiongroup...
        for (final BaseOptionItem option : optionGroup.getItems()) {
            // Check options visability in current session
            if (!option.isVisible(SessionManager.getAuthType(getContext()))) {
                continue;
            }

            // ...repeat per Row
            final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.info_group_row, infaltionContainer, false);
            infaltionContainer.addView(view);
            // update() runs before the text, info, icon and checkbox state are read, so the row
            // shows the item's current values and not the ones from an earlier refresh.
            option.update();
            // ...and write data to option row
            ((TextView) view.findViewById(R.id.info_group_child_name)).setText(option.getText());

            // Show optional info text if the info is a string
            final TextView hintTextView = view.findViewById(R.id.info_group_child_hint);

            final CharSequence infoString = option.getInfo();
            if (TextHelper.isNotEmpty(infoString)) {
                hintTextView.setText(infoString);
                hintTextView.setVisibility(View.VISIBLE);
            } else {
                hintTextView.setVisibility(View.GONE);
            }

            // Show optional icon if there is one set...
            final ImageView iconView = view.findViewById(R.id.info_group_icon);

            if (option.hasIcon()) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setAdjustViewBounds(true);
                iconView.setImageDrawable(option.getIconDrawable());

            } else {
                iconView.setVisibility(View.GONE);
            }
            final CompoundButton checkBox = view.findViewById(R.id.info_checkbox);

            // Any value other than 0 or 2, for example 1, gives a checkbox that is visible but
            // unchecked.
            final int optionCheckboxState = option.getCheckboxState();

            // state 0 hides the checkbox, state 2 shows it checked
            checkBox.setVisibility(optionCheckboxState == 0 ? View.GONE : View.VISIBLE);
            checkBox.setChecked(optionCheckboxState == 2);

            // ...and set action
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The item receives this fragment so it can call back into it from its action.
                    option.onAction(BaseOptionFragment.this);
                }
            });

            // Hide the divider of the last item
            if (++index == visibleCount) {
                // index counts only visible rows and is pre-incremented. With 3 visible items,
                // index reaches 3 on the last visible row, whatever hidden items sit between them.
                final View divider = view.findViewById(R.id.tickeos_divider);
                divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Get inflation path
        final View rootView = inflater.inflate(R.layout.fragment_list_information, container, false);
        // Caches the container, footer and progress views used later by refreshList, initFooter
        // and updateProgressBar. The list itself is first filled in onResume, not here.
        mInfaltionContainer = rootView.findViewById(R.id.eos_info_options_container);
        mFooterText = rootView.findViewById(R.id.tickeos_listview_footer);
        mProgressbarHorizontal = rootView.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = rootView.findViewById(R.id.progressbar_text);
        initFooter();
        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment as a contributor to the activity's options menu.
        setHasOptionsMenu(true);
    }

    private void initFooter() {
        // Layouts without a footer view skip the footer text and the debug long press.
        if (mFooterText == null) {
            return;
        }
        final String version = AppVersionHelper.getVersionName(getActivity());
        final String appName = getResources().getString(R.string.tickeos);
        final String commitHash = getResources().getString(R.string.tickeos_commithash_mticket);

        final Backend backend = BackendManager.getActiveBackend();

        // The footer has two lines. The first holds the app name and the backend's client name;
        // the second holds a fixed label, the version name in parentheses and the commit-hash
        // string.
        mFooterText.setText(new StringBuilder()
                .append(appName)
                .append(" ")
                .append(backend.getClientName())
                .append("\n")
                .append("2021.01")
                .append(" (")
                .append(version)
                .append(") ")
                .append(commitHash)
                .toString());

        // Returning true consumes the long press, so no ordinary click follows it.
        mFooterText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(final View v) {
                getEosFragmentManager().addFragment(new DebugFragment(), "DebugPagerFragment");

                return true;
            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Only applies where this fragment is set as an AdapterView's item listener. Entries that
        // are not BaseOptionItem are ignored.
        final Object itemObject = parent.getItemAtPosition(position);

        if (itemObject instanceof BaseOptionItem) {
            ((BaseOptionItem) itemObject).onAction(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume so rows reflect session changes made while paused, and only
        // then starts listening for login events. onPause unregisters before calling the
        // superclass.
        refreshListOnUiThread();
        InternalHelper.registerLoginEventListener(this);
    }

    @Override
    public void onPause() {
        InternalHelper.unregisterLoginEventListener(this);
        super.onPause();
    }

    /**
     * Reloads the list SYNCHRONOUS on the main-activity thread
     */
    private void refreshListOnUiThread() {
        // On the main thread the refresh runs at once. From any other thread, runOnUiThread posts
        // it and returns immediately, so the caller does not wait for the rebuild.
        if (onMainUIThread()) {
            refreshList();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                }
            });
        }
    }

    /**
     * Checks whether currently being on the main-activity thread
     *
     * @return true if on the main-activity thread
     */
    private boolean onMainUIThread() {
        // Compares the current thread with the main looper's thread, so this is true only on the
        // main thread itself.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Reloads the List from the OptionStructure
     */
    public void refreshList() {
        // ...repeat per HeaderGroup
        mInfaltionContainer.removeAllViews();
        // All blocks are removed first, so each one is inflated fresh. index counts only visible
        // groups, so each new block is inserted right after the previous one.
        int index = 0;
        for (final OptionGroup group : getOptionStructure().getOptionGroups()) {
            if (group.isVisible(SessionManager.getAuthType(getContext()))) {
                inflateOptionGroup(mInfaltionContainer, group, index++);
            }
        }
    }

    /**
     * Rebuilds only the block of each visible group that contains optionItem, compared with
     * equals: the child at that group's visible index is removed, and a fresh block is inflated in
     * its place. This only works while the children still match the visible groups as refreshList
     * built them. An item listed twice in one group rebuilds that block twice.
     */
    public void refreshListItemGroup(final BaseOptionItem optionItem) {
        // ...repeat per HeaderGroup
        int index = 0;
        for (final OptionGroup group : getOptionStructure().getOptionGroups()) {
            if (group.isVisible(SessionManager.getAuthType(getContext()))) {
                for (final BaseOptionItem groupItem : group.getItems()) {
                    if (groupItem.equals(optionItem)) {
                        mInfaltionContainer.removeViewAt(index);
                        inflateOptionGroup(mInfaltionContainer, group, index);
                    }
                }
                // increase optiongroup index... not the optionitem index
                index++;
            }
        }
    }

    /**
     * @param filename         is a valid file-name inside res/raw resource-directory
     * @param fallbackFilename used if filename can not be found
     * @return the parsed OptionStructure
     */
    public OptionStructure readOptionFile(final String filename, final String fallbackFilename) {
        // Parsing runs on the calling thread. The fragment is passed on to the item deserializer,
        // so parsed items can be bound to it.
        final OptionFileReader reader = new OptionFileReader(getActivity(), filename, fallbackFilename, this);
        return reader.getOptionStructure();
    }

    @Override
    public void loginUser() {

        final Backend backend = BackendManager.getActiveBackend();

        // The library login screen is used only when native login is not licensed but connect is.
        // Every other combination, including both licensed, shows LoginFragment.
        if (!backend.isNativeLoginLicensed() && backend.isConnectLicensed()) {
            TickeosLibrary.showLoginScreen(getActivity(), false);
        } else {
            getEosFragmentManager()
                    .showFragment(new LoginFragment(), null, 0, null, true, "LoginFragment", -1);
        }
    }

    @Override
    public void logoutUser() {
        // Does nothing without a session. Otherwise the progress indicators start before logout
        // and are stopped in onUserLoggedOut.
        if (SessionManager.isLoggedIn(getContext())) {
            ProgressHelper.start(getActivity());
            updateProgressBar(true, getString(R.string.dialog_progress_wait_logout));
            SessionManager.logout(getContext());
        }
    }

    @Override
    public void setupNavigation() {
        super.setupNavigation();
        getNavigationController().showDefaultNavigation();
    }

    @Override
    public void onUserLoggedIn() {
        // Goes through refreshListOnUiThread so the rebuild runs on the main thread, whichever
        // thread delivers the event.
        refreshListOnUiThread();
    }

    @Override
    public void onUserLoggedOut() {

        // Always posts to the UI thread, where refreshListOnUiThread then rebuilds directly. The
        // dialog's neutral button only closes it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgressBar(false, "");
                ProgressHelper.stop(getActivity());
                refreshListOnUiThread();
                int dialogFlags = AppConstants.DIALOG_FLAGS;
                AlertDialogFactory.createBuilder(mActivity)
                        .setTitle(R.string.logout_success)
                        .setMessage(R.string.logout_msg)
                        .setNeutralButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {/* do nothing*/}
                        })
                        .show();
            }
        });
    }

    /**
     * trigger the Fingerprint unlock process
     */
    public void enableFingerprint() {
        final PasswordConfirmationFragment fragment = new PasswordConfirmationFragment();

        // Target fragment and request code let the confirmation report back to this fragment's
        // onActivityResult.
        fragment.setTargetFragment(this, REQUEST_FINGERPRINT_PASSWORD);
        startFragment(fragment, null);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_FINGERPRINT_PASSWORD:
                if (resultCode == Activity.RESULT_OK) { // only if password is confirmed
                    // Fingerprint confirmation is switched on and purchase confirmation is
                    // switched off, both stored as the strings "true" and "false", before the
                    // session flag is set. A cancelled or failed confirmation changes nothing.
                    MobileShopPrefs.putValue(getContext(),
                            MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION,
                            String.valueOf(true));
                    MobileShopPrefs.putValue(getContext(),
                            MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE,
                            String.valueOf(false));
                    SessionManager.setFingerprintActive(getContext(), true);
                }
                break;
            default:
                // Any other request code goes to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Prunes the given structure in place. An item is dropped when its required licence is not
     * active on the active backend, or when it names a required backend whose identifier differs;
     * a null required backend keeps it. Iterator.remove is used so the lists can shrink during the
     * loops, which means both lists must be mutable.
     */
    @SuppressLint("MissingPermission")
    public void filterOptionStructureObjects(final OptionStructure optionStructure) {
        final Backend backend = BackendManager.getActiveBackend();

        for (final Iterator<OptionGroup> optionGroupIterator = optionStructure.getOptionGroups()
                .iterator(); optionGroupIterator.hasNext(); ) {

            final OptionGroup currentOptionGroup = optionGroupIterator.next();

            //iterate through every Optionitem (inside the current Optiongroup) to remove those not licensed
            for (final Iterator<BaseOptionItem> optionItemIterator = currentOptionGroup.getItems()
                    .iterator(); optionItemIterator.hasNext(); ) {

                final BaseOptionItem optionItem = optionItemIterator.next();

                if (!optionItem.isRequiredLicenceActive(backend)) {
                    // Kickout all Options which are not allowed by the active LicenceBitmask
                    optionItemIterator.remove();
                    continue;
                }

                final String requiredBackend = optionItem.getRequiredBackend();
                // For example, an item that requires backend "a" is removed while backend "b" is
                // active. The licence check above has already run for it.
                if ((requiredBackend != null) && !backend.getIdentifier().equals(requiredBackend)) {
                    // Kickout all Options which require another backend
                    optionItemIterator.remove();
                }

            }

            //Delete empty Optiongroups
            if (currentOptionGroup.getItems().isEmpty()) {
                // The check runs after item pruning, so a group whose items were all removed
                // disappears as well.
                optionGroupIterator.remove();
            }
        }

    }

    /**
     * @param headLineContainer Inflates a headline for the layoutblock
     * @param headline          the string to display in the headline
     */
    private void insertHeadline(final ViewGroup headLineContainer, final CharSequence headline) {

        String layoutBlockFilename = BackendManager.getActiveBackend().getLayoutBlockFile();
        TextView view;
        int layoutBlockId;

        // Find layoutBlockId via resources regruaring the backend
        Resources res = getResources();
        // The headline layout name is the backend's block name plus "_headline"; the default
        // headline layout is used when that name has no resource.
        layoutBlockId = res.getIdentifier(layoutBlockFilename + "_headline", "layout", ResourceHelper.getPackageName(res));

        // ...fallback if failed
        if (layoutBlockId == 0) {
            res = getResources();
            layoutBlockId = res.getIdentifier(TICKEOS_LAYOUTBLOCK_HEADLINE_FILENAME, "layout", ResourceHelper.getPackageName(res));
        }

        // An existing headline with that id is reused, and only its text is replaced. Otherwise
        // one is inflated and put first in the container. The layout root must be an
        // AppCompatTextView, or the cast fails.
        if ((view = (AppCompatTextView) headLineContainer.findViewById(layoutBlockId)) == null) {
            view = (AppCompatTextView) LayoutInflater.from(getContext())
                    .inflate(layoutBlockId, null, false);
            headLineContainer.addView(view, 0);
        }

        view.setText(headline);
    }

    public void requestPermissions(final String[] permissions) {

        /* dummy requestCode */
        int requestCode = 0;
        // Every permission request made through this method uses request code 0.
        requestPermissions(permissions, requestCode);
    }
}

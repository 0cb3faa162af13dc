/*
 * Builds the settings screen by finding each SettingsButton in the inflated layout and either
 * binding it to a SettingsItem or showing it by a boolean config flag with a Runnable.
 * addSettingsButton hands visibility, description, on/off status and the click action to the item,
 * while addToggleButton only switches visibility and attaches the runnable. Both look buttons up
 * through requireView, so they only work from onViewCreated onward, and each returns null when the
 * id is missing from the layout. The privacy group is shown only if at least one of its four
 * buttons ended up visible, and the last visible divider in each group is hidden. When dangerous
 * permissions exist, a PermissionListAdapter is created and kept so that onResume can refresh
 * every permission item's state.
 */
package talnolor

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppPreferences
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.data.history.History
import de.talnolor.net.UrlFactory
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.AppUtils
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.ViewUtils

class SettingsFragment : TalnolorFragment() {
    /**
     * Read by TrackingItem for both its description text and its on/off status.
     */
    @JvmField
    val trackingManager: AppPreferences = AppPreferences.getInstance()
    /**
     * Set only in onViewCreated when the permission list is shown; it stays null otherwise, and
     * onResume then skips the refresh.
     */
    var permissionAdapter: PermissionListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs when the fragment attaches, before any view exists, so the title and menu actions
        // are ready before onCreateView.
        defaultMenuActionsEnabled = true
        setTitle(context.getString(R.string.haf_nav_title_settings))
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.haf_screen_settings, viewGroup, false)
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "settings-main")
        // Re-reads the permission state of each list item on every resume, so changes made while
        // the fragment was paused appear in the list.
        val adapter = permissionAdapter
        if (adapter != null) {
            for (item in adapter.items) {
                val permissions = item.permissions
                val permissionsState = PermissionUtils.getPermissionsState(adapter.context, permissions)
                item.state.setValue(permissionsState)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (view.findViewById<View>(R.id.text_version_info) as TextView).setText(
            getString(
                R.string.haf_version_info,
                *arrayOf<Any?>(
                    AppUtils.getVersionBuildYear(),
                    AppUtils.getAppVersionName(true)
                )
            )
        )
        // Buttons whose id is not in the layout are skipped, since both add methods return null
        // for them.
        addSettingsButton(R.id.button_settings_ticket, TicketSettingsItem())
        // Shown only when a ticket web URL exists, the localized TICKETING_WEB_SETTING_URL is
        // non-empty and TICKETING_WEB_PROFILE_URL is empty; for example, any non-empty profile URL
        // hides the button.
        addToggleButton(
            R.id.button_settings_webviewticket,
            TicketingUtils.hasTicketWebUrl() && !UrlFactory.localizeUrl(
                AppSettings.instance.context,
                AppSettings.instance.settings.getString("TICKETING_WEB_SETTING_URL", "")
            ).isEmpty() && AppSettings.instance.settings.getString("TICKETING_WEB_PROFILE_URL", "")
                .isEmpty(),
            TicketSettingsLauncher(this)
        )
        addSettingsButton(R.id.button_settings_main_stack, MainStackItem())
        addSettingsButton(R.id.button_takemethere_addresses, MyAddressesItem())
        val button4 = addToggleButton(
            R.id.button_settings_language, AppSettings.instance.getBoolean(
                "SETTINGS_SHOW_SYSTEM_LANGUAGE_BUTTON", false
            ), LanguageSettingsOpener(this)
        )
        // The language description is set only on API 33 and above; on older versions the button's
        // description is left unchanged.
        if (button4 != null && Build.VERSION.SDK_INT >= 33) {
            button4.setDescription(requireContext().getString(R.string.haf_settings_app_lang_descr))
        }
        addToggleButton(
            R.id.button_settings_feedback, AppSettings.instance.getBoolean(
                "SMARTREVIEW_SETTING_BUTTON_ENABLED", false
            ), FeedbackLauncher(this)
        )
        // The click first tracks "restore-defaults" and then asks a yes/no question whose answer
        // goes to RestoreDefaultsConfirmation.
        addToggleButton(
            R.id.button_settings_reset, AppSettings.instance.getBoolean(
                "SETTINGS_RESTORE_DEFAULT_SHOW", false
            )
        ) {
            trackButtonPressed("restore-defaults")
            YesNoDialog(R.string.haf_settings_reset_question, requireContext()).show(RestoreDefaultsConfirmation(this))
        }
        addToggleButton(
            R.id.button_settings_about, AppSettings.instance.getBoolean("SETTINGS_APP_INFO_SHOW", true),
            AboutLauncher(this)
        )
        // Both flags must be true; TUTORIAL_ENABLED defaults to false, so with neither key
        // configured the button stays hidden.
        addToggleButton(
            R.id.button_settings_tutorial, AppSettings.instance.getBoolean(
                "SETTINGS_TUTORIAL_SHOW", true
            ) && AppSettings.instance.getBoolean("TUTORIAL_ENABLED", false), TutorialLauncher(this)
        )
        // Same rule as the tutorial button: WHATS_NEW_ENABLED defaults to false, so the button
        // needs it set explicitly.
        addToggleButton(
            R.id.button_settings_whatsnew, AppSettings.instance.getBoolean(
                "SETTINGS_WHATSNEW_SHOW", true
            ) && AppSettings.instance.getBoolean("WHATS_NEW_ENABLED", false),
            WhatsNewLauncher(this)
        )
        // These four return values are kept because together they decide whether the privacy group
        // is shown.
        val pushButton = addSettingsButton(R.id.button_settings_push, PushConsentItem())
        val trackingButton = addSettingsButton(R.id.button_settings_tracking, TrackingItem())
        val motionButton = addSettingsButton(R.id.button_settings_motion, MotionItem(this))
        val privacyButton = addToggleButton(
            R.id.button_settings_privacy, AppSettings.instance.getBoolean(
                "SETTINGS_PRIVACY_SHOW", false
            ), PrivacyLauncher(this)
        )
        // 0 is View.VISIBLE; a button that is null (absent from the layout) or GONE (its item not
        // visible) does not count, so one visible button of the four is enough to show the group.
        val privacyVisible = (privacyButton != null && privacyButton.getVisibility() == 0) || (trackingButton != null && trackingButton.getVisibility() == 0) || ((motionButton != null && motionButton.getVisibility() == 0) || (pushButton != null && pushButton.getVisibility() == 0))
        val layout_settings_privacy =
            view.findViewById<View>(R.id.layout_settings_privacy) as LinearLayout?
        ViewUtils.setVisible(layout_settings_privacy, privacyVisible)
        // Dividers are only trimmed when the privacy group is actually shown.
        if (privacyVisible) {
            hideLastDivider(layout_settings_privacy)
        }
        val viewGroup = view.findViewById<View>(R.id.layout_settings_general) as ViewGroup?
        hideLastDivider(viewGroup)
        // Marks the three section headings for accessibility; an id that is not in the layout is
        // skipped.
        val ids = intArrayOf(R.id.text_allow_access, R.id.heading_settings_general, R.id.heading_settings_privacy)
        for (i in 0 until 3) {
            val findViewById = view.findViewById<View>(ids[i])
            if (findViewById != null) {
                ViewCompat.setAccessibilityHeading(findViewById, true)
            }
        }
        val textAllowAccess =
            requireView().findViewById<View>(R.id.text_allow_access) as TextView?
        val dangerousPermissions = PermissionUtils.getDangerousPermissions(requireContext())
        val recyclerView =
            requireView().findViewById<View>(R.id.layout_permission_button_list) as RecyclerView?
        if (recyclerView == null || dangerousPermissions.size <= 0) {
            ViewUtils.setVisible(textAllowAccess, false)
        } else {
            val buttonListLayoutManager = ButtonListLayoutManager(getContext())
            buttonListLayoutManager.setOrientation(RecyclerView.VERTICAL)
            recyclerView.setLayoutManager(buttonListLayoutManager)
            val adapter = PermissionListAdapter(dangerousPermissions, requireContext(), this)
            // Kept so onResume can refresh each item's permission state later.
            this.permissionAdapter = adapter
            adapter.callback = PermissionActionListener(this)
            recyclerView.setAdapter(adapter)
        }
    }

    /**
     * Returns null when the id is not in the layout. When the item is not visible, the button is
     * set to GONE and returned without binding or a click listener; otherwise description and
     * status are bound and a click listener is attached. Unlike addToggleButton, a visible item's
     * button keeps whatever visibility the layout gave it.
     */
    fun addSettingsButton(
        i: Int,
        settingsItem: SettingsItem
    ): SettingsButton? {
        val findViewById = requireView().findViewById<View>(i) as SettingsButton?
        if (findViewById == null) {
            return null
        }
        if (!settingsItem.isVisible()) {
            findViewById.setVisibility(View.GONE)
            return findViewById
        }
        bindSettingsButton(settingsItem, findViewById)
        findViewById.setOnClickListener(SettingsButtonClickListener(this, settingsItem, findViewById))
        return findViewById
    }

    /**
     * visible decides visibility; the runnable is attached only when the button is shown.
     */
    fun addToggleButton(
        i: Int,
        visible: Boolean,
        runnable: Runnable
    ): SettingsButton? {
        // Unlike addSettingsButton, this sets VISIBLE explicitly, so a button hidden in the layout
        // can still be shown by the flag.
        val findViewById = requireView().findViewById<View?>(i) as SettingsButton?
        if (findViewById == null) {
            return null
        }
        if (visible) {
            findViewById.setVisibility(View.VISIBLE)
            findViewById.setOnClickListener { runnable.run() }
        } else {
            findViewById.setVisibility(View.GONE)
        }
        return findViewById
    }

    /**
     * Common contract for a bound settings row: description text, tracking tag, visibility, click
     * action and an optional on/off status read by bindSettingsButton.
     */
    abstract class SettingsItem {
        abstract fun getDescription(): String?

        abstract fun getTrackingTag(): String?

        abstract fun isVisible(): Boolean

        open val isActive: Boolean
            /**
             * Indicate whether the setting is currently active or inactive.
             *
             *
             * This is used to configure the status along with the
             * [SettingsButton.setStatus] method.
             */
            get() = false

        /**
         * By default only TrackingItem reports a status; MotionItem overrides this to true, and
         * every other shown item shows no on/off text.
         */
        open fun hasStatus(): Boolean {
            return this is TrackingItem
        }

        abstract fun performAction(actionContext: ActionContext)
    }

    /**
     * Lists the configured main stacks the user can choose between; items are built in init, so
     * the item must be created while the fragment has a context.
     */
    inner class MainStackItem : SettingsItem() {
        /**
         * navActions and navTitles are parallel lists: the title at index i belongs to the stack
         * at index i.
         */
        @JvmField
        val navActions = ArrayList<NavigationStack>()
        val navTitles = ArrayList<String>()


        override fun getDescription(): String? {
            // indexOf returns -1 if the current main stack is not among the configured values,
            // in which case no description is shown.
            return navTitles.getOrNull(navActions.indexOf(NavigationHostActivity.getMainStack()))
        }

        /**
         * The current stack's index preselects a choice; when it is not in the list, indexOf gives
         * -1 and no item is checked. The chosen index is handled by TagStackDialogClickListener.
         */
        override fun performAction(actionContext: ActionContext) {
            AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.haf_settings_main_stack))
                .setSingleChoiceItems(
                    navTitles.toTypedArray(),
                    navActions.indexOf(NavigationHostActivity.getMainStack()),
                    TagStackDialogClickListener(this, actionContext)
                )
                .show()
        }

        override fun isVisible(): Boolean {
            // Needs at least two stacks, since with zero or one there is nothing to choose.
            return AppSettings.instance.getBoolean("SETTINGS_MAIN_STACK", false) && navActions.size > 1
        }

        override fun getTrackingTag(): String {
            return "open-with"
        }

        init {
            // Tags that do not resolve to a NavigationStack are skipped without adding a title,
            // which keeps both lists the same length.
            for (str in AppSettings.instance.getStringArray("SETTINGS_MAIN_STACK_VALUES", "")) {
                val actionByTag = NavigationActionProvider.getActionByTag(str)
                if (actionByTag is NavigationStack) {
                    navActions.add(actionByTag)
                    navTitles.add(
                        requireContext().getString(
                            actionByTag.title
                        )
                    )
                }
            }
        }
    }

    inner class MyAddressesItem : SettingsItem() {

        /**
         * Joins the quick access location titles with ", ", for example "Home, Work"; an empty
         * history gives an empty description.
         */
        override fun getDescription(): String? {
            val sb = StringBuilder()
            for (smartLocationHistoryItem in History.getQuickAccessLocationHistory()
                .getItems()) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(smartLocationHistoryItem.getData().title)
            }
            return sb.toString()
        }

        override fun performAction(actionContext: ActionContext) {
            FragmentNavigator.of(this@SettingsFragment)
                .navigate(MyAddressesScreen(), 7)
        }

        override fun isVisible(): Boolean {
            // Hidden whenever an "openid_login" navigation action exists, even if my addresses are
            // enabled.
            return AppSettings.instance.isMyAddressesEnabled() && NavigationActionProvider.getActionByTag("openid_login") == null
        }

        override fun getTrackingTag(): String {
            return "myaddresses"
        }
    }

    inner class PushConsentItem : SettingsItem() {
        /**
         * Exposes the enclosing fragment to code that holds only the item.
         */
        val fragment: SettingsFragment get() = this@SettingsFragment

        override fun getDescription(): String? {
            return requireContext().getString(R.string.haf_settings_remove_push_data_desc)
        }

        override fun performAction(actionContext: ActionContext) {
            val listener = PushRemovalListener(this, actionContext)
            YesNoDialog(
                requireContext(),
                R.string.haf_settings_remove_push_data,
                R.string.haf_settings_remove_push_data_dialog_message
            ).show(listener)
        }

        override fun getTrackingTag(): String {
            return "push-useragreement"
        }

        override fun isVisible(): Boolean {
            // Visible when push or line push is enabled and the push user agreement is required as
            // well.
            return (MainConfig.instance.isPushEnabled(Int.MAX_VALUE) || MainConfig.instance.getBoolean(
                "ENABLE_LINE_PUSH",
                false
            )) && MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
        }

        /**
         * hasStatus stays false for this class, so this value reaches setStatus only as its second
         * argument, with no on/off text shown.
         */
        override val isActive: Boolean
            get() = PushConsentStatus.isAccepted(getContext())
    }

    inner class TrackingItem : SettingsItem() {
        /**
         * Exposes the enclosing fragment to code that holds only the item.
         */
        val fragment: SettingsFragment get() = this@SettingsFragment

        override fun getDescription(): String? {
            // Description and status both read trackingManager, so rebinding the button after a
            // change shows the new tracking state.
            return requireContext().getString(
                if (trackingManager.isTrackingEnabled()) R.string.haf_settings_tracking_enabled else R.string.haf_settings_tracking_disabled
            )
        }

        override fun performAction(actionContext: ActionContext) {
            val listener = TrackingToggleListener(this, actionContext)
            YesNoDialog(
                requireContext(),
                R.string.haf_settings_tracking,
                R.string.haf_settings_tracking_question
            ).show(listener)
        }

        override val isActive: Boolean
            get() = trackingManager.isTrackingEnabled()

        override fun getTrackingTag(): String {
            return "usage-tracking"
        }

        override fun isVisible(): Boolean {
            return AppSettings.instance.getBoolean("TRACKING_AVAILABLE", false)
        }
    }

    inner class TicketSettingsItem : SettingsItem() {
        /**
         * Both services are looked up once, when the item is created; visibility depends only on
         * ticketConnector being present.
         */
        val ticketConnector: TicketEosConnector? = ServiceLocator.get(
            TicketEosConnector::class.java
        )
        val ticketSettings: TicketSettings? =
            ServiceLocator.get(TicketSettings::class.java)


        override fun getDescription(): String? {
            return null
        }

        override fun performAction(actionContext: ActionContext) {
            // With no connector the click does nothing, though isVisible already hides the button
            // in that case.
            val ticketEosConnector = ticketConnector
            if (ticketEosConnector != null) {
                ticketEosConnector.showSettingsScreen(
                    this@SettingsFragment.requireActivity(),
                    true,
                    "ticket_shop"
                )
            }
        }

        override fun isVisible(): Boolean {
            return ticketConnector != null
        }

        override fun getTrackingTag(): String {
            return "ticket-settings"
        }
    }

    /**
     * Nested rather than inner, so the fragment is passed in and used for strings and the dialog
     * context.
     */
    class MotionItem(val settingsFragment: SettingsFragment) :
        SettingsItem() {
        val motionManager: MotionManager = MotionManager

        override fun getDescription(): String? {
            return settingsFragment.getString(R.string.haf_settings_motion)
        }

        override fun performAction(actionContext: ActionContext) {
            val listener = FragmentToggleListener(this, actionContext)
            YesNoDialog(
                settingsFragment.requireContext(),
                R.string.haf_nav_title_motion,
                R.string.haf_settings_motion,
                R.string.haf_motion_optin_desc_button_1,
                R.string.haf_motion_optin_desc_button_3
            ).show(listener)
        }

        override val isActive: Boolean
            get() = motionManager.isActive()

        override fun hasStatus(): Boolean {
            // Always reports a status, so the motion button shows an on/off text following
            // motionManager.isActive().
            return true
        }

        override fun isVisible(): Boolean {
            return motionManager.isAvailable
        }

        override fun getTrackingTag(): String {
            return "motion"
        }
    }

    companion object {
        /**
         * The status text is on or off only when hasStatus is true; otherwise resource id 0 is
         * passed, and isActive is passed either way. Example: TrackingItem with tracking enabled
         * gives haf_settings_permissions_on and true.
         */
        @JvmStatic
        fun bindSettingsButton(
            settingsItem: SettingsItem,
            settingsButton: SettingsButton
        ) {
            settingsButton.setDescription(settingsItem.getDescription())
            settingsButton.setStatus(
                if (settingsItem.hasStatus()) if (settingsItem.isActive) R.string.haf_settings_permissions_on else R.string.haf_settings_permissions_off else 0,
                settingsItem.isActive
            )
        }

        /**
         * Hide the divider of the last visible child view that has one.
         */
        @JvmStatic
        fun hideLastDivider(viewGroup: ViewGroup?) {
            // Walks the children from last to first and stops at the first visible child that has
            // a divider_bottom view; hidden children and children without a divider are skipped.
            // Example: for children A, B, C with C gone, B's divider is hidden and A's stays.
            var i = viewGroup!!.childCount - 1
            var z = false
            while (!z && -1 < i) {
                val childAt = viewGroup.getChildAt(i)
                val findViewById =
                    childAt.findViewById<View?>(R.id.divider_bottom)
                if (childAt.getVisibility() == View.VISIBLE && findViewById != null) {
                    findViewById.setVisibility(View.GONE)
                    z = true
                }
                i--
            }
        }

        @JvmStatic
        fun trackButtonPressed(str: String?) {
            // Sends one event per press, with the given tag as its "type" parameter.
            Webbug.trackEvent(
                "settings-button-pressed",
                Webbug.ParamPair("type", str)
            )
        }
    }



}

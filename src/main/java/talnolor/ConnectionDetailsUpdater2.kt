/*
 * Refreshes the connection details screen from the state held by the ConnectionDetailsScreen it
 * wraps. It reads the connection and feature flags, and writes view visibility, texts and button
 * states. run() stops at once when no connection is set. Otherwise it updates, in order, the live
 * or on-train hint, pull-to-refresh, the header, the quick actions with subscription messages, the
 * offline hint, the message lists and the alternatives button. It also writes subscriptionDisabled
 * and subscriptionSectionsText back to the screen. The quick action step reads
 * subscriptionDisabled right after the subscription block may set it, so those steps must keep
 * their order.
 */
package talnolor

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.ui.view.ConnectionView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import java.util.LinkedList
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Updates the view components of the connection details page.
 */
class ConnectionDetailsUpdater2(val detailsFragment: ConnectionDetailsScreen) :
    Runnable {
    override fun run() {
        // Without a connection nothing on the screen is touched, not even the hint or the refresh
        // state.
        val connection = detailsFragment.connection ?: return
        val sotHint = detailsFragment.sotHint
        if (sotHint != null) {
            val view = sotHint.view
            if (view != null) {
                val connectionHolder = sotHint.connectionHolder
                // The hint needs a holder with an update time. Otherwise the hint view is hidden
                // rather than left showing stale data.
                if (connectionHolder != null && connectionHolder.updateTime != null) {
                    val navigationConfig = sotHint.navigationConfig
                    // The hint shows when live updates are enabled or train info is present. Train
                    // info also decides the header text, and it takes precedence over the live
                    // header.
                    if (navigationConfig.liveEnabled || navigationConfig.trainInfo != null) {
                        view.visibility = View.VISIBLE
                        val header = sotHint.view!!.findViewById<TextView>(R.id.sot_header)
                        if (header != null) {
                            if (sotHint.navigationConfig.trainInfo != null) {
                                header.setText(R.string.haf_sot_header_ontrain)
                            } else {
                                header.setText(R.string.haf_sot_header_live)
                            }
                        }
                        val updateTime = sotHint.connectionHolder!!.updateTime
                        if (updateTime != null) {
                            val textView = view.findViewById<TextView>(R.id.sot_date)
                            // The update instant is converted in the system default time zone and
                            // rendered as "date, time" with the app's formatter.
                            val dateTime = updateTime.toLocalDateTime(TimeZone.currentSystemDefault())
                            textView.text = (DateTimeFormatter.getDateString(dateTime.date, view.context) +
                                    ", " + DateTimeFormatter.getTimeString(dateTime.time, view.context))
                        }
                        val divi_bot = sotHint.view!!.findViewById<View>(R.id.sot_divi_bot)
                        if (divi_bot != null) {
                            // The bottom divider under the hint is always hidden when the hint is
                            // visible.
                            divi_bot.visibility = View.GONE
                        }
                    } else {
                        view.visibility = View.GONE
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        }

        val swipeRefreshLayout: SwipeRefreshLayout? = detailsFragment.swipeRefreshLayout
        if (swipeRefreshLayout != null) {
            val featureFlags = FeatureFlags.instance
            // Pull-to-refresh is enabled only when all four conditions hold. If any one fails, for
            // example the screen is in offline mode, refresh is disabled.
            swipeRefreshLayout.isEnabled = featureFlags.supportsRefresh() &&
                    featureFlags.getBoolean("REFRESH_DETAIL_SCREEN_ENABLED", false) &&
                    featureFlags.getConnectionMode() != MainConfig.ConnectionMode.OFFLINE &&
                    !detailsFragment.isOfflineMode
        }

        // The connection header is drawn here only when there are no info boxes or the swipe
        // header flag is off.
        if (detailsFragment.infoBoxes == null || !FeatureFlags.instance.getBoolean("DETAILS_SWIPE_HEADER", false)) {
            val connectionHead: ConnectionView? = detailsFragment.connectionHead
            connectionHead?.setConnection(
                detailsFragment.requestParams,
                connection,
                -1,
                false,
                null,
                "ConnectionDetailsHeaderInfo",
                null
            )
            detailsFragment.connectionHead?.visibility = View.VISIBLE
        }

        val quickactions: QuickactionView? = detailsFragment.quickactions
        if (quickactions != null) {
            quickactions.setSaveButtonState(
                History.isStored(
                    connection
                )
            )

            val content: ViewGroup = detailsFragment.content
            // The subscription message block runs only when isPushTypeEnabled(Int.MAX_VALUE)
            // holds. Otherwise subscriptionDisabled and subscriptionSectionsText keep whatever
            // values they already had.
            if (FeatureFlags.instance.isPushTypeEnabled(Int.MAX_VALUE)) {
                val infoText = FeatureFlags.instance.settings.getString("PUSH_CONSECTION_SUBSCRIPTION_INFO_TEXT", "")
                val negativeMode = MainConfig.SubscriptionInfoMode.NEGATIVE
                // The mode is negative unless the setting is exactly "POSITIVE". For example, the
                // default "" gives isNegative = true.
                val isNegative = (if (infoText != "POSITIVE") negativeMode else MainConfig.SubscriptionInfoMode.POSITIVE) == negativeMode
                val pushSections = LinkedList<JourneySection>()
                val pushSectionIndices = LinkedList<Int>()
                val size = connection.sections.size
                var journeyCount = 0
                // Counts journey sections and collects those not yet subscribed. In positive mode
                // it also records the index of every journey section, subscribed or not.
                for (i in 0 until size) {
                    if (connection.getSection(i) is JourneySection) {
                        journeyCount++
                        if (!isNegative) {
                            pushSectionIndices.add(i)
                        }
                        if (!connection.getSection(i).isSubscribed()) {
                            val section = connection.getSection(i)
                            pushSections.add(section as JourneySection)
                        }
                    }
                }
                // This is reset on each pass through this block, so a disabled state from an
                // earlier run is cleared unless the branch below sets it again.
                detailsFragment.subscriptionDisabled = false
                if (FeatureFlags.instance.getBoolean("ENABLE_CONSECTION_SUBSCRIPTION", false) || journeyCount <= 0 ||
                    detailsFragment.requestParams == null
                ) {
                    // With Kotlin precedence this reads (!type1 && !type2) || ((hide-IV &&
                    // individual transport) || some journey subscribed) && requestParams != null.
                    // A journey counts as subscribed when journeyCount differs from the
                    // unsubscribed list size. When it is false, the disabled message is shown
                    // instead.
                    if (!FeatureFlags.instance.isPushTypeEnabled(1) && !FeatureFlags.instance.isPushTypeEnabled(2) ||
                        (FeatureFlags.instance.getBoolean("PUSH_HIDE_FOR_IV_CONNECTIONS", false) &&
                                ConnectionDetailsScreen.isIndividualTransport(connection) ||
                                journeyCount != pushSections.size) && detailsFragment.requestParams != null
                    ) {
                        // No message is shown when every journey section is already subscribed.
                        if (!pushSections.isEmpty()) {
                            if (isNegative) {
                                // The negative message lists the unsubscribed journey sections,
                                // each with " <direction label> <direction>" appended when a
                                // direction is known.
                                var builder = StringBuilder()
                                val sectionCount = pushSections.size
                                for (i in 0 until sectionCount) {
                                    val section = pushSections[i]
                                    val journeyDirection = StringUtils.getJourneyDirection(section)
                                    val directionText = if (!TextUtils.isEmpty(journeyDirection)) {
                                        " " + detailsFragment.requireContext()
                                            .getString(R.string.haf_title_stationlist_direction) + " " +
                                                journeyDirection
                                    } else {
                                        ""
                                    }
                                    builder.append(section.name)
                                    builder.append(directionText)
                                    builder.append(", ")
                                }
                                // Removes the trailing ", ". For example, "RE 1, S 2, " becomes
                                // "RE 1, S 2".
                                if (builder.length >= 2) {
                                    builder = StringBuilder(builder.subSequence(0, builder.length - 2))
                                }
                                val message = detailsFragment.requireContext()
                                    .getString(R.string.haf_connection_subscription_sub_negative, builder.toString())
                                ConnectionDetailsScreen.showSubscriptionMessage(content, message, R.drawable.haf_subscription)
                                detailsFragment.subscriptionSectionsText = builder.toString()
                            } else {
                                // The positive message lists the subscribed journey sections,
                                // found through the indices collected above.
                                val builder = StringBuilder()
                                val indexCount = pushSectionIndices.size
                                for (i in 0 until indexCount) {
                                    val section = connection.getSection(pushSectionIndices[i])
                                    if (section.isSubscribed()) {
                                        builder.append(section.name)
                                        builder.append(", ")
                                    }
                                }
                                // Drops the trailing ", " when present. If no section was
                                // subscribed the list stays empty and the message gets an empty
                                // name list.
                                val sectionNames = StringBuilder(
                                    if (builder.length >= 2) builder.subSequence(0, builder.length - 2) else builder
                                )
                                val context: Context = content.context
                                val message = context.getString(R.string.haf_connection_subscription_sub, sectionNames.toString())
                                ConnectionDetailsScreen.showSubscriptionMessage(content, message, R.drawable.haf_subscription)
                                detailsFragment.subscriptionSectionsText = sectionNames.toString()
                            }
                        }
                    } else {
                        detailsFragment.subscriptionDisabled = true
                        val message = content.context.getString(R.string.haf_connection_subscription_disabled)
                        ConnectionDetailsScreen.showSubscriptionMessage(content, message, R.drawable.haf_subscription_disabled)
                    }
                }
            }
            // The push button is marked unavailable only when subscription was disabled and either
            // subscriptions are unsupported or the connection is individual transport.
            if (detailsFragment.subscriptionDisabled && (!FeatureFlags.instance.isSubscriptionSupported()
                        || ConnectionDetailsScreen.isIndividualTransport(connection))
            ) {
                quickactions.setPushButtonUnavailable(true)
            } else {
                quickactions.setPushButtonUnavailable(false)
                quickactions.setPushButtonInSections(detailsFragment.subscriptionSectionsText != null)
                // Runs updateSubscriptionState in the fragment's lifecycleScope, so the work is
                // cancelled when that lifecycle is destroyed.
                detailsFragment.lifecycleScope.launch {
                    detailsFragment.updateSubscriptionState()
                }

                val infoText = detailsFragment.content
                    .findViewById<View>(R.id.subscription_state_message)
                if (infoText != null) {
                    // The state message is hidden here whenever the push button is usable.
                    infoText.visibility = View.GONE
                }
            }
            // On each run a callback is registered, built from the current connection and quick
            // action view.
            detailsFragment.quickactionCallbacks.register(QuickactionCallback(detailsFragment, connection, quickactions))
            val quickactionListener = detailsFragment.quickactionListener
            if (quickactionListener != null) {
                // Quick actions are available only when the connection has no restriction.
                quickactionListener.available = !ConnectionRules.hasRestriction(connection)
            }
            quickactions.setActionListener(detailsFragment.quickactionListener)
        }

        if (detailsFragment.offlineText != null) {
            // A null showOfflineHint counts as false, so only offline mode or an explicit true
            // shows the hint.
            val isOffline = detailsFragment.isOfflineMode || detailsFragment.showOfflineHint == true
            detailsFragment.offlineText?.visibility = if (isOffline) View.VISIBLE else View.GONE

            if (isOffline) {
                detailsFragment.offlineText?.text = StringUtils.getOfflineHintText(
                    detailsFragment.getContext(), detailsFragment.historyOrigin
                )
            }
        }

        if (detailsFragment.lowerMessageList != null) {
            // The lower list is shown when it has messages and hidden otherwise.
            ViewUtils.setVisible(detailsFragment.lowerMessageList, (detailsFragment.footerAdapter?.messageCount() ?: 0) > 0)
        }

        val divider: View? = detailsFragment.content
            .findViewById<View>(R.id.rt_upper_message_list_divider)
        // The divider follows the upper list. A missing header adapter counts as zero messages, so
        // the list and divider are hidden. When the list itself is null, the divider is left
        // unchanged.
        if (detailsFragment.upperMessageList != null
            && (detailsFragment.headerAdapter?.messageCount() ?: 0) > 0
        ) {
            detailsFragment.upperMessageList?.visibility = (View.VISIBLE)
            divider?.visibility = (View.VISIBLE) // Show divider when we have items from this list
        } else if (detailsFragment.upperMessageList != null) {
            detailsFragment.upperMessageList!!.visibility = (View.GONE)
            divider?.visibility =
                (View.GONE)
        }

        // The button needs online mode and a matching leg index of at least 0. Then setting 0
        // hides it, 1 shows it only when problemState is neither NO_INFO nor IN_TIME, 2 always
        // shows it, and other values hide it. For example, setting 1 with IN_TIME gives false.
        val showAlternativesButton =
            if (!detailsFragment.isOfflineMode && StopIndexUtils.findFirstMatchingLegIndex(connection) >= 0) {
                when (FeatureFlags.instance.settings.getInt(
                    "DETAILS_SHOW_ALTERNATIVES_BUTTON",
                    0
                )) {
                    0 -> false
                    1 -> {
                        val connectionEventStatus = connection.problemState
                        !(connectionEventStatus == EventStatus.NO_INFO || connectionEventStatus == EventStatus.IN_TIME)
                    }

                    2 -> true
                    else -> false
                }
            } else {
                false
            }
        ViewUtils.setVisible(
            detailsFragment.showAlternativesButton,
            showAlternativesButton
        )
    }

}

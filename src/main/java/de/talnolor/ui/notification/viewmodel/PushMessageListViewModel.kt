/*
 * Builds the observable state of a push message list screen from arguments in its bundle. An abo
 * id and an abo type select which PushRepository query supplies the messages. That single stream
 * is converted to live data and fanned out through mappers into per-aspect streams, most of them
 * derived from sourceMessages. All wiring happens once in init, so each exposed property is fixed
 * for the view model's lifetime and changes its value only through its upstream sources.
 */
package de.talnolor.ui.notification.viewmodel

import android.app.Application
import android.os.Bundle

import de.talnolor.app.MainConfig
import de.talnolor.data.push.PushRepository
import de.talnolor.proguard.Keep
import de.talnolor.utils.livedata.BitOperationLiveData
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel

import talnolor.AboDescriptor
import talnolor.AboIdChangeHandler
import talnolor.AboIdMapper
import talnolor.AppStartup
import talnolor.CountMapper
import talnolor.DateChangeHandler
import talnolor.DateMapper
import talnolor.EnabledFlagMapper
import talnolor.FilterChangeHandler
import talnolor.FlowOfList
import talnolor.GroupingMapper
import talnolor.IsEmptyPredicate
import talnolor.MediatorData
import talnolor.MergedMessagesMapper
import talnolor.MessageFilter
import talnolor.MessageListMapper
import talnolor.MessageSink
import talnolor.NonEmptyStringPredicate
import talnolor.NotEmptyPredicate
import talnolor.ObservableData
import talnolor.ScreenCallback
import talnolor.SummaryVisibilityMapper
import talnolor.SwitchPredicate
import talnolor.TitleMessageMapper
import talnolor.UnreadChangeHandler
import talnolor.UnreadMessagesFilter
import talnolor.asLiveData
import talnolor.map

@Keep
class PushMessageListViewModel(application: Application, args: Bundle) : BundledAndroidViewModel(application, args) {
    val sourceMessages: MediatorData<*>
    val titleMessages: MediatorData<*>
    val aboIdMessages: MediatorData<*>
    val dateMessages: MediatorData<*>
    val filteredMessages: MediatorData<*>
    val countMessages: MediatorData<*>
    val sortedMessages: MediatorData<*>
    val sortedCount: MediatorData<*>
    val summaryText: ObservableData<CharSequence>
    val summaryVisible: MediatorData<*>
    val unreadMessages: MediatorData<*>
    val unreadCount: MediatorData<*>
    val groupedMessages: MediatorData<*>
    val groupedCount: MediatorData<*>
    val subscribedFlag: MediatorData<*>
    val enabledFlag: MediatorData<*>
    val flagsLiveData: BitOperationLiveData
    val mergedMessages: MediatorData<String>

    init {
        // A missing id falls back to an empty string, which is still passed to the repository
        // query.
        val aboId = args.getString("de.talnolor.ui.notification.screen.PushMessageListScreen.aboId", "")
        // A missing type defaults to JOURNEY_PUSH, while a present but unknown name makes
        // Enum.valueOf throw IllegalArgumentException and fails construction.
        val aboType = args.getString("de.talnolor.ui.notification.screen.PushMessageListScreen.aboType")?.let {
            AboDescriptor.Type.valueOf(it)
        } ?: AboDescriptor.Type.JOURNEY_PUSH

        val liveData = PushRepository.getInstance().run {
            // Because this when is used as an expression, it must cover every AboDescriptor.Type
            // constant, so adding a type requires a branch here.
            when (aboType) {
                AboDescriptor.Type.JOURNEY_PUSH -> getMessagesForAbo(aboId)
                AboDescriptor.Type.GROUP_PUSH -> getMessagesForGroupedAbo(aboId)
                AboDescriptor.Type.LOCATION_PUSH -> getMessagesForLocation(aboId)
            }
        }

        val messagesLiveData = liveData.asLiveData()
        // sourceMessages is the root of most chains below, and values built from it change only
        // after it does.
        sourceMessages = messagesLiveData.map(MessageListMapper())
        titleMessages = sourceMessages.map(TitleMessageMapper(this))
        aboIdMessages = sourceMessages.map(AboIdMapper())
        dateMessages = sourceMessages.map(DateMapper())
        filteredMessages = sourceMessages.map(MessageFilter(1, this))
        countMessages = filteredMessages.map(NonEmptyStringPredicate())
        // This forms a two-step chain: sortedCount follows sortedMessages, which follows
        // sourceMessages.
        sortedMessages = sourceMessages.map(ScreenCallback(1, this))
        sortedCount = sortedMessages.map(CountMapper())

        // With push rules disabled, summaryText is combined with an empty list instead of the
        // AppStartup.instance stream.
        val rules = if (MainConfig.instance.isPushRulesEnabled()) AppStartup.instance else FlowOfList(emptyList())
        summaryText = multiMapLiveData(sourceMessages, rules.asLiveData(), MergedMessagesMapper(this))
        summaryVisible = summaryText.map(SummaryVisibilityMapper())
        unreadMessages = sourceMessages.map(UnreadMessagesFilter(this))
        unreadCount = unreadMessages.map(NotEmptyPredicate())
        // Unlike its siblings, groupedMessages reads messagesLiveData directly, so it bypasses
        // MessageListMapper.
        groupedMessages = messagesLiveData.map(GroupingMapper(this))
        groupedCount = groupedMessages.map(IsEmptyPredicate())
        subscribedFlag = sourceMessages.map(SwitchPredicate(1))
        enabledFlag = sourceMessages.map(EnabledFlagMapper())
        // Both flag streams are combined into one BitOperationLiveData.
        flagsLiveData = BitOperationLiveData(subscribedFlag, enabledFlag)

        // recomputes the merged value whenever one of its sources changes
        val merged = MediatorData<String>()
        // All four change handlers share this one sink, so every source change flows through the
        // same MessageSink into merged.
        val sink = MessageSink(merged, this)
        merged.addSource(aboIdMessages, AboIdChangeHandler(sink))
        merged.addSource(dateMessages, DateChangeHandler(sink))
        merged.addSource(filteredMessages, FilterChangeHandler(1, sink))
        merged.addSource(unreadMessages, UnreadChangeHandler(2, sink))
        mergedMessages = merged
    }
}

/*
 * On click, opens PushWeekdayChoiceScreen through the owner's navigator. The Bundle carries the
 * given selection array, the view model's weekday counts, the subscription's operation-days text
 * and, when present, its timetable end wrapped in a JsonParcel.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.data.PushAboInterface
import de.talnolor.utils.JsonParcel

class WeekdayChoiceClickListener(
    private val owner: PushEditScreen,
    private val selection: BooleanArray
) : View.OnClickListener {
    override fun onClick(view: View) {
        val navigation = FragmentNavigator.getNavigator(owner)
        val counts = owner.getViewModel().weekdayIds()
        val abo = owner.getViewModel().subscription
        // When the subscription is not a PushAboInterface, both fields are null; the null text is
        // still stored, but the timetable key is left out.
        val operationDaysText = (abo as? PushAboInterface)?.operationDaysText
        val timetableEnd = (owner.getViewModel().subscription as? PushAboInterface)?.timetableEnd
        val initialSelection = selection
        val weekdayChoice = PushWeekdayChoiceScreen()
        val bundle = Bundle()
        bundle.putBooleanArray("PushWeekdayChoiceScreen.weekdaySelection", initialSelection)
        bundle.putIntArray("PushWeekdayChoiceScreen.weekdayCounts", counts)
        bundle.putString("PushWeekdayChoiceScreen.operationDays", operationDaysText)
        if (timetableEnd != null) {
            var payload = JsonParcel.Payload.FromSerializableX(timetableEnd, DateTime.serializer())
            bundle.putParcelable(
                "PushWeekdayChoiceScreen.timetableEnd",
                JsonParcel(payload)
            )
        }
        weekdayChoice.arguments = bundle
        navigation.insert(weekdayChoice, 7)
    }
}

/*
 * Reads the push delay minute options from the owner's resources on every call.
 */
package talnolor

import de.talnolor.android.R

class PushDelayMinutesProvider(val owner: PushChannelChoiceScreen) :
    () -> IntArray {
    override fun invoke(): IntArray = owner.resources.getIntArray(R.array.haf_push_delay_minutes_array)
}

/*
 * Each observed BookingMapParams value replaces the button's click listener with one built from
 * owner and those params.
 */
package talnolor

import android.widget.Button

class ButtonClickBinder2(@JvmField val button: Button, @JvmField val owner: TaskPriorityConfigProvider) : Observer2 {
    override fun onChanged(value: Any?) {
        val mapParams = value as BookingMapParams
        val listener = NextbikeBookingClickListener(owner, mapParams)
        button.setOnClickListener(listener)
    }
}

/*
 * Passes the location and the optional date-time, converted to a Calendar or null, to the
 * withdraw-registration command.
 */
package talnolor

import android.content.Context
import kotlinx.datetime.LocalDateTime

internal class PushRegistrationFunction {

    suspend operator fun invoke(
        context: Context,
        location: Location,
        dateTime: LocalDateTime?
    ) {
        widthdrawRegistrationAtTalnolorServerCommand(
            context,
            WithdrawRegistrationParams(location, dateTime?.toCalendar())
        )
    }
}

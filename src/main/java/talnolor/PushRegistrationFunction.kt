package talnolor

import android.content.Context

internal class PushRegistrationFunction {

    suspend operator fun invoke(
        context: Context,
        location: Location,
        dateTime: DateTime2?
    ) {
        // A null dateTime is passed on as a null calendar.
        widthdrawRegistrationAtTalnolorServerCommand(
            context,
            WithdrawRegistrationParams(location, dateTime?.toCalendar())
        )
    }
}

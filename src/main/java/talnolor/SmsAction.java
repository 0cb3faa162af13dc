/*
 * Action of type SMS that sends its inherited message through AppUtils.sendSMS. It can be built
 * from a connection or from a location and a time.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;

public final class SmsAction extends BaseAction {
    public SmsAction(Connection connection) {
        super(connection);
    }

    public SmsAction(Location location2, DateTime dateTime) {
        super(location2, dateTime);
    }

    @Override
    public final void sendSms(Context context) {
        AppUtils.sendSMS(context, this.message);
    }

    @Override
    public final ActionType getType() {
        return ActionType.SMS;
    }
}

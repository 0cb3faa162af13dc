package de.talnolor.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.BarrierfreeRequestHolder;

import talnolor.ChannelStorage;
import talnolor.DateTime;
import talnolor.DateTimeFormats;
import kotlinx.datetime.LocalDateTime;
import talnolor.Channel;

import java.util.ArrayList;

public class PushUtils {

    public static String getActiveChannelsText(Context context, PushAbo pushAbo) {
        final String delimiter = ", ";

        // Channel text appears only when channel management is enabled and the abo has at least
        // one channel.
        if (MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)
                && pushAbo.getSubscribedChannelIds().size() > 0) {
            StringBuilder buf = new StringBuilder();
            ArrayList<Channel> channels = ChannelStorage.getChannelsByIds(context, pushAbo.getSubscribedChannelIds());

            for (int i = 0; i < channels.size(); i++) {
                // The delimiter goes before every name except the first, giving "A, B, C".
                buf.append((i == 0) ? "" : delimiter).append(channels.get(i).getName());
            }
            return context.getResources().getString(R.string.haf_push_active_channel, buf.toString());
        } else {
            return "";
        }
    }

    /**
     * Returns an (approximately) translatable short text including the most relevant information for the given abo
     *
     * @param context application context object
     * @param pushAbo connection, interval or journey push abo
     * @return String representing the most relevant information for the given abo
     */
    public static String getAddInfo(Context context, PushAbo pushAbo) {
        DateTime time = null;

        // get the provided time stamp
        if (pushAbo instanceof JourneyPushAbo
                && ((JourneyPushAbo) pushAbo).getJourneyDepartureTime() != null) {
            // A journey abo without a departure time falls to the else branch and returns only the
            // channel text.
            time = ((JourneyPushAbo) pushAbo).getJourneyDepartureTime();
        } else if (pushAbo instanceof BarrierfreeRequestHolder) {
            LocalDateTime dateTime = ((BarrierfreeRequestHolder) pushAbo).getReqParams().getDateTime();
            if (dateTime != null) {
                time = DateTimeFormats.toCalendar(dateTime);
            }
        } else {
            // Other abo kinds get no date or weekday text at all.
            return getActiveChannelsText(context, pushAbo);
        }

        // add date / weekday and time
        boolean[] selectedWeekdays = pushAbo.getSelectedWeekdays();
        StringBuilder addInfo = new StringBuilder();
        String[] weekdays = context.getResources()
                .getStringArray(R.array.haf_push_weekdays_text_short_array);

        // check for Monday to Friday or every day
        boolean[] monToFri = new boolean[]{true, true, true, true, true, false, false};
        boolean[] monToSun = new boolean[]{true, true, true, true, true, true, true};
        String monFriString = context.getResources().getString(R.string.haf_push_repeat_short_monday_to_friday);
        for (int i = 0; i < 7; i++) {
            // Assumes selectedWeekdays has at least 7 entries.
            if (monToFri[i] != selectedWeekdays[i]) {
                monFriString = "";
                break;
            }
        }
        addInfo.append(monFriString);
        // The every-day check runs only when the Monday to Friday pattern did not match.
        if (addInfo.length() == 0) {
            String weekDays = context.getResources().getString(R.string.haf_push_repeat_short_every_day);
            for (int i = 0; i < 7; i++) {
                if (monToSun[i] != selectedWeekdays[i]) {
                    weekDays = "";
                    break;
                }
            }
            addInfo.append(weekDays);
        }

        // check other cases
        if (addInfo.length() == 0) {
            // Lists each selected day by its short name; this stays empty when no weekday is
            // selected.
            for (int i = 0; i < selectedWeekdays.length; i++) {
                if (selectedWeekdays[i]) {
                    addInfo.append((addInfo.length() == 0) ? "" : ", ")
                            .append(weekdays[i]);
                }
            }
        }

        // append the time if available
        if (time != null) {
            // if day has no explicit value: add the full date
            if (addInfo.length() == 0) {
                // With no weekday text, the full date replaces it so the time still has a day.
                addInfo = new StringBuilder(StringUtils.getNiceDate(context, time, true, DateFormatType.NORMAL));
            }
            // add time
            addInfo.append(", ").append(StringUtils.getNiceTime(context, time));
        }

        // append (interval) time and connection details
        if (pushAbo instanceof IntervalPushAbo
                && ((IntervalPushAbo) pushAbo).getReqParams().getIntervalMinutes() > 0
                && time != null) {
            // Shows a time range; for example, 08:00 and an interval of 60 give "08:00-09:00",
            // assuming interval is in minutes.
            addInfo.append("-");
            DateTime arr = new DateTime(time);
            arr.add(((IntervalPushAbo) pushAbo).getReqParams().getIntervalMinutes());
            addInfo.append(StringUtils.getNiceTime(context, arr));
        } else if (pushAbo instanceof JourneyPushAbo) {
            // Only reached when the interval branch did not apply.
            addInfo.append(", ")
                    .append(((JourneyPushAbo) pushAbo).getJourney().getProduct().getName());
        }
        addInfo.append(getActiveChannelsText(context, pushAbo));

        return addInfo.toString();
    }

    /**
     * Returns the mode integer for a {@link PushAbo} object.
     *
     * @param pushAbo PushAbo object
     * @return 1 for connection, 2 for interval, 4 for journey abos, otherwise 0
     */
    public static int getModeForAbo(PushAbo pushAbo) {
        // The values are distinct bits, so modes can be combined into a mask.
        if (pushAbo instanceof ConnectionPushAbo) {
            return 1;
        } else if (pushAbo instanceof IntervalPushAbo) {
            return 2;
        } else if (pushAbo instanceof JourneyPushAbo) {
            return 4;
        }

        return 0;
    }

    /**
     * Shows the missing data error message.
     *
     * @param context application context object
     * @param asToast if true use a toast, otherwise use dialog
     */
    public static void showMissingDataMessage(Context context, boolean asToast) {
        int resId = R.string.haf_error_push_missing_data;
        if (asToast) {
            UiUtils.showToast(context, resId);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(resId);
            alert.setPositiveButton(R.string.haf_ok, null);
            alert.show();
        }
    }
}

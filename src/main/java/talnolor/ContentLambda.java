/*
 * Composable content that reads its settings from DurationKeys locals in the current composer and
 * passes them to DurationRow. It builds a badge list and a signet list, each sized by a count it
 * reads. It also builds two time configs from the first and second times, and passes the label,
 * enabled state and caption. When the change flags and the composer both allow it, the whole group
 * is skipped.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ContentLambda implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits equal to 2 mean no input changed. The body is skipped only in that
        // case, and only while the composer is skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Object emptyRange = NumberRange.EMPTY;
            // The range 1..badgeCount yields one badge per number. For example, a count of 3
            // builds three badges numbered 1 to 3, while a count of 0 or less gives an empty range
            // and no badges.
            int intValue = ((Number) DurationKeys.badgeCount.current(composer)).intValue();
            NumberProgression intProgression = new NumberRange(1, intValue, 1);
            int p = CollectionSizeKt.sizeOrDefault(intProgression, 10);
            ArrayList arrayList = new ArrayList(p);
            NumberIterator it = intProgression.iterator();
            while (it.hasNext) {
                int nextInt = it.nextInt();
                LogLevel logLevel = LogLevel.INFO;
                arrayList.add(new BadgeConfig(WidgetKeys.prefixed(nextInt, "Badge "), de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm));
            }
            DurationKey durationKey = DurationKeys.firstTime;
            String str = (String) durationKey.current(composer);
            // The second text appends " +35" to the first time. For example, a first time of
            // "12:00" becomes "12:00 +35", and "+35" is also passed on its own.
            String str2 = durationKey.current(composer) + " +35";
            DurationKey durationKey2 = DurationKeys.textSize;
            // Both time configs share the same current text size and realtime status.
            TextSize textSize = (TextSize) durationKey2.current(composer);
            DurationKey durationKey3 = DurationKeys.realtimeStatus;
            TimeConfig timeConfig = new TimeConfig(str, str2, "+35", (RealtimeStatus) durationKey3.current(composer), null, textSize, 16);
            DurationKey durationKey4 = DurationKeys.secondTime;
            String str3 = (String) durationKey4.current(composer);
            String str4 = durationKey4.current(composer) + " +35";
            TextSize textSize2 = (TextSize) durationKey2.current(composer);
            TimeConfig timeConfig2 = new TimeConfig(str3, str4, "+35", (RealtimeStatus) durationKey3.current(composer), null, textSize2, 16);
            DurationKey durationKey5 = DurationKeys.label;
            // The label is read twice, so DurationRow gets the same string for both of these
            // arguments.
            String str5 = (String) durationKey5.current(composer);
            String str6 = (String) durationKey5.current(composer);
            // Signets follow the same 1..signetCount pattern as the badges. Each signet gets the
            // alarm icon, a name prefixed with "Signet " and the fixed lines "1", "2" and "3".
            int intValue2 = ((Number) DurationKeys.signetCount.current(composer)).intValue();
            NumberProgression intProgression2 = new NumberRange(1, intValue2, 1);
            int p2 = CollectionSizeKt.sizeOrDefault(intProgression2, 10);
            ArrayList arrayList2 = new ArrayList(p2);
            NumberIterator it2 = intProgression2.iterator();
            while (it2.hasNext) {
                int nextInt2 = it2.nextInt();
                int icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm;
                String name = WidgetKeys.prefixed(nextInt2, "Signet ");
                List lines = ArrayListFactory2.listOf(new String[]{"1", "2", "3"});
                long j = ColorUtils.defaultValue;
                arrayList2.add(new Signet(null, icon, null, name, lines, null, null, 0, new ColorUtils(j), null, 1505));
            }
            ConnectionDurationKt.DurationRow(null, arrayList, timeConfig, timeConfig2, str5, str6, arrayList2, (Boolean) DurationKeys.enabled.current(composer), (String) DurationKeys.caption.current(composer), composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

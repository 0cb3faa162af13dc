package de.talnolor.data;

import talnolor.DateTime;

public interface PushAboInterface {
    DateTime getTimetableBegin();

    DateTime getTimetableEnd();

    DateTime getAboStartDate();

    int[] getCountAtWeekdays();

    boolean[] getSelectableWeekdaysBitfield();

    String getOperationDaysText();

    final class TimetableOperationDaysUtil {
        /**
         * Counts set days per weekday slot 0 to 6; returns all zeros when the bitfield or the
         * timetable begin is null.
         */
        public static int[] computeCountAtWeekdays(PushAboInterface pushAbo) {
            final boolean[] dayIndexMask = pushAbo.getSelectableWeekdaysBitfield();
            final DateTime startTime = pushAbo.getTimetableBegin();

            Integer startVal = null;
            if (startTime != null)
                startVal = startTime.daysSinceReference();

            final int[] counter = {0, 0, 0, 0, 0, 0, 0};
            if (dayIndexMask != null && startVal != null) {
                DateTime referenceTime = new DateTime(0);
                int referenceTimeVal = referenceTime.daysSinceReference();
                // Walks the bitfield in blocks of seven; the inner break stops early in a partial
                // last block.
                for (int idx = 0; idx < dayIndexMask.length; idx += 7) {
                    for (int i = 0; i < 7; i++) {
                        int currIdx = idx + i;
                        if (currIdx >= dayIndexMask.length)
                            break;

                        // Because idx is a multiple of 7, the slot equals (startVal + currIdx) mod
                        // 7: startVal 10 and i 4 give 3 + 4 = 7, wrapped to 0.
                        int currWeekDay = (startVal % 7) + i;
                        if (currWeekDay >= 7)
                            currWeekDay -= 7;

                        // Days whose index lies before referenceTimeVal - startVal are not
                        // counted.
                        if (dayIndexMask[currIdx] && currIdx >= (referenceTimeVal - startVal)) {
                            counter[currWeekDay]++;
                        }
                    }
                }
            }

            return counter;
        }
    }
}

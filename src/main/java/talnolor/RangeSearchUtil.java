/*
 * Binary searches over ParagraphInfo lists, which must be sorted and non-overlapping: by character
 * index, by line index and by vertical position. A further method walks the paragraphs that meet a
 * text range. Each search returns the matching index, or -(insertion point + 1) when no paragraph
 * contains the value.
 */
package talnolor;

import java.util.ArrayList;

public final class RangeSearchUtil {
    /**
     * Treats each paragraph as the half-open range [startIndex, endIndex). Example with [0,5),
     * [5,12), [12,20): i=7 hits the middle entry and returns 1; i=20 ends with low at 3 and
     * returns -4.
     */
    public static final int findRangeIndex(int i, ArrayList arrayList) {
        int size = arrayList.size() - 1;
        int i2 = 0;
        while (true) {
            if (i2 > size) {
                return -(i2 + 1);
            }
            int i3 = (i2 + size) >>> 1;
            int i4 = ((ParagraphInfo) arrayList.get(i3)).startIndex;
            int i5 = ((ParagraphInfo) arrayList.get(i3)).endIndex;
            if (i4 > i) {
                i5 = 1;
            } else {
                i5 = i5 > i ? 0 : -1;
            }
            if (i5 >= 0) {
                if (i5 <= 0) {
                    return i3;
                }
                size = i3 - 1;
            } else {
                i2 = i3 + 1;
            }
        }
    }

    /**
     * Same search, over [startLineIndex, endLineIndex).
     */
    public static final int findRangeIndexAlt(int i, ArrayList arrayList) {
        int size = arrayList.size() - 1;
        int i2 = 0;
        while (true) {
            if (i2 > size) {
                return -(i2 + 1);
            }
            int i3 = (i2 + size) >>> 1;
            int i4 = ((ParagraphInfo) arrayList.get(i3)).startLineIndex;
            int i5 = ((ParagraphInfo) arrayList.get(i3)).endLineIndex;
            if (i4 > i) {
                i5 = 1;
            } else {
                i5 = i5 > i ? 0 : -1;
            }
            if (i5 >= 0) {
                if (i5 <= 0) {
                    return i3;
                }
                size = i3 - 1;
            } else {
                i2 = i3 + 1;
            }
        }
    }

    /**
     * Values at or below 0 map to the first paragraph, and values at or past the last bottom map
     * to the last index, so the search runs only for positions inside the list. Top is inclusive
     * and bottom exclusive.
     */
    public static final int findFloatRangeIndex(ArrayList paragraphInfoList, float f) {
        if (f <= 0.0f) {
            return 0;
        }
        if (f >= ((ParagraphInfo) CollectionUtils2.last(paragraphInfoList)).bottom) {
            return ArrayListFactory2.lastIndex(paragraphInfoList);
        }
        int size = paragraphInfoList.size() - 1;
        int i = 0;
        while (i <= size) {
            int i2 = (i + size) >>> 1;
            float f2 = ((ParagraphInfo) paragraphInfoList.get(i2)).top;
            float f3 = ((ParagraphInfo) paragraphInfoList.get(i2)).bottom;
            if (f2 > f) {
                f3 = 1.0f;
            } else {
                f3 = f3 <= f ? -1.0f : 0.0f;
            }
            if (f3 < 0.0f) {
                i = i2 + 1;
            } else {
                if (f3 <= 0.0f) {
                    return i2;
                }
                size = i2 - 1;
            }
        }
        return -(i + 1);
    }

    /**
     * Starts at the paragraph containing the start that Flags reads from j. It stops at the first
     * paragraph that begins at or after the end, and skips empty paragraphs whose start equals
     * their end.
     */
    public static final void forEachInRange(ArrayList arrayList, long j, Function1 function1) {
        int findRangeIndex = findRangeIndex(Flags.getStart(j), arrayList);
        int size = arrayList.size();
        for (int i = findRangeIndex; i < size; i++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(i);
            if (paragraphInfo.startIndex >= Flags.getEnd(j)) {
                return;
            }
            if (paragraphInfo.startIndex != paragraphInfo.endIndex) {
                function1.invoke(paragraphInfo);
            }
        }
    }
}

package de.talnolor.utils.comparison;

import java.util.Comparator;

/**
 * Orders strings as people read them: runs of digits compare by their number ("Track 2" before
 * "Track 10"), everything else character by character. Null comes first.
 */
public class AlphanumComparator implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        int i1 = 0;
        int i2 = 0;
        while (i1 < s1.length() && i2 < s2.length()) {
            int end1 = chunkEnd(s1, i1);
            int end2 = chunkEnd(s2, i2);
            String chunk1 = s1.substring(i1, end1);
            String chunk2 = s2.substring(i2, end2);
            int result;
            if (Character.isDigit(chunk1.charAt(0)) && Character.isDigit(chunk2.charAt(0))) {
                String n1 = chunk1.replaceFirst("^0+(?=.)", "");
                String n2 = chunk2.replaceFirst("^0+(?=.)", "");
                result = n1.length() != n2.length() ? n1.length() - n2.length() : n1.compareTo(n2);
            } else {
                result = chunk1.compareTo(chunk2);
            }
            if (result != 0) {
                return result;
            }
            i1 = end1;
            i2 = end2;
        }
        return (s1.length() - i1) - (s2.length() - i2);
    }

    /** The end of the run of digits or of other characters that starts at the index. */
    private static int chunkEnd(String s, int start) {
        boolean digits = Character.isDigit(s.charAt(start));
        int end = start + 1;
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digits) {
            end++;
        }
        return end;
    }
}

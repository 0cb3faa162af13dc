/*
 * Parses a report-mode name after trimming leading and trailing characters at or below space;
 * matching is case-sensitive, and unknown names give null.
 */
package talnolor

fun String.toReportMode(): ReportMode? = when (trim { it <= ' ' }) {
    "REPORT_ONLY_WITH_STOPS" -> ReportMode.REPORT_ONLY_WITH_STOPS
    "CALC_FOR_REPORT_START" -> ReportMode.CALC_FOR_REPORT_START
    "CALC_FOR_REPORT" -> ReportMode.CALC_FOR_REPORT
    "CALC" -> ReportMode.CALC
    "CALC_ONLY" -> ReportMode.CALC_ONLY
    "CALC_REPORT" -> ReportMode.CALC_REPORT
    "REPORT_ONLY" -> ReportMode.REPORT_ONLY
    else -> null
}

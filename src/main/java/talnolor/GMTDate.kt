/*
 * Calendar breakdown of a moment in GMT, ordered by its `timestamp` alone.
 */
package talnolor

data class GMTDate(
        val seconds: Int,
val minutes: Int,
val hours: Int,
val dayOfWeek: WeekDay,
val dayOfMonth: Int,
val dayOfYear: Int,
val month: Month,
val year: Int,
val timestamp: Long
        ) : Comparable<GMTDate>{

    companion object{
        val EPOCH = gmtDateOf(0L)
}
     /**
      * Two dates with the same timestamp compare as 0 even when `equals` differs on other fields.
      */
     override fun compareTo(other: GMTDate): Int {
     return this.timestamp.compareTo(other.timestamp)
    } 
    }

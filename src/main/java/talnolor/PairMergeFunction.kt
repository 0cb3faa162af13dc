/*
 * Merges two pairs field by field, taking a's id and callback where non-null and b's otherwise. b
 * must be non-null whenever a lacks either field.
 */
package talnolor

object PairMergeFunction : Function2<MergeablePair<ResultCallback4>?, MergeablePair<ResultCallback4>?, MergeablePair<ResultCallback4>> {
	override fun invoke(a: MergeablePair<ResultCallback4>?, b: MergeablePair<ResultCallback4>?): MergeablePair<ResultCallback4> {
		val mergedId: String? = if(a?.id != null) a.id else b!!.id
		val mergedObj: ResultCallback4? = if(a?.callback != null) a.callback else b!!.callback
		return MergeablePair(mergedId, mergedObj)
	}
}

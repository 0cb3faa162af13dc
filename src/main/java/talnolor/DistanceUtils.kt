package talnolor

import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

object DistanceUtils {
	/**
	 * Sums up the offset differences between consecutive [Placement]s and tells whether the
	 * vertical sum is smaller than the horizontal one. Fewer than two placements are always valid.
	 *
	 * @param placements the list of handled [Placement]s. Order is important
	 */
	fun isDistanceValid(
		placements: ArrayList<Placement>
	): Boolean {
		// Zero or one placement has no consecutive pair to compare, so the result is valid.
		if (placements.count() < 2) return true

		// Each delta is the absolute x and y difference of offset1 between neighbours, for example
		// (0,0) and (3,1) give (3,1).
		val deltas = placements.zipWithNext().fold(ArrayList<Offset>()) { list, (a, b) ->
			list.apply {
				add(
					Offset(
						abs(a.bounds.offset1.x - b.bounds.offset1.x),
						abs(a.bounds.offset1.y - b.bounds.offset1.y)
					)
				)
			}
		}

		val accumulatedDelta = deltas.reduce { acc, offset ->
			acc.plus(offset)
		}

		// Strictly smaller: equal sums, such as (2,2), are invalid.
		return accumulatedDelta.y < accumulatedDelta.x
	}
}

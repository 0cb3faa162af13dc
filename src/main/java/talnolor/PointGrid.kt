/*
 * Spatial hash for circular points, using kind as x, count as y and mr as radius. insert files
 * each point into a square cell of side 2*radius laid over the bounding box. forEachNear checks
 * the point's own cell and each neighbour cell whose edge or corner lies within radius plus the
 * point's mr. It reports every overlapping point together with its squared distance.
 */
package talnolor

import android.graphics.Rect
import java.util.LinkedList

class PointGrid(private val radius: Int, boundingBox: Rect) {

    private val cellSize = radius * 2
    private val left = boundingBox.left
    private val top = boundingBox.top
    /**
     * Integer division plus one covers the remainder: with radius 10, a box 95 wide gives cells of
     * 20 and 95/20+1 = 5 columns.
     */
    private val columns = (boundingBox.right - left) / cellSize + 1
    private val rows = (boundingBox.bottom - top) / cellSize + 1

    /**
     * Cells stay null until a point lands in them.
     */
    private val grid = Array(rows) { Array(size = columns, init = { _ -> null as MutableList<LocationSummary>? }) }

    fun insert(point: LocationSummary) {
        // Points outside the box are clamped into the edge cells.
        val row = ((point.count - top) / cellSize).coerceIn(0, rows - 1)
        val column = ((point.kind - left) / cellSize).coerceIn(0, columns - 1)

        var points = grid[row][column]
        if (points == null) {
            points = LinkedList()
            grid[row][column] = points
        }
        points.add(point)
    }

    // Calls block for each point of the cell that overlaps the given point; drops changed points
    private fun forEachInCell(point: LocationSummary, row: Int, column: Int, block: (LocationSummary, Int) -> Unit) {
        val points = grid[row][column]
        if (points != null) {
            val iterator = points.iterator()
            while (iterator.hasNext()) {
                val other = iterator.next()
                // Changed points are pruned only when a lookup walks their cell, so they are never
                // reported.
                if (other.changed) {
                    iterator.remove()
                } else {
                    val dx = point.kind - other.kind
                    val dy = point.count - other.count
                    val distanceSq = dx * dx + dy * dy
                    val reach = point.mr + other.mr
                    // The overlap test is strict. For dx 3 and dy 4 the squared distance is 25,
                    // and radii 2 and 3 give a reach of 5, also 25 when squared, so touching
                    // circles are skipped.
                    if (distanceSq < reach * reach) block(other, distanceSq)
                }
            }
        }
    }

    fun forEachNear(point: LocationSummary, block: (LocationSummary, Int) -> Unit) {
        val y = point.count
        val x = point.kind
        val row = ((y - top) / cellSize).coerceIn(0, rows - 1)
        val column = ((x - left) / cellSize).coerceIn(0, columns - 1)

        forEachInCell(point, row, column, block)

        // A neighbour cell is visited only when the squared distance to the shared edge, or to the
        // shared corner for diagonals, is below (radius + mr) squared.
        val nearRadius2 = (radius + point.mr).let { it * it }
        val cellLeft = column * cellSize + left
        val cellTop = row * cellSize + top
        val cellRect = Rect(cellLeft, cellTop, cellLeft + cellSize, cellTop + cellSize)

        val dxLeft = x - cellRect.left
        val leftDistSq = dxLeft * dxLeft
        val dxRight = x - cellRect.right
        val rightDistSq = dxRight * dxRight
        val dyTop = y - cellRect.top
        val topDistSq = dyTop * dyTop
        val dyBottom = y - cellRect.bottom
        val bottomDistSq = dyBottom * dyBottom

        // The cell straight above needs only the top-edge test; its diagonal neighbours also need
        // the corner test.
        if (row > 0 && topDistSq < nearRadius2) {
            if (column > 0 && leftDistSq + topDistSq < nearRadius2) forEachInCell(point, row - 1, column - 1, block)
            forEachInCell(point, row - 1, column, block)
            if (column < columns - 1 && rightDistSq + topDistSq < nearRadius2) forEachInCell(point, row - 1, column + 1, block)
        }

        if (column > 0 && leftDistSq < nearRadius2) forEachInCell(point, row, column - 1, block)
        if (column < columns - 1 && rightDistSq < nearRadius2) forEachInCell(point, row, column + 1, block)

        if (row < rows - 1 && bottomDistSq < nearRadius2) {
            if (column > 0 && leftDistSq + bottomDistSq < nearRadius2) forEachInCell(point, row + 1, column - 1, block)
            forEachInCell(point, row + 1, column, block)
            if (column < columns - 1 && rightDistSq + bottomDistSq < nearRadius2) forEachInCell(point, row + 1, column + 1, block)
        }
    }
}

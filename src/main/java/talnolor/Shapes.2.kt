/*
 * Groups three shapes, with small and medium defaulting to ShapeFactory.create(4) and large to
 * ShapeFactory.create(0).
 */
package talnolor

data class Shapes(
    val small: Shape = ShapeFactory.create(4),
    val medium: Shape = ShapeFactory.create(4),
    val large: Shape = ShapeFactory.create(0)
) {
    override fun toString() = "Shapes(small=$small, medium=$medium, large=$large)"
}

package talnolor

// keeps the first component and maps the second one
class PackedPointMapper(val mapPacked: (Int) -> Int): (ap6) -> ap6 {
    override fun invoke(p: ap6): ap6 {
        // Only the second component goes through mapPacked; the first is repacked unchanged.
        val (x, y) = p
        val packed = bp6.a(x, mapPacked(y))
        return ap6(packed)
    }
}

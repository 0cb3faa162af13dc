package talnolor

object PackedIntToPairFunction : Function1<PackedIntSize, TwoFloats> {
    override fun invoke(size: PackedIntSize): TwoFloats {
        val value = size.packedValue
        // High 32 bits are the first value and low 32 bits the second, each read as a signed int.
        return TwoFloats((value shr 32).toInt().toFloat(), (value and 0xFFFFFFFF).toInt().toFloat())
    }
}

package talnolor

/**
 * Read-only; out lets it stand in for an EnumList of a supertype.
 */
interface EnumList<out E : Enum<E>> : List<E>

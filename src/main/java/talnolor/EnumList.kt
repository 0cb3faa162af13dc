package talnolor

/**
 * Read-only; out lets it stand in for an EnumList of a supertype.
 */
interface EnumList<E : Enum<E>> : List<E>

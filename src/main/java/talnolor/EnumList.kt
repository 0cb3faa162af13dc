package talnolor

/**
 * Read-only; invariant, so it can't stand in for an EnumList of a supertype.
 */
interface EnumList<E : Enum<E>> : List<E>

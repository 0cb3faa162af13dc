package talnolor

/** Shape of an [Icon]; U is unspecified. */
enum class ShapeType { U }

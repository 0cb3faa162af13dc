package talnolor

/** Where content stands: on the screen's canvas or on a surface above it. */
enum class SurfaceRole {
    CANVAS,
    SURFACE
}

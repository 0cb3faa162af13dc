/*
 * Collects layer drawing attributes behind LayerScope and records which ones changed as bits in
 * one integer. Each setter writes and sets its bit only when the new value differs, so assigning
 * the current value again leaves the flags as they are. Density and font scale are not stored here
 * but read through densityScope, which therefore has to be set before either getter runs. This
 * class only adds bits and never clears them itself.
 */
package talnolor

/** Layer attributes; every setter marks a changed value with its bit in [changedFlags]. */
class LayerProperties : LayerScope {
    /** Bits of the attributes that have changed. */
    @JvmField
    var changedFlags = 0

    /**
     * Both density and fontScale dereference this with !!, so reading them while it is null throws
     * a NullPointerException.
     */
    @JvmField
    var densityScope: DensityScope? = null

    @JvmField
    var direction: LayerDirection? = null

    @JvmField
    var outline: OutlineShape? = null

    /**
     * Bits do not follow declaration order: starting from 0, setting scaleX to 2f and then alpha
     * to 0.5f gives 0x1 or 0x4 = 0x5.
     */
    override var alpha: Float = 0f
        set(value) {
            // Comparing before writing keeps an unchanged assignment from marking alpha as
            // changed.
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x4
            }
        }

    override var scaleX: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x1
            }
        }

    override var scaleY: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x2
            }
        }

    override var translationX: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x8
            }
        }

    override var translationY: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x10
            }
        }

    override var rotationZ: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x400
            }
        }

    override var rotationX: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x100
            }
        }

    override var rotationY: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x200
            }
        }

    override var cameraDistance: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x800
            }
        }

    override var shadowElevation: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x20
            }
        }

    override var ambientShadowColor: Long = 0L
        set(value) {
            // The old and new color are compared through ColorValues.isSame rather than !=, so bit
            // 0x40 is set only when that function reports a difference.
            if (!ColorValues.isSame(field, value)) {
                field = value
                changedFlags = changedFlags or 0x40
            }
        }
        
    override var spotShadowColor: Long = 0L
        set(value) {
            if (!ColorValues.isSame(field, value)) {
                field = value
                changedFlags = changedFlags or 0x80
            }
        }

    /**
     * The packed Long is compared as a whole, so any change in its bits sets 0x1000.
     */
    override var transformOrigin: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x1000
            }
        }

    override var shape: BrushSource? = null
        set(value) {
            // For this nullable object, != uses equals, so an equal but distinct BrushSource does
            // not set 0x2000.
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x2000
            }
        }
        
    override var clip: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                changedFlags = changedFlags or 0x4000
            }
        }

    override var compositingStrategy: Int = 0
        set(value) {
            // As with the shadow colors, the strategy is compared through CompositingModes.isSame
            // instead of plain inequality.
            if (!CompositingModes.isSame(field, value)) {
                field = value
                changedFlags = changedFlags or 0x8000
            }
        }
    override val density: Float
        get() = densityScope!!.density

    override val fontScale: Float
        get() = densityScope!!.fontScale

    /**
     * Unlike the other attributes, size has no custom setter, so changing it never touches
     * changedFlags.
     */
    override var size: Long = 0L

    override fun invalidateRenderEffect() {
        // No render effect is stored, so this never marks a change.
        val renderEffect: Any? = null
        if (renderEffect != null) {
            changedFlags = changedFlags or 0x20000
        }
    }
}

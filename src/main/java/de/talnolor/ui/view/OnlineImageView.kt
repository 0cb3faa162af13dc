package de.talnolor.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.common.R
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.concurrency.ControlledRunner
import talnolor.AttributeDrawableSupplier
import talnolor.ImageCachePolicy
import talnolor.ImageFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Image view that loads its underlying Bitmap from a network resource depending on a given imageUrl;
 * or from cache, in case the network load was previously successful.
 *
 * While loading, a placeholder drawable centered in this view can be shown.
 */
open class OnlineImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var coroutineScope: LifecycleCoroutineScope? = null
    private var imageUrl: String? = null
    private var needsReload = false
    private var drawableCallback = WeakReference<(() -> Drawable)?>(null)
    private val placeholderDrawable: Lazy<Drawable?>

    private val loadRunner: ControlledRunner<Drawable?>
    private var ownRegistry: LifecycleRegistry? = null

    /**
     * Hints the function to downscale large images,
     * so that both, height and width of the returned bitmap does not exceed the given boundaries.
     */
    @Volatile
    var resizeBitmap = false
    private var maxDownloadWidth = -1

    private var maxDownloadHeight = -1

    /**
     * Allows to trigger a new bitmap to be downloaded, in case the online resource changes (and does not appear in cache anymore).
     */
    @JvmOverloads
    fun setImageUrl(url: String?, onLoadCallback: (() -> Drawable)? = null) {
        imageUrl = url
        drawableCallback = WeakReference(onLoadCallback)
        needsReload = true

        // Are we already being bound to a view-owner? I.e. is that coroutine scope already active?
        // That check makes sure that we manually trigger our reload routine
        // in case our imageUrl gets changed over the lifespan of this view
        coroutineScope?.let {
            it.launch(Dispatchers.Main) {
                // A null URL or failed load falls back to the callback's drawable; the callback is
                // weakly held, so it may already be gone. The runner cancels an earlier load.
                val drawable = loadRunner.cancelPreviousThenRun { imageUrl?.let { url -> loadImage(url) } ?: drawableCallback.get()?.invoke() }
                // Cleared before the drawable is set so onDraw stops showing the placeholder.
                needsReload = false
                setImageDrawable(drawable)
            }
        }
    }

    var cacheBehaviour = ImageCachePolicy.Mode.ENABLED
    private val showLoadingIndicator: Boolean

    var bitmapWrapper: ((context: Context, bitmap: Bitmap) -> Drawable)? = null
        set(wrapper) {
            field = wrapper
            if (wrapper != null) {
                // Rewraps the current drawable at once so a wrapper set after loading still
                // applies.
                val bitmap = this.drawable?.let { GraphicUtils.toBitmap(it) }
                if (bitmap != null) {
                    setImageDrawable(wrapper(this.context, bitmap))
                }
            }
        }

    private fun justifySize() {
        val minWidth = this.minimumWidth
        val phWidth = placeholderDrawable.value?.minimumWidth ?: 0
        // Grows the minimum size to at least the placeholder's, never shrinking it.
        this.minimumWidth = minWidth.coerceAtLeast(phWidth)
        val minHeight = this.minimumHeight
        val phHeight = placeholderDrawable.value?.minimumHeight ?: 0
        this.minimumHeight = minHeight.coerceAtLeast(phHeight)
    }

    init {
        placeholderDrawable = lazy(AttributeDrawableSupplier(context))
        justifySize()
        loadRunner = ControlledRunner()

        // Setup defaults for maximum bitmap sizes, i.e. none
        maxDownloadWidth = -1
        maxDownloadHeight = -1
        cacheBehaviour = ImageCachePolicy.Mode.ENABLED
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OnlineImageView, 0, 0
        )
        try {
            // Called before coroutineScope exists, so this only marks a reload for when the view
            // is attached.
            setImageUrl(typedArray.getString(R.styleable.OnlineImageView_imageUrl))
            resizeBitmap = typedArray.getBoolean(R.styleable.OnlineImageView_resizeBitmap, false)
            maxDownloadWidth =
                typedArray.getDimensionPixelSize(R.styleable.OnlineImageView_maxDownloadWidth, -1)
            maxDownloadHeight =
                typedArray.getDimensionPixelSize(R.styleable.OnlineImageView_maxDownloadHeight, -1)
            cacheBehaviour =
                ImageCachePolicy.Mode.values()[typedArray.getInt(
                    R.styleable.OnlineImageView_caching,
                    ImageCachePolicy.Mode.ENABLED.ordinal
                )]
            showLoadingIndicator =
                typedArray.getBoolean(R.styleable.OnlineImageView_showLoadingIndicator, false)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The shared owner gets a fresh registry on every attach, since detach moves it to
        // DESTROYED.
        val registry = LifecycleRegistry(SharedLifecycleOwner)
        ownRegistry = registry
        SharedLifecycleOwner.registry = registry
        registry.currentState = Lifecycle.State.STARTED
        coroutineScope = (findViewTreeLifecycleOwner() ?: SharedLifecycleOwner).lifecycleScope

        // Loads only when a URL was set since the last finished load.
        if (needsReload) {
            needsReload = true
            coroutineScope!!.launch(Dispatchers.Main) {
                val drawable = loadRunner.cancelPreviousThenRun { imageUrl?.let { url -> loadImage(url) } ?: drawableCallback.get()?.invoke() }
                needsReload = false
                setImageDrawable(drawable)
            }
        }
    }

    private suspend fun loadImage(imageUrl: String): Drawable? {
        var requestedWidth = -1
        var requestedHeight = -1

        // -1 means no size limit; with resizing, a set maximum wins over the current view size,
        // which is 0 before layout.
        if (resizeBitmap) {
            // Downscale the bitmap at most to the maximum provided dimensions, else to the view dimensions
            requestedWidth = if (maxDownloadWidth > -1) maxDownloadWidth else width
            requestedHeight = if (maxDownloadHeight > -1) maxDownloadHeight else height
        }

        val result: Result<Bitmap?> = ImageFetcher.fetchBitmap(
            imageUrl, cacheBehaviour,
            requestedWidth, requestedHeight
        )

        return result.getOrNull()?.let {
            // Returns from loadImage directly; a failed fetch or null bitmap gives null.
            return GraphicUtils.toDrawable(it, context, bitmapWrapper)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ownRegistry?.currentState = Lifecycle.State.DESTROYED
    }

    override fun onDraw(canvas: Canvas) {
        // While loading, only the placeholder is drawn and animated; afterwards its animation is
        // stopped.
        if (showLoadingIndicator && needsReload) {
            val drawable = placeholderDrawable.value
            drawable?.draw(canvas)
            (drawable as? Animatable)?.let { if (!it.isRunning) it.start() }
        } else {
            (placeholderDrawable.value as? Animatable)?.stop()
            super.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        placeholderDrawable.value.also {
            // Centers the placeholder at intrinsic size: a 48×48 drawable in a 200×100 view gets
            // bounds 76,26 to 124,74.
            val centerX = (right - left) / 2f
            val centerY = (bottom - top) / 2f

            val halfDrawableWidth = it?.intrinsicWidth?.div(2f) ?: 0f
            val halfDrawableHeight = it?.intrinsicHeight?.div(2f) ?: 0f

            it?.setBounds(
                (centerX - halfDrawableWidth).toInt(),
                (centerY - halfDrawableHeight).toInt(),
                (centerX + halfDrawableWidth).toInt(),
                (centerY + halfDrawableHeight).toInt()
            )
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    private object SharedLifecycleOwner : LifecycleOwner {
        // Actual state
        var registry: LifecycleRegistry = LifecycleRegistry(this)

        override val lifecycle: Lifecycle
            get() = registry
    }
}

package talnolor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button that can't be pressed again while the work it started is [loading] (the trip planner's request button). */
open class AbsLoadingButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    var loading = false
        set(value) {
            field = value
            isEnabled = !value
        }
}

package talnolor

import android.text.SpannableString
import android.text.Spanned
import de.talnolor.utils.StringUtils

/**
 * The board request's time as its date button shows it; empty until the screen has handed its
 * context in with the product filters.
 */
class RequestTextMapper : (TalnolorRequestParams?, ProductFilterConfig?) -> Spanned {
    override fun invoke(params: TalnolorRequestParams?, config: ProductFilterConfig?): Spanned =
        if (params == null || config == null) SpannableString("")
        else StringUtils.getDepartureDateTimeText(config.context, params.requestTime, params.bdepart)
}

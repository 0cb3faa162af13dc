package talnolor

import android.widget.TextView
import de.talnolor.android.R

/*
 * The log details request page's views (each looked up once the page's view exists) and the
 * observers that show the logged request's parts in them.
 */

/** The request's headers. */
class HeaderProvider(private val page: LogDetailsRequestFragment) : () -> TextView {
    override fun invoke(): TextView = page.requireView().findViewById(R.id.text_log_request_headers)
}

/** The request's URL. */
class ResponseProvider(private val page: LogDetailsRequestFragment) : () -> TextView {
    override fun invoke(): TextView = page.requireView().findViewById(R.id.text_log_request_url)
}

/** The request's HTTP method. */
class DetailsProvider(private val page: LogDetailsRequestFragment) : () -> TextView {
    override fun invoke(): TextView = page.requireView().findViewById(R.id.text_log_request_method)
}

/** The request's body, below the other parts. */
class FooterProvider(private val page: LogDetailsRequestFragment, kind: Int) : () -> TextView {
    override fun invoke(): TextView = page.requireView().findViewById(R.id.text_log_request_body)
}

/** Shows the request's time. */
class RequestStatusHandler(private val page: LogDetailsRequestFragment) : (String?) -> Unit {
    override fun invoke(time: String?) {
        (page.statusLazy.value as TextView).text = time
    }
}

/** Shows the request's URL. */
class ResponseHandler(kind: Int, private val page: LogDetailsRequestFragment) : (String?) -> Unit {
    override fun invoke(url: String?) {
        (page.responseLazy.value as TextView).text = url
    }
}

/** Shows the request's HTTP method. */
class DetailsHandler(kind: Int, private val page: LogDetailsRequestFragment) : (String?) -> Unit {
    override fun invoke(method: String?) {
        (page.detailsLazy.value as TextView).text = method
    }
}

/** Shows the request's body. */
class StatusHandler(private val page: LogDetailsRequestFragment, kind: Int) : (String?) -> Unit {
    override fun invoke(body: String?) {
        (page.footerLazy.value as TextView).text = body
    }
}

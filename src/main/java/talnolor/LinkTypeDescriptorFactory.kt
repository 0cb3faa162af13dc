/*
 * Passes LinkType values, five serial names and five null annotation slots to mf3.a.
 */
package talnolor

object LinkTypeDescriptorFactory : () -> Any {
    override fun invoke(): Any {
        return mf3.a(
            "de.talnolor.spf.service.LinkType",
            LinkType.values(),
            arrayOf(
                "webview",
                "external_browser",
                "webshop",
                "inter_app",
                "in_app_browser"
            ),
            arrayOfNulls<Array<Annotation>>(5)
        )
    }
}

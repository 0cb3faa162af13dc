/*
 * Creates a JsonFormatHandler for a JsonFormat and returns null for any other format.
 */
package talnolor

class FormatHandlerFactory : FormatHandlerProvider {

    override fun create(format: Marker2): FormatHandler? {
        if (format !is JsonFormat) return null
        return JsonFormatHandler(format)
    }
}

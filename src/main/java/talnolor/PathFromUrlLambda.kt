/*
 * Gets the path part of the source URL. It returns an empty string when the source has no entries
 * or when no slash follows the scheme prefix.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class PathFromUrlLambda(private val source: UrlSource) : Lambda<String>(0), Function0<String> {
  override fun invoke(): String {
      val entries = this.source.entries
      if (entries.isEmpty()) {
          return ""
      }
      val path: String = this.source.url
      val host: String = this.source.scheme.value
      // the path starts after "<scheme>://"
      val pathStart = path.indexOf('/', host.length + 3)
      return if (pathStart != -1) {
          val charArray = charArrayOf('?', '#')
          val pathEnd = path.indexOfAny(charArray, pathStart)
          if (pathEnd == -1) {
              path.substring(pathStart)
          } else {
              path.substring(pathStart, pathEnd)
          }
      } else {
          ""
      }
  }

}

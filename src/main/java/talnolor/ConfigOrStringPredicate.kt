/*
 * One function object that serves two roles chosen by kind: kind 0 sets expectSuccess to false on
 * an HttpClientConfig, and any other kind tests whether a String is non-empty.
 */
package talnolor

import io.ktor.client.HttpClientConfig

internal class ConfigOrStringPredicate(private val kind:Int) : (Any?) -> Any?
{
    override fun invoke(self: Any?):Any?
    {
        when (kind)
        {
            0->
            {
                self as HttpClientConfig<*>

                self.expectSuccess=false
                return Unit
            }
            else ->
            {
                self as String
                return self.isNotEmpty()
            }
        }

    }
}

/*
 * Suspend function object that passes a context and connection to ConnectionHelper.load and
 * returns its result.
 */
package talnolor

import android.content.Context

internal class ContextReferenceFunction : suspend (Context, Connection) -> Any {

    override suspend fun invoke(
        context: Context, connection: Connection
    ): Any {
        return ConnectionHelper.load(context, connection)
    }

}

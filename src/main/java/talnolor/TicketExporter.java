/*
 * Exports a ticket action through the server or locally. When EXPORT_USE_SERVER_TEXT is on
 * (default true) and the action has no connection, or one with a reconstruction key, a server
 * export is needed. Offline, that shows an alert dialog and returns Unit; online, it runs
 * HciExporterExecute through Scopes.runScoped. Every other case exports locally and then executes
 * the action, showing a toast on failure.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.UiUtils;

import java.lang.ref.WeakReference;

public final class TicketExporter {
    public static final TicketExporter instance = new TicketExporter();

    public static Object runExport(Context context, BaseAction baseAction, Continuation<? super Unit> continuation) {
        if (MainConfig.INSTANCE.get("EXPORT_USE_SERVER_TEXT", true)) {
            Connection connection = baseAction.connection;
            // A connection without a reconstruction key goes to local export even when server text
            // is on.
            if (connection == null || connection.reconstructionKey != null) {
                JourneyRepository2 journeyRepository2 = new JourneyRepository2(context);
                Object result;
                if (!journeyRepository2.connectivity.isConnected()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.b(R.string.haf_error_device_offline);
                    builder.e(R.string.haf_ok, new DismissClickListener3());
                    builder.i();
                    result = Unit.INSTANCE;
                } else {
                    result = Scopes.runScoped(new HciExporterExecute(journeyRepository2, baseAction, null), continuation);
                    // Any result other than COROUTINE_SUSPENDED becomes Unit.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                }
                // COROUTINE_SUSPENDED is passed up so that the caller suspends and resumes later.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
        Context context2 = new WeakReference<>(context).get();
        if (context2 != null) {
            try {
                TalnolorExporter.export(context2, baseAction);
                baseAction.execute(context2);
            } catch (Exception ignored) {
                UiUtils.showToast(context2, context2.getString(de.talnolor.android.R.string.haf_export_failed));
            }
        }
        return Unit.INSTANCE;
    }

    public static final Object exportTicket(Context context, Connection connection, Continuation<? super Unit> continuation) {
        TicketAction ticketAction = new TicketAction(connection);
        instance.getClass();
        return runExport(context, ticketAction, continuation);
    }
}

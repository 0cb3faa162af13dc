package de.rendavia.mticket.errorreport;

import android.content.Context;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.errorreport.ErrorReport;
import de.rendavia.mticket.services.log.LogService;

/**
 * Hands error reports to the log service, which sends them to the backend.
 */
public class ErrorReportSender {

    private final Context context;

    public ErrorReportSender(Context context, DatabaseProvider databaseProvider) {
        this.context = context;
    }

    /**
     * The report was kept as a log message when its details were set; the log service sends it.
     */
    public void send(ErrorReport report) {
        LogService.start(context);
    }
}

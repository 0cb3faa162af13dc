package de.rendavia.mticket;

import de.rendavia.mticket.request.HttpResponseStatus;

import java.util.List;

/**
 * Told how the download of ticket data (metadata of new tickets, then their templates) goes.
 */
public interface TickeosLibraryTicketDownloadEventListener {

    void onTicketMetaDownloadStarted(int count);

    void onTicketMetaDownloadFinished(List<String> purchaseIds);

    void onTicketMetaDownloadFailed(HttpResponseStatus status, List<String> purchaseIds);

    void onTicketMetaDownloadStopped();

    void onTicketDownloadStarted(String purchaseId);

    void onTicketDownloadFinished(String purchaseId);

    void onTicketDownloadFailed(String purchaseId, int errorCode);

    void onAllTicketDownloadsFinished();
}

/*
 * Contract for building an external-link request from a tariff source, connection and destination,
 * plus a dismissable response with a title and subtitle.
 */
package talnolor;

public interface RouteProvider {
    ExternalLinkProvider.ExternalLinkAction createRequest(
            TariffSource source, Connection connection, Location destination);

    interface Response {
        String getTitle();

        String getSubtitle();

        void dismiss();
    }

}

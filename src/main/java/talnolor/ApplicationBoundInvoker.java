/*
 * Maps a Connection to its tariff groups, built by TariffLinkFactory from the view model's
 * Application and the connection's own tariff; a null connection returns null and never reaches
 * the factory.
 */
package talnolor;

public final class ApplicationBoundInvoker implements UnaryFunction {
    public final FareOverviewViewModel viewModel;

    public ApplicationBoundInvoker(FareOverviewViewModel fareOverviewViewModel) {
        this.viewModel = fareOverviewViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        Connection connection = (Connection) value;
        if (connection == null) {
            return null;
        }
        return TariffLinkFactory.createTariffGroups(this.viewModel.getApplication(), connection.tariff, connection);
    }
}

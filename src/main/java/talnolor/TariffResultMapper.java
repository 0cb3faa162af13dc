/*
 * Maps a TariffList to what hasValidType returns for its sticky-action external link, passing null
 * when the list is null.
 */
package talnolor;

import de.talnolor.tariff.TariffList;

public final class TariffResultMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        TariffList tariffList = (TariffList) o;
        return DeferredFutureUtils.hasValidType(
                tariffList != null ? tariffList.stickyActionExternalLink : null);
    }
}

/*
 * Maps a tariff list to its overview action link through TariffLinkMapper; a null list passes
 * null.
 */
package talnolor;

import de.talnolor.tariff.TariffList;

public final class TariffFieldMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        TariffList tariffList = (TariffList) obj;
        return TariffLinkMapper.map(tariffList == null ? null : tariffList.overviewActionExternalLink);
    }
}

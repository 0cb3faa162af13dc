package talnolor

/**
 * The tariff of an HCI answer (TariffResult, a trip search connection's trfRes) as the app's
 * [Tariff]: its links (extCont, the connection summary's, overview's, sticky and action bar
 * links, through [PageInfoMapper.buildPageInfo]), its total price, its additional data, the
 * reconstruction key (the tariff's own trfCtxRecon, else the connection's) and its fare sets as
 * legs (name, description, icon, start and target sections). The fare sets' fares wait for the
 * wire fare HciTariffFare, left out, so a leg has no fares yet.
 */
object TariffMapper {

    fun map(result: TariffResult, reconstructionKey: String?, common: HciCommon?): Tariff = Tariff(
        extCont = result.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
        reconstructionKey = result.trfCtxRecon ?: reconstructionKey,
        additionalData = result.addData,
        price = result.totalPrice,
        legs = result.fareSetL.map { set ->
            TariffFareSet(
                name = set.name,
                description = set.desc,
                iconName = set.icoX?.let { common?.icoL?.getOrNull(it)?.resource },
                startSection = FareSection(secId = set.fSecId),
                targetSection = FareSection(secId = set.tSecId),
            )
        },
        source = result.extContConSum?.let { PageInfoMapper.buildPageInfo(it, common) },
        overviewSource = result.extContOverview?.let { PageInfoMapper.buildPageInfo(it, common) },
        stickySource = result.extContSticky?.let { PageInfoMapper.buildPageInfo(it, common) },
        quickSource = result.extContActionBar?.let { PageInfoMapper.buildPageInfo(it, common) },
    )
}

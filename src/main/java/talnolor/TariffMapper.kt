package talnolor

import kotlinx.serialization.json.JsonPrimitive

/**
 * The tariff of an HCI answer (TariffResult, a trip search connection's or a location's trfRes) as
 * the app's [Tariff]: its links (extCont, the connection summary's, overview's, sticky and action
 * bar links, through [PageInfoMapper.buildPageInfo]), its total price, its additional data, the
 * reconstruction key (the tariff's own trfCtxRecon, else the connection's), its messages, its fare
 * sets as legs (name, description, icon, start and target sections) with their fares and the fares'
 * tickets, and its info box groups (each box with the legs its fareSetRefL names). A fare without tickets is offered as one ticket of its own, with the fare's filter properties (filterProps: its reduction cards, traveller types, usages and comfort classes under REDUCTION, TRAVELLER, USAGE and COMFORT), which the tariff list's filter reads. A ticket shows in the
 * overview when the overview's tariff references (ovwTrfRefL) name it, its fare or its fare set.
 */
object TariffMapper {

    fun map(result: TariffResult, overviewRefs: List<OverwriteTrfRef>, reconstructionKey: String?, common: HciCommon?): Tariff {
        val legs = result.fareSetL.mapIndexed { setIndex, set ->
            TariffFareSet(
                name = set.name,
                description = set.desc,
                fares = set.fareL.mapIndexed { fareIndex, fare -> mapFare(fare, overviewRefs.filter { it.fareSetX == setIndex }, fareIndex, common) },
                iconName = icon(set.icoX, common),
                startSection = FareSection(secId = set.fSecId),
                targetSection = FareSection(secId = set.tSecId),
            )
        }
        return Tariff(
            extCont = result.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
            reconstructionKey = result.trfCtxRecon ?: reconstructionKey,
            additionalData = result.addData,
            price = result.totalPrice,
            legs = legs,
            groups = result.tariffInfoBoxGroupL.map { group ->
                TariffInfoBoxGroup(group.messages.convertMessages(common), group.caption, group.tariffInfoBoxes.map { box ->
                    TariffInfoBox(
                        messages = box.msgL.convertMessages(common),
                        fareSetList = box.fareSetRefL.map { legs[it] },
                        title = box.title,
                        externalContent = box.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
                        subline = box.subline,
                        description = box.description,
                        icon = icon(box.icoX, common),
                        price = box.price?.toPrice(),
                        fromSection = FareSection(secId = box.fSecId),
                        toSection = FareSection(secId = box.tSecId),
                    )
                })
            },
            messages = result.msgL.convertMessages(common),
            source = result.extContConSum?.let { PageInfoMapper.buildPageInfo(it, common) },
            overviewSource = result.extContOverview?.let { PageInfoMapper.buildPageInfo(it, common) },
            stickySource = result.extContSticky?.let { PageInfoMapper.buildPageInfo(it, common) },
            quickSource = result.extContActionBar?.let { PageInfoMapper.buildPageInfo(it, common) },
        )
    }

    private fun mapFare(fare: HciTariffFare, setRefs: List<OverwriteTrfRef>, fareIndex: Int, common: HciCommon?): TariffFare {
        val fareShown = setRefs.any { it.type == "FS" || (it.type == "F" && it.fareX == fareIndex) }
        val externalContent = fare.extCont?.let { PageInfoMapper.buildPageInfo(it, common) }
        val filterProperties = fare.filterProps?.let { props ->
            mapOf(
                "REDUCTION" to props.cardList.orEmpty().map { (it as? JsonPrimitive)?.content ?: it.toString() },
                "TRAVELLER" to props.typePersList.orEmpty().map(Any::toString),
                "USAGE" to props.usageList.orEmpty().map(Any::toString),
                "COMFORT" to props.classList.orEmpty().map(Any::toString),
            )
        }.orEmpty()
        val tickets = fare.ticketL.mapIndexed { ticketIndex, ticket ->
            TariffTicket2(
                name = ticket.name,
                description = ticket.desc,
                details = ticket.dtl,
                price = ticket.price?.toPrice(),
                externalContent = ticket.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
                showInOverview = fareShown || setRefs.any { it.type == "T" && it.fareX == fareIndex && it.ticketX == ticketIndex },
            )
        }.ifEmpty {
            listOf(TariffTicket2(fare.name, fare.desc, fare.dtl, price = fare.price, externalContent = externalContent, filterProperties = filterProperties, showInOverview = fareShown))
        }
        return TariffFare(
            messages = fare.msgL.convertMessages(common),
            name = fare.name,
            description = fare.desc,
            details = fare.dtl,
            iconName = icon(fare.icoX, common),
            tickets = tickets,
            price = fare.price,
            externalContent = externalContent,
            filterProperties = filterProperties,
            infoExternalContent = fare.infoExt?.let { PageInfoMapper.buildPageInfo(it, common) },
            isFromPrice = fare.isFromPrice,
            startSection = FareSection(secId = fare.fSecId),
            targetSection = FareSection(secId = fare.tSecId),
        )
    }

    private fun icon(index: Int?, common: HciCommon?): String? = index?.let { common?.icoL?.getOrNull(it)?.resource }

    private fun TariffPrice2.toPrice() = TariffPrice(amount, prefix, suffix, currency, upperBound)
}

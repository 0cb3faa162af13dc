/*
 * Converts a tariff result into the app's tariff model, turning each fare set into a leg of fares
 * and tickets and grouping legs into categories by index. Caller overwrites mark fare sets, fares
 * or tickets as preselected, and the last overwrite decides whether a TIBG request is flagged.
 * Common data is passed to the message and page mappers and supplies icons.
 */
package talnolor

import android.util.Base64

object TicketConverter {

    @JvmStatic
    fun findRootNode(node: nx7): nx7 {
        var hostNode = node.x.x
        while (hostNode.w()?.h != null) hostNode = hostNode.w()!!.h!!
        return hostNode.J.c.x1()!!
    }

    /**
     * Legs are built first because categories refer to them by position; ctx is passed through
     * unchanged.
     */
    @JvmStatic
    fun convertBookingResult(result: TariffResult, overwrites: List<TariffOverwrite>?, ctx: String?, common: CommonData?): Tariff {
        // An FS overwrite with this set's index preselects all its fares and tickets, while
        // overwrittenParts keeps overwrites of any type aimed at this set for the finer checks
        // below.
        val legs = result.fareSetL.mapIndexed { index, item ->
            val overwrite = overwrites?.any { it.type == OverwriteType.FS && it.fareSetIndex == index } == true
            val overwrittenParts: List<TariffOverwrite>? = overwrites?.filter { it.fareSetIndex == index }
            // A fare is preselected when its set is or an F overwrite names its fareIndex; e.g.
            // [F(fareSetIndex=0, fareIndex=2)] preselects only fare 2 of set 0 and, through
            // overwriteS, all its tickets.
            val segments = item.fareL.mapIndexed { indexS, itemS ->
                val overwriteS = overwrite || overwrittenParts?.any { it.type == OverwriteType.F && it.fareIndex == indexS } == true
                // Filled only when filterProps exist, a missing list stored as empty; used by the
                // fare and the fallback ticket, while listed tickets get an empty map.
                val additionalProps = HashMap<String, Any>()
                itemS.filterProps?.let { props ->
                    additionalProps["REDUCTION"] = props.cardList?.map(Any::toString) ?: emptyList<String>()
                    additionalProps["TRAVELLER"] = props.typePersList?.map(Any::toString) ?: emptyList<String>()
                    additionalProps["USAGE"] = props.usageList?.map(Any::toString) ?: emptyList<String>()
                    additionalProps["COMFORT"] = props.classList?.map(Any::toString) ?: emptyList<String>()
                }
                // A listed ticket is also preselected by a T overwrite in this set matching both
                // its fareIndex and ticketIndex.
                val tickets = itemS.ticketL.mapIndexed { indexT, itemT ->
                    Ticket(
                        welcomeMessage = null,
                        name = itemT.name,
                        desc = itemT.desc,
                        price = itemT.price?.let { it.toTicketInfo() },
                        extCont = itemT.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
                        dtToken = itemT.dtl,
                        renderCode = null,
                        previselected = overwriteS || overwrittenParts?.any { it.type == OverwriteType.T && it.fareIndex == indexS && it.ticketIndex == indexT } == true,
                        additionalProps = emptyMap()
                    )
                }.ifEmpty { // If there are no tickets present
                    val extCont = itemS.extCont // The fare's own data becomes a single ticket
                    arrayListOf(
                        Ticket(
                            welcomeMessage = null,
                            name = itemS.name,
                            desc = itemS.desc,
                            price = itemS.price?.let { it.toTicketInfo() },
                            extCont = extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
                            dtToken = itemS.dtl,
                            renderCode = extCont?.text,
                            previselected = overwriteS,
                            additionalProps = additionalProps
                        )
                    )
                }

                // Icons are looked up by index, so missing common data or an out-of-range index
                // gives a null icon.
                Fare(
                    messages = MessageMapper.mapMessages(itemS.msgL, common),
                    name = itemS.name,
                    desc = itemS.desc,
                    dtToken = itemS.dtl,
                    ico = common?.icoL?.getOrNull(itemS.icoX)?.resource,
                    tickets = tickets,
                    price = itemS.price?.let { it.toTicketInfo() },
                    extCont = itemS.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
                    infoExt = itemS.infoExt?.let { PageInfoMapper.buildPageInfo(it, common) },
                    additionalProps = additionalProps,
                    isFromPrice = itemS.isFromPrice,
                    fSecId = SectionId(itemS.fSecId, 1),
                    tSecId = SectionId(itemS.tSecId, 1)
                )
            }

            FareSet(
                messages = MessageMapper.mapMessages(item.msgL, common),
                name = item.name,
                description = item.description,
                fares = segments,
                ico = common?.icoL?.getOrNull(item.iconName)?.resource,
                startSection = SectionId(item.startSection, 1),
                targetSection = SectionId(item.targetSection, 1)
            )
        }

        // Categories are only built when common data is present
        val categories = if (common != null) result.categoryL.map {
            FareCategory(
                name = it.name,
                messages = MessageMapper.mapMessages(it.msgL, common),
                boxes = it.boxL.map {
                    // Boxes reuse the FareSet objects built above; an index outside legs throws
                    // IndexOutOfBoundsException.
                    FareBox(
                        messages = MessageMapper.mapMessages(it.msgL, common),
                        legs = it.fareSetIndices.map { legs[it] },
                        coverageInfo = it.coverageInfo,
                        extCont = it.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
                        bookGroup = it.bookGroup,
                        bookGroupOfferId = it.bookGroupOfferId,
                        ico = common.icoL?.getOrNull(it.icoX)?.resource,
                        price = it.price?.let { it.toTicketInfo() },
                        startSection = SectionId(it.startSection, 1),
                        targetSection = SectionId(it.targetSection, 1)
                    )
                }
            )
        } else emptyList()
        // tibgRequested checks only the last overwrite, so [TIBG, F] or a null list gives false;
        // tibgActive is true only for state RELOAD.
        return Tariff(
            messages = MessageMapper.mapMessages(result.msgL, common),
            totalPrice = result.totalPrice?.let { it.toTicketInfo() },
            extCont = result.extCont?.let { PageInfoMapper.buildPageInfo(it, common) },
            keyFigureExtCont = result.keyFigureExtCont?.let { PageInfoMapper.buildPageInfo(it, common) },
            condSumExtCont = result.condSumExtCont?.let { PageInfoMapper.buildPageInfo(it, common) },
            overviewExtCont = result.overviewExtCont?.let { PageInfoMapper.buildPageInfo(it, common) },
            stickyExtCont = result.stickyExtCont?.let { PageInfoMapper.buildPageInfo(it, common) },
            categories = categories,
            legs = legs,
            ctx = ctx,
            reiseCardCommons = result.reiseCardCommonL.map { ReiseCardCommon(it.id, it.name) },
            addData = result.addData?.let { data ->
                // Base64 content is decoded; undecodable data is kept as it is
                try {
                    // Flag 0 selects default Base64 decoding; the bytes are read as UTF-8.
                    String(Base64.decode(data, 0), Charsets.UTF_8)
                } catch (e: IllegalArgumentException) {
                    data
                }
            },
            bkgData = result.bkgData?.let { TripMapper.mapResult(it) },
            tibgRequested = overwrites?.lastOrNull()?.type == OverwriteType.TIBG,
            tibgActive = result.state == TariffState.RELOAD
        )
    }

    /**
     * Copies the five price fields unchanged; every price field above goes through it.
     */
    @JvmStatic
    fun PriceData.toTicketInfo() = TicketInfo(
        categoryName = categoryName,
        price = price,
        trainName = trainName,
        classId = classId,
        token = token
    )
}

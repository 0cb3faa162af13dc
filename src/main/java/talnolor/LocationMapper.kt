/*
 * Turns service response entries into Location objects and technical notice lists. toLocations
 * walks each OK entry, takes the location list from one of three result kinds and maps every
 * location that has a coordinate through toLocation, which calls fillLocation with a fresh
 * Location. fillLocation resolves indices into the entry's shared HciCommon tables (graphs,
 * remarks, products, icons, styles, locations); where the HCI data gives no value, it falls back
 * to the passed Location's value. getNotices and toNoticeList take technical notices from the
 * common part of route, trip search and station board results.
 */
package talnolor

fun ServiceResponse.toLocations(allowDuplicates: Boolean): ArrayList<Location> {
    val locations = ArrayList<Location>()
    // Once any OK entry is a geo position result, this flag stays set for the whole call, so the
    // final sort covers locations from every entry.
    var routableOnly = false

    if (entries.isNotEmpty()) {
        for (entry in entries) {
            // Entries with any other status contribute nothing, not even notices or partial
            // locations.
            if (entry.err == StatusCode.OK) {
                val content = entry.res
                var hciLocations: List<HciLocation>? = null
                var common: HciCommon? = null

                if (content is LocMatchResult) {
                    hciLocations = content.result.locations
                    common = content.common
                } else if (content is HciLocGeoPosResult) {
                    hciLocations = content.locL
                    routableOnly = true
                    common = content.common
                } else if (content is LocSearchResult) {
                    hciLocations = content.locations
                    common = content.common
                }

                // A result of any other kind leaves the list null and the entry is skipped.
                if (hciLocations == null) {
                    continue
                }

                // Locations without a coordinate are dropped before mapping, and each entry's own
                // common block resolves the indices of its locations.
                val mappedLocations = hciLocations
                    .filter { it.coordinate != null }
                    .map { hciLocation -> hciLocation.toLocation(common) }

                for (loc in mappedLocations) {
                    // Without allowDuplicates, the first location with a given cursorKey wins
                    // across all entries, so two entries that both return the same cursorKey yield
                    // one location. The check scans the whole list for every candidate.
                    if (allowDuplicates || !locations.any { lc -> lc.cursorKey == loc.cursorKey}) {
                        locations.add(loc)
                    }
                }
            }
        }
    }

    // Sorting happens only for geo position results and only when there are at least two
    // locations.
    if (routableOnly && (locations.size > 1)) {
        locations.sortWith(SortKeyComparator2())
    }

    return locations
}


/**
 * Notices without text are skipped. UP maps to UPDATE, BR to BROKEN, and VA or any other type to
 * VALID; a notice location is resolved against this same common block.
 */
fun HciCommon.toNoticeList(): ArrayList<TechnicalNotice> {
    val list = ArrayList<TechnicalNotice>()
    for (notice in notices) {
        var technicalNotice: TechnicalNotice? = null
        val text = notice.text
        if (text != null) {
            technicalNotice = TechnicalNotice(
                text,
                when (notice.type) {
                    NoticeType.UP -> NoticeState.UPDATE
                    NoticeType.BR -> NoticeState.BROKEN
                    NoticeType.VA -> NoticeState.VALID
                    else -> NoticeState.VALID
                },
                notice.location?.toLocation(this))
        }
        if (technicalNotice != null) {
            list.add(technicalNotice)
        }
    }
    return list
}

fun ResponseEntry.getNotices(): List<TechnicalNotice> {
    // Only route, trip search and station board results carry a common block here; any other
    // content yields an empty list.
    val common = when (val content = res) {
        is RouteResult -> content.common
        is TripSearchResult -> content.common
        is StationBoardResult -> content.common
        else -> null
    }

    return if (common != null) common.toNoticeList() else emptyList()
}

fun HciLocation.toLocation(common: HciCommon?): Location {
    // Starting from a default Location with keepName false means every fallback in fillLocation
    // reads that default's values.
    return fillLocation(common, Location(), false)
}

/**
 * Values present in the HCI location override those of location, which supplies the fallbacks.
 * keepName keeps location's name; otherwise the HCI name is used, or an empty string when it is
 * null.
 */
fun HciLocation.fillLocation(common: HciCommon?, location: Location, keepName: Boolean): Location {
    val name = if (keepName) location.name else (this.name ?: "")
    val lid = this.lid
    val dist = this.distance?.toInt() ?: location.distance
    val type = when (this.type) {
        LocationKind.h -> LocationType.ADDRESS
        LocationKind.P -> LocationType.POI
        LocationKind.C -> LocationType.COORDINATE
        LocationKind.S -> LocationType.STATION
        LocationKind.HL -> LocationType.HAILING_POINT
        LocationKind.MCP -> LocationType.MCP
        else -> LocationType.UNKNOWN
    }
    val geoPoint: GeoPoint
    var floorInfo = location.floorInfo
    if (this.coordinate != null) {
        val coordinate = this.coordinate
        // Without a coordinate, the geo point and floor info both stay as they are on location.
        geoPoint = GeoPoint(coordinate.x, coordinate.y)
        val groups: List<DataGroup>
        // Without a common block, no groups can be resolved, so floorInfo keeps location's value.
        if (common == null) {
            groups = listOf()
        } else {
            // Group, subgroup and view indices must lie within common's graphL, subGraphL and urls
            // lists. Each view also records its parent group and subgroup index and id.
            groups = coordinate.groups.map { group ->
                val graphGroup = common.graphL[group.index]
                DataGroup(
                    graphGroup.id,
                    graphGroup.index,
                    graphGroup.name,
                    group.subGroups.map { subGroup ->
                        val subGraphGroup = common.subGraphL[subGroup.index]
                        DataSubGraph(
                            subGraphGroup.id, subGraphGroup.index, subGraphGroup.name,
                            subGroup.views.map {
                                val url = common.urls[it.index]
                                DataView(
                                    url.id, url.index, url.name, url.tileUrl,
                                    // coordinate system code, -1 if unspecified
                                    when (url.coordinateSystem) {
                                        CoordinateSystem.HAFASGEO -> 0
                                        CoordinateSystem.PLANAR -> 1
                                        CoordinateSystem.WGS_84 -> 2
                                        else -> -1
                                    },
                                    graphGroup.index,
                                    subGraphGroup.index,
                                    graphGroup.id,
                                    subGraphGroup.id
                                )
                            },
                            graphGroup.index
                        )
                    }
                )
            }
        }

        // An empty group list leaves location's floorInfo in place.
        if (groups.isNotEmpty())
            floorInfo = FloorInfo(groups)
    } else {
        geoPoint = location.getGeoPoint()
    }

    // Only state M marks the location as needing refinement.
    val isToRefine = (this.state == LocationState.M)
    var productMask: ProductMask? = null
    // A product class of 0 counts as unset and keeps location's mask.
    if (this.productClass != 0) {
        productMask = ProductMask(this.productClass)
    } else
        productMask = location.productMask

    val rRefs = this.rRefs
    var icon: Bitmap2? = location.icon
    var dataGrids = location.dataGrids
    var provider: String? = location.provider
    var infoTexts: ArrayList<InfoText2>? = location.infoTexts
    var products = location.products
    var interAppUrl: String? = location.interAppUrl
    var websiteURL = location.websiteURL
    var mainMast = location.mainMast
    var extCont = location.extCont
    var messages = location.messages
    var mapMarkerTemplateId = location.mapMarkerContentStyleTemplateId
    if (common != null) {
        val remarks = common.remL
        val texts = ArrayList<InfoText2>()
        for (remark in rRefs.map { remarks[it] }) {
            when (remark.type) {
                InfoTextType.I -> texts.add(InfoText2(remark.code, remark.text))
                InfoTextType.W -> {
                    remark.value
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { websiteURL = it }

                }
                else -> {}
            }
            // The assignment sits inside the loop, so with no rRefs location's infoTexts are kept.
            infoTexts = texts
        }

        messages = MessageMapper.toMessages(this.messages, common)
        // Runs after the remark loop, so the first W message with a non-empty value that passes
        // RemarkFilter takes precedence over any remark URL.
        for (message in this.messages.asSequence().filter(RemarkFilter(common))) {
            if (message.type == InfoTextType.W && message.value != null && message.value.isNotEmpty()) {
                websiteURL = message.value
                break
            }
        }

        // product refs
        if (this.pRefs.isNotEmpty()) {
            // Products are replaced only when the HCI location has product refs.
            products = this.pRefs.map { common.prodL[it] }
                .map { SourceCopier.toSectionModel(it, common) }
        }

        // icon
        HciUtils.getOrNull(common.icoL, this.iconX)?.let {
            icon = IconMapper.toIcon(it, null, common)
        }

        // grid
        if (this.grids.isNotEmpty()) {
            // HCI grids are used only when the existing grids contain no grid of type OH or S;
            // otherwise the existing grids are kept unchanged.
            val currentGridsEmpty = dataGrids.none { it.type == "OH" }
                        && dataGrids.none { it.type == "S" }
            if (currentGridsEmpty) {
                dataGrids = this.grids.map { gridData ->
                    val grid = DataGrid(
                        gridData.kind.toString(),
                        gridData.rows,
                        gridData.cols,
                        gridData.title
                    )
                    // For each cell the last non-negative ref picks the remark text; refs [3, -1,
                    // 5, -1] select remark 5. Cells outside the grid's rows or columns are
                    // ignored.
                    gridData.cells.forEach { cell ->
                        cell.refs.lastOrNull { it >= 0 }?.let { textIndex ->
                            val text = remarks[textIndex].text
                            if (cell.row in 0 until grid.cells.count()
                                && cell.col in 0 until grid.cells[cell.row].count()
                            ) {
                                grid.cells[cell.row][cell.col] = text
                            }
                        }
                    }
                    grid
                }
            }
        }

        // MCP data
        this.mcpData?.let { mcpData ->
            mcpData.extCont?.let {
                extCont = PageInfoMapper.buildPageInfo(it, common)
            }
            mcpData.provider?.let { provider = it }
            mcpData.clickout?.let { interAppUrl = it }
        }

        // The main mast is resolved recursively only when this location is not itself the main
        // mast and the index falls within common.locL.
        this.mastLocX?.takeIf { !this.isMainMast && it >= 0 && it < common.locL.size }?.let {
            mainMast = common.locL[it].toLocation(common)
        }

        HciUtils.getOrNull(common.cntStyleL, this.mapMarkerContentStyleX)?.templateId?.let {
            mapMarkerTemplateId = it
        }
    }

    // Child locations are mapped recursively with the same common block; an empty HCI list keeps
    // location's children.
    val childLocations =
        if (this.childLocations.isNotEmpty()) {
            this.childLocations.map { it.toLocation(common) }
        } else {
            location.childLocations
        }

    val trfRes = this.trfRes
    // Tariff data in the HCI location replaces location's tariff.
    val tariff =
        if (trfRes != null) {
            TariffMapper.map(trfRes, this.ovwTrfRefL, null, common)
        } else {
            location.tariff
        }


    // A missing style or an unknown template id yields a null contentStyle and no properties are
    // built. Otherwise only listed remark codes with non-null text become properties, and a later
    // remark with the same code replaces an earlier one.
    val contentStyle = HciUtils.getOrNull(common?.cntStyleL, this.mapDetailContentStyleX)?.templateId.let { templateId ->
        when (templateId) {
            "TPL_DEF_BOOKEE" -> ContentStyle.Kind.BOOKEE
            "TPL_DEF_PLACE" -> ContentStyle.Kind.STATION
            "TPL_DEF_POI" -> ContentStyle.Kind.POI
            else -> null
        }
    }?.let { kind ->
        val props = mutableMapOf<String, String>()
        rRefs.forEach { rRefX ->
            val remark = HciUtils.getOrNull(common?.remL, rRefX) ?: return@forEach
            val code = remark.code ?: return@forEach

            when (code) {
                "OP",
                "MA",
                "TE",
                "CHARGE_LEVEL",
                "SLOT_COUNT",
                "SLOT_COUNT_CHARGER",
                "WW",
                "BT",
                "AVAILABLE_SLOTS",
                "AVAILABLE_SLOTS_CHARGER",
                "EXPECTED_RANGE_IN_METER",
                "PRICING_DESCRIPTION",
                "IMAGE_LINK",
                "CURRENTLY_AVAILABLE_BOOKEES" -> {}
                else -> return@forEach // skip
            }

            remark.text?.let { props[code] = it }
        }

        ContentStyle(kind, props)
    }


    // display state
    val mapDisplayMode = HciUtils.getOrNull(common?.cntStyleL, this.mapDetailContentStyleX)?.displayState.let { displayState ->
        when (displayState) {
            // INT and EXP both expand; COL, HIDE, any other state and a missing style collapse.
            MapDisplayState.INT -> MapDisplayMode.EXPANDED
            MapDisplayState.COL -> MapDisplayMode.COLLAPSED
            MapDisplayState.EXP -> MapDisplayMode.EXPANDED
            MapDisplayState.HIDE -> MapDisplayMode.COLLAPSED
            else -> MapDisplayMode.COLLAPSED // default
        }
    }

    // The first extension content whose key string is GEO_SVCAREA supplies the query; without one,
    // location's query is kept.
    val serviceAreaQuery = this.extContents.mapNotNull {
        it.content
    }.firstOrNull {
        "GEO_SVCAREA" == it.key.toString()
    }.let { if (it != null) it.value else location.serviceAreaQuery }

    // accuracyInMeters and hasDetails always come from location, and isMapSelectable comes from
    // isRoutable.
    val result = Location(
        name = name,
        type = type,
        geoPoint = geoPoint,
        extId = this.extId,
        provider = provider,
        distance = dist,
        remoteId = lid,
        isToRefine = isToRefine,
        icon = icon,
        productMask = productMask,
        accuracyInMeters = location.accuracyInMeters,
        infoTexts = infoTexts,
        interAppUrl = interAppUrl,
        websiteURL = websiteURL,
        dataGrids = dataGrids,
        messages = messages,
        mainMast = mainMast,
        isMapSelectable = this.isRoutable,
        tariff = tariff,
        extCont = extCont,
        description = this.description,
        contentStyle = contentStyle,
        mapDisplayMode = mapDisplayMode,
        mapMarkerContentStyleTemplateId = mapMarkerTemplateId,
        isFavorable = this.isFavorable,
        hasDetails = location.hasDetails,
        products = products,
        childLocations = childLocations,
        floorInfo = floorInfo,
        serviceAreaQuery = serviceAreaQuery
    )
    // The iOS payload is taken from the input location, since the HCI data provides none.
    result.setIosPayload(location.getIosPayload())
    return result
}

/*
 * Draws the body of a connection-details screen as a composable lambda that receives a layout
 * scope, a composer and changed flags. The content always comes in this order: a header slot, a
 * top banner fed by items, a fixed canvas section, one row per trip segment, and a footer section.
 * Each row is chosen by the segment's subtype. The code depends on the composer's group stack:
 * every startReplaceGroup is matched by an endReplaceGroup on each path, including the path that
 * throws. Click callbacks for transfer and walk rows are created once and then reused from the
 * composer's remembered values.
 */
package talnolor

import de.talnolor.trm.TrmBannerPosition

/**
 * header is used only in the header slot and items only in the banner. maxLines, expanded and
 * onClick reach only the footer, and rows drives the segment loop.
 */
internal class ConnectionDetailsContent(val items: List<GeoPoint>, val rows: List<TripSegment>, val header: RealtimeLabelProvider, val maxLines: Int?, val expanded: Boolean, val onClick: Function0<Unit>) : ThreeArgFunction<LayoutScope, Composer, Int, Unit> {
    override fun invoke(p1: LayoutScope, p2: Composer, p3: Int) {
        // value starts as the caller's flags and may gain bits from p2.changed below.
        var value = p3
        val composerImpl2 = Composer.Companion.Empty
        // When bits 1–2 of the caller's flags are zero, the composer is asked whether p1 changed.
        // Example: p3 = 0 with p1 changed gives value 4, and 4 and 19 = 0, which is not 18, so the
        // body runs. With p3 = 18, 18 and 6 = 2, so no check is made, and 18 and 19 = 18, so the
        // body is skipped if the composer is skipping.
        if ((p3 and 6) == 0) {
            value = (if (p2.changed(p1)) 4 else 2) or value
        }
        // Skip the whole body when nothing changed and the composer allows skipping
        if ((value and 19) != 18 || !p2.skipping) {
            // The header content is wrapped through ComposableLambdaKt.rememberLambda under a
            // fixed key. f is reused later for the footer lambda.
            var f = ComposableLambdaKt.rememberLambda(1288534342, DestinationHeaderContent(header), p2)
            // valueB keeps only bits 1–3 of the flags and is what every segment row receives. i
            // adds 48 on top and goes to the header, banner and section calls.
            val valueB = value and 14
            val i = valueB or 48
            ConnectionDetailsLayout.Header(p1, f, p2, i)
            val list = items
            TrmBannerComposables.showBannerInCanvas(p1, TrmBannerPosition.CONNECTION_DETAILS_TOP, list, null, null, p2, i, 12)
            ConnectionDetailsLayout.Section(p1, ComposableSingletons4.canvasSection, p2, i)
            // The whole segment loop sits inside one replace group, closed after the loop. Each
            // segment type then opens its own group with a distinct key.
            p2.startReplaceGroup(-1798514782)
            val iterator = rows.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val j = iterator.next()
                // The subtype checks run in sequence, and the first match decides which row
                // composable receives the segment's fields.
                if (j is TripSegment.Destination) {
                    p2.startReplaceGroup(-1798512101)
                    val destinationText = j.destinationText
                    ConnectionSectionRows.DestinationRow(p1, destinationText, j.arrivalTime, p2, valueB)
                    p2.endReplaceGroup()
                } else {
                    if (j is TripSegment.MeansOfTransport) {
                        p2.startReplaceGroup(-1798502526)
                        val startIcon = j.startIcon
                        val alternativesSummary = j.alternativesSummary
                        val alternativeJourneys = j.alternativeJourneys
                        val styledLine = j.styledLine
                        val departureLocation = j.departureLocation
                        val departureTime = j.departureTime
                        val arrivalLocation = j.arrivalLocation
                        val arrivalTime = j.arrivalTime
                        val signet = j.signet
                        val departurePlatform = j.departurePlatform
                        val durationInfo = j.durationInfo
                        val stops = j.stops
                        // Means-of-transport segments pass all their fields to showRow with two
                        // fixed false arguments and extra flag bits on top of valueB.
                        TimetableRowContent.showRow(p1, startIcon, styledLine, departureLocation, departureTime, arrivalLocation, arrivalTime, signet, departurePlatform, durationInfo, stops, false, alternativesSummary, alternativeJourneys, false, p2, valueB or 16777216, 24576)
                        p2.endReplaceGroup()
                    } else {
                        if (j is TripSegment.Transfer) {
                            p2.startReplaceGroup(-1798467864)
                            val consectionConfig = j.consectionConfig
                            // This inner group wraps both remembered callbacks, so their slots
                            // stay paired within each transfer row.
                            p2.startReplaceGroup(-1798459863)
                            var objX = p2.rememberedValue()
                            val composerImpl = Composer.Companion.Empty
                            // The Empty sentinel means no value has been stored yet. On the first
                            // composition a new TransferPrimaryAction is stored, and later
                            // compositions get that same instance back.
                            if (objX === composerImpl) {
                                objX = TransferPrimaryAction()
                                p2.updateRememberedValue(objX)
                            }
                            val function0 = objX as Function0<Unit>?
                            var objX2 = ComposerGroups.nextGroupRememberedValue(-1798457975, p2)
                            if (objX2 === composerImpl) {
                                objX2 = TransferSecondaryAction()
                                p2.updateRememberedValue(objX2)
                            }
                            val function02 = objX2 as Function0<Unit>?
                            p2.endReplaceGroup()
                            val title = j.title
                            val description = j.description
                            ConnectionSectionRows.TransferRow(p1, consectionConfig, title, description, function0, function02, p2, valueB or 221184)
                            p2.endReplaceGroup()
                        } else {
                            if (j is TripSegment.Walk) {
                                p2.startReplaceGroup(-1798453876)
                                val consectionConfig2 = j.consectionConfig
                                p2.startReplaceGroup(-1798440887)
                                var objX3 = p2.rememberedValue()
                                // The sentinel captured at the top of invoke is used here. It is
                                // the same Composer.Companion.Empty value as composerImpl.
                                if (objX3 === composerImpl2) {
                                    objX3 = WalkAction()
                                    p2.updateRememberedValue(objX3)
                                }
                                val function03 = objX3 as Function0<Unit>?
                                p2.endReplaceGroup()
                                val departureStopName = j.departureStopName
                                val arrivalStopName = j.arrivalStopName
                                val departureTime2 = j.departureTime
                                val arrivalTime2 = j.arrivalTime
                                ConnectionSectionRows.WalkRow(p1, consectionConfig2, departureStopName, arrivalStopName, departureTime2, arrivalTime2, function03, p2, valueB or 1572864)
                                p2.endReplaceGroup()
                            } else {
                                // Any other segment subtype opens and closes an empty group so the
                                // group stack stays balanced, then throws
                                // UnreachableBranchException. rows must therefore hold only
                                // Destination, MeansOfTransport, Transfer and Walk entries.
                                p2.startReplaceGroup(-1798513126)
                                p2.endReplaceGroup()
                                throw UnreachableBranchException()
                            }
                        }
                    }
                }
            }
            // This closes the loop group opened before iterating, and it must happen before the
            // footer section is emitted.
            p2.endReplaceGroup()
            // The footer is built last from maxLines, expanded and onClick and placed in its own
            // section with the same flags i.
            f = ComposableLambdaKt.rememberLambda(787059816, ConnectionDetailsFooter(maxLines, expanded, onClick), p2)
            ConnectionDetailsLayout.Section(p1, f, p2, i)
            return
        }
        // Reached only when the skip test fails, so the composer keeps the previously emitted
        // content for this group.
        p2.skipToGroupEnd()
    }
}

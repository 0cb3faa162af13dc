/*
 * Provides a flag value read through FlagHolder and two static helpers that share no state: copyTo
 * streams at most limit bytes from a ByteReadChannel into an OutputStream through a pooled buffer,
 * and toSectionModel builds a LocationProduct from a ProductItem by resolving its icon, operator
 * and statistics indices against the lists in HciCommon.
 */
package talnolor

import java.io.OutputStream

class SourceCopier : ValueProvider<Any> {
    override val value: Any
        get() = (FlagHolder.INSTANCE.get() as FlagReader).read()

    companion object {
        @JvmStatic
        suspend fun copyTo(src: ByteReadChannel, out: OutputStream, limit: Long): Long {
            // With limit 0 the loop is skipped and 0 is returned; each pass asks for at most the
            // remaining bytes, so limit 10000 with a 4096-byte buffer reads at most 4096, 4096 and
            // 1808.
            require(limit >= 0) { "Limit shouldn't be negative: $limit" }
            val buffer = ByteArrayPool.borrow()
            var total = 0L
            try {
                while (total < limit) {
                    var read = src.readAvailable(buffer, 0, minOf(limit - total, buffer.size.toLong()).toInt())
                    // -1 means the channel has nothing more to give and ends the copy early; a
                    // read of 0 just loops again.
                    if (read == -1) {
                        break
                    } else if (read > 0) {
                        out.write(buffer, 0, read)
                        total += read
                    }
                }
                return total
            } finally {
                // Returning the buffer in finally keeps the pool stocked even when a read or write
                // throws.
                ByteArrayPool.recycle(buffer)
            }
        }

        @JvmStatic
        fun toSectionModel(item: ProductItem, common: HciCommon): LocationProduct {
            val icon = HciUtils.getOrNull(common.icoL, item.iconIndex) as HciIcon?
            val name = item.name
            val icon2 = ImageMapper.fromIcon(icon, item, null)
            val detailsItem = item.details
            val detailsLineId = detailsItem?.lineId
            val detailsLine = detailsItem?.line
            val detailsCatIn = detailsItem?.category
            var detailsCatOut = detailsCatIn?.let { it.trim() }
            val detailsCatCode = detailsItem?.categoryCode
            val detailsCatCode2 = detailsCatCode?.let { it.trim() }
            val productName = detailsItem?.productName
            // The display name falls back from the details productName to alternativeName, then to
            // an empty string.
            val productName2 = productName ?: item.alternativeName ?: ""
            val productName3 = ProductMask(item.productClass)
            val opItem = HciUtils.getOrNull(common.opL, item.operatorIndex) as OperationItem?
            val opObj = opItem?.let {
                val image = HciUtils.getOrNull(common.icoL, it.iconIndex) as HciIcon?
                val icoText = if (image != null) image.text else null
                // The operator label prefers its icon's text and uses the operator's own name only
                // when there is no icon or no text.
                val oText = if (icoText != null) icoText else it.name
                val accessibilityText = it.accessibilityText
                Operator2(oText, accessibilityText)
            }
            val productStatus = item.statistics
            val productStatus2 = productStatus?.let {
                val imgIcon1 = HciUtils.getOrNull(common.icoL, it.himIconCount) as HciIcon?
                val order = HciUtils.getOrNull(common.icoL, it.rtIconCount) as HciIcon?
                val count2 = it.count
                // Integer percentage of ontCount over count, so 3 of 4 gives 75; a count of zero
                // yields 100 instead of dividing by zero.
                val percentage = if (count2 != 0) it.ontCount * 100 / count2 else 100
                val imageHim = imgIcon1?.text
                val tracePattern = order?.text
                val str = imgIcon1?.let { ImageMapper.fromIcon(it, null, null) }
                val image = order?.let { ImageMapper.fromIcon(it, null, null) }
                ProductStatistics(it.count, it.ontCount, it.cancelledCount, percentage, imageHim, tracePattern, str, image)

            }
            val b = MessageMapper.toMessages(item.messageRefs, common)
            return LocationProduct(name, item.code, icon2, detailsLineId, detailsLine, productName2, detailsCatOut, detailsCatCode2, productName3, opObj, productStatus2, b, item.reference)
        }


    }
}

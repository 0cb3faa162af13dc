package talnolor

import org.json.JSONException
import org.json.JSONObject

class JsonSerializer {

    companion object {
        @JvmStatic
        suspend fun ByteReader.transfer(dst: ByteWriter, limit: Long): Long {
            val src = this
            require(src !== dst)

            // A zero limit returns before the channel types are checked.
            if (limit == 0L) return 0L

            return when {
                src is ByteBufferChannel && dst is ByteBufferChannel -> dst.copyDirect(src, limit)
                src is SequentialChannel && dst is SequentialChannel -> src.transferDirect(dst, Long.MAX_VALUE)
                else -> src.transferTo(dst, limit)
            }
        }

        @JvmStatic
        suspend fun ByteReader.transferTo(
            dst: ByteWriter,
            limit: Long,
        ): Long {
            val src = this

            // The borrowed buffer is released in finally on every exit path.
            val buffer = ComposeDefaults.defaults.borrow() as BufferWindow

            val shouldFlushDestination = !dst.autoFlush

            try {
                var copied = 0L
                while (true) {
                    val remaining = limit - copied
                    if (remaining == 0L) {
                        break
                    }

                    // Each read is capped at what remains, so copied never exceeds limit. For
                    // example, limit 10 with capacity 4096 gives a 10-byte window.
                    buffer.resetForWrite(minOf(buffer.capacity.toLong(), remaining).toInt())

                    val rc = src.readAvailable(buffer)
                    // End of source ends the copy early, so the returned count may be below limit.
                    if (rc == -1) {
                        break
                    }

                    dst.writeFully(buffer)
                    copied += rc

                    // a destination without auto flush is flushed once the source has nothing buffered
                    if (shouldFlushDestination && src.availableForRead == 0) {
                        dst.flush()
                    }
                }

                return copied
            } catch (t: Throwable) {
                // The destination is closed with the cause before rethrowing.
                dst.close(t)
                throw t
            } finally {
                buffer.release(ComposeDefaults.defaults)
            }
        }
    }

    /**
     * profile format :
     * {
     * name : "",
     * reqParams : "",
     * createTime : "0",
     * id : "xxxxxxxxx",
     * }
     *
     * */
    fun deserializeProfile(json: String): RequestProfile {
        try {
            val jsonObject: JSONObject = JSONObject(json)
            val name = jsonObject.optString("name", "")
            // reqParams and id are required. If either is missing, the JSONException becomes a
            // ProfileFormatException.
            val reqParamsText = jsonObject.getString("reqParams")
            val reqParams = ConnectionRequest2.parse(reqParamsText)
            // A missing createTime becomes 0. Non-numeric text throws NumberFormatException, which
            // is not wrapped.
            val createTime = jsonObject.optString("createTime", "0").toLong()
            val id = jsonObject.getString("id")
            return RequestProfile(profileId = id, name = name, params = reqParams, createTime)
        } catch (e: JSONException) {
            throw ProfileFormatException("Unable to deserialize profile! $json", e)
        }
    }

    fun serializeProfile(profile: RequestProfile): String {
        val j = JSONObject()
        try {
            j.put("name", profile.name)
            j.put("reqParams", profile.params.toRequestString(0))
            // Written as a string to match the optString read in deserializeProfile.
            j.put("createTime", profile.timestamp.toString())
            j.put("id", profile.profileId)
        } catch (e: JSONException) {
            throw ProfileFormatException("Unable to serialize profile! $profile", e)
        }
        return j.toString()
    }

}

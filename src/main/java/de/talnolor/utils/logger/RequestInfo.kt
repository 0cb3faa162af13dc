/*
 * Stores request details in a plain text file and reads them back, one field per line.
 */
package de.talnolor.utils.logger

import de.talnolor.utils.extension.flatten
import de.talnolor.utils.extension.toMap
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

/**
 * All information available about a request (except its response).
 */
data class RequestInfo(
    val time: String,
    val url: String,
    val httpMethod: String,
    val headers: Map<String, String>?
) {

    @Throws(IOException::class)
    fun write(file: File) {
        // FileWriter replaces any existing content, and the file holds time, URL and method on the
        // first three lines, followed by the flattened headers if there are any.
        FileWriter(file).use { fileWriter ->
            fileWriter.write(
                time
                    + "\n"
                    + url
                    + "\n"
                    + httpMethod
                    + "\n"
            )
            headers?.also {
                fileWriter.write(it.flatten())
            }
        }
    }

    companion object {
        fun read(file: File): RequestInfo =
            FileReader(file).use { fileReader ->
                fileReader.readLines().let { lines ->
                    if (lines.size < 3) {
                        throw IllegalArgumentException("$file cannot be read as RequestInfo")
                    } else {
                        RequestInfo(
                            time = lines[0],
                            url = lines[1],
                            httpMethod = lines[2],
                            headers = lines.subList(3, lines.size).toMap()
                        )
                    }
                }
            }
    }
}

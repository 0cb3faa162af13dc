/*
 * AutoValue type carrying a retry wait in milliseconds, with a parser that reads the wait from a
 * JSON object.
 */
package talnolor;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.BufferedReader;
import java.io.IOException;

@AutoValue
public abstract class RetryInfo {
    public abstract long getNextRequestWaitMillis();

    public static AutoValueRetryInfo parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value is accepted as a JSON string or a JSON number, so both "5000" and
                    // 5000 give 5000. Fields before it are skipped, and the first match returns at
                    // once.
                    long nextRequestWaitMillis = jsonReader.peek() == JsonToken.STRING
                            ? Long.parseLong(jsonReader.nextString())
                            : jsonReader.nextLong();
                    return new AutoValueRetryInfo(nextRequestWaitMillis);
                }
                jsonReader.skipValue();
            }
            // This is reached when the object ends without the field. The finally block closes the
            // JsonReader, and with it the supplied reader, on every path.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}

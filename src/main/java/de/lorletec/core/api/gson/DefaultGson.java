/*
 * Builds a Gson whose only custom rule is for java.util.Date: written as a UTC instant string, and
 * read from an epoch-millisecond number, from an ISO-8601 string with offset, or from one without
 * offset taken as UTC.
 */
package de.lorletec.core.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * The Gson every API call and cache uses: dates travel as ISO-8601 instants (UTC), and numbers
 * are read as epoch milliseconds.
 */
public final class DefaultGson {

    private DefaultGson() {
    }

    public static Gson build() {
        // nullSafe lets JSON null read as null and a null Date write as JSON null without reaching
        // the adapter.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter().nullSafe())
                .create();
    }

    static final class DateAdapter extends TypeAdapter<Date> {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            out.value(value.toInstant().toString());
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            String s = in.nextString();
            // An empty string reads as a missing date rather than a parse error.
            if (s.isEmpty()) {
                return null;
            }
            try {
                return Date.from(OffsetDateTime.parse(s).toInstant());
            } catch (DateTimeParseException e) {
                try {
                    // A value without offset gets Z appended and is read as UTC; if that fails
                    // too, the first parse error becomes the cause.
                    return Date.from(Instant.parse(s + "Z"));
                } catch (DateTimeParseException e2) {
                    throw new JsonParseException("Not an ISO-8601 date: " + s, e);
                }
            }
        }
    }
}

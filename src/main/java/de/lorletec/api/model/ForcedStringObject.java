/*
 * Gson reads a reference that arrives either as a plain string or as an object, and yields a
 * ForcedStringObject holding only the id. The @JsonAdapter annotation makes Gson use the nested
 * Adapter wherever this type appears. Writing emits the bare string, so an expanded object is
 * written back as its id alone.
 */
package de.lorletec.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A reference the backend sends either as an id or as the object it names (expanded): value is
 * the id in both cases.
 */
@JsonAdapter(ForcedStringObject.Adapter.class)
public class ForcedStringObject {

    public String value;

    public ForcedStringObject() {
    }

    public ForcedStringObject(String value) {
        this.value = value;
    }

    static final class Adapter extends TypeAdapter<ForcedStringObject> {
        @Override
        public void write(JsonWriter out, ForcedStringObject o) throws IOException {
            // A null instance is written as JSON null, and JSON null reads back as null, so null
            // survives a round trip.
            if (o == null) {
                out.nullValue();
            } else {
                out.value(o.value);
            }
        }

        @Override
        public ForcedStringObject read(JsonReader in) throws IOException {
            JsonElement e = JsonParser.parseReader(in);
            if (e.isJsonNull()) {
                return null;
            }
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                // "_id" wins when both keys are present: {"_id":"a1","id":"b2"} gives "a1". An
                // object with neither key gives an instance whose value is null.
                JsonElement id = o.has("_id") ? o.get("_id") : o.get("id");
                return new ForcedStringObject(id == null || id.isJsonNull() ? null : id.getAsString());
            }
            // A number comes out as its text, e.g. 42 gives "42".
            return new ForcedStringObject(e.getAsString());
        }
    }
}

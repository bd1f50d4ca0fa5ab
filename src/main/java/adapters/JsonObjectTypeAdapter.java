/*
 * Bridges Gson and org.json for JSONObject fields. A JSON object is parsed into a Gson tree and
 * rebuilt as a JSONObject from its text; any other value is skipped and gives null, with a report
 * for anything but JSON null. On write, the object's own text is copied into the output unchanged.
 */
package adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Reads a JSON object into org.json's JSONObject; any other value is skipped as null.
 */
public class JsonObjectTypeAdapter extends TypeAdapter<JSONObject> {

    @Override
    public JSONObject read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.BEGIN_OBJECT) {
            // Parsing the whole subtree consumes the object from the reader, so the stream stays
            // in step even if org.json then rejects the text.
            JsonElement element = Streams.parse(in);
            try {
                return new JSONObject(element.toString());
            } catch (JSONException e) {
                // An org.json parse failure gives null without a mismatch report.
                return null;
            }
        }
        in.skipValue();
        if (token != JsonToken.NULL) Values.mismatch(JSONObject.class, token);
        return null;
    }

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // jsonValue copies the text as-is instead of writing it as a quoted string.
            out.jsonValue(value.toString());
        }
    }
}

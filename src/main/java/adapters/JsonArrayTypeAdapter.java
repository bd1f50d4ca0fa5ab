/*
 * Bridges Gson and org.json for JSONArray fields. A JSON array is parsed into a Gson tree and
 * rebuilt as a JSONArray from its text; any other value is skipped and gives null, with a report
 * for anything but JSON null. On write, the array's own text is copied into the output unchanged.
 */
package adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONArray;

import java.io.IOException;

/**
 * Reads a JSON array into org.json's JSONArray; any other value is skipped as null.
 */
public class JsonArrayTypeAdapter extends TypeAdapter<JSONArray> {

    @Override
    public JSONArray read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.BEGIN_ARRAY) {
            // Parsing the whole subtree consumes the array from the reader, so the stream stays in
            // step even if org.json then rejects the text.
            JsonElement element = Streams.parse(in);
            try {
                return new JSONArray(element.toString());
            } catch (JSONException e) {
                // An org.json parse failure gives null without a mismatch report.
                return null;
            }
        }
        in.skipValue();
        if (token != JsonToken.NULL) Values.mismatch(JSONArray.class, token);
        return null;
    }

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // jsonValue copies the text as-is instead of writing it as a quoted string.
            out.jsonValue(value.toString());
        }
    }
}

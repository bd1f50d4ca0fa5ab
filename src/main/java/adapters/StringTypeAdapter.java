/*
 * Reads String values leniently: strings, numbers and booleans all become text, JSON null gives
 * null, and objects or arrays are skipped with a report to Values.mismatch. Writing delegates to
 * JsonWriter.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Tolerant String adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case STRING:
            case NUMBER:
                // A number comes back as its literal text, so 12.50 stays "12.50" rather than
                // being reformatted.
                return in.nextString();
            case BOOLEAN:
                // Booleans become "true" or "false".
                return String.valueOf(in.nextBoolean());
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(String.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }
}

package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Tolerant Boolean adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        // Reads Boolean values leniently from booleans, numbers and strings, skipping other JSON
        // types with a report to Values.mismatch.
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero number is true, so 2 and -0.5 give true and 0 or 0.0 give false.
                return in.nextDouble() != 0;
            case STRING:
                String text = in.nextString();
                // Only "true" in any case or exactly "1" gives true; every other string, including
                // "yes" and the empty string, gives false without a report.
                return "true".equalsIgnoreCase(text) || "1".equals(text);
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(Boolean.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }
}

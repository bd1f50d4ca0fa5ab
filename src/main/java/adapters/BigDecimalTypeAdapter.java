/*
 * Reads BigDecimal values leniently: numbers and numeric strings become exact decimals, while
 * null, blank text or a wrong JSON type give null. Text that does not parse and any other JSON
 * type are reported through Values.mismatch, and writing delegates to JsonWriter.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Tolerant java.math.BigDecimal adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class BigDecimalTypeAdapter extends TypeAdapter<java.math.BigDecimal> {

    @Override
    public java.math.BigDecimal read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
            case STRING:
                // Numbers are taken as their literal text, so 0.10 stays exactly 0.10 instead of
                // passing through a double; "1e3" becomes 1E+3.
                String text = in.nextString().trim();
                // A blank or whitespace-only string means no value and is not reported.
                if (text.isEmpty()) return null;
                try {
                    return new java.math.BigDecimal(text);
                } catch (NumberFormatException e) {
                    Values.mismatch(java.math.BigDecimal.class, JsonToken.STRING);
                    return null;
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(java.math.BigDecimal.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, java.math.BigDecimal value) throws IOException {
        out.value(value);
    }
}

/*
 * Reads Double values leniently: numbers and numeric strings become doubles, while null, blank
 * text or a wrong JSON type give null. Unparsable text and other JSON types are reported through
 * Values.mismatch, and writing delegates to JsonWriter.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Tolerant Double adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
                return in.nextDouble();
            case STRING:
                // Surrounding whitespace is trimmed first, so " 3.5 " reads as 3.5.
                String text = in.nextString().trim();
                // A blank string is treated like a missing value and is not reported.
                if (text.isEmpty()) return null;
                try {
                    // Double.valueOf accepts forms such as "1e3" and "-0.25"; text like "abc"
                    // throws and is reported below.
                    return Double.valueOf(text);
                } catch (NumberFormatException e) {
                    Values.mismatch(Double.class, JsonToken.STRING);
                    return null;
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(Double.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }
}

/*
 * Reads Float values leniently: numbers and numeric strings become floats, while null, blank text
 * or a wrong JSON type give null. Unparsable text and other JSON types are reported through
 * Values.mismatch, and writing delegates to JsonWriter.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Tolerant Float adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class FloatTypeAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
                // The number is read as a double and narrowed, so it rounds to the nearest float
                // and anything beyond float range becomes infinity.
                return (float) in.nextDouble();
            case STRING:
                String text = in.nextString().trim();
                // A blank string is treated like a missing value and is not reported.
                if (text.isEmpty()) return null;
                try {
                    // Text is parsed straight to float, so "1.5" gives 1.5f and "x" throws into
                    // the report below.
                    return Float.valueOf(text);
                } catch (NumberFormatException e) {
                    Values.mismatch(Float.class, JsonToken.STRING);
                    return null;
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(Float.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }
}

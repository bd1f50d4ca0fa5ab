/*
 * Reads Integer values leniently: numbers and numeric strings become ints, while null, blank text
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
 * Tolerant Integer adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
                // Going through double accepts fractional input and truncates toward zero, so 12.9
                // gives 12 and -3.7 gives -3; values past int range clamp to Integer.MAX_VALUE or
                // MIN_VALUE.
                return (int) in.nextDouble();
            case STRING:
                String text = in.nextString().trim();
                // A blank string is treated like a missing value and is not reported.
                if (text.isEmpty()) return null;
                try {
                    // Strings are parsed as double first for the same reason, so "7.0" and "1e2"
                    // give 7 and 100.
                    return Integer.valueOf((int) Double.parseDouble(text));
                } catch (NumberFormatException e) {
                    Values.mismatch(Integer.class, JsonToken.STRING);
                    return null;
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(Integer.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}

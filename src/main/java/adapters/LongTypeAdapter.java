package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Tolerant Long adapter: a value of another JSON type is converted where it can be, otherwise skipped as null.
 */
public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public Long read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
                return in.nextLong();
            case STRING:
                String text = in.nextString().trim();
                if (text.isEmpty()) return null;
                try {
                    return Long.valueOf((long) Double.parseDouble(text));
                } catch (NumberFormatException e) {
                    Values.mismatch(Long.class, JsonToken.STRING);
                    return null;
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                Values.mismatch(Long.class, token);
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }
}

/*
 * Forwards type-mismatch reports from the lenient adapters to the listener registered on
 * GsonProvider, doing nothing when no listener is set.
 */
package adapters;

import app.json.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/**
 * Tells the GsonProvider listener about a value whose JSON type did not fit the field.
 */
public final class Values {
    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private Values() {
    }

    public static void mismatch(Class<?> type, JsonToken token) {
        if (GsonProvider.getListener() != null) {
            // The offending value is not passed on, so the listener gets null in its place along
            // with the expected type and the JSON token found.
            GsonProvider.getListener().onValueRead(TypeToken.get(type), null, token);
        }
    }
}

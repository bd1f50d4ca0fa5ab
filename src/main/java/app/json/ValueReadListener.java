/*
 * Declares a callback that takes a value's type token, its text and its JSON token.
 */
package app.json;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public interface ValueReadListener {

    void onValueRead(TypeToken<?> valueType, String valueText, JsonToken token);
}

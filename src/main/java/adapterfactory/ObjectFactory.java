/*
 * Builds Gson adapters for every Map type that put up with a wrong JSON shape instead of throwing.
 * create resolves the map's key and value types, gets their adapters from the same Gson, and pairs
 * them with a constructor for the concrete map class. The inner Adapter then streams a JSON object
 * into that map and writes it back out. Keys travel as object member names, so each key goes
 * through the key adapter in both directions. A shape mismatch is reported through Values.mismatch
 * and does not fail the surrounding read.
 */
package adapterfactory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import adapters.Values;

/**
 * Tolerant maps: a JSON object fills the map (keys read as the key type from their text); any
 * other value gives an empty map.
 */
public class ObjectFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final boolean complexMapKeySerialization;

    public ObjectFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null lets Gson fall through to the next factory for any type that is not a
        // Map.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }
        // For a raw Map both slots resolve to Object; for Map<String, List<Long>> they are String
        // and List<Long>.
        Type[] keyAndValue = $Gson$Types.getMapKeyAndValueTypes(typeToken.getType(), rawType);
        TypeAdapter<?> keyAdapter = gson.getAdapter(TypeToken.get(keyAndValue[0]));
        TypeAdapter<?> valueAdapter = gson.getAdapter(TypeToken.get(keyAndValue[1]));
        // The constructor comes from the type token, so a declared HashMap or TreeMap field gets
        // that concrete class.
        return new Adapter<>(keyAdapter, valueAdapter, constructorConstructor.get(typeToken), rawType);
    }

    private final class Adapter<T, K, V> extends TypeAdapter<T> {
        private final TypeAdapter<K> keyAdapter;
        private final TypeAdapter<V> valueAdapter;
        private final ObjectConstructor<T> constructor;
        private final Class<?> rawType;

        Adapter(TypeAdapter<K> keyAdapter, TypeAdapter<V> valueAdapter, ObjectConstructor<T> constructor, Class<?> rawType) {
            this.keyAdapter = keyAdapter;
            this.valueAdapter = valueAdapter;
            this.constructor = constructor;
            this.rawType = rawType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // The map is built before the shape check, so a string or array where an object
            // belongs yields an empty map, while JSON null still yields null.
            T map = constructor.construct();
            if (token != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                Values.mismatch(rawType, token);
                return map;
            }
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // Member names are always strings, so the name is wrapped as a JSON primitive and
                // handed to the key adapter; an Integer key adapter turns the name "42" into 42. A
                // repeated name replaces the earlier entry through put.
                K key = keyAdapter.fromJsonTree(new com.google.gson.JsonPrimitive(name));
                ((Map<K, V>) map).put(key, valueAdapter.read(in));
            }
            in.endObject();
            return map;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (Map.Entry<K, V> entry : ((Map<K, V>) value).entrySet()) {
                JsonElement key = keyAdapter.toJsonTree(entry.getKey());
                // A primitive key tree is written as its plain text, so the key 42 becomes the
                // name "42"; an object or array key is written as its JSON text, and a null key,
                // which becomes JsonNull, as "null".
                out.name(!key.isJsonPrimitive() ? key.toString() : key.getAsString());
                valueAdapter.write(out, entry.getValue());
            }
            out.endObject();
        }
    }
}

/*
 * A Gson factory for every Collection type: create pairs the element type's own adapter with a
 * constructor for the declared collection type. Reading fills the collection from a JSON array and
 * returns null for JSON null. For any other token it skips the value, passes the type and token to
 * Values.mismatch, and returns an empty collection. Writing always emits an array, or null for a
 * null collection.
 */
package adapterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import adapters.Values;

/**
 * Tolerant collections: a JSON array fills the collection; any other value gives an empty one.
 */
public class MapTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson that this factory does not handle the type, so Gson asks its
        // other factories.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        // The element adapter is looked up once, when Gson builds this adapter, not on every read.
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return new Adapter<>(elementAdapter, constructor, rawType);
    }

    private static final class Adapter<T, E> extends TypeAdapter<T> {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<T> constructor;
        private final Class<?> rawType;

        Adapter(TypeAdapter<E> elementAdapter, ObjectConstructor<T> constructor, Class<?> rawType) {
            this.elementAdapter = elementAdapter;
            this.constructor = constructor;
            this.rawType = rawType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // A JSON null gives null rather than an empty collection.
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            T collection = constructor.construct();
            // For "tags": "x" or "tags": {}, the whole value is skipped, so the reader is left at
            // the next field rather than inside the unexpected value.
            if (token != JsonToken.BEGIN_ARRAY) {
                in.skipValue();
                Values.mismatch(rawType, token);
                return collection;
            }
            in.beginArray();
            while (in.hasNext()) {
                ((Collection<E>) collection).add(elementAdapter.read(in));
            }
            in.endArray();
            return collection;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // A null collection is written as JSON null, which read turns back into null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : (Collection<E>) value) {
                elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}

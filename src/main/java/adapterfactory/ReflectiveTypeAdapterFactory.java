/*
 * Builds Gson adapters for plain application classes that read each field on its own, so one badly
 * typed value does not lose the whole object. create walks the class and its superclasses once and
 * records, for every JSON name, the field, its resolved adapter and whether that name is written
 * back. The inner Adapter uses this name table both to fill a new instance from a JSON object and
 * to write an instance's fields out. Platform, library, collection and abstract types are left to
 * other factories.
 */
package adapterfactory;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import adapters.Values;

/**
 * Tolerant beans: each field is read on its own, so a field whose JSON value has another type is
 * left at its default instead of failing the whole object; a non-object value gives null.
 */
public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy namingStrategy;
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy namingStrategy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.namingStrategy = namingStrategy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();
        // Returning null hands types that are not beans to the next factory in Gson's chain.
        if (!isBean(raw)) {
            return null;
        }
        // A LinkedHashMap keeps discovery order, which is also the write order: the class's own
        // fields first, then each superclass's.
        Map<String, BoundField> fields = new LinkedHashMap<>();
        Type type = typeToken.getType();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields and fields the Excluder rejects never get a name, so they are
                // neither read nor written.
                if (excluder.excludeField(field, false) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Opening private fields here is why write treats IllegalAccessException as
                // impossible.
                field.setAccessible(true);
                // Resolving against the token type turns a generic field such as T data inside
                // Page<User> into User before its adapter is looked up.
                Type fieldType = $Gson$Types.resolve(type, raw, field.getGenericType());
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(fieldType));
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String name = serializedName != null ? serializedName.value() : namingStrategy.translateName(field);
                // The first field to claim a name keeps it, so a subclass field hides a superclass
                // field with the same JSON name, and a name already taken by an earlier alternate
                // stays with that alternate.
                if (!fields.containsKey(name)) {
                    fields.put(name, new BoundField(field, adapter, true));
                }
                if (serializedName != null) {
                    // Alternate names are only accepted on read; their serialized flag is false,
                    // so write skips them.
                    for (String alternate : serializedName.alternate()) {
                        fields.putIfAbsent(alternate, new BoundField(field, adapter, false));
                    }
                }
            }
        }
        return new Adapter<>(constructorConstructor.get(typeToken), fields, raw);
    }

    private static boolean isBean(Class<?> raw) {
        // Primitives, arrays, enums, interfaces, abstract classes, collections and maps cannot be
        // filled field by field with a plain constructor, so they are refused.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
            return false;
        }
        String name = raw.getName();
        // Classes in these package prefixes are refused by name, so types such as java.util.Date
        // or kotlin.Pair keep their own adapters.
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("kotlin.")
                || name.startsWith("org.json.") || name.startsWith("com.google.gson."));
    }

    private static final class BoundField {
        final Field field;
        final TypeAdapter<Object> adapter;
        /**
         * True only for a field's primary name; alternates map to the same field for reading.
         */
        final boolean serialized;

        @SuppressWarnings("unchecked")
        BoundField(Field field, TypeAdapter<?> adapter, boolean serialized) {
            this.field = field;
            // Stored as TypeAdapter<Object> so read and write can pass field values without
            // knowing their static type.
            this.adapter = (TypeAdapter<Object>) adapter;
            this.serialized = serialized;
        }
    }

    private static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> fields;
        private final Class<?> rawType;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> fields, Class<?> rawType) {
            this.constructor = constructor;
            this.fields = fields;
            this.rawType = rawType;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // A non-object value is skipped and gives null; only a non-null value is reported as a
            // mismatch.
            if (token != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                if (token != JsonToken.NULL) Values.mismatch(rawType, token);
                return null;
            }
            T instance = constructor.construct();
            in.beginObject();
            while (in.hasNext()) {
                // Names with no bound field, including static or excluded fields, are skipped
                // without a report.
                BoundField bound = fields.get(in.nextName());
                if (bound == null) {
                    in.skipValue();
                    continue;
                }
                // Each value is parsed into a tree first, which moves the reader past it before
                // conversion; if the field adapter then throws, the stream is already at the next
                // member and only this field is lost.
                JsonElement element = Streams.parse(in);
                try {
                    Object value = bound.adapter.fromJsonTree(element);
                    // A null result is not stored into a primitive field, since setting null there
                    // throws; such a field keeps its default, so "count": null leaves an int at 0.
                    if (value != null || !bound.field.getType().isPrimitive()) {
                        bound.field.set(instance, value);
                    }
                } catch (RuntimeException | IllegalAccessException e) {
                    // The failing field keeps whatever value it had, and the report carries the
                    // field's type with the NAME token.
                    Values.mismatch(bound.field.getType(), JsonToken.NAME);
                }
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (Map.Entry<String, BoundField> entry : fields.entrySet()) {
                // Only primary names are written, so a field with alternates still appears once.
                if (!entry.getValue().serialized) {
                    continue;
                }
                try {
                    out.name(entry.getKey());
                    entry.getValue().adapter.write(out, entry.getValue().field.get(value));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
            out.endObject();
        }
    }
}

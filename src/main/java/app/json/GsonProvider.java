/*
 * Builds and caches one shared Gson whose factories are custom adapters for strings, booleans,
 * numbers, BigDecimal, maps, reflective objects and org.json types, followed by any factories
 * added at runtime. Callers fill the two registries first, then getGson builds the instance once
 * under double-checked locking. A value-read listener is also stored here for other code to fetch.
 */
package app.json;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.BigDecimalTypeAdapter;
import adapters.BooleanTypeAdapter;
import adapters.DoubleTypeAdapter;
import adapters.FloatTypeAdapter;
import adapters.IntegerTypeAdapter;
import adapters.JsonArrayTypeAdapter;
import adapters.JsonObjectTypeAdapter;
import adapters.LongTypeAdapter;
import adapters.StringTypeAdapter;

import adapterfactory.MapTypeAdapterFactory;
import adapterfactory.ObjectFactory;
import adapterfactory.ReflectiveTypeAdapterFactory;

public final class GsonProvider {
    /**
     * Instance creators keyed by type, handed to each builder's ConstructorConstructor; putting a
     * second creator for the same type replaces the first.
     */
    public static final HashMap<Type, InstanceCreator<?>> typeAdapters = new HashMap<>(0);
    public static final List<TypeAdapterFactory> factories = new ArrayList<>();

    public static ValueReadListener listener;

    /**
     * volatile, so the double-checked read in getGson sees a fully built instance published by
     * another thread.
     */
    public static volatile Gson gson;

    public static ValueReadListener getListener() {
        return listener;
    }

    public static Gson getGson() {
        // The unlocked check skips the lock once the instance exists; the check inside the lock
        // stops two threads that both saw null from each building one.
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = createBuilder().create();
                }
            }
        }
        return gson;
    }

    /**
     * Returns a fresh builder on each call, so callers can add settings before create without
     * touching the cached instance.
     */
    public static GsonBuilder createBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // A single ConstructorConstructor is shared by the map, reflective and object factories,
        // so all three use the same registered instance creators.
        ConstructorConstructor constructorConstructor = new ConstructorConstructor(typeAdapters, true);
        // newFactory matches exact raw types only, so subclasses of these types fall through to
        // later factories; the two-class forms cover both the primitive and the boxed type.
        builder
                .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
                .registerTypeAdapterFactory(new MapTypeAdapterFactory(constructorConstructor))
                .registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(constructorConstructor, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT))
                .registerTypeAdapterFactory(new ObjectFactory(constructorConstructor, false))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(JSONObject.class, new JsonObjectTypeAdapter()))
                .registerTypeAdapterFactory(TypeAdapters.newFactory(JSONArray.class, new JsonArrayTypeAdapter()));
        // GsonBuilder reverses registration order when it creates Gson, so these runtime factories
        // are consulted before the built-in ones above and can override them.
        for (TypeAdapterFactory factory : factories) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder;
    }

    public static void registerAdapter(Type type, InstanceCreator<?> adapter) {
        typeAdapters.put(type, adapter);
    }

    /**
     * The cached instance is built only once, so a factory added after the first getGson call is
     * not in it until setGson installs a newly built instance.
     */
    public static void registerFactory(TypeAdapterFactory factory) {
        factories.add(factory);
    }

    public static void setListener(ValueReadListener listener) {
        GsonProvider.listener = listener;
    }

    /**
     * Passing null makes the next getGson rebuild from the current registries.
     */
    public static void setGson(Gson gson) {
        GsonProvider.gson = gson;
    }
}

package app.json;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jh.e_2;
import jh.f_2;
import jh.g_2;
import jh.z_2;

import mh.n_2;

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

/**
 * Holds one shared instance built on first use, together with the adapters, factories and listener
 * that go into building it.
 */
public final class GsonProvider {
    /**
     * Keyed by Type, so registering the same type again replaces the earlier adapter.
     * createBuilder reads this map, so entries added after the instance is built are not used
     * unless it is rebuilt.
     */
    public static final HashMap<Type, g_2<?>> typeAdapters = new HashMap<>(0);
    /**
     * Keeps registration order and does not drop duplicates.
     */
    public static final List<z_2> factories = new ArrayList<>();

    public static ValueReadListener listener;

    public static volatile e_2 gson;

    public static ValueReadListener getListener() {
        return listener;
    }

    public static e_2 getGson() {
        // Double-checked locking. The volatile field makes the built instance visible to other
        // threads. The second check inside the lock stops two threads that both saw null from each
        // building one.
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = createBuilder().d();
                }
            }
        }
        return gson;
    }

    public static f_2 createBuilder() {
        f_2 builder = new f_2();
        lh.c_2 constructorConstructor = new lh.c_2(typeAdapters, true);
        builder
                .m(n_2.b(String.class, new StringTypeAdapter()))
                .m(n_2.a(boolean.class, Boolean.class, new BooleanTypeAdapter()))
                .m(n_2.a(int.class, Integer.class, new IntegerTypeAdapter()))
                .m(n_2.a(long.class, Long.class, new LongTypeAdapter()))
                .m(n_2.a(float.class, Float.class, new FloatTypeAdapter()))
                .m(n_2.a(double.class, Double.class, new DoubleTypeAdapter()))
                .m(n_2.b(BigDecimal.class, new BigDecimalTypeAdapter()))
                .m(new MapTypeAdapterFactory(constructorConstructor))
                .m(new ReflectiveTypeAdapterFactory(constructorConstructor, jh.c_2.IDENTITY, lh.d_2.i))
                .m(new ObjectFactory(constructorConstructor, false))
                .m(n_2.b(JSONObject.class, new JsonObjectTypeAdapter()))
                .m(n_2.b(JSONArray.class, new JsonArrayTypeAdapter()));
        // Factories from registerFactory are passed after every built-in entry, in the order they
        // were registered.
        for (z_2 factory : factories) {
            builder.m(factory);
        }
        return builder;
    }

    public static void registerAdapter(Type type, g_2<?> adapter) {
        typeAdapters.put(type, adapter);
    }

    public static void registerFactory(z_2 factory) {
        factories.add(factory);
    }

    public static void setListener(ValueReadListener listener) {
        GsonProvider.listener = listener;
    }

    /**
     * Passing null makes the next getGson call rebuild from the current adapters and factories.
     */
    public static void setGson(e_2 gson) {
        GsonProvider.gson = gson;
    }
}

/*
 * Supplies the shared Coil image loader. It creates a builder from the given context, puts Unit
 * under key j_2.b in the builder's d.a map, and returns the built loader.
 */
package app.image;

import android.content.Context;

import coil3.j_2;

import java.util.Map;

import kotlin.Unit;

public final class CoilImageLoaderFactory implements coil3.SingletonImageLoader.Factory {
    @Override
    public final coil3.ImageLoader newImageLoader(Context context) {
        coil3.ImageLoader.Builder builder = new coil3.ImageLoader.Builder(context);
        Unit value = Unit.INSTANCE;
        coil3.Extras.Key<Unit> key = j_2.b;
        Map map = builder.d.a;
        if (value != null) {
            map.put(key, value);
        }
        else {
            map.remove(key);
        }
        return builder.build();
    }
}

package app.image;

import android.content.Context;

import coil3.j_2;

import java.util.Map;

import kotlin.Unit;

/**
 * Builds the loader with Unit stored under key j_2.b in the builder's map.
 */
public final class CoilImageLoaderFactory implements coil3.i_2.a_2 {
    @Override
    public final coil3.e_2 a(Context context) {
        coil3.e_2.a_2 builder = new coil3.e_2.a_2(context);
        Unit value = Unit.INSTANCE;
        coil3.c_2.b_2<Unit> key = j_2.b;
        Map map = builder.d.a;
        // A null value removes the key rather than storing null.
        if (value != null) {
            map.put(key, value);
        }
        else {
            map.remove(key);
        }
        return builder.a();
    }
}

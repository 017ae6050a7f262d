/*
 * Memoizes per-field integers computed from one BitReader, keeping separate maps for offsets and
 * lengths.
 */
package zenvarix;

import com.iabtcf.utils.FieldDefs;

import java.util.EnumMap;
import java.util.function.Function;

public final class FieldCache {
  public final EnumMap<FieldDefs, Integer> offsetCache = new EnumMap<>(FieldDefs.class);
  public final EnumMap<FieldDefs, Integer> lengthCache = new EnumMap<>(FieldDefs.class);

  public final BitReader reader;

  public FieldCache(final BitReader reader) {
    this.reader = reader;
  }

  public Integer cachedCompute(
      FieldDefs fieldDef,
      EnumMap<FieldDefs, Integer> cache,
      Function<BitReader, Integer> compute) {
    // A field whose c() is false skips the map and is recomputed on every call.
    if (!fieldDef.c()) {
      return compute.apply(reader);
    }

    Integer val = cache.get(fieldDef);
    // A null result is never stored as a hit, so it is recomputed on the next call.
    if (val == null) {
      val = compute.apply(reader);
      cache.put(fieldDef, val);
    }
    return val;
  }

}

/*
 * Walks the set bits of an IntBitSet in ascending order, holding the next index to return, or -1
 * once none remain.
 */
package zenvarix;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.PrimitiveIterator;

public final class BitSetIterator implements Iterator<Integer>, PrimitiveIterator.OfInt {
  public final IntBitSet set;
  public int nextIndex;

  public BitSetIterator(IntBitSet set) {
    this.set = set;
    this.nextIndex = set.bits.isEmpty() ? -1 : set.bits.nextSetBit(0);
  }

  @Override
  public boolean hasNext() {
    return nextIndex != -1;
  }

  @Override
  public int nextInt() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    var i = nextIndex;
    // nextSetBit returns -1 past the last set bit; for bits {2, 5} the calls return 2, then 5, and
    // then hasNext is false.
    nextIndex = set.bits.nextSetBit(i + 1);
    return i;
  }

  @Override
  public Integer next() {
    return nextInt();
  }
}

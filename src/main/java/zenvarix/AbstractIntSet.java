/*
 * Gives int sets a boxed Integer iterator by wrapping a BitSetIterator.
 */
package zenvarix;

import java.util.Iterator;

public abstract class AbstractIntSet implements Iterable<Integer> {

  @Override
  public Iterator<Integer> iterator() {
    // The cast requires this to be an IntBitSet; any other subclass fails here with
    // ClassCastException.
    final var delegate = new BitSetIterator((IntBitSet) this);
    return new Iterator<>() {
      @Override
      public boolean hasNext() {
        return delegate.hasNext();
      }

      @Override
      public Integer next() {
        return delegate.next();
      }
    };
  }
}

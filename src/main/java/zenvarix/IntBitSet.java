/*
 * Holds a set of non-negative ints as a BitSet, with equality and hashing taken from the bits.
 */
package zenvarix;

import java.util.BitSet;

public final class IntBitSet extends AbstractIntSet {
  public static final IntBitSet EMPTY = new IntBitSet(new BitSet());

  public final BitSet bits;

  public IntBitSet(BitSet bits) {
    this.bits = bits;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Copies the BitSet, so later changes to either instance's bits don't reach the other.
    return new IntBitSet((BitSet) bits.clone());
  }



  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    IntBitSet other = (IntBitSet) obj;
    if (bits == null) {
      return other.bits == null;
    } else return bits.equals(other.bits);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Gives 31 + bits.hashCode(), or 31 when bits is null, matching equals, which also treats two
    // null fields as equal.
    result = prime * result + ((bits == null) ? 0 : bits.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Uses BitSet's format, for example "{1, 3}".
    return bits.toString();
  }
}

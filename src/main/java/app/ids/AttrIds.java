/*
 * Holds six public static int arrays of attribute id values, and each array lists its values in
 * ascending order.
 */
package app.ids;

public final class AttrIds {
  /**
   * The arrays are public and mutable, so a write to any element is seen by every user of the
   * field.
   */
  public static final int[] attrGroupA = new int[] {
    2130968649, 2130968650, 2130968678, 2130968966, 2130968967, 2130969182,
    2130969184, 2130969200, 2130969201, 2130969202, 2130969206, 2130969207,
    2130969208, 2130969209, 2130969254, 2130969266, 2130969495, 2130969598,
    2130970036
  };
  public static final int[] attrGroupB = new int[] {2130968997, 2130968998, 2130968999};
  public static final int[] attrGroupC = new int[] {16843245, 2130968996, 2130969649};
  public static final int[] attrGroupD = new int[] {
    2130968661, 2130969608, 2130969683, 2130969788, 2130970002, 2130970110
  };
  public static final int[] attrGroupE = new int[] {
    16842994, 16843062, 2130968630, 2130969494, 2130969720, 2130969751, 2130970069
  };
  public static final int[] attrGroupF = new int[] {2130969952, 2130969956, 2130969960, 2130969962};
}

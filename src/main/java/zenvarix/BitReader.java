/*
 * Reads unsigned bit fields of fixed widths from a byte array, counting offsets from the most
 * significant bit of byte 0. Each reader splits the offset into a byte index (offset >>> 3) and a
 * bit index, checks the bytes it will touch, and joins the pieces. packLow supplies the tail of
 * the first byte, middle bytes are shifted in whole, and extractBits supplies the head of the last
 * byte. Methods taking a FieldDefs get their offset from its b(this).
 */
package zenvarix;

import com.iabtcf.exceptions.ByteParseException;
import com.iabtcf.utils.FieldDefs;

public final class BitReader {
  public final byte[] bytes;
  public final int length;
  public final FieldCache cache;

  public BitReader(byte[] bytes) {
    this.bytes = bytes;
    this.length = bytes.length;
    this.cache = new FieldCache(this);
  }

  /**
   * Keeps the low fw bits of b and shifts them up by bitIndex, truncated to a byte; b=0b10110110,
   * bitIndex=2, fw=6 gives 0b11011000.
   */
  public static byte packLow(byte b, int bitIndex, int fw) {
    return fw == 0 ? b : (byte) ((b & ((1 << fw) - 1)) << bitIndex);
  }

  /**
   * Returns, right-aligned, the fw bits that start bitIndex places below the top bit;
   * b=0b10110110, bitIndex=1, fw=3 gives 0b011. The mask clears the sign bits carried in by the
   * widened byte.
   */
  public static byte extractBits(byte b, int bitIndex, int fw) {
    return fw == 0 ? 0 : (byte) ((b >>> (8 - fw - bitIndex)) & ((1 << fw) - 1));
  }

  public void checkBounds(int byteIndex, int byteWidth) {
    if(byteIndex + byteWidth > length) {
      throw new ByteParseException(
          String.format(
              "read %d bytes at index %d out of bounds for buffer length %d",
              byteWidth, byteIndex, bytes.length));
    }
  }

  public boolean readBit(int bitOffset) {
    int byteIndex = bitOffset >>> 3;
    int bitIndex = bitOffset % 8;
    checkBounds(byteIndex, 1);
    // Bit 0 is the most significant; offset 11 shifts byte 1 right by 4.
    return ((bytes[byteIndex] >>> (7 - bitIndex)) & 1) == 1;
  }

  public boolean readBitField(FieldDefs fieldDef) {
    return readBit(fieldDef.b(this));
  }

  public int readInt12(int bitOffset) {
    int byteIndex = bitOffset >>> 3;
    int bitIndex = bitOffset % 8;
    int firstByteSize = 8 - bitIndex;
    // At bit index 5 to 7, fewer than 4 bits remain in the first byte, so 12 bits span three bytes
    // (bit index 6 splits 2, 8, 2); otherwise two bytes suffice (bit index 2 splits 6, 6).
    if (firstByteSize < 4) {
      checkBounds(byteIndex, 3);
      return ((packLow(bytes[byteIndex], bitIndex, firstByteSize) & 0xff) << 4)
          | ((bytes[byteIndex + 1] & 0xff) << (bitIndex - 4))
          | (extractBits(bytes[byteIndex + 2], 0, bitIndex - 4) & 0xff);
    } else {
      checkBounds(byteIndex, 2);
      return ((packLow(bytes[byteIndex], bitIndex, firstByteSize) & 0xff) << 4)
          | (extractBits(bytes[byteIndex + 1], 0, bitIndex + 4) & 0xff);
    }
  }

  public int readInt12Field(FieldDefs fieldDef) {
    return readInt12(fieldDef.b(this));
  }

  public int readInt16(int bitOffset) {
    int byteIndex = bitOffset >>> 3;
    int bitIndex = bitOffset % 8;
    int firstByteSize = 8 - bitIndex;
    // Only an aligned offset fits in two bytes; otherwise the split is 8 - bitIndex, 8 and
    // bitIndex bits.
    if (firstByteSize < 8) {
      checkBounds(byteIndex, 3);
      return ((packLow(bytes[byteIndex], bitIndex, firstByteSize) & 0xff) << 8)
          | ((bytes[byteIndex + 1] & 0xff) << bitIndex)
          | (extractBits(bytes[byteIndex + 2], 0, bitIndex) & 0xff);
    } else {
      checkBounds(byteIndex, 2);
      return ((bytes[byteIndex] & 0xff) << 8) | (bytes[byteIndex + 1] & 0xff);
    }
  }

  public long readLong36(FieldDefs fieldDef) {
    int bitOffset = fieldDef.b(this);
    int byteIndex = bitOffset >>> 3;
    int bitIndex = bitOffset % 8;
    int firstByteSize = 8 - bitIndex;
    // Bit index 5 to 7 spreads the 36 bits over six bytes, the rest over five; bit index 0 splits
    // 8, 8, 8, 8, 4.
    if (firstByteSize < 4) {
      checkBounds(byteIndex, 6);
      return ((packLow(bytes[byteIndex], bitIndex, firstByteSize) & 0xffL) << 28)
          | ((bytes[byteIndex + 1] & 0xffL) << (bitIndex + 20))
          | ((bytes[byteIndex + 2] & 0xffL) << (bitIndex + 12))
          | ((bytes[byteIndex + 3] & 0xffL) << (bitIndex + 4))
          | ((bytes[byteIndex + 4] & 0xffL) << (bitIndex - 4))
          | (extractBits(bytes[byteIndex + 5], 0, bitIndex - 4) & 0xffL);
    } else {
      checkBounds(byteIndex, 5);
      return ((packLow(bytes[byteIndex], bitIndex, firstByteSize) & 0xffL) << 28)
          | ((bytes[byteIndex + 1] & 0xffL) << (bitIndex + 20))
          | ((bytes[byteIndex + 2] & 0xffL) << (bitIndex + 12))
          | ((bytes[byteIndex + 3] & 0xffL) << (bitIndex + 4))
          | (extractBits(bytes[byteIndex + 4], 0, bitIndex + 4) & 0xffL);
    }
  }

  public byte readSixBits(int bitOffset) {
    int byteIndex = bitOffset >>> 3;
    int bitIndex = bitOffset % 8;
    int firstByteSize = 8 - bitIndex;
    // From bit index 3 on, the six bits cross a byte boundary; at bit index 4 the low 4 bits come
    // from the first byte and the top 2 from the next.
    if (firstByteSize < 6) {
      checkBounds(byteIndex, 2);
      return (byte) (packLow(bytes[byteIndex], 6 - firstByteSize, firstByteSize)
          | extractBits(bytes[byteIndex + 1], 0, 6 - firstByteSize));
    } else {
      checkBounds(byteIndex, 1);
      return extractBits(bytes[byteIndex], bitIndex, 6);
    }
  }

  public byte readSixBitsField(FieldDefs fieldDef) {
    return readSixBits(fieldDef.b(this));
  }

  public byte readBits(int bitOffset, int width) {
    int byteIndex = bitOffset >>> 3;
    int bitIndex = bitOffset % 8;
    int firstByteSize = 8 - bitIndex;
    // At most two bytes are read, so a field is covered only when it fits in the first byte plus
    // the next.
    if (firstByteSize < width) {
      checkBounds(byteIndex, 2);
      return (byte) (packLow(bytes[byteIndex], width - firstByteSize, firstByteSize)
          | extractBits(bytes[byteIndex + 1], 0, width - firstByteSize));
    } else {
      checkBounds(byteIndex, 1);
      return extractBits(bytes[byteIndex], bitIndex, width);
    }
  }

  public String readTwoLetters(FieldDefs fieldDef) {
    int bitIndex = fieldDef.b(this);
    // Each six-bit value is an offset from 'A', so values 4 and 13 give "EN".
    return String.valueOf(
        new char[] {(char) ('A' + readSixBits(bitIndex)), (char) ('A' + readSixBits(bitIndex + 6))});
  }
}

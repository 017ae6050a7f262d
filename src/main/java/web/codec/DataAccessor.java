/*
 * Wraps a web message payload of one of two kinds: a string, kept as given (type 0), or a byte
 * array (type 1). A byte array is only null-checked and not kept. getString returns the string for
 * type 0 and throws IllegalStateException for any other type.
 */
package web.codec;

import java.util.Objects;

import app.support.LayoutInflaterKt;

public final class DataAccessor {

    public final String string;
    public final int type;

    public DataAccessor(String string) {
        this.string = string;
        this.type = 0;
    }

    public DataAccessor(byte[] byteArray) {
        this.type = 1;
        this.string = null;
        // A null array throws NullPointerException after both fields are set; the bytes are not
        // kept.
        Objects.requireNonNull(byteArray);
    }

    public final String getString() {
        int i = this.type;
        if (i == 0) {
            return this.string;
        }
        String str = "Unknown";
        // type 0 has already returned above, so only the "ArrayBuffer" label for type 1 or
        // "Unknown" for other values can be reached.
        if (i != 0) {
            if (i != 1) {
                str = "Unknown";
            } else {
                str = "ArrayBuffer";
            }
        } else {
            str = "String";
        }
        throw new IllegalStateException(LayoutInflaterKt.appendAll(new StringBuilder("Wrong data accessor type detected. "), str, " expected, but got ", "String"));
    }
}

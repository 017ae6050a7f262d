package app.support;

/**
 * String building helper called from the Java code (web.codec.DataAccessor's error message).
 */
public final class LayoutInflaterKt {
    private LayoutInflaterKt() {
    }

    /** Appends the three parts to sb and returns the whole text. */
    public static String appendAll(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }
}

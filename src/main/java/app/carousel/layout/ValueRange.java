/*
 * Holds a min and max pair, plus a helper that maps a value linearly between two ends.
 */
package app.carousel.layout;

public abstract class ValueRange {
    public float maxValue;
    public float minValue;

    /**
     * This returns 1 when value equals batchEnd and 0 when it equals valueEnd. For example, (5,
     * 10, 0) gives 1 - 5/10 = 0.5.
     */
    public static float interpolate(float value, float valueEnd, float batchEnd) {
        return 1.0f - ((value - batchEnd) / (valueEnd - batchEnd));
    }
}

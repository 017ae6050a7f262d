/*
 * Sizes one candidate carousel layout made of small, medium and large items and gives it a cost.
 * The constructor first fits the small size into the space left over. It then solves the large
 * size so that all items fill spaceTotal, with each medium item midway between small and large.
 * Next it nudges medium and large back toward the requested large size, and finally sets a cost.
 * findBestArrangement builds one instance for each combination of counts and keeps the cheapest.
 */
package app.carousel.layout;

import androidx.core.math.MathUtils;

import androidx.annotation.NonNull;

public final class CarouselArrangement {
    public int smallCount;
    public float smallSize;
    public int mediumCount;
    public float mediumSize;
    public final int largeCount;
    public float largeSize;
    /**
     * This is priority times the distance between the requested and the final large size. It is
     * Float.MAX_VALUE when the sizes are out of order.
     */
    public final float cost;
    public final int priority;

    public CarouselArrangement(int priority, float maxItemSize, float minSmallSize, float minMediumSize,
                               int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount,
                               float spaceTotal) {
        this.priority = priority;

        // The small size starts from maxItemSize passed through MathUtils.clamp with the two
        // minimums.
        float effectiveSmallSize = MathUtils.clamp(maxItemSize, minSmallSize, minMediumSize);
        this.smallSize = effectiveSmallSize;
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;

        // This is the space left when every item takes its requested size and small items take the
        // clamped size. It is negative when they overflow.
        float remainingSpace = spaceTotal - (smallCount * effectiveSmallSize + (mediumCount * mediumSize + largeCount * largeSize));

        // The leftover space is spread over the small items without going past minMediumSize. For
        // example, spaceTotal 300 with two small items at 40, one medium at 80 and one large at
        // 120 leaves 20. With minMediumSize 60, smallSize becomes 40 + min(10, 20) = 50.
        if (smallCount > 0 && remainingSpace > 0.0f) {
            this.smallSize = Math.min(remainingSpace / smallCount, minMediumSize - effectiveSmallSize) + effectiveSmallSize;
        } else if (smallCount > 0 && remainingSpace < 0.0f) {
            // On overflow, small items shrink by their share, but never below minSmallSize.
            this.smallSize = Math.max(remainingSpace / smallCount, minSmallSize - effectiveSmallSize) + effectiveSmallSize;
        }

        // With no small items (or a non-positive count), smallSize becomes 0 so that it adds
        // nothing below.
        if (this.smallCount <= 0) {
            this.smallSize = 0.0f;
        }

        float occupiedSmallSpace = this.smallSize;
        if (this.smallCount <= 0) occupiedSmallSpace = 0.0f;

        // Medium is defined as (small + large) / 2. So the total is S*(smallCount + mediumCount/2)
        // + L*(largeCount + mediumCount/2), and L is solved from that. In the example, L = (300 -
        // 50*2.5) / 1.5 = 116.67 and medium = 83.33, which add back to exactly 300.
        this.largeSize = (spaceTotal - (occupiedSmallSpace * ((this.smallCount + (this.mediumCount * 0.5f)))))
                / (this.largeCount + (this.mediumCount * 0.5f));
        this.mediumSize = (this.smallSize + this.largeSize) / 2.0f;

        // The adjustment runs only when medium items exist to trade size with the large items.
        if (this.mediumCount > 0 && this.largeSize != largeSize) {
            float equality = this.largeCount * (largeSize - this.largeSize);
            float unequality = (0.1f * this.mediumSize) * this.mediumCount;
            // At most 10% of the total medium width moves between medium and large. What one side
            // loses, the other gains, so the total size stays the same. In the example, equality =
            // 3.33 and the cap is 8.33. Medium becomes 80 and large becomes 120.
            float sizeShift = Math.min(Math.abs(equality), unequality);

            if (equality > 0.0f) {
                this.mediumSize -= (sizeShift / this.mediumCount);
                this.largeSize += (sizeShift / this.largeCount);
            } else {
                this.mediumSize += (sizeShift / this.mediumCount);
                this.largeSize -= (sizeShift / this.largeCount);
            }
        }

        // Arrangements whose sizes do not grow from small to large get the maximum cost.
        if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            if (this.largeSize > this.mediumSize && this.mediumSize > this.smallSize) {
                // Here the ordering holds, so the cost measures how far large ended from its
                // target. In the example it is 1 * |120 - 120| = 0.
                this.cost = priority * Math.abs(largeSize - this.largeSize);
            } else {
                this.cost = Float.MAX_VALUE;
            }
        } else if (largeCount <= 0 || this.smallCount <= 0 || this.largeSize > this.smallSize) {
            // When a size class is absent, the cost uses the same distance measure, as long as
            // large still exceeds small whenever both are present.
            this.cost = priority * Math.abs(largeSize - this.largeSize);
        } else {
            this.cost = Float.MAX_VALUE;
        }
    }

    /**
     * This returns null only when one of the three count arrays is empty.
     */
    public static CarouselArrangement findBestArrangement(float minLargeSize, float targetLargeSize,
                                                          float minMediumSize, float minSmallSize,
                                                          int[] smallArrangements, float mediumTargetSize,
                                                          int[] mediumArrangements, float largeTargetSize,
                                                          int[] largeArrangements) {
        int priority = 1;
        CarouselArrangement bestArrangement = null;

        // Large counts form the outer loop and small counts the inner one. That order sets the
        // priority each combination gets.
        for (int largeCount : largeArrangements) {
            for (int mediumCount : mediumArrangements) {
                for (int smallCount : smallArrangements) {
                    CarouselArrangement currentArrangement = new CarouselArrangement(
                            priority, targetLargeSize, minMediumSize, minSmallSize,
                            smallCount, mediumTargetSize, mediumCount, largeTargetSize, largeCount, minLargeSize
                    );

                    // Only a strictly lower cost replaces the best one, so on a tie the earlier
                    // combination wins.
                    if (bestArrangement == null || currentArrangement.cost < bestArrangement.cost) {
                        bestArrangement = currentArrangement;
                        // A zero cost cannot be beaten, so the search stops here.
                        if (currentArrangement.cost == 0.0f) {
                            return currentArrangement;
                        }
                    }
                    // Each later candidate gets a larger multiplier. For example, the third
                    // combination has priority 3, so any mismatch in its large size costs three
                    // times as much as in the first.
                    priority++;
                }
            }
        }
        return bestArrangement;
    }

    @NonNull
    public final String toString() {
        return "Arrangement [priority=" + this.priority + ", smallCount=" + this.smallCount + ", smallSize="
                + this.smallSize + ", mediumCount=" + this.mediumCount + ", mediumSize=" + this.mediumSize
                + ", largeCount=" + this.largeCount + ", largeSize=" + this.largeSize + ", cost=" + this.cost + "]";
    }
}

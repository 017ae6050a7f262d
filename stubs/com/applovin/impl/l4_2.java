// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.l4_2, only a(first, second), which here makes a pair of the two.
package com.applovin.impl;

public class l4_2 {
    private final String first;
    private final Long second;

    l4_2(String first, Long second) {
        this.first = first;
        this.second = second;
    }

    public static l4_2 a(String first, Long second) {
        return new l4_2(first, second);
    }
}

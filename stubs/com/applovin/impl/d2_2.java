// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.d2_2, named by the app only as a type.
package com.applovin.impl;

public class d2_2 {
    d2_2() {
    }
}

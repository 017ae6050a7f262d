// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.v4_2, named by the app only as a type.
package com.applovin.impl;

public class v4_2 {
    v4_2() {
    }
}

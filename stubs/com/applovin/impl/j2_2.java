// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.j2_2, named by the app only as a type.
package com.applovin.impl;

public class j2_2 {
    j2_2() {
    }
}

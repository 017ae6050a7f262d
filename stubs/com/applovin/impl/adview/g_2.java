// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.adview.g_2, named by the app only as a type.
package com.applovin.impl.adview;

public class g_2 {
    g_2() {
    }
}

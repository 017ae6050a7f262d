// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.m_2, named by the app only as a type.
package com.applovin.impl;

public class m_2 {
    m_2() {
    }
}

// Stand-in for the IAB Open Measurement SDK as bundled under com.iab.omid.library.mmadbridge (not
// served; applovin-sdk bundles it only under ...applovin): the device category enum, with the
// three categories the app's code names.
package com.iab.omid.library.mmadbridge.adsession;

public enum DeviceCategory {
    CTV,
    MOBILE,
    OTHER
}

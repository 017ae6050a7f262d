// Stand-in for the IAB Open Measurement SDK as bundled under com.iab.omid.library.mmadbridge (not
// served; applovin-sdk bundles it only under ...applovin): the output device status enum, with the
// two statuses the app's code names.
package com.iab.omid.library.mmadbridge.adsession;

public enum OutputDeviceStatus {
    UNKNOWN,
    NONE
}

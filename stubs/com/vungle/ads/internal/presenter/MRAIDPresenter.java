// Stand-in for the Vungle SDK (not served here): com.vungle.ads.internal.presenter.MRAIDPresenter,
// only its minified static members a, c and e.
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    MRAIDPresenter() {
    }

    public static void a(MRAIDPresenter presenter) {
    }

    public static void c(MRAIDPresenter presenter) {
    }

    public static void e(MRAIDPresenter presenter) {
    }
}

// Stand-in for a minified class of Mozilla Android Components feature-top-sites
// (mozilla.components.feature.top.sites, minified "c" with its nested "c"). The app's merged lambda
// (app/eldania/ActionThunkC, case 20) only constructs c_3 and hands it back; no member of it is called.
package mozilla.components.feature.top.sites

class c_2 {
    class c_3
}

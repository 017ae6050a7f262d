// Stand-in for Mozilla Android Components support-base (mozilla.components.support.base):
// Component names used by facts.
package mozilla.components.support.base

enum class Component {
    BROWSER_DOMAINS, BROWSER_ICONS, BROWSER_MENU, BROWSER_TOOLBAR, FEATURE_AWESOMEBAR, FEATURE_CONTEXTMENU,
    FEATURE_DOWNLOADS, FEATURE_FINDINPAGE, FEATURE_PROMPTS, FEATURE_PWA, FEATURE_SEARCH, FEATURE_SESSION,
    FEATURE_SITEPERMISSIONS, FEATURE_TABS, UI_AUTOCOMPLETE,
}

// Stand-in for Mozilla Android Components concept-engine PreferredColorScheme
// (mozilla.components.concept.engine.mediaquery).
package mozilla.components.concept.engine.mediaquery

sealed class PreferredColorScheme {
    object Light : PreferredColorScheme()
    object Dark : PreferredColorScheme()
    object System : PreferredColorScheme()
}

// Stand-in for Mozilla Android Components concept-menu Orientation (mozilla.components.concept.menu).
package mozilla.components.concept.menu

enum class Orientation { UP, DOWN }

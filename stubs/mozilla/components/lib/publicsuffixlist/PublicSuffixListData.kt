// Stand-in for Mozilla Android Components lib-publicsuffixlist's PublicSuffixListData
// (mozilla.components.lib.publicsuffixlist): the two blocks read from the "publicsuffixes" asset,
// the rules and the exception rules, as the app's loader hands them over.
package mozilla.components.lib.publicsuffixlist

class PublicSuffixListData(
    val rules: ByteArray,
    val exceptions: ByteArray,
)

// Stand-in for Mozilla Android Components concept-identitycredential
// (mozilla.components.concept.identitycredential): Provider and Account.
package mozilla.components.concept.identitycredential

data class Provider(val id: Int, val icon: String?, val name: String, val domain: String)

data class Account(val id: Int, val email: String, val name: String, val icon: String?)

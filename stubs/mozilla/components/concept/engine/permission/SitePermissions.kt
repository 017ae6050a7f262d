// Stand-in for Mozilla Android Components concept-engine permissions
// (mozilla.components.concept.engine.permission): SitePermissions, Permission, PermissionRequest.
package mozilla.components.concept.engine.permission

data class SitePermissions(
    val origin: String,
    val location: Status = Status.NO_DECISION,
    val notification: Status = Status.NO_DECISION,
    val microphone: Status = Status.NO_DECISION,
    val camera: Status = Status.NO_DECISION,
    val bluetooth: Status = Status.NO_DECISION,
    val localStorage: Status = Status.NO_DECISION,
    val autoplayAudible: AutoplayStatus = AutoplayStatus.BLOCKED,
    val autoplayInaudible: AutoplayStatus = AutoplayStatus.ALLOWED,
    val mediaKeySystemAccess: Status = Status.NO_DECISION,
    val savedAt: Long = System.currentTimeMillis(),
) {
    enum class Status(val id: Int) {
        BLOCKED(-1), NO_DECISION(0), ALLOWED(1);
        fun isAllowed() = this == ALLOWED
        fun doNotAskAgain() = this == ALLOWED || this == BLOCKED
        fun toggle() = if (this == ALLOWED) BLOCKED else ALLOWED
        fun toAutoplayStatus() = if (this == ALLOWED) AutoplayStatus.ALLOWED else AutoplayStatus.BLOCKED
    }

    enum class AutoplayStatus(val id: Int) {
        BLOCKED(-1), ALLOWED(1);
        fun toStatus() = if (this == ALLOWED) Status.ALLOWED else Status.BLOCKED
    }
}

sealed class Permission(open val id: String? = null, open val desc: String? = null) {
    data class ContentGeoLocation(override val id: String? = "ContentGeoLocation") : Permission(id)
    data class ContentNotification(override val id: String? = "ContentNotification") : Permission(id)
    data class ContentAudioCapture(override val id: String? = "ContentAudioCapture") : Permission(id)
    data class ContentVideoCapture(override val id: String? = "ContentVideoCapture") : Permission(id)
    data class ContentAutoPlayAudible(override val id: String? = "ContentAutoPlayAudible") : Permission(id)
    data class ContentAutoPlayInaudible(override val id: String? = "ContentAutoPlayInaudible") : Permission(id)
    data class ContentProtectedMediaId(override val id: String? = "ContentProtectedMediaId") : Permission(id)
    data class Generic(override val id: String?, override val desc: String? = null) : Permission(id, desc)
}

interface PermissionRequest {
    val uri: String?
    val permissions: List<Permission>
    val id: String
    fun grant(permissions: List<Permission> = this.permissions)
    fun reject()
    fun grantIf(predicate: (Permission) -> Boolean) {
        if (permissions.any(predicate)) grant() else reject()
    }
}

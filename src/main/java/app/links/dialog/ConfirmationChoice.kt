package app.links.dialog

/**
 * The positive answer of a redirect dialog with a "remember" check box (DialogShowListener,
 * CheckBoxClickListener): onConfirm gets whether the choice is to be remembered.
 */
class ConfirmationChoice(
    @JvmField val onConfirm: (Boolean) -> Unit,
    @JvmField val rateLimiter: RateLimiter = RateLimiter(),
)

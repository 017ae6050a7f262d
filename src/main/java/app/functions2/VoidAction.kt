package app.functions2

/** An action without arguments or result (ActionThunkExtra's default case). */
fun interface VoidAction {
    fun invoke()
}

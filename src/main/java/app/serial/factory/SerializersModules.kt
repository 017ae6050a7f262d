/*
 * Shares EMPTY, a module built from five empty maps, so every lookup returns null.
 */
package app.serial.factory

public object SerializersModules {
    internal val EMPTY: SerializersModuleImpl = SerializersModuleImpl(
        emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap()
    )
}

/*
 * Plain Exception subclass that carries only a message, with no cause or extra fields.
 */
package mozilla.appservices.remotetabs

class InternalException(message: String) : Exception(message)

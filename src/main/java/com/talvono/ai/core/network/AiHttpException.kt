/*
 * Throwable data value that carries a numeric error code and a message.
 */
package com.talvono.ai.core.network

data class AiHttpException(val code: Int, val msg: String) : Exception()

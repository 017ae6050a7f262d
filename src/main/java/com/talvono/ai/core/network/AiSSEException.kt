/*
 * Throwable data value that carries a string error code with a local default.
 */
package com.talvono.ai.core.network

data class AiSSEException(
    val errorCode: String = "LOCAL_E0001",
) : Exception()

/*
 * Throwable data value that carries only an error message string.
 */
package com.talvono.ai.core.network

data class AiMyErrorException(val msg: String) : Exception()

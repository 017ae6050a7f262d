/*
 * Subclasses FileProvider with no overrides, so androidx supplies all behavior.
 */
package com.talvono.ai.core.provider

import androidx.core.content.FileProvider

internal class AIFileProvider : FileProvider()

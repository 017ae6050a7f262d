package com.talvono.ai.feature.conversation.model

import com.talvono.browser.oversea.R

/**
 * The icon drawn beside an attached file (DocumentItemContent, FilePreview): the photo icon for
 * images, the file icon for every document type (the resources hold no icon per document type).
 */
val FileType.iconRes: Int
    get() = if (this == FileType.IMAGE) R.drawable.ic_input_photo else R.drawable.ic_input_file

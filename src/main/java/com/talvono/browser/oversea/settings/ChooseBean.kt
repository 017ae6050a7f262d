package com.talvono.browser.oversea.settings

/**
 * One entry of a single-choice grid (the wallpaper picker): the item shown, as [data], and
 * whether it is the chosen one.
 */
class ChooseBean(
    val data: Any?,
    var isChoose: Boolean,
)

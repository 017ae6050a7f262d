package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layoutId] with this view group's context, under [root] (attached when [attachToRoot]). */
fun ViewGroup.inflate(layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutId, root, attachToRoot)

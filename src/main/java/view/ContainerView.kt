package view

import android.view.ViewGroup

/**
 * A part of a screen built into [containerView], the view that the screen hands it.
 */
open class ContainerView(@JvmField val containerView: ViewGroup)

/*
 * Fills in a font size screen: onViewCreated turns the stored size factor into a seek bar position
 * and shows it on the sample text. From then on, every position change resizes the sample and
 * writes the new factor both to the app's preferences and to the engine settings.
 */
package com.talvono.browser.oversea.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.ext.requireComponents
import ext.showToolbar

/**
 * The menus' "Font size": the page text size, from 50% to 200% in steps of 10, shown on a sample
 * text; a chosen size is kept in the app's preferences and applied to the engine's open and new pages.
 */
class FontSizeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_font_size, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preview = view.findViewById<TextView>(R.id.fontSizePreview)
        val value = view.findViewById<TextView>(R.id.fontSizeValue)
        // Read once, before any resize, so each size is scaled from the layout's own size and
        // never from an earlier scaled one.
        val baseSize = preview.textSize
        fun show(percent: Int) {
            value.text = getString(R.string.font_size_percent, percent)
            // textSize is in pixels, so the size is set in pixels too; a 40 px base at 150%
            // becomes 60 px.
            preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * percent / 100)
        }
        val seekBar = view.findViewById<SeekBar>(R.id.fontSizeSeekBar)
        // A stored factor of 1.3 gives round(130) = 130, then (130 - 50) / 10 = progress 8;
        // integer division drops any part-step, so 0.55 gives 0, shown as 50%.
        seekBar.progress = (Math.round(requireContext().getAppPreferences().fontSizeFactor * 100) - MIN_PERCENT) / STEP
        show(MIN_PERCENT + seekBar.progress * STEP)
        // The listener is attached after the starting progress is set, so showing the stored size
        // does not write it back.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val percent = MIN_PERCENT + progress * STEP
                show(percent)
                // fromUser is ignored, so any progress change is stored and applied to the engine
                // at once.
                requireContext().getAppPreferences().fontSizeFactor = percent / 100f
                requireComponents.core.engine.settings.fontSizeFactor = percent / 100f
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.menu_font_size))
    }

    private companion object {
        const val MIN_PERCENT = 50
        const val STEP = 10
    }
}

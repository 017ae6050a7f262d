package com.talvono.browser.oversea.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsActionListener
import app.settings.WallpaperAdapter
import app.support3.WallpaperRepository
import com.talvono.browser.oversea.R

/**
 * A preference for choosing a wallpaper: a horizontal list of the available wallpapers, the current
 * one marked, whose taps reach [callback] with the tapped position (through SettingsActionListener
 * kind 2, as ActionThunkB case 17 builds its adapter).
 */
class WallpaperPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Preference(context, attrs) {
    @JvmField
    var callback: ((Int) -> Unit)? = null

    init {
        layoutResource = R.layout.preference_wallpaper
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val list = holder.findViewById(R.id.recycler_view) as RecyclerView
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val current = WallpaperRepository.getCurrentWallpaper(context)
        list.adapter = WallpaperAdapter(false).apply {
            itemClickListener = SettingsActionListener(this@WallpaperPreference, 2)::invoke
            replaceItems(WallpaperRepository.getAvailableWallpapers(context).map { ChooseBean(it, it.id == current.id) })
        }
    }
}

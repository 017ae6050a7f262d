/*
 * Lists open source licenses from two raw resources. licenses_raw holds every license text back to
 * back as bytes, and licenses_index has one line per library giving a byte offset, a byte length
 * and a name. onViewCreated slices each text out, decodes it as UTF-8 and sorts the entries by
 * name into a ListView. Tapping an entry opens a dialog with the name and full license in a
 * scrollable view.
 */
package com.talvono.browser.oversea.settings.about

import aboutlist.LibraryItem
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.talvono.browser.oversea.R
import ext.showToolbar
import java.nio.charset.Charset
import app.utils.DimensionUtils

class AboutLibrariesFragment : Fragment(R.layout.fragment_about_libraries) {
    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.open_source_licenses))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root must be a LinearLayout, or this cast throws.
        val rootView = view as LinearLayout
        // Fails early with the resource name when the layout has no listView.
        val libsView = ViewBindings.findChildViewById<ListView>(rootView, R.id.listView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.listView)),
            )

        // The whole license blob is read into memory once and then sliced per entry.
        val dataArray = resources.openRawResource(R.raw.licenses_raw).readBytes()
        val lines = resources.openRawResource(R.raw.licenses_index).bufferedReader().use { it.readLines() }
        // Each index line is "offset:length name", pointing into the raw license data
        val offsets = lines.map { line ->
            val split = line.split(" ", limit = 2)
            // For example, "120:45 Foo" slices bytes 120 until 165 and names the entry "Foo".
            // Splitting on the first space only keeps spaces in names. Offsets count bytes,
            // because slicing happens before UTF-8 decoding. A line with no space or a non-numeric
            // field throws.
            val intArray = split[0].split(":", limit = 2).map { v -> v.toInt() }
            LibraryItem(
                name = split[1],
                license = String(dataArray.sliceArray(intArray[0] until intArray[0] + intArray[1]), charset = Charset.forName("UTF-8")),
            )
        }.sortedBy { it.name }

        // The same sorted list backs the adapter and the click handler, so a click position maps
        // to the right entry.
        libsView.adapter = ArrayAdapter(libsView.context, android.R.layout.simple_list_item_1, offsets)
        libsView.setOnItemClickListener { _, _, selectedItemPosition, _ ->
            val item = offsets[selectedItemPosition]

            Button(requireContext()).apply {
                foreground =
                    ContextCompat.getDrawable(requireContext(), R.drawable.library_license_button_bg)
                setPadding(DimensionUtils.dpToPx(16).toInt())
                // The four line breaks separate the library name from its license text.
                text = "${item.name}\n\n\n\n${item.license}"
                setTextColor(ContextCompat.getColor(requireContext(), R.color.mozac_ui_dialog_button_positive))
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                textSize = 15f
            }.let {
                // The ScrollView wrapper lets long license texts scroll inside the dialog; show()
                // builds and displays it in one step.
                AlertDialog.Builder(requireContext()).setView(
                    ScrollView(requireContext()).apply {
                        addView(it)
                    },
                )
            }.show()
        }
    }
}

/*
 * Handles a tap on a suggestion row: it picks the text to load from the row, puts it in the
 * address field, loads it and then hides the keyboard and the suggestion popup.
 */
package com.calmedor.videodownloader.browser.activity

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.calmedor.videodownloader.R

class SuggestionItemClickListener internal constructor(
    private val activity: BrowserActivity,
     private val urlField: AutoCompleteTextView
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        var url: String? = view.findViewById<TextView>(R.id.url)!!.text?.toString()
        // When the url text is null or starts with the suggestion string, the title text is used
        // instead, if present.
        if (url == null || url.startsWith(activity.getString(R.string.suggestion))) {
            view.findViewById<TextView>(R.id.title)!!.text?.let { url = it.toString() }
        }

        url ?: return

        urlField.setText(url)
        activity.loadUrl(url)
        activity.inputMethodManager.hideSoftInputFromWindow(urlField.windowToken, 0)
        activity.suggestionController?.dismiss()
    }
}

/*
 * Shows the search screen through its view binding. Once the query has text, the voice button and
 * search icon are hidden and the clear button is shown.
 */
package com.example.search

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gn8.launcher.databinding.ActivitySearchBinding
import com.gn8.launcher.widget.custom.ActionClickListener

class SearchActivity : Activity() {
    lateinit var binding: ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.clearButton.setOnClickListener(ActionClickListener(this, 4))
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Emptying the field does not bring the icons back; only non-empty text changes which
            // views are visible.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.voiceButton.visibility = View.GONE
                    binding.searchIcon.visibility = View.GONE
                    binding.clearButton.visibility = View.VISIBLE
                }
            }
        })
    }
}

/*
 * Shows the streams screen by inflating the activity_streams layout, with no other setup of its
 * own.
 */
package com.syvitia.app.music.presentation.streams

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvitia.app.music.R

class StreamsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streams)
    }
}

/*
 * Declares one callback, onClosePlaylist, that any implementer must provide.
 */
package com.syvitia.app.music.presentation.party

interface FragmentListener {
    fun onClosePlaylist()
}

/*
 * Builds a list of tracks by querying the device's external audio collection through the content
 * resolver. The query is wrapped in a Single, so it runs on the scheduler's subscribe worker and
 * delivers its result on the observe worker. Each cursor row becomes a Track keyed by its content
 * URI. The two add methods pass tracks straight to the playlist repository without changing
 * threads.
 */
package com.syvitia.app.music.domain.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.utils.Scheduler

import io.reactivex.Single

class TrackInteractorImpl(
    private val context: Context,
    private val scheduler: Scheduler,
    private val playlistRepository: PlaylistRepository
) : TrackInteractor {

    override fun loadAllTracksFromDevice(): Single<List<Track>> {
        // This is captured when the method is called, not when the Single is subscribed, so the
        // logged load time also includes any delay before subscription.
        val startLoadTime = System.currentTimeMillis()
        return Single.create<List<Track>> { emitter ->
            try {
                val allTracks = mutableListOf<Track>()
                val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media._ID
                )
                // Rows come back ordered by file display name, in ascending order.
                val sortOrder = "${MediaStore.Audio.Media.DISPLAY_NAME} ASC"

                // If the resolver returns a null cursor, the elvis branch below fails the Single
                // with IllegalStateException. Any exception thrown inside the query or the loop is
                // caught and passed to onError.
                context.contentResolver.query(
                    collection,
                    projection,
                    null,
                    null,
                    sortOrder
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                    val authorColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    // This reads the same _ID column as idColumn, so albumArtUri below equals
                    // contentUri and is used only in the log line.
                    val imageColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val name = cursor.getString(nameColumn)
                        val author = cursor.getString(authorColumn)
                        val title = cursor.getString(titleColumn)
                        val imageUri = cursor.getLong(imageColumn)

                        // For a row with _ID 42, this gives the external audio content URI with
                        // /42 appended.
                        val contentUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        val albumArtUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            imageUri
                        )
                        Log.d(TAG, "contentUri = $contentUri, name = $name, artist = $author, image = $albumArtUri")

                        // Only the content URI string, display name, artist and title come from
                        // the row; the remaining arguments are fixed values.
                        allTracks += Track(contentUri.toString(), name, author, title, null, 0, 0)
                    }
                    Log.d(TAG, "sound size = ${allTracks.size}, load time = ${System.currentTimeMillis() - startLoadTime} ms")
                    // This succeeds even when the cursor has no rows, emitting an empty list.
                    emitter.onSuccess(allTracks)
                } ?: emitter.onError(IllegalStateException("No cursor for $collection"))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun addTracks(tracks: List<Track>) {
        playlistRepository.addTrack(tracks)
    }

    override fun addTrack(track: Track) {
        playlistRepository.addTrack(track)
    }

    companion object {
        const val TAG = "PartyModel"
    }
}

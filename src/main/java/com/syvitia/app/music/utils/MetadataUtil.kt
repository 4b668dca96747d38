/*
 * Reads title, artist, duration and, optionally, embedded cover art from a media URI through
 * MediaMetadataRetriever, and packs them into a TrackMetadata. Every failure path returns a
 * TrackMetadata with all four fields null instead of throwing, whether storage permission is
 * missing or reading throws. Callers must therefore treat null fields as unknown values.
 */
package com.syvitia.app.music.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.core.app.ActivityCompat
import com.syvitia.app.music.domain.TrackMetadata

object MetadataUtil {
    fun getMetadata(uri: Uri, context: Context, withImage: Boolean = true): TrackMetadata {
        try {
            // Without read access to external storage, no retriever is created; the error is
            // logged and the all-null result is returned.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.e("Metadata", "PERMISSION_DENIED")
                return TrackMetadata(null, null, null, null)
            }

            val metadataRetriever = MediaMetadataRetriever()
            try {
                metadataRetriever.setDataSource(context, uri)
            } catch (e: Exception) {
                metadataRetriever.release()
                throw e
            }

            val title = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val artist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)

            // A missing duration key stays null, while text that cannot parse as an Int becomes 0.
            val duration = try {
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            } catch (e: Exception) {
                0
            }

            // Passing withImage false skips bitmap decoding entirely; any exception while decoding
            // is logged and leaves the bitmap null rather than failing the whole result.
            val bitmap: Bitmap? = if (withImage) {
                try {
                    val albumArt = metadataRetriever.embeddedPicture
                    BitmapFactory.decodeByteArray(
                        albumArt,
                        0,
                        albumArt?.size ?: 0
                    )
                } catch (e: Exception) {
                    Log.e("PartyActivity", e.message ?: e.toString())
                    null
                }
            } else null

            // A source that cannot be set releases the retriever above, before the outer catch.
            metadataRetriever.release()

            return TrackMetadata(
                title,
                artist,
                duration,
                bitmap
            )
        } catch (ex: Exception) {
            return TrackMetadata(null, null, null, null)
        }
    }
}

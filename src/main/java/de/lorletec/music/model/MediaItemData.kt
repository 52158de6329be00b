package de.lorletec.music.model

import android.net.Uri

/**
 * What the mini player shows of the current song: its title, description and art, whether it is
 * playing, and whether the playlist has a song after and before it.
 */
class MediaItemData(
    val title: String?,
    val description: String?,
    val artUri: Uri?,
    val isPlaying: Boolean,
    private val next: Boolean,
    private val previous: Boolean
) {

    /**
     * Both flags are set once at construction; a changed playlist needs a new MediaItemData.
     */
    fun hasNext(): Boolean = next

    fun hasPrevious(): Boolean = previous
}

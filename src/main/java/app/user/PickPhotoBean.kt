/*
 * Immutable holder for picked media, with a type, extra data, a video flag and an action code.
 */
package app.user

import com.luck.picture.lib.entity.LocalMedia

data class PickPhotoBean(
    val type: Int,
    val list: List<LocalMedia>,
    val data: Any?,
    val isVideo: Boolean = false,
    val action: Int = 0,
)

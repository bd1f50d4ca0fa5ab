/*
 * Collects the image messages from a list and finds the selected message's position among them; on
 * the main thread it then hands their URLs and that index to the callback.
 */
package app.message

import com.melmeren.tk.common.net.entity.ImMessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoPreviewCoroutine(
    private val messages: List<ImMessageInfo>,
    private val selected: ImMessageInfo?,
    private val callback: (List<String>, Int) -> Unit
) {
    suspend operator fun invoke() {
        // one entry per original image (type 0) with a URL in image messages (elem type 3)
        val imageMessages = ArrayList<ImMessageInfo>()
        for (item in messages) {
            val msg = item.timMessage
            if (msg != null && msg.elemType == 3) {
                for (img in msg.imageElem.imageList) {
                    if (img.type == 0 && !img.url.isNullOrEmpty()) {
                        imageMessages.add(item)
                    }
                }
            }
        }
            // Stays 0 when selected is null or absent; if ids repeat, the last match wins.
            var selectedIndex = 0
            imageMessages.forEachIndexed { index, info ->
                if (selected?.id == info.id) {
                    selectedIndex = index
                }
            }
            // An empty result never calls the callback.
            if (imageMessages.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    val urls = mutableListOf<String>()
                    for (m in imageMessages) {
                        // A message with no image list adds an empty string, so the URLs stay
                        // aligned with selectedIndex.
                        val url = m.timMessage?.imageElem?.imageList?.firstOrNull()?.url ?: ""
                        urls.add(url)
                    }
                    callback(urls, selectedIndex)
                }
            }
    }
}

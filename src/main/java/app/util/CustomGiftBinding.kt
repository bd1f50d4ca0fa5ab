/*
 * Zips a directory tree into one archive and empties the app's cache directories and Glide's disk
 * cache.
 */
package app.util

import android.content.Context
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 文件工具
 */
object CustomGiftBinding {
    /**
     * Zips every file under [folderPath] (paths kept relative to it) into [zipPath], replacing it.
     */
    fun zipFolder(folderPath: String, zipPath: String) {
        val folder = File(folderPath)
        val zipFile = File(zipPath)
        zipFile.parentFile?.mkdirs()
        // The archive file itself is skipped by the walk, so a zip placed inside the folder never
        // reads its own output.
        ZipOutputStream(zipFile.outputStream().buffered()).use { zip ->
            folder.walkTopDown().filter { it.isFile && it != zipFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(folder).path))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }

    /** 清除缓存：应用的缓存目录与图片磁盘缓存（在后台线程调用） */
    fun clearCache(context: Context, scope: kotlinx.coroutines.CoroutineScope) {
        // Only the contents of the cache directories are deleted and the directories themselves
        // stay. Glide's disk-cache clear must run off the main thread.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        com.bumptech.glide.Glide.get(context).clearDiskCache()
    }
}

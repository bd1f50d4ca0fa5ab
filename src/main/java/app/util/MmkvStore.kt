/*
 * Wraps MMKV with two addressing schemes. The *2, getObject and get methods route each key to one
 * of many shard files named by the key's hash, while the *ById methods use a file named by the
 * caller. Files are opened in multi-process mode except in clearAll, clearById and the import-flag
 * check. Objects are written as JSON text through JsonHelper and parsed on read, giving null for
 * missing, empty or unparsable values. A key written through one scheme can be read back only
 * through the same scheme.
 */
package app.util

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.LinkedHashSet

/**
 * MMKV（跨进程键值存储）的通用封装类。
 * 提供通过键或ID访问MMKV存储的方法。
 */
object MmkvStore {
    const val TAG = "MMKVUtil"

    const val PRIVATE_ID = "MMKV_PRIVATE"

    // 缓存是否已导入旧 SharedPreference 的标志
    @Volatile
    private var importChecked: Boolean? = null

    const val SHARD_KEY_PREFIX = "MMKV_KEY_"

    // 分片数量
    const val SHARD_COUNT = 200

    // 根据key对应的hash值生成分片文件名，把存储拆分为多个MMKV文件
    fun shardName(hashCode: Int, mmkvFilePrefix: String): String {
        // The index is joined as plain text, so a negative index keeps its minus sign; for
        // example, index -5 gives MMKV_KEY_-5.
        return mmkvFilePrefix + hashCode
    }

    fun putBoolean2(key: String, value: Boolean) {
        getMmkvByKey(key).putBoolean(key, value)
    }

    fun putBooleanById(id: String, key: String?, value: Boolean) {
        getMmkvById(id).putBoolean(key, value)
    }

    fun putFloat2(key: String, value: Float) {
        getMmkvByKey(key).putFloat(key, value)
    }

    fun putFloatById(id: String, key: String?, value: Float) {
        getMmkvById(id).putFloat(key, value)
    }

    fun putInt2(key: String, value: Int) {
        getMmkvByKey(key).putInt(key, value)
    }

    fun putIntById(id: String, key: String?, value: Int) {
        getMmkvById(id).putInt(key, value)
    }

    fun putLong2(key: String, value: Long) {
        getMmkvByKey(key).putLong(key, value)
    }

    fun putLongById(id: String, key: String?, value: Long) {
        getMmkvById(id).putLong(key, value)
    }

    fun putObject(key: String, value: Any?) {
        val jsonValue = JsonHelper.toJson(value)
        getMmkvByKey(key).putString(key, jsonValue)
    }

    fun putObjectById(id: String, key: String?, value: Any?) {
        val jsonValue = JsonHelper.toJson(value)
        getMmkvById(id).putString(key, jsonValue)
    }

    fun putString2(key: String, value: String?) {
        getMmkvByKey(key).putString(key, value)
    }

    fun putStringById(id: String, key: String?, value: String?) {
        getMmkvById(id).putString(key, value)
    }

    fun putStringSetById(id: String, key: String?, set: Set<String>?) {
        getMmkvById(id).putStringSet(key, set)
    }

    fun putStringSet2(key: String, set: Set<String>?) {
        getMmkvByKey(key).putStringSet(key, set)
    }

    fun remove2(key: String) {
        getMmkvByKey(key).remove(key)
    }

    fun removeById(id: String, key: String?) {
        getMmkvById(id).remove(key)
    }

    /**
     * Only by-key shard files are cleared; files used through the *ById methods keep their
     * contents.
     */
    fun clearAll() {
        // Clears the files for indices -199 to 199, using the same prefix as getMmkvByKey.
        for (i in -(SHARD_COUNT - 1) until SHARD_COUNT) {
            val sharedPreferences = MMKV.mmkvWithID(
                shardName(i, SHARD_KEY_PREFIX)
            )
            sharedPreferences.clear()
        }
    }

    fun clearById(id: String?) {
        MMKV.mmkvWithID(id).clear()
    }

    fun contains2(key: String): Boolean {
        return getMmkvByKey(key).contains(key)
    }

    fun containsById(id: String, key: String?): Boolean {
        return getMmkvById(id).contains(key)
    }

    val all: Map<String, Any?>
        get() {
            return emptyMap()
        }

    fun getBooleanById(id: String, key: String?, defValue: Boolean): Boolean {
        return getMmkvById(id).getBoolean(key, defValue)
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return getMmkvByKey(key).getBoolean(key, defValue)
    }

    fun getFloat2(key: String, defValue: Float): Float {
        return getMmkvByKey(key).getFloat(key, defValue)
    }

    fun getFloatById(id: String, key: String?, defValue: Float): Float {
        return getMmkvById(id).getFloat(key, defValue)
    }

    fun getInt2(key: String, defValue: Int): Int {
        return getMmkvByKey(key).getInt(key, defValue)
    }

    fun getIntById(id: String, key: String?, defValue: Int): Int {
        return getMmkvById(id).getInt(key, defValue)
    }

    fun getLong2(key: String, defValue: Long): Long {
        return getMmkvByKey(key).getLong(key, defValue)
    }

    fun getLongById(id: String, key: String?, defValue: Long): Long {
        return getMmkvById(id).getLong(key, defValue)
    }

    fun getMmkvById(id: String): MMKV {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)
    }

    fun getMmkvByKey(key: String): MMKV {
        // Kotlin rem keeps the dividend's sign, so the index runs from -199 to 199. For example, a
        // hash of -405 gives -5 and a hash of 1234 gives 34. Equal hashes always land in the same
        // file, and different keys may share one file.
        val shardedKey = shardName(key.hashCode().rem(SHARD_COUNT), SHARD_KEY_PREFIX)
        val mmkv = MMKV.mmkvWithID(
            shardedKey,
            MMKV.MULTI_PROCESS_MODE
        )
        return mmkv
    }

    /**
     * Reified T supplies only a class token, so generic type arguments such as a List's element
     * type are lost. getObjectByType takes a full Type for those cases, but it reads only
     * id-addressed files.
     */
    inline fun <reified T> get(key: String): T? {
        return getObject(key, T::class.java)
    }

    fun <T> getObject(key: String, clazz: Class<T>?): T? {
        // With an empty default, a missing key and an empty stored string both fall through to
        // null.
        val result = getString2(key, "")
        if (!TextUtils.isEmpty(result)) {
            try {
                return JsonHelper.fromJson(result, clazz)
            } catch (e: Exception) {
                // 解析失败返回 null
            }
        }
        return null
    }

    fun <T> getObjectById(id: String, key: String?, clazz: Class<T>?): T? {
        val result = getStringById(id, key, "")
        if (!TextUtils.isEmpty(result)) {
            try {
                return JsonHelper.fromJson(result, clazz)
            } catch (e: Exception) {
                // 解析失败返回 null
            }
        }
        return null
    }

    fun <T> getObjectByType(id: String, key: String?, type: Type?): T? {
        val result = getStringById(id, key, "")
        if (!TextUtils.isEmpty(result)) {
            try {
                // Any exception from parsing is swallowed and null is returned, so a corrupt value
                // reads the same as a missing one.
                return JsonHelper.fromJsonType(result, type)
            } catch (e: Exception) {
                // 解析失败返回 null
            }
        }
        return null
    }

    fun getString2(key: String, defaultValue: String?): String? {
        return getMmkvByKey(key).getString(key, defaultValue)
    }

    fun getStringById(id: String, key: String?, defaultValue: String?): String? {
        return getMmkvById(id).getString(key, defaultValue)
    }

    fun getStringSetById(id: String, key: String?, defValues: Set<String>?): Set<String>? {
        return getMmkvById(id).getStringSet(key, defValues)
    }

    fun getStringSet2(key: String, defValues: Set<String>?): Set<String>? {
        // Decoding into a LinkedHashSet keeps the decoded iteration order, unlike
        // getStringSetById, which uses MMKV's SharedPreferences-style getter.
        return getMmkvByKey(key).decodeStringSet(
            key,
            defValues,
            LinkedHashSet::class.java
        )
    }

    // 判断旧的SharePreference内容是否已经导入到MMKV中。
    val isHasImportSharePreferenceToMMKV: Boolean
        get() {
            if (importChecked != null) {
                return importChecked!!
            }
            // The flag is only read here. With no stored value it reports false, and that false is
            // cached too.
            val sharedPreferences = MMKV.mmkvWithID(PRIVATE_ID)
            val temp = sharedPreferences.getBoolean(
                "hasImportSharePreference",
                false
            )
            importChecked = temp
            return temp
        }
}

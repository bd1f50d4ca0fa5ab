/*
 * Wraps one SharedPreferences file named by TAG, opened from the base application's context when
 * the companion is first loaded. The put methods without a suffix queue the write with apply and
 * return at once, while the Sync variants write with commit on the calling thread and ignore its
 * result. Getters return the given default when the key is missing.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

import com.melmeren.tk.common.base.BaseApplication

class SpUtils {

  companion object {

    val TAG="SPUtil"
    /**
     * getSharedPreferences also assigns prefs itself, so calling it again with another context
     * replaces the instance that every helper here uses.
     */
    private var prefs: SharedPreferences =getSharedPreferences(BaseApplication.getContext())

    @JvmStatic
    fun putString(key: String?, value: String?){
        prefs.edit().putString(key,value).apply()//.apply()不可以同步写入;无返回值
    }

    @JvmStatic
    fun getString(key: String?, defaultValue: String?):String?{
        return prefs.getString(key,defaultValue)
    }

    @JvmStatic
    fun putInt(key: String?,value: Int){
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String?,defaultValue: Int):Int{
        return prefs.getInt(key,defaultValue)
    }
    @JvmStatic
    fun getLong(key: String?,defaultValue: Long):Long{
        return prefs.getLong(key,defaultValue)
    }

    @JvmStatic
    fun getFloat(key: String? ,defaultValue: Float):Float{
        return prefs.getFloat(key,defaultValue)
    }

    @JvmStatic
    fun getBoolean(key: String? , defaultValue: Boolean):Boolean{
        return prefs.getBoolean(key,defaultValue)
    }

    /**
     * 版本提示记录：返回该版本是否还没提示过（从未提示过时，已安装的本版本算作提示过），[save] 为 true 时记下该版本
     */
    @JvmStatic
    fun checkVersion(version: String?, save: Boolean): Boolean {
        // With nothing stored, the default is the installed version name: with 1.2 installed,
        // checking 1.2 returns false and checking 1.3 returns true; after a save of 1.3, checking
        // 1.3 returns false.
        val isNew = getString("CHECK_VERSION_KEY", PackageUtils.getVersionName()) != version
        if (save) putString("CHECK_VERSION_KEY", version)
        return isNew
    }

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences {
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        return prefs
    }

    // 同步执行,统一使用这种
    @JvmStatic
    fun putFloatSync(key: String?,value: Float) {
        prefs.edit().apply{
            putFloat(key,value)
            // commit writes to disk before returning, so the value is persisted by the time this
            // call ends.
            commit()
        }
    }
    @JvmStatic
    fun putIntSync(key: String?,value: Int) {
        prefs.edit().apply{
            putInt(key,value)
            commit()
        }
    }
    @JvmStatic
    fun putLongSync(key: String?,value: Long) {
        prefs.edit().apply{
            putLong(key,value)
            commit()
        }
    }
    @JvmStatic
    fun putStringSync(key: String?,value: String?) {
        prefs.edit().apply{
            putString(key,value)
            commit()
        }
    }
    @JvmStatic
    fun putBooleanSync(key: String?,value: Boolean) {
        prefs.edit().apply{
            putBoolean(key,value)
            commit()
        }
    }
  }
}

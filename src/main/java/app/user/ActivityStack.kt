/*
 * Tracks live activities through lifecycle callbacks registered on the application. Creation
 * appends an activity, each resume moves it to the end, and destruction removes it, so the last
 * entry is the most recently resumed. A separate count of started minus stopped activities tells
 * whether any screen is visible. register must run before the first activity is created, or
 * earlier activities are never listed.
 */
package app.user

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * 记录已打开的 Activity，按打开顺序，最后一个在最上层
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Created on first access. The default lazy mode is synchronized, so concurrent first
         * calls share one instance.
         */
        val instance: ActivityStack by lazy { ActivityStack() }
    }

    private val activities = mutableListOf<Activity>()
    private var startedCount = 0

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun topActivity(): Activity? = activities.lastOrNull()

    /**
     * Returns the last FragmentActivity, skipping plain activities above it, or null when there is
     * none.
     */
    fun currentActivity(): FragmentActivity? = activities.lastOrNull { it is FragmentActivity } as FragmentActivity?

    fun findActivity(simpleName: String): Activity? = activities.firstOrNull { it.javaClass.simpleName == simpleName }

    /** 首页弹窗只在首页位于最上层时显示 */
    fun canShowHomeDialog(): Boolean = topActivity()?.javaClass?.simpleName == "HomeActivity"

    /** 没有任何页面时任务不可用 */
    fun isTaskDisabled(): Boolean = activities.isEmpty()

    /** 所有页面都已不可见（App 在后台） */
    fun isTaskHidden(): Boolean = startedCount == 0

    fun finishTop() {
        topActivity()?.finish()
    }

    fun finishAll() {
        // Iterates over a copy, so the loop is unaffected if the list changes while it runs.
        activities.toList().forEach { it.finish() }
    }

    /**
     * Only finishes the tracked activities; nothing here ends the process.
     */
    fun exitApp() {
        finishAll()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // During a switch between two screens the count can briefly be 2. It returns to 0 only
        // when every started activity has stopped.
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // 回到前台的页面移到最上层
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Removing on destroy keeps finished activities out of every query. remove does nothing
        // for an activity that was never added.
        activities.remove(activity)
    }
}

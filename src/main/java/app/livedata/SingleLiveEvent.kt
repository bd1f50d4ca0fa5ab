/*
 * A LiveData that hands each set value to at most one observer callback, and only once. setValue
 * raises a shared pending flag, and every registered wrapper tries to reset it with compareAndSet.
 * The first wrapper to run therefore consumes the value and the rest skip it. An observer that
 * attaches later sees nothing until a fresh value is set.
 */
package app.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Maps each forever observer to its wrapper, so that removeObserver can unregister the wrapper
     * that was actually registered with LiveData.
     */
    private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver a value only once, right after it was set
        super.observe(owner, { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun observeForever(observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        val wrapper = Observer<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = foreverWrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun clear() {
        // This goes through setValue, so pending is raised and one observer receives null.
        value = null
    }

    companion object {
        const val TAG = "SingleLiveEvent"
    }
}

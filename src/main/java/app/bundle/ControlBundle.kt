/*
 * Several BaseBundle subclasses write into one shared ControlBundle through putParam; the map
 * keeps insertion order, and a repeated key overwrites the earlier value.
 */
package app.bundle

/**
 * 一组控制参数（键值），由各参数包写入
 */
class ControlBundle {
    val params = LinkedHashMap<String, Any>()
}

/**
 * 参数包：把自己的参数写进所属的 [ControlBundle]
 */
abstract class BaseBundle(val controlBundle: ControlBundle) {
    abstract fun toMap(): LinkedHashMap<String, Any>

    fun putParam(key: String, value: Any) {
        controlBundle.params[key] = value
    }
}

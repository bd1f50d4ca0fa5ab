package app.value

/**
 * 参数的取值，type 为写入参数表的值
 */
class MapValue(val type: Int)

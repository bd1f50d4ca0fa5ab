/*
 * Extension functions that hide most characters of phone numbers and names before display.
 */
package app.ui.helper

/**
 * 描述：对字符串进行掩码处理 掩码规则
 *
 * 1、手机号码：11位时保留前3位和后4位，中间用*号代替，否则全部用*号代替；
 * 2、姓名：保留首尾各一位，中间用*号代替；两位时保留第一位；更短时返回**；
 */

fun String.maskPhoneNumber(): String = if(this.length == 11){
    val startNum = this.substring(0,3)
    // For 11 characters this is 4 stars, e.g. 12345678901 becomes 123****8901.
    val midNum = "*".repeat(this.length - 7)
    val endNum = this.substring(this.length - 4)
    "$startNum${midNum}$endNum"
}else{
    "***********"
}

fun String.maskName(): String {
    // For example, abcd becomes a**d, while a single character or an empty string gives **.
    return if(this.length > 2){
        val startNum = this.substring(0, 1)
        val midNum = "*".repeat(this.length - 2)
        val endNum = this.substring(this.length - 1)
        "$startNum${midNum}$endNum"
    }else if(this.length == 2){
        val startNum = this.substring(0, 1)
        "$startNum*"
    }else {
        "**"
    }
}

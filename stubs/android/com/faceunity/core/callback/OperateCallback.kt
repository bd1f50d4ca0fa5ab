// Stand-in for FaceUnity core's OperateCallback (com.faceunity.core.callback.OperateCallback), a
// plain stand-in that lets the code run: the result of a FaceUnity operation such as the licence
// check.
package com.faceunity.core.callback

interface OperateCallback {
    fun onSuccess(code: Int, msg: String)

    fun onFail(code: Int, errMsg: String)
}

package com.melmeren.tk.common.manager.zego

import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import org.json.JSONObject

/**
 * 类说明：zego的引擎回调接口
 */
interface TTZegoEventListener {
    /**
     * 房间登录成功
     */
    fun onRoomLoginSuccess()

    /**
     * 房间登录失败
     */
    fun onLoginRoomFailed(errorCode: Int) {}

    /**
     * 发起推流失败
     */
    fun onPublishFailed(errorCode: Int) {}

    /**
     * 房间连接中
     */
    fun onRoomConnecting(reason: Int) {}

    /**
     * 房间连接断开
     */
    fun onRoomDisconnected(reason: Int)

    /**
     * 房间内流的变化
     * @param roomId 房间ID
     * @param updateType 更新类型
     * @param streamList 流列表
     * @param extendedData 扩展数据
     */
    fun onRoomStreamUpdate(roomId: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?)
}

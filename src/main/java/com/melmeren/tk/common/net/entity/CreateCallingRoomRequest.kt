package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/createRoom (calling side). No caller builds one yet.
 */
class CreateCallingRoomRequest

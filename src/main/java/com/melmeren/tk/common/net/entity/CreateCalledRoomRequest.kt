package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/createRoom (called side). No caller builds one yet.
 */
class CreateCalledRoomRequest

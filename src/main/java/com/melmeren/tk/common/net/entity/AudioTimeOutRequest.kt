package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/callTimeout and /zego/refuseCall. No caller builds one yet.
 */
class AudioTimeOutRequest

package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/answerOrHangup. No caller builds one yet.
 */
class AnswerHangupRequest

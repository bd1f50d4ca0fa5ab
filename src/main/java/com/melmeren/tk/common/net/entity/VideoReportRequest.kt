package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/report. No caller builds one yet.
 */
class VideoReportRequest

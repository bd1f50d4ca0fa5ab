package com.melmeren.tk.common.net.entity

/**
 * Body of /app/report. No caller builds one yet.
 */
class ReportRequest

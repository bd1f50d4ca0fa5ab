package com.melmeren.tk.common.net.entity;

/**
 * A push (socket code 1015) saying userId is paying (status 1) or stopped (other status);
 * expireTime is in seconds. A Java class so that Moshi can read it without the Kotlin adapter.
 */
public class ReportPayingSocketBean {
    private String userId = "";
    private int status;
    private int expireTime;

    public String getUserId() { return userId; }

    public int getStatus() { return status; }

    public int getExpireTime() { return expireTime; }
}

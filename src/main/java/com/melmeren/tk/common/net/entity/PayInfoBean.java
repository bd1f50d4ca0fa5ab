/*
 * Holds an order's payment values for every channel in one bean, and callers read the set for the
 * chosen channel. All fields are read-only and filled from JSON. The WeChat values, timestamp
 * included, stay strings. useHLB and cps are ints, not booleans, so callers test them against 1.
 */
package com.melmeren.tk.common.net.entity;

/**
 * A recharge or VIP order ready to pay, and later its payment state. sn is the order number;
 * order is the Alipay order string (or a URL to open when useHLB / cps is 1); the wx* values
 * are WeChat's PayReq fields (path for the mini program). Written as a Java bean because callers
 * use both isPaySuccess and isPaySuccess().
 */
public class PayInfoBean {
    private String sn;
    private String order;
    private int useHLB;
    private int cps;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String wxpackage;
    private String sign;
    private String path;
    /**
     * false until a reply sets it, so a new order reads as unpaid.
     */
    private boolean isPaySuccess;

    public String getSn() { return sn; }

    public String getOrder() { return order; }

    public int getUseHLB() { return useHLB; }

    public int getCps() { return cps; }

    public String getAppid() { return appid; }

    public String getPartnerid() { return partnerid; }

    public String getPrepayid() { return prepayid; }

    public String getNoncestr() { return noncestr; }

    public String getTimestamp() { return timestamp; }

    public String getWxpackage() { return wxpackage; }

    public String getSign() { return sign; }

    public String getPath() { return path; }

    public boolean isPaySuccess() { return isPaySuccess; }
}

// Stand-in for Alipay real-person face verification's ZIMResponse (com.alipay.face.api), a plain
// stand-in that lets the code run: the result code (1000 = verified) and its reason.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}

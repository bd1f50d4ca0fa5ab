// Stand-in for Alipay real-person face verification's ZIMCallback (com.alipay.face.api), a plain
// stand-in that lets the code run: receives the verification result.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}

// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}

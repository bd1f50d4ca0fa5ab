// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() { return errorCode; }
}

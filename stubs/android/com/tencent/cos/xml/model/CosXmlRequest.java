// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() { return bucket; }

    public String getCosPath() { return cosPath; }
}

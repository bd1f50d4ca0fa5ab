// Stand-in for the Tencent Cloud COS SDK credentials (qcloud-foundation), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    boolean isValid();
}

// Stand-in for the Tencent Cloud COS SDK credentials (qcloud-foundation), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.qcloud.core.auth;

/** Keeps the credentials that fetchNewCredentials gives until they stop being valid. */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) credentials = fetchNewCredentials();
        return credentials;
    }
}

// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    /**
     * config is ignored; the SDK reads multipart upload sizes from it.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading srcPath to bucket/cosPath at once; uploadId (resuming) is not used by the stand-in. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(service, bucket, cosPath, srcPath);
    }
}

// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/** One upload on its own thread; the listener is called on that thread, also when set after the end. */
public class COSXMLUploadTask {
    private final CosXmlRequest request;
    private CosXmlResultListener listener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean done;

    /**
     * The upload starts as soon as the task is built and cannot be paused, resumed or cancelled,
     * nor report progress; the SDK's COSXMLUploadTask offers pause, resume, cancel and a progress
     * listener.
     */
    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        request = new CosXmlRequest(bucket, cosPath);
        Thread thread = new Thread(() -> {
            CosXmlResult r = null;
            CosXmlClientException ce = null;
            CosXmlServiceException se = null;
            try {
                r = new CosXmlResult();
                r.accessUrl = service.putObject(bucket, cosPath, srcPath);
            } catch (CosXmlClientException e) {
                ce = e;
            } catch (CosXmlServiceException e) {
                se = e;
            }
            finish(r, ce, se);
        }, "cos-upload");
        thread.setDaemon(true);
        thread.start();
    }

    private void finish(CosXmlResult r, CosXmlClientException ce, CosXmlServiceException se) {
        CosXmlResultListener l;
        synchronized (this) {
            result = r;
            clientException = ce;
            serviceException = se;
            done = true;
            l = listener;
        }
        if (l != null) report(l);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean finished;
        synchronized (this) {
            this.listener = listener;
            finished = done;
        }
        if (finished && listener != null) report(listener);
    }

    private void report(CosXmlResultListener l) {
        if (clientException == null && serviceException == null) l.onSuccess(request, result);
        else l.onFail(request, clientException, serviceException);
    }
}

// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a
// fitting version. Uploads go to the COS part of the stand-in backend (stubs/server/standin/
// CosStandIn.kt) at the base URL of the system property tk.server (default http://127.0.0.1:8866),
// signed with the temporary credentials of the provider; the result's access URL points there.
package com.tencent.cos.xml;

import android.content.Context;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Puts the file at srcPath under bucket/cosPath and returns its access URL. */
    public String putObject(String bucket, String cosPath, String srcPath) throws CosXmlClientException, CosXmlServiceException {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(srcPath));
        } catch (Exception e) {
            throw new CosXmlClientException(10001, "cannot read " + srcPath + ": " + e);
        }
        QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
        if (credentials == null || !credentials.isValid()) {
            throw new CosXmlClientException(10002, "no valid credentials");
        }
        String text;
        try {
            // Region and https from the config play no part: the COS SDK builds the host from
            // bucket and region and picks the scheme by isHttps, while here every upload goes to
            // tk.server.
            String base = System.getProperty("tk.server", "http://127.0.0.1:8866").replaceAll("/+$", "");
            URL url = new URL(base + "/cos/object?bucket=" + URLEncoder.encode(bucket, "UTF-8")
                    + "&key=" + URLEncoder.encode(cosPath, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(60000);
            c.setRequestProperty("Content-Type", "text/plain");
            c.setRequestProperty("x-cos-secret-id", credentials.getSecretId());
            if (credentials instanceof SessionQCloudCredentials) {
                c.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(Base64.getEncoder().encode(bytes));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new CosXmlClientException(10003, "upload failed: " + e);
        }
        JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new CosXmlServiceException(reply.get("code").getAsString(), reply.get("msg").getAsString());
        }
        return reply.getAsJsonObject("data").get("accessUrl").getAsString();
    }
}

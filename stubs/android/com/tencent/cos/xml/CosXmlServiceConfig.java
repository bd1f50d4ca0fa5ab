// Stand-in for the Tencent Cloud COS SDK (cos-android), which Maven Central does not serve in a fitting version: see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public String getRegion() { return region; }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(this); }
    }
}

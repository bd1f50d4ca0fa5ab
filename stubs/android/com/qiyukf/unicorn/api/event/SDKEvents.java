// Stand-in for Qiyu's SDKEvents (not served by Maven Central): where the app hands the SDK the
// factory of its event handlers.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}

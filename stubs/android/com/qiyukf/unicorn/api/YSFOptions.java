// Stand-in for Qiyu's YSFOptions (NetEase Qiyu customer service, not served by Maven Central):
// the init options the app sets, here only the SDK event hooks.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public SDKEvents sdkEvents;
}

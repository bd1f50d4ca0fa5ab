// Stand-in for Qiyu's EventProcessFactory (not served by Maven Central): gives the handler for an
// SDK event type, or null to let the SDK handle it itself.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}

/*
 * Mirrors the offline-push ext JSON as two nested read-only classes. entity and router stay null
 * when their keys are absent, so callers check both before routing.
 */
package com.melmeren.tk.common.net.entity;

/**
 * The JSON in an IM message's offline-push ext: entity.router is the page the notification
 * opens.
 */
public class OfflineMessageContainerBeanJava {
    private OfflineMessageBean entity;

    public OfflineMessageBean getEntity() {
        return entity;
    }

    public static class OfflineMessageBean {
        private String router;

        public String getRouter() {
            return router;
        }
    }
}

/*
 * Each call builds a new ConversationStore; no instance is cached or shared.
 */
package home

import app.store.ConversationStore

/**
 * 会话仓库工厂
 * 概述：创建数据仓库实例。
 */
object StoreFactory : () -> ConversationStore {
    override fun invoke(): ConversationStore {
        return app.store.ConversationStore()
    }
}

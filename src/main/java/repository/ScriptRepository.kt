package repository

import app.base.BaseRepo

/**
 * 小剧本列表的仓库（ScriptListViewModel 持有，暂无接口调用）
 */
class ScriptRepository : BaseRepo()

package app.page

/**
 * 页面级的控制配置，各控件共用
 */
class PageConfig

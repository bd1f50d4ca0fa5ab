/*
 * Mutable per-tab state that starts at one page, showing page 0.
 */
package giftpanel

/**
 * A GiftDialog tab: its title, how many pages of 8 gifts it has and the page shown.
 */
class PagerTab(val title: String) {
    var pageCount = 1
    var currentPage = 0
}

/*
 * Declares one lookup that maps a url of any type to an Int.
 */
package app.chatui

interface ImageIndexProvider {
    fun indexOfUrl(url: Any): Int
}

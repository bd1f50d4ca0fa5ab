package app.message

import app.im.ImRepository

/**
 * Builds a new ImRepository on every call, so it can serve as a factory.
 */
internal object NewInstanceSupplier : Function0<ImRepository> {
    override fun invoke(): ImRepository = ImRepository()
}

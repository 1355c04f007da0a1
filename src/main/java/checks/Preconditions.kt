/*
 * Returns value when it is not null, else throws NullPointerException with message.
 */
package checks

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}

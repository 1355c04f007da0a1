/*
 * A key of two classes and an optional third; as a data class, two keys are equal when all three
 * match.
 */
package keys

data class MultiClassKey(val first: Class<*>, val second: Class<*>, val third: Class<*>?)

/*
 * Collects exceptions passed to addError, keeping at most capacity of them in errors while
 * errorCount counts every call. When file holds a Path, each kept exception is wrapped in a
 * FileSystemException naming that path, with the original as its cause.
 */
package vellalor.activity.result

import java.nio.file.FileSystemException
import java.nio.file.Path

class ErrorBuffer {
    /**
     * Number of errors passed to [addError], whether kept or not.
     */
    var errorCount: Int = 0

    val errors: Any = ArrayList<Any?>()

    var capacity = 64

    var file: Any? = null

    fun addError(e: Exception) {
        errorCount++
        @Suppress("UNCHECKED_CAST")
        val errors = this.errors as MutableList<Any?>
        if (errors.size < capacity) {
            val error =
                    (file as Path?)
                            ?.let {
                                FileSystemException(it.toString()).also { ex ->
                                    ex.initCause(e)
                                }
                            }
                            ?: e
            errors.add(error)
        }
    }
}

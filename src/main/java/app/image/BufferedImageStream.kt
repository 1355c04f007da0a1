/*
 * Wraps a stream in a byte buffer taken from the array pool, so a reader can mark a point, read
 * ahead and then reset back to it. Every read is served from the buffer between pos and count.
 * When that range runs out, fill refills the buffer from the wrapped stream. It keeps the marked
 * bytes while the mark is still within markLimit and drops them once it is not.
 */
package app.image

import pool.ArrayPool
import java.io.FilterInputStream
import java.io.InputStream

/** The bytes read since the mark stay in the buffer for markLimit bytes, so a reset reads them again. */
class BufferedImageStream(input: InputStream, arrayPool: ArrayPool) : FilterInputStream(input) {
    /**
     * Starts at 64 KiB and grows only by doubling, and only while a mark has to be kept.
     */
    @JvmField var buffer: ByteArray = arrayPool.pool.get(64 * 1024, ByteArray::class.java)
    @JvmField var markLimit = 0
    private var count = 0
    private var pos = 0
    /**
     * -1 means there is no mark, so reset throws IllegalStateException; this happens before any
     * mark and after fill drops one.
     */
    private var markPos = -1

    override fun markSupported() = true

    @Synchronized
    override fun mark(readLimit: Int) {
        markLimit = readLimit
        markPos = pos
    }

    @Synchronized
    override fun reset() {
        check(markPos >= 0) { "Mark has been invalidated" }
        pos = markPos
    }

    @Synchronized
    override fun read() = if (pos < count || fill()) buffer[pos++].toInt() and 0xff else -1

    @Synchronized
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (len == 0) return 0
        if (pos == count && !fill()) return -1
        // Can return fewer than len bytes: only what is already buffered, after at most one fill.
        val n = minOf(len, count - pos)
        buffer.copyInto(b, off, pos, pos + n)
        pos += n
        return n
    }

    @Synchronized
    override fun skip(n: Long): Long {
        // && binds before ||, so fill is never called for n <= 0; only buffered bytes are skipped.
        if (n <= 0 || pos == count && !fill()) return 0
        val skipped = minOf(n, (count - pos).toLong())
        pos += skipped.toInt()
        return skipped
    }

    // Past markLimit the mark is dropped.
    private fun fill(): Boolean {
        // Example: mark(100) at pos 10, then a fill at pos 110 drops the mark because 110 - 10 >=
        // 100.
        if (markPos < 0 || pos - markPos >= markLimit) {
            markPos = -1
            pos = 0
            count = 0
        } else if (count == buffer.size) {
            buffer.copyInto(buffer, 0, markPos, count)
            pos -= markPos
            count -= markPos
            markPos = 0
            // Example: with markPos 0 and a full 64 KiB buffer, the shift moves nothing and the
            // buffer doubles to 128 KiB.
            if (count == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
        }
        val n = `in`.read(buffer, count, buffer.size - count)
        if (n <= 0) return false
        count += n
        return true
    }
}

/*
 * Copies a collection's elements into an object array, taking the reported size only as a first
 * guess and letting iteration decide the final length. Both functions share one loop: fill until
 * the array is full, grow by about half if more elements follow, or trim when iteration ends
 * early. The second function reuses the caller's array when it is big enough and otherwise
 * allocates one with the same component type.
 */
@file:JvmName("CollectionToArray")

package f.j.b

import java.util.Arrays

@JvmField
internal val EMPTY = arrayOfNulls<Any>(0)

/**
 * Copies into a new array, growing or trimming if iteration yields more or fewer than size
 * elements.
 */
fun toArray(collection: Collection<*>): Array<Any?> {

    val size = collection.size
    if (size == 0)
        return EMPTY
    val iterator = collection.iterator()

    // Size said nonzero but iteration yields nothing, so the empty array is returned rather than a
    // block of nulls.
    if (!iterator.hasNext())
        return EMPTY

    var result = arrayOfNulls<Any?>(size)
    var i = 0

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext())
                return result
            // Grows about 1.5x: i = 10 gives 31 ushr 1 = 15.
            var newSize = (i * 3 + 1).ushr(1)
            // When the 1.5x step fails to exceed i, the size is capped at Int.MAX_VALUE - 2; once
            // i has reached that cap no bigger array can be made.
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError() // can't grow any more
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // Iteration ended early, for example 3 of a reported 5, so a copy trimmed to length 3
            // is returned.
            return Arrays.copyOf(result, i)
        }
    }
}

/**
 * Fills array in place when it holds size elements, otherwise a new array of its component type.
 */
@Suppress("UNCHECKED_CAST")
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {

    if (array == null) throw NullPointerException()

    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }

    val iterator = collection.iterator()

    if (!iterator.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }

    // newInstance keeps the runtime component type, so a String array passed in yields a String
    // array back.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext())
                return result
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError() // can't grow any more
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // When iteration exactly fills the caller's array, the return above hands it back with
            // no null marker.
            if (result === array) {
                // A larger caller array gets null after the last element to mark where the copy
                // ends.
                array[i] = null
                return array
            }
            return Arrays.copyOf(result, i)
        }
    }
}

/*
 * Checks both toArray forms: a plain copy, in-place fill of a larger array, and a typed new array
 * for a smaller one.
 */
package f.j.b

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {

    @Test
    fun toArrayCopiesIntoNewArray() {
        assertArrayEquals(arrayOf<Any?>("x", "y", "z"), toArray(listOf("x", "y", "z")))
    }

    @Test
    fun toArrayFillsLargeArrayOrMakesOneOfItsType() {
        val large = arrayOf<Any?>("0", "1", "2", "3")
        assertSame(large, toArray(listOf("x", "y"), large))
        // Index 2 gets the null end marker while index 3 keeps its old value.
        assertArrayEquals(arrayOf<Any?>("x", "y", null, "3"), large)

        @Suppress("UNCHECKED_CAST")
        val small = arrayOfNulls<String>(1) as Array<Any?>
        val copy = toArray(listOf("x", "y"), small)
        assertNotSame(small, copy)
        assertArrayEquals(arrayOf<Any?>("x", "y"), copy)
        assertEquals(String::class.java, copy.javaClass.componentType)
    }
}

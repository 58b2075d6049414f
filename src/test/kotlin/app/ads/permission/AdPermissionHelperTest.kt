/*
 * Checks three top-level helpers. Mobile numbers must have eleven digits, with prefixes 13 and 19
 * accepted and 12 refused. Masking keeps three leading and four trailing digits and gives empty
 * text for a shorter number.
 */
package app.ads.permission

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdPermissionHelperTest {
    @Test
    fun mobileNumberRule() {
        assertTrue(isValidMobile("13812345678"))
        assertTrue(isValidMobile("19912345678"))
        assertFalse(isValidMobile("12812345678"))
        assertFalse(isValidMobile("1381234567"))
        assertFalse(isValidMobile("138123456789"))
        assertFalse(isValidMobile("1381234567a"))
    }

    @Test
    fun maskHidesTheMiddleFourDigits() {
        assertEquals("138****5678", maskPhoneNumber("13812345678"))
        assertEquals("", maskPhoneNumber("138123"))
    }

    @Test
    fun randomIntIncludesBothEnds() {
        // 2000 draws make it practically impossible to miss one of three values, so the set shows
        // that both ends are inclusive.
        val seen = (1..2000).map { randomInt(2, 4) }.toSet()
        assertEquals(setOf(2, 3, 4), seen)
    }
}

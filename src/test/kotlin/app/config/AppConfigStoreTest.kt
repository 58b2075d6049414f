/*
 * Shows that the agreement flag reads false in a fresh Robolectric environment and then reads back
 * each value written.
 */
package app.config

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigStoreTest {
    @Test
    fun agreementFlagIsStoredAndReadBack() {
        assertFalse(AppConfigStore.getAgreementStatus())
        AppConfigStore.setAgreementStatus(true)
        assertTrue(AppConfigStore.getAgreementStatus())
        AppConfigStore.setAgreementStatus(false)
        assertFalse(AppConfigStore.getAgreementStatus())
    }
}

/*
 * Runs AppRepository against a local BackendServer: before each test the server starts and its
 * port goes into AppConfigStore as api_base_url, and after each test the server stops. The
 * feedback test checks both the returned NetworkResult and the form fields the server recorded,
 * including the common fields sent alongside content and contact. The update-status test reads one
 * config key before and after the server stores it, then stops the server to reach the failure
 * path.
 */
package app.feedback.repository.data

import app.config.AppConfigStore
import backend.BackendServer
import com.data.model.FeedbackRequest
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import com.data.model.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    @Before
    fun setUp() {
        // The URL is built from the port that start() returns, so each test talks to a freshly
        // started local server.
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")
    }

    @After
    fun tearDown() = BackendServer.stop()

    @Test
    fun feedbackReachesServerWithCommonParams() = runBlocking {
        val result = AppRepository().feedback(FeedbackRequest("连不上网", "13800138000"))
        assertEquals(NetworkResult.Success("反馈成功"), result)
        val sent = BackendServer.feedbacks.single()
        assertEquals("连不上网", sent["content"])
        assertEquals("13800138000", sent["contact"])
        assertEquals("official", sent["channel"])
        assertEquals("100", sent["appver"])
        assertEquals("hhwfw", sent["reqAppSource"])
        assertTrue(sent.containsKey("brand") && sent.containsKey("reqtime"))
    }

    @Test
    fun updateStatusAnswersStoredConfigAndFailureBecomesError() = runBlocking {
        val repo = AppRepository()
        val request = UpdateStatusRequest("hhwfw", "official", "version_message_info")
        // With nothing stored under the key, the status is 0 with a null payload. Once setConfig
        // stores a JSON string, the same request returns 1 with that exact string.
        assertEquals(NetworkResult.Success(UpdateStatus(0, null)), repo.getUpdateStatus(request))
        BackendServer.setConfig("version_message_info", "{\"versionId\":\"2.0.0\"}")
        assertEquals(NetworkResult.Success(UpdateStatus(1, "{\"versionId\":\"2.0.0\"}")), repo.getUpdateStatus(request))
        // callApi: a call that throws (server gone) comes back as Error
        BackendServer.stop()
        assertTrue(repo.getUpdateStatus(request) is NetworkResult.Error)
    }
}

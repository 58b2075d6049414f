/*
 * Builds GlideRequests directly with an inert Lifecycle and an empty request-manager tree. It
 * checks that plain RequestOptions given as defaults end up stored as GlideOptions with their
 * transformation kept. It also checks that load and the type-changing calls keep returning
 * GlideRequest.
 */
package app.flow.builder.spec

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.request.RequestOptions
import com.wurbj.jffjeh.MainApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlideRequestsTest {
    @Test
    fun plainOptionsAreWrappedIntoGlideOptions_requestsStayGlideRequests() {
        val context = MainApplication.context
        // Both listener methods are empty, so no listener is ever stored or notified by this
        // lifecycle.
        val lifecycle = object : Lifecycle {
            override fun addListener(listener: LifecycleListener) {}
            override fun removeListener(listener: LifecycleListener) {}
        }
        val requests = GlideRequests(Glide.get(context), lifecycle, RequestManagerTreeNode { emptySet() }, context)
        requests.setDefaultRequestOptions(RequestOptions().centerCrop())
        // Reflection with isAccessible reads the default options RequestManager holds.
        // isTransformationSet shows that the centerCrop set just above survived the wrapping.
        val options = RequestManager::class.java.getDeclaredMethod("getDefaultRequestOptions")
            .apply { isAccessible = true }.invoke(requests) as RequestOptions
        assertTrue(options is GlideOptions && options.isTransformationSet)

        assertTrue(requests.load("file:///x.png").placeholder(1).centerCrop() is GlideRequest<*>)
        assertTrue(requests.asBitmap() is GlideRequest<*> && requests.downloadOnly() is GlideRequest<*>)
    }
}

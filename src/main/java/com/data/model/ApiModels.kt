/*
 * Plain shapes for server requests and answers. The request types have mutable fields that default
 * to null, and the answer types use nullable fields for values that may be missing.
 */
package com.data.model

/** Every answer of the server: code 200 is success, [message] tells why not. */
data class BaseResponse<T>(val code: Int, val message: String?, val data: T)

/** One link of the agreement list (types 1 privacy, 2 user, 7 SDK list, 8 detailed list). */
data class AgreementInfo(val protocolType: Int?, val protocolUrl: String?)

data class FeedbackRequest(var content: String? = null, var contact: String? = null)

/** Asks for the config stored under [configKey]. */
data class UpdateStatusRequest(
    var appSource: String? = null,
    var channelName: String? = null,
    var configKey: String? = null
)

/** status 1: [configValue] holds the config (for version_message_info a [VersionInfo] as JSON). */
data class UpdateStatus(val status: Int, val configValue: String?)

/**
 * Read from UpdateStatus.configValue of the version config; any field may be absent.
 */
data class VersionInfo(
    val versionId: String?,
    val versionBody: String?,
    val downloadUrl: String?,
    val mustUpdate: Boolean?
)

data class LoginResult(val token: String?)

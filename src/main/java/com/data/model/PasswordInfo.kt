package com.data.model

/** A saved WiFi password, stored in the "password_list" JSON. */
data class PasswordInfo(var id: Int = 0, var name: String? = null, var password: String? = null)

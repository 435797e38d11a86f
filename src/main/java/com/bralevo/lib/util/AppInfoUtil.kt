/*
 * An eagerly created singleton holding mutable app settings: the server base URL and a package id.
 */
package com.bralevo.lib.util

class AppInfoUtil private constructor() {
    var hostUrl = "http://127.0.0.1:8000"

    var packageId = 1

    companion object {
        private val instance = AppInfoUtil()

        fun getInstance() = instance
    }
}

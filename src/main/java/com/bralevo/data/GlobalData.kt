/*
 * An eagerly created, process-wide singleton that holds the shared AppInfoUtil instance.
 */
package com.bralevo.data

import com.bralevo.lib.util.AppInfoUtil

class GlobalData private constructor() {
    val appInfoUtil = AppInfoUtil.getInstance()

    companion object {
        private val instance = GlobalData()

        fun getInstance() = instance
    }
}

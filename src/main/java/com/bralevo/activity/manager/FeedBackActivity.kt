/*
 * Declares an activity that adds nothing to the base Activity.
 */
package com.bralevo.activity.manager

import android.app.Activity

class FeedBackActivity : Activity()

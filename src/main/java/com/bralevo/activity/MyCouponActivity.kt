/*
 * Declares an activity that adds nothing to the base Activity.
 */
package com.bralevo.activity

import android.app.Activity

class MyCouponActivity : Activity()

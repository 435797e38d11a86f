/*
 * Declares an activity that adds nothing to the base Activity.
 */
package com.taokeshop.activity

import android.app.Activity

class OrderActivity : Activity()

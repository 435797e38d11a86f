/*
 * Declares a fragment that adds nothing to SupportFragment.
 */
package com.bralevo.wongxd.me

import me.yokeyword.fragmentation.SupportFragment

class FgtFavorit : SupportFragment()

/*
 * Forwards medal list item clicks to opening the medal web page.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.lifecycleScope
import com.velretra.beidou.watch.adapter.medal.MedalAdapter
import kotlinx.coroutines.launch

class MedalItemClickListener(private val fragment: MineFragment) : MedalAdapter.OnItemClickListener {
  override fun onItemClick() {
    // The suspend call runs in the fragment's view lifecycle scope, so it is cancelled when the
    // view is destroyed.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.openMedalPolicy()
    }
  }
}

/*
 * Copies the launching intent's PARAM_DEVICE_INDEX int extra into MusicListActivity through its
 * index getter and setter when ARouter injects the page.
 */
package com.velretra.beidou.watch.activity.music;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's PARAM_DEVICE_INDEX to MusicListActivity, as arouter-compiler would. */
public class MusicListActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    MusicListActivity substitute = (MusicListActivity)target;
    // If the extra is absent, the current index is written back unchanged.
    substitute.setIndex(substitute.getIntent().getIntExtra("PARAM_DEVICE_INDEX", substitute.getIndex()));
  }
}

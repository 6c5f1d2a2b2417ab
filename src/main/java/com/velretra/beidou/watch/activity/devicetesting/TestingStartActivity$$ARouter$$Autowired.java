/*
 * Copies the launching intent's PARAM_DEVICE_INDEX int extra into TestingStartActivity's index
 * field when ARouter injects the page.
 */
package com.velretra.beidou.watch.activity.devicetesting;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's PARAM_DEVICE_INDEX to TestingStartActivity, as arouter-compiler would. */
public class TestingStartActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TestingStartActivity substitute = (TestingStartActivity)target;
    // If the extra is absent, index keeps its current value.
    substitute.index = substitute.getIntent().getIntExtra("PARAM_DEVICE_INDEX", substitute.index);
  }
}

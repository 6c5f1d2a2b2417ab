/*
 * Copies the launching intent's PARAM_DEVICE_INDEX int extra into TestingResultActivity's index
 * field when ARouter injects the page.
 */
package com.velretra.beidou.watch.activity.devicetesting;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's PARAM_DEVICE_INDEX to TestingResultActivity, as arouter-compiler would. */
public class TestingResultActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TestingResultActivity substitute = (TestingResultActivity)target;
    // If the extra is absent, index keeps its current value.
    substitute.index = substitute.getIntent().getIntExtra("PARAM_DEVICE_INDEX", substitute.index);
  }
}

/*
 * Copies the PARAM_PHONE_NUMBER extra of the launching intent into ForgetPwdActivity.phoneNumber.
 * The field keeps its current value when the intent has no extras or the key is missing.
 */
package com.velretra.beidou.watch.activity.account;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's PARAM_PHONE_NUMBER to ForgetPwdActivity, as arouter-compiler would. */
public class ForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ForgetPwdActivity substitute = (ForgetPwdActivity)target;
    substitute.phoneNumber = substitute.getIntent().getExtras() == null ? substitute.phoneNumber : substitute.getIntent().getExtras().getString("PARAM_PHONE_NUMBER", substitute.phoneNumber);
  }
}

/*
 * Fills the mine page header, taking the name from the given user and the phone and avatar from
 * GlobalObject.userInfoNet.
 */
package com.velretra.beidou.watch.fragment.main

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.global.GlobalObject

//刷新用户头像
suspend fun MineFragment.fillAvatar(user: UserInfo) {
  // A null or empty name keeps whatever name is already shown.
  if (!TextUtils.isEmpty(user.userName)) {
    binding.userNameView.text = user.userName
  }
  // A missing or empty phone shows the no-bind-phone text instead.
  binding.userTelView.text = if (TextUtils.isEmpty(GlobalObject.userInfoNet?.userPhone)) {
    getString(R.string.no_bind_phone)
  } else {
    GlobalObject.userInfoNet?.userPhone
  }
  // Glide shows the default avatar while loading and crops the loaded image to a circle.
  Glide.with(requireContext())
    .load(
      GlobalObject.userInfoNet?.userAvatar
    ).placeholder(R.mipmap.ic_default_avatar).transform(CircleCrop())
    .into(binding.avatarView)
}

/*
 * Holds the generic type List<AppIcon> for Gson, here under a logo name.
 */
package com.velretra.beidou.watch.activity.watch

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.adapter.app.AppIcon

class AppDescListLogoType:TypeToken<List<AppIcon>>()

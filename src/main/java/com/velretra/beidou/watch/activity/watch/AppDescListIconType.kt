/*
 * Holds the generic type List<AppIcon> so Gson can parse a JSON array into icons.
 */
package com.velretra.beidou.watch.activity.watch

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.adapter.app.AppIcon

class AppDescListIconType: TypeToken<List<AppIcon>>() {
}

/*
 * Holds one page's sport list items; items stays null until assigned.
 */
package com.velretra.beidou.watch.data.model

import com.velretra.beidou.watch.adapter.sport.SportListDataItems

/**
 * One page of sport/getSportData.
 */
class SportListData {
    var items: MutableList<SportListDataItems>? = null
}

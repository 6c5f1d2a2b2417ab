package com.velretra.beidou.watch.data.model

/**
 * One page of sport/getSportData.
 */
class SportListData

/*
 * Room DAO with no queries, holding only a table name constant.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao

@Dao
interface SportPlanDao {

    companion object{
        const val tableName = "sport_plan"
    }
}

package com.velretra.beidou.watch.data.model.group

/**
 * The group of groupRoom/getGroupInfo. status 2 is paused and 3 ended (see GroupListInfo).
 */
class GroupInfo {
    var groupId: Int? = null
    var groupName: String? = null
    var inviteCode: String? = null
    var endDate: String? = null
    var createUserId: String? = null
    var status: Int? = null
    var userInfo: GroupUserList? = null

    class GroupUserList {
        var total: Int? = null
        var list: MutableList<GroupUserInfoDetail>? = null
    }
}

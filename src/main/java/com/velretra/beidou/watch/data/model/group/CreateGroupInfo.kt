package com.velretra.beidou.watch.data.model.group

/**
 * The answer of groupRoom/create and groupRoom/join; the group itself is read again through
 * getGroupInfo.
 */
class CreateGroupInfo

package com.velretra.beidou.watch.data.model.challenge

/**
 * One page of userChallenge/getChallengeList.
 */
class ChallengeListData

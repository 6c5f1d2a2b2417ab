/*
 * Defines integer codes for ECG result categories and converts both ways between a code and its
 * display text from string resources; an unknown code gives an empty string and unknown text gives
 * -1.
 */
package com.velretra.beidou.watch.data.model.ecg

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class EcgType {
  companion object {
    const val ECG_TYPE = "ECG_TYPE"
    /** 正常 **/
    const val TYPE_ECG_NORMAL = 0
    /** 心律不齐 **/
    const val TYPE_ECG_ARRHYTHMIA = 1
    /** 房颤 **/
    const val TYPE_ECG_AF = 2
    /** 室性早搏 vpb **/
    const val TYPE_ECG_VPB = 3
    /** 房性早搏 svpb **/
    const val TYPE_ECG_SPVB = 4
    /** long rr interval longRR **/
    const val TYPE_ECG_LONG_RR = 5

    fun getNameFromType(type: Int): String {
      return when (type) {
        TYPE_ECG_NORMAL -> getString(R.string.normal)
        TYPE_ECG_ARRHYTHMIA -> getString(R.string.rhythm_noun_arrhythmia)
        TYPE_ECG_AF -> getString(R.string.ecg_noun_af)
        TYPE_ECG_VPB -> getString(R.string.ecg_noun_vpb)
        TYPE_ECG_LONG_RR -> getString(R.string.ecg_noun_long_RR)
        TYPE_ECG_SPVB -> getString(R.string.ecg_noun_svpb)
        else -> ""
      }
    }

    fun getTypeFormName(name: String): Int {
      // Compares against the resource text of the current resources, so only strings made by
      // getNameFromType under the same language map back; branches are tried top to bottom and the
      // first match wins.
      return when (name) {
        getString(R.string.rhythm_noun_arrhythmia) -> TYPE_ECG_ARRHYTHMIA
        getString(R.string.ecg_noun_af) -> TYPE_ECG_AF
        getString(R.string.ecg_noun_vpb) -> TYPE_ECG_VPB
        getString(R.string.ecg_noun_svpb) -> TYPE_ECG_SPVB
        getString(R.string.ecg_noun_long_RR) -> TYPE_ECG_LONG_RR
        getString(R.string.normal) -> TYPE_ECG_NORMAL
        else -> -1
      }
    }
  }
}

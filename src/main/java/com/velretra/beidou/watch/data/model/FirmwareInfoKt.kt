/*
 * Compares two firmware version strings by the four integer parts that FirmwareInfo.getVersion
 * extracts, offered as an extension on nullable strings.
 */
@file:JvmName("FirmwareInfoKt")

package com.velretra.beidou.watch.data.model

/**
 * 比较一级版本号大小
 * @param isEquals if "old" == "new" return ?
 * @param isIgnoreFirst 忽略主版本号大小
 */
fun String?.isGreaterThan(old: String? = "",isEquals:Boolean=false,isIgnoreFirst:Boolean=false): Boolean {
     // A null on either side counts as "V0.0.0B0". An empty string, including the default for old,
     // parses to -1 in every part and so ranks below it.
     val new=this?:"V0.0.0B0"
     val old =old?:"V0.0.0B0"
     val newPoint = FirmwareInfo.getVersion(new,1)
     val newTemp = FirmwareInfo.getVersion(new,2)
     val newMin = FirmwareInfo.getVersion(new,3)
     val newBuild = FirmwareInfo.getVersion(new,4)
     val oldPoint = FirmwareInfo.getVersion(old ,1)
     val oldTemp = FirmwareInfo.getVersion(old , 2)
     val oldMin = FirmwareInfo.getVersion(old, 3)
     val oldBuild = FirmwareInfo.getVersion(old, 4)
     val listNew= listOf(newPoint,newTemp,newMin,newBuild)
     val listOld= listOf(oldPoint,oldTemp,oldMin,oldBuild)

     // Parts are compared from major to build, and the first difference decides; for example,
     // "V1.2.10B0" beats "V1.2.9B5". isIgnoreFirst skips the major part.
     if (isIgnoreFirst){
          for (index in 1 until  listNew.size) {
               if (listNew[index]>listOld[index] ) {
                    return true
               }else if (listNew[index]<listOld[index]) {
                    return false
               }
          }
     }else{
          for (index  in  listNew.indices) {
                   if (listNew[index]>listOld[index]) {
                         return true
                   } else if (listNew[index]<listOld[index]) {
                         return false
                   }
            }
     }
     // Reached only when every compared part is equal, so the caller's isEquals decides the
     // result.
     return isEquals

}

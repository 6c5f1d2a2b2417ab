/*
 * Writes the age passed in at construction, as decimal text, into the activity's age text view
 * each time the updater is invoked.
 */
package com.velretra.beidou.watch.activity.user

class AgeTextUpdater(private val activity: PersonalInfoActivity,private val age: Int):()->Unit{        override fun invoke() {
        activity.binding.ageTextView.text = age.toString()
    }
    }

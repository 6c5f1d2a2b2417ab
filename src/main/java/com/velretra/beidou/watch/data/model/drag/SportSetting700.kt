/*
 * Turns an integer sport type code into what the UI shows for it: a drawable resource id for the
 * icon and a display string for the name. Both lookups are `when` tables keyed on the same forty
 * private constants. Any code not in the table drops into an `else` branch that picks the archery
 * entry. No state is shared between calls, so the two functions can be called in any order and any
 * number of times. A new sport code needs a constant plus a matching branch in both tables.
 */
package com.velretra.beidou.watch.data.model.drag

import com.velretra.base.getString
import com.velretra.beidou.watch.R

/**
 * Instances carry no fields. All behaviour lives in the companion object, so callers use the class
 * name and never need to construct it.
 */
class SportSetting700 {
    companion object {
        /**
         * Only this first code is a `const val`; the rest are plain `private val`s. `when`
         * compares each branch by equality, so both kinds work as branch conditions. The codes are
         * not contiguous: they run 128–130, 144–159, 161–170, 193, 195–196, 198–202 and 225–227.
         * Any value in a gap reaches the fallback branch.
         */
        private const val TYPE_SPORT_1 = 128;
        @JvmStatic
        private val TYPE_SPORT_2 = 129;
        @JvmStatic
        private val TYPE_SPORT_3 = 130;
        @JvmStatic
        private val TYPE_SPORT_4 = 144;
        @JvmStatic
        private val TYPE_SPORT_5 = 145;
        @JvmStatic
        private val TYPE_SPORT_6 = 146;
        @JvmStatic
        private val TYPE_SPORT_7 = 147;
        @JvmStatic
        private val TYPE_SPORT_8 = 148;
        @JvmStatic
        private val TYPE_SPORT_9 = 149;
        @JvmStatic
        private val TYPE_SPORT_10 = 150;
        @JvmStatic
        private val TYPE_SPORT_11 = 151;
        @JvmStatic
        private val TYPE_SPORT_12 = 152;
        @JvmStatic
        private val TYPE_SPORT_13 = 153;
        @JvmStatic
        private val TYPE_SPORT_14 = 154;
        @JvmStatic
        private val TYPE_SPORT_15 = 155;
        @JvmStatic
        private val TYPE_SPORT_16 = 156;
        @JvmStatic
        private val TYPE_SPORT_17 = 157;
        @JvmStatic
        private val TYPE_SPORT_18 = 158;
        @JvmStatic
        private val TYPE_SPORT_19 = 159;
        /**
         * The sequence skips 160 here. Passing 160 matches no branch, so both functions return the
         * archery entry for it.
         */
        @JvmStatic
        private val TYPE_SPORT_20 = 161;
        @JvmStatic
        private val TYPE_SPORT_21 = 162;
        @JvmStatic
        private val TYPE_SPORT_22 = 163;
        @JvmStatic
        private val TYPE_SPORT_23 = 164;
        @JvmStatic
        private val TYPE_SPORT_24 = 165;
        @JvmStatic
        private val TYPE_SPORT_25 = 166;
        @JvmStatic
        private val TYPE_SPORT_26 = 167;
        @JvmStatic
        private val TYPE_SPORT_27 = 168;
        @JvmStatic
        private val TYPE_SPORT_28 = 169;
        @JvmStatic
        private val TYPE_SPORT_29 = 170;
        /**
         * The jump from 170 to 193 leaves 171–192 unmapped. Within this block, 194 and 197 are
         * also absent, as the next constants show.
         */
        @JvmStatic
        private val TYPE_SPORT_30 = 193;
        @JvmStatic
        private val TYPE_SPORT_31 = 195;
        @JvmStatic
        private val TYPE_SPORT_32 = 196;
        @JvmStatic
        private val TYPE_SPORT_33 = 198;
        @JvmStatic
        private val TYPE_SPORT_34 = 199;
        @JvmStatic
        private val TYPE_SPORT_35 = 200;
        @JvmStatic
        private val TYPE_SPORT_36 = 201;
        @JvmStatic
        private val TYPE_SPORT_37 = 202;
        /**
         * This last group starts at 225 after 203–224 are skipped. Codes above 227 are likewise
         * unmapped.
         */
        @JvmStatic
        private val TYPE_SPORT_38 = 225;
        @JvmStatic
        private val TYPE_SPORT_39 = 226;
        @JvmStatic
        private val TYPE_SPORT_40 = 227;

        /**
         * Returns an Android drawable resource id without checking the code first. The match is
         * exact, so for example 147 hits TYPE_SPORT_7 and yields the football icon, while 128 and
         * any unknown code such as 0 or -1 both yield the archery icon. From the returned value
         * alone, a caller cannot tell an unknown code from a genuine archery code.
         */
        fun getIconFromType(type: Int): Int {
            return when (type) {
                // All the constant values are distinct, so at most one branch can match.
                // Reordering branches does not change any result, and a duplicate value would make
                // the later branch unreachable.
                TYPE_SPORT_1 -> {
                    R.drawable.ic_sport_type_archery
                }

                TYPE_SPORT_2 -> {
                    R.drawable.ic_sport_type_frisbee
                }

                TYPE_SPORT_3 -> {
                    R.drawable.ic_sport_type_roller_skating
                }

                TYPE_SPORT_4 -> {
                    R.drawable.ic_sport_type_playground_running
                }

                TYPE_SPORT_5 -> {
                    R.drawable.ic_sport_type_swimming_outdoor
                }

                TYPE_SPORT_6 -> {
                    R.drawable.ic_sport_type_boxing
                }

                TYPE_SPORT_7 -> {
                    R.drawable.ic_sport_type_football
                }

                TYPE_SPORT_8 -> {
                    R.drawable.ic_sport_type_tennis
                }

                TYPE_SPORT_9 -> {
                    R.drawable.ic_sport_type_badminton
                }

                TYPE_SPORT_10 -> {
                    R.drawable.ic_sport_type_ping_pang
                }

                TYPE_SPORT_11 -> {
                    R.drawable.ic_sport_type_basketball
                }

                TYPE_SPORT_12 -> {
                    R.drawable.ic_sport_type_canoe
                }

                TYPE_SPORT_13 -> {
                    R.drawable.ic_sport_type_surfing
                }

                TYPE_SPORT_14 -> {
                    R.drawable.ic_sport_type_windsurfing_board
                }

                TYPE_SPORT_15 -> {
                    R.drawable.ic_sport_type_cross_country_riding
                }

                TYPE_SPORT_16 -> {
                    R.drawable.ic_sport_type_horse_riding
                }

                TYPE_SPORT_17 -> {
                    R.drawable.ic_sport_type_cross_country_skiing
                }

                TYPE_SPORT_18 -> {
                    R.drawable.ic_sport_type_climb_stairs
                }

                TYPE_SPORT_19 -> {
                    R.drawable.ic_sport_type_parachute
                }

                TYPE_SPORT_20 -> {
                    R.drawable.ic_sport_type_running
                }

                TYPE_SPORT_21 -> {
                    R.drawable.ic_sport_type_brisk_walking
                }

                TYPE_SPORT_22 -> {
                    R.drawable.ic_sport_type_marathon
                }

                TYPE_SPORT_23 -> {
                    R.drawable.ic_sport_type_swimming_outdoor
                }

                TYPE_SPORT_24 -> {
                    R.drawable.ic_sport_type_running_indoor
                }

                TYPE_SPORT_25 -> {
                    R.drawable.ic_sport_type_hike_across
                }

                TYPE_SPORT_26 -> {
                    R.drawable.ic_sport_type_cross_country_running
                }

                TYPE_SPORT_27 -> {
                    R.drawable.ic_sport_type_climbing
                }

                TYPE_SPORT_28 -> {
                    R.drawable.ic_sport_type_riding
                }

                TYPE_SPORT_29 -> {
                    R.drawable.ic_sport_type_triathlon
                }

                TYPE_SPORT_30 -> {
                    R.drawable.ic_sport_type_free_train
                }

                TYPE_SPORT_31 -> {
                    R.drawable.ic_sport_type_push_up
                }

                TYPE_SPORT_32 -> {
                    R.drawable.ic_sport_type_deep_squat
                }

                TYPE_SPORT_33 -> {
                    R.drawable.ic_sport_type_crunch
                }

                TYPE_SPORT_34 -> {
                    R.drawable.ic_sport_type_plank
                }

                TYPE_SPORT_35 -> {
                    R.drawable.ic_sport_type_elliptical_machine
                }

                TYPE_SPORT_36 -> {
                    R.drawable.ic_sport_type_jumping
                }

                TYPE_SPORT_37 -> {
                    R.drawable.ic_sport_type_rowing_machine
                }

                TYPE_SPORT_38 -> {
                    R.drawable.ic_sport_type_ski_climbing
                }

                TYPE_SPORT_39 -> {
                    R.drawable.ic_sport_type_climbing_indoor
                }

                TYPE_SPORT_40 -> {
                    R.drawable.ic_sport_type_outdoor_rock_climbing
                }

                else -> {
                    // This is the fallback for every unmatched code, including those in the gaps
                    // between ranges. It deliberately reuses the TYPE_SPORT_1 icon rather than
                    // throwing or returning a sentinel, so callers always get a drawable id they
                    // can display.
                    R.drawable.ic_sport_type_archery
                }
            }
        }

        /**
         * Walks the same constant list as getIconFromType and resolves the matched string resource
         * through the imported getString. The text is fetched on each call rather than cached
         * here. For example, 200 matches TYPE_SPORT_35 and returns the elliptical name string,
         * while 226 matches TYPE_SPORT_39 and returns the indoor climbing string.
         */
        fun getNameFromType(type: Int): String {
            return when (type) {
                // Keep the branch order and constants aligned with the icon table above. Each code
                // should pick its icon and its name from the same position, or a sport would show
                // mismatched picture and text.
                TYPE_SPORT_1 -> {
                    getString(R.string.sport_type_archery)
                }

                TYPE_SPORT_2 -> {
                    getString(R.string.sport_type_frisbee)
                }

                TYPE_SPORT_3 -> {
                    getString(R.string.sport_type_roller_skating)
                }

                TYPE_SPORT_4 -> {
                    getString(R.string.sport_type_playground_running)
                }

                TYPE_SPORT_5 -> {
                    getString(R.string.sport_type_outdoor_swimming)
                }

                TYPE_SPORT_6 -> {
                    getString(R.string.sport_type_boxing)
                }

                TYPE_SPORT_7 -> {
                    getString(R.string.sport_type_football)
                }

                TYPE_SPORT_8 -> {
                    getString(R.string.sport_type_tennis)
                }

                TYPE_SPORT_9 -> {
                    getString(R.string.sport_type_badminton)
                }

                TYPE_SPORT_10 -> {
                    getString(R.string.sport_type_ping_pong)
                }

                TYPE_SPORT_11 -> {
                    getString(R.string.sport_type_basketball)
                }

                TYPE_SPORT_12 -> {
                    getString(R.string.sport_type_canoe)
                }

                TYPE_SPORT_13 -> {
                    getString(R.string.sport_type_surfing)
                }

                TYPE_SPORT_14 -> {
                    getString(R.string.sport_type_windsurfing_board)
                }

                TYPE_SPORT_15 -> {
                    getString(R.string.sport_type_cross_country_riding)
                }

                TYPE_SPORT_16 -> {
                    getString(R.string.sport_type_horse_riding)
                }

                TYPE_SPORT_17 -> {
                    getString(R.string.sport_type_cross_country_skiing)
                }

                TYPE_SPORT_18 -> {
                    getString(R.string.sport_type_climb_stairs)
                }

                TYPE_SPORT_19 -> {
                    getString(R.string.sport_type_parachute)
                }

                TYPE_SPORT_20 -> {
                    getString(R.string.sport_type_run)
                }

                TYPE_SPORT_21 -> {
                    getString(R.string.sport_type_racing)
                }

                TYPE_SPORT_22 -> {
                    getString(R.string.sport_type_marathon)
                }

                TYPE_SPORT_23 -> {
                    getString(R.string.sport_type_swimming_indoor)
                }

                TYPE_SPORT_24 -> {
                    getString(R.string.sport_type_run_indoor)
                }

                TYPE_SPORT_25 -> {
                    getString(R.string.sport_type_off_road)
                }

                TYPE_SPORT_26 -> {
                    getString(R.string.sport_type_run_outdoor)
                }

                TYPE_SPORT_27 -> {
                    getString(R.string.sport_type_climbing)
                }

                TYPE_SPORT_28 -> {
                    getString(R.string.sport_type_cycling)
                }

                TYPE_SPORT_29 -> {
                    getString(R.string.sport_type_triathlon)
                }

                TYPE_SPORT_30 -> {
                    getString(R.string.sport_type_free_train)
                }

                TYPE_SPORT_31 -> {
                    getString(R.string.sport_type_push_up)
                }

                TYPE_SPORT_32 -> {
                    getString(R.string.sport_type_squats)
                }

                TYPE_SPORT_33 -> {
                    getString(R.string.sport_type_crunch)
                }

                TYPE_SPORT_34 -> {
                    getString(R.string.sport_type_plank)
                }

                TYPE_SPORT_35 -> {
                    getString(R.string.sport_type_elliptical)
                }

                TYPE_SPORT_36 -> {
                    getString(R.string.sport_type_skip_rope)
                }

                TYPE_SPORT_37 -> {
                    getString(R.string.sport_type_row_machine)
                }

                TYPE_SPORT_38 -> {
                    getString(R.string.sport_type_ski_climbing)
                }

                TYPE_SPORT_39 -> {
                    getString(R.string.sport_type_indoor_climbing)
                }

                TYPE_SPORT_40 -> {
                    getString(R.string.sport_type_outdoor_climbing)
                }

                else -> {
                    // This mirrors the icon fallback, so an unknown code consistently appears as
                    // archery in both the name and the icon. The function never returns an empty
                    // result or throws on an unrecognised code.
                    getString(R.string.sport_type_archery)

                }
            }
        }
    }
}

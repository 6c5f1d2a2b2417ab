/*
 * Translates numeric sport-type codes into a drawable resource id for the icon and a localized
 * display name. Both lookups live in the companion object of an otherwise empty class and read the
 * same private table of 100 distinct integer codes, so callers pass a raw code and need no
 * instance. Each lookup is a single `when` over those codes and keeps no state between calls, so
 * the two can be called in any order and any number of times. A code outside the table falls back
 * silently to the archery icon and name.
 */
package com.velretra.beidou.watch.data.model.drag

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class SportSetting3000 {

    /**
     * The codes are private const vals, so outside code cannot name TYPE_SPORT_n and must pass the
     * raw integer. The compiler inlines each value into the `when` branches below. All 100 values
     * differ, which keeps every branch reachable, because `when` takes the first match and a
     * duplicate would leave its later branch dead.
     */
    companion object {
        /**
         * Codes 0x80 to 0x82 form the first run. The run picks up again at 0x83 with TYPE_SPORT_41
         * further down, so the constants' numbering does not follow the numeric order of the
         * codes.
         */
        private const val TYPE_SPORT_1 = 0x80
        private const val TYPE_SPORT_2 = 0x81
        private const val TYPE_SPORT_3 = 0x82
        /**
         * 0x90 through 0x9F is an unbroken run of sixteen codes, TYPE_SPORT_4 to TYPE_SPORT_19.
         * For example, 0x95 (149 decimal) is TYPE_SPORT_9.
         */
        private const val TYPE_SPORT_4 = 0x90
        private const val TYPE_SPORT_5 = 0x91
        private const val TYPE_SPORT_6 = 0x92
        private const val TYPE_SPORT_7 = 0x93
        private const val TYPE_SPORT_8 = 0x94
        private const val TYPE_SPORT_9 = 0x95
        private const val TYPE_SPORT_10 = 0x96
        private const val TYPE_SPORT_11 = 0x97
        private const val TYPE_SPORT_12 = 0x98
        private const val TYPE_SPORT_13 = 0x99
        private const val TYPE_SPORT_14 = 0x9A
        private const val TYPE_SPORT_15 = 0x9B
        private const val TYPE_SPORT_16 = 0x9C
        private const val TYPE_SPORT_17 = 0x9D
        private const val TYPE_SPORT_18 = 0x9E
        private const val TYPE_SPORT_19 = 0x9F
        /**
         * This run goes from 0xA1 to 0xAA. 0xA0 and everything from 0xAB to 0xC0 are not in the
         * table and take the archery fallback in both lookups.
         */
        private const val TYPE_SPORT_20 = 0xA1
        private const val TYPE_SPORT_21 = 0xA2
        private const val TYPE_SPORT_22 = 0xA3
        private const val TYPE_SPORT_23 = 0xA4
        private const val TYPE_SPORT_24 = 0xA5
        private const val TYPE_SPORT_25 = 0xA6
        private const val TYPE_SPORT_26 = 0xA7
        private const val TYPE_SPORT_27 = 0xA8
        private const val TYPE_SPORT_28 = 0xA9
        private const val TYPE_SPORT_29 = 0xAA
        /**
         * The 0xC_ run skips 0xC2 and 0xC5. Like any other unlisted value, those two codes resolve
         * to archery rather than to a neighbouring sport.
         */
        private const val TYPE_SPORT_30 = 0xC1
        private const val TYPE_SPORT_31 = 0xC3
        private const val TYPE_SPORT_32 = 0xC4
        private const val TYPE_SPORT_33 = 0xC6
        private const val TYPE_SPORT_34 = 0xC7
        private const val TYPE_SPORT_35 = 0xC8
        private const val TYPE_SPORT_36 = 0xC9
        private const val TYPE_SPORT_37 = 0xCA
        private const val TYPE_SPORT_38 = 0xE1
        /**
         * Only 0xE1 to 0xE3 are used in the 0xE_ range, and 0xE3 (227) is the largest code in the
         * table.
         */
        private const val TYPE_SPORT_39 = 0xE2
        private const val TYPE_SPORT_40 = 0xE3
        /**
         * TYPE_SPORT_41 to TYPE_SPORT_53 fill 0x83 to 0x8F, closing the gap between the first run
         * and 0x90, so the whole span 0x80 to 0x9F is covered.
         */
        private const val TYPE_SPORT_41 = 0x83
        private const val TYPE_SPORT_42 = 0x84
        private const val TYPE_SPORT_43 = 0x85
        private const val TYPE_SPORT_44 = 0x86
        private const val TYPE_SPORT_45 = 0x87
        private const val TYPE_SPORT_46 = 0x88
        private const val TYPE_SPORT_47 = 0x89
        private const val TYPE_SPORT_48 = 0x8A
        private const val TYPE_SPORT_49 = 0x8B
        private const val TYPE_SPORT_50 = 0x8C
        private const val TYPE_SPORT_51 = 0x8D
        private const val TYPE_SPORT_52 = 0x8E
        private const val TYPE_SPORT_53 = 0x8F
        /**
         * From here the codes count downward by one per constant, from 0x7F for TYPE_SPORT_54 to
         * 0x51 for TYPE_SPORT_100. That is 47 constants for 47 consecutive values, and 0x51 (81)
         * is the smallest code in the table.
         */
        private const val TYPE_SPORT_54 = 0x7F
        private const val TYPE_SPORT_55 = 0x7E
        private const val TYPE_SPORT_56 = 0x7D
        private const val TYPE_SPORT_57 = 0x7C
        private const val TYPE_SPORT_58 = 0x7B
        private const val TYPE_SPORT_59 = 0x7A
        private const val TYPE_SPORT_60 = 0x79
        private const val TYPE_SPORT_61 = 0x78
        private const val TYPE_SPORT_62 = 0x77
        private const val TYPE_SPORT_63 = 0x76
        private const val TYPE_SPORT_64 = 0x75
        private const val TYPE_SPORT_65 = 0x74
        private const val TYPE_SPORT_66 = 0x73
        private const val TYPE_SPORT_67 = 0x72
        private const val TYPE_SPORT_68 = 0x71
        private const val TYPE_SPORT_69 = 0x70
        private const val TYPE_SPORT_70 = 0x6F
        private const val TYPE_SPORT_71 = 0x6E
        private const val TYPE_SPORT_72 = 0x6D
        private const val TYPE_SPORT_73 = 0x6C
        private const val TYPE_SPORT_74 = 0x6B
        private const val TYPE_SPORT_75 = 0x6A
        private const val TYPE_SPORT_76 = 0x69
        private const val TYPE_SPORT_77 = 0x68
        private const val TYPE_SPORT_78 = 0x67
        private const val TYPE_SPORT_79 = 0x66
        private const val TYPE_SPORT_80 = 0x65
        private const val TYPE_SPORT_81 = 0x64
        private const val TYPE_SPORT_82 = 0x63
        private const val TYPE_SPORT_83 = 0x62
        private const val TYPE_SPORT_84 = 0x61
        private const val TYPE_SPORT_85 = 0x60
        private const val TYPE_SPORT_86 = 0x5F
        private const val TYPE_SPORT_87 = 0x5E
        private const val TYPE_SPORT_88 = 0x5D
        private const val TYPE_SPORT_89 = 0x5C
        private const val TYPE_SPORT_90 = 0x5B
        private const val TYPE_SPORT_91 = 0x5A
        private const val TYPE_SPORT_92 = 0x59
        private const val TYPE_SPORT_93 = 0x58
        private const val TYPE_SPORT_94 = 0x57
        private const val TYPE_SPORT_95 = 0x56
        private const val TYPE_SPORT_96 = 0x55
        private const val TYPE_SPORT_97 = 0x54
        private const val TYPE_SPORT_98 = 0x53
        private const val TYPE_SPORT_99 = 0x52
        /**
         * Every code lies between 0x51 and 0xE3, that is 81 to 227. If a caller takes a code from
         * a signed Byte, values of 0x80 and above turn negative when widened to Int, so the caller
         * must mask with and 0xFF first. For example, the byte 0x95 widens to -107, matches
         * nothing and shows archery, while -107 and 0xFF gives 149, which is badminton.
         */
        private const val TYPE_SPORT_100 = 0x51

        /**
         * Returns a drawable resource id for the given code, or the archery icon for any code not
         * in the table, including zero and negatives. The result is not unique per code: 0x80 and
         * every unknown code share the archery icon, and 0xA5 and 0x83 both get the indoor running
         * icon, so an id cannot be turned back into a code.
         */
        fun getIconFromType(type: Int): Int {
            // Branches are checked top to bottom and the first equal constant wins, but since all
            // constants differ, their order does not change any result. This list and the one in
            // getNameFromType run in the same TYPE_SPORT order. A new type needs a constant plus a
            // branch in both functions, otherwise the side without a branch falls back to archery.
            return when (type) {
                TYPE_SPORT_1 -> R.drawable.ic_sport_type_archery
                TYPE_SPORT_2 -> R.drawable.ic_sport_type_frisbee
                TYPE_SPORT_3 -> R.drawable.ic_sport_type_roller_skating
                // Worked case: a code of 0x90, which is 144, matches here and yields the
                // playground running icon.
                TYPE_SPORT_4 -> R.drawable.ic_sport_type_playground_running
                TYPE_SPORT_5 -> R.drawable.ic_sport_type_swimming_outdoor
                TYPE_SPORT_6 -> R.drawable.ic_sport_type_boxing
                TYPE_SPORT_7 -> R.drawable.ic_sport_type_football
                TYPE_SPORT_8 -> R.drawable.ic_sport_type_tennis
                TYPE_SPORT_9 -> R.drawable.ic_sport_type_badminton
                TYPE_SPORT_10 -> R.drawable.ic_sport_type_ping_pang
                TYPE_SPORT_11 -> R.drawable.ic_sport_type_basketball
                TYPE_SPORT_12 -> R.drawable.ic_sport_type_canoe
                TYPE_SPORT_13 -> R.drawable.ic_sport_type_surfing
                TYPE_SPORT_14 -> R.drawable.ic_sport_type_windsurfing_board
                TYPE_SPORT_15 -> R.drawable.ic_sport_type_cross_country_riding
                TYPE_SPORT_16 -> R.drawable.ic_sport_type_horse_riding
                TYPE_SPORT_17 -> R.drawable.ic_sport_type_cross_country_skiing
                TYPE_SPORT_18 -> R.drawable.ic_sport_type_climb_stairs
                TYPE_SPORT_19 -> R.drawable.ic_sport_type_parachute
                TYPE_SPORT_20 -> R.drawable.ic_sport_type_running
                TYPE_SPORT_21 -> R.drawable.ic_sport_type_brisk_walking
                TYPE_SPORT_22 -> R.drawable.ic_sport_type_marathon
                TYPE_SPORT_23 -> R.drawable.ic_sport_type_swimming_outdoor
                // A code of 0xA5 (165) lands here. TYPE_SPORT_41 at 0x83 returns the same
                // drawable, so two codes map to one icon.
                TYPE_SPORT_24 -> R.drawable.ic_sport_type_running_indoor
                TYPE_SPORT_25 -> R.drawable.ic_sport_type_hike_across
                TYPE_SPORT_26 -> R.drawable.ic_sport_type_cross_country_running
                TYPE_SPORT_27 -> R.drawable.ic_sport_type_climbing
                TYPE_SPORT_28 -> R.drawable.ic_sport_type_riding
                TYPE_SPORT_29 -> R.drawable.ic_sport_type_triathlon
                TYPE_SPORT_30 -> R.drawable.ic_sport_type_free_train
                TYPE_SPORT_31 -> R.drawable.ic_sport_type_push_up
                TYPE_SPORT_32 -> R.drawable.ic_sport_type_deep_squat
                TYPE_SPORT_33 -> R.drawable.ic_sport_type_crunch
                TYPE_SPORT_34 -> R.drawable.ic_sport_type_plank
                TYPE_SPORT_35 -> R.drawable.ic_sport_type_elliptical_machine
                TYPE_SPORT_36 -> R.drawable.ic_sport_type_jumping
                TYPE_SPORT_37 -> R.drawable.ic_sport_type_rowing_machine
                TYPE_SPORT_38 -> R.drawable.ic_sport_type_ski_climbing
                TYPE_SPORT_39 -> R.drawable.ic_sport_type_climbing_indoor
                TYPE_SPORT_40 -> R.drawable.ic_sport_type_outdoor_rock_climbing
                TYPE_SPORT_41 -> R.drawable.ic_sport_type_running_indoor
                TYPE_SPORT_42 -> R.drawable.ic_sport_type_steeplechase
                TYPE_SPORT_43 -> R.drawable.ic_sport_type_mtx_mototrax
                TYPE_SPORT_44 -> R.drawable.ic_sport_type_motorboat
                TYPE_SPORT_45 -> R.drawable.ic_sport_type_drift
                TYPE_SPORT_46 -> R.drawable.ic_sport_type_kite_surfing
                TYPE_SPORT_47 -> R.drawable.ic_sport_type_water_ski
                TYPE_SPORT_48 -> R.drawable.ic_sport_type_rowing
                TYPE_SPORT_49 -> R.drawable.ic_sport_type_dragon_boat
                TYPE_SPORT_50 -> R.drawable.ic_sport_type_snorkeling
                TYPE_SPORT_51 -> R.drawable.ic_sport_type_dive
                TYPE_SPORT_52 -> R.drawable.ic_sport_type_aerobic_exercise
                TYPE_SPORT_53 -> R.drawable.ic_sport_type_bike_indoor
                // 0x7F (127) is the first of the downward-counting codes. From it down to 0x51,
                // each code gets an icon that no other code in the table uses.
                TYPE_SPORT_54 -> R.drawable.ic_sport_type_stepper
                TYPE_SPORT_55 -> R.drawable.ic_sport_type_climbing_machine
                TYPE_SPORT_56 -> R.drawable.ic_sport_type_strolling_machine
                TYPE_SPORT_57 -> R.drawable.ic_sport_type_yoga
                TYPE_SPORT_58 -> R.drawable.ic_sport_type_pilates
                TYPE_SPORT_59 -> R.drawable.ic_sport_type_karate
                TYPE_SPORT_60 -> R.drawable.ic_sport_type_taekwondo
                TYPE_SPORT_61 -> R.drawable.ic_sport_type_hiit
                TYPE_SPORT_62 -> R.drawable.ic_sport_type_gymnastics
                TYPE_SPORT_63 -> R.drawable.ic_sport_type_horizontal_bar
                TYPE_SPORT_64 -> R.drawable.ic_sport_type_parallel_bars
                TYPE_SPORT_65 -> R.drawable.ic_sport_type_ice_skating_indoor
                TYPE_SPORT_66 -> R.drawable.ic_sport_type_curling
                TYPE_SPORT_67 -> R.drawable.ic_sport_type_parkour
                TYPE_SPORT_68 -> R.drawable.ic_sport_type_bmx
                TYPE_SPORT_69 -> R.drawable.ic_sport_type_race_car
                TYPE_SPORT_70 -> R.drawable.ic_sport_type_water_polo
                TYPE_SPORT_71 -> R.drawable.ic_sport_type_volleyball
                TYPE_SPORT_72 -> R.drawable.ic_sport_type_baseball
                TYPE_SPORT_73 -> R.drawable.ic_sport_type_rugby
                TYPE_SPORT_74 -> R.drawable.ic_sport_type_hockey
                TYPE_SPORT_75 -> R.drawable.ic_sport_type_gate_ball
                TYPE_SPORT_76 -> R.drawable.ic_sport_type_cricket
                TYPE_SPORT_77 -> R.drawable.ic_sport_type_billiards
                TYPE_SPORT_78 -> R.drawable.ic_sport_type_bowling
                TYPE_SPORT_79 -> R.drawable.ic_sport_type_pickleball
                TYPE_SPORT_80 -> R.drawable.ic_sport_type_softball
                TYPE_SPORT_81 -> R.drawable.ic_sport_type_squash
                TYPE_SPORT_82 -> R.drawable.ic_sport_type_ice_hockey
                TYPE_SPORT_83 -> R.drawable.ic_sport_type_handball
                TYPE_SPORT_84 -> R.drawable.ic_sport_type_dance
                TYPE_SPORT_85 -> R.drawable.ic_sport_type_tai_chi
                TYPE_SPORT_86 -> R.drawable.ic_sport_type_body_building_exercise
                TYPE_SPORT_87 -> R.drawable.ic_sport_type_wushu
                TYPE_SPORT_88 -> R.drawable.ic_sport_type_fencing
                TYPE_SPORT_89 -> R.drawable.ic_sport_type_skateboard
                TYPE_SPORT_90 -> R.drawable.ic_sport_type_wrestling
                TYPE_SPORT_91 -> R.drawable.ic_sport_type_fishing
                TYPE_SPORT_92 -> R.drawable.ic_sport_type_motion_sensing_game
                TYPE_SPORT_93 -> R.drawable.ic_sport_type_ice_skating_outdoor
                TYPE_SPORT_94 -> R.drawable.ic_sport_type_snowboard
                TYPE_SPORT_95 -> R.drawable.ic_sport_type_snow_double_board
                TYPE_SPORT_96 -> R.drawable.ic_sport_type_snow_motor
                TYPE_SPORT_97 -> R.drawable.ic_sport_type_sleigh
                TYPE_SPORT_98 -> R.drawable.ic_sport_type_bobsled
                TYPE_SPORT_99 -> R.drawable.ic_sport_type_snow_shoe_walk
                // TYPE_SPORT_100 is 0x51, the lowest listed code. Anything lower, such as 0x50 or
                // 0, drops through to the else branch and gets the archery icon, the same one
                // TYPE_SPORT_1 uses.
                TYPE_SPORT_100 -> R.drawable.ic_sport_type_bungee
                else -> R.drawable.ic_sport_type_archery
            }
        }

        /**
         * Returns the display text for a code by passing a string resource id to getString and
         * returning its result. Each call invokes getString again, and nothing is cached here. An
         * unknown code returns the archery name, so by its name alone archery cannot be told apart
         * from an unlisted code.
         */
        fun getNameFromType(type: Int): String {
            // The name table mirrors the icon table case for case, but the resource names do not
            // always match word for word. For example, TYPE_SPORT_20 uses the run string with the
            // running icon, and TYPE_SPORT_28 uses the cycling string with the riding icon. Pair
            // the two tables by constant, not by resource name.
            return when (type) {
                TYPE_SPORT_1 -> getString(R.string.sport_type_archery)
                TYPE_SPORT_2 -> getString(R.string.sport_type_frisbee)
                TYPE_SPORT_3 -> getString(R.string.sport_type_roller_skating)
                TYPE_SPORT_4 -> getString(R.string.sport_type_playground_running)
                TYPE_SPORT_5 -> getString(R.string.sport_type_outdoor_swimming)
                TYPE_SPORT_6 -> getString(R.string.sport_type_boxing)
                TYPE_SPORT_7 -> getString(R.string.sport_type_football)
                TYPE_SPORT_8 -> getString(R.string.sport_type_tennis)
                TYPE_SPORT_9 -> getString(R.string.sport_type_badminton)
                TYPE_SPORT_10 -> getString(R.string.sport_type_ping_pong)
                TYPE_SPORT_11 -> getString(R.string.sport_type_basketball)
                TYPE_SPORT_12 -> getString(R.string.sport_type_canoe)
                TYPE_SPORT_13 -> getString(R.string.sport_type_surfing)
                TYPE_SPORT_14 -> getString(R.string.sport_type_windsurfing_board)
                TYPE_SPORT_15 -> getString(R.string.sport_type_cross_country_riding)
                TYPE_SPORT_16 -> getString(R.string.sport_type_horse_riding)
                TYPE_SPORT_17 -> getString(R.string.sport_type_cross_country_skiing)
                TYPE_SPORT_18 -> getString(R.string.sport_type_climb_stairs)
                TYPE_SPORT_19 -> getString(R.string.sport_type_parachute)
                TYPE_SPORT_20 -> getString(R.string.sport_type_run)
                TYPE_SPORT_21 -> getString(R.string.sport_type_racing)
                TYPE_SPORT_22 -> getString(R.string.sport_type_marathon)
                TYPE_SPORT_23 -> getString(R.string.sport_type_swimming_indoor)
                TYPE_SPORT_24 -> getString(R.string.sport_type_run_indoor)
                TYPE_SPORT_25 -> getString(R.string.sport_type_off_road)
                TYPE_SPORT_26 -> getString(R.string.sport_type_run_outdoor)
                TYPE_SPORT_27 -> getString(R.string.sport_type_climbing)
                TYPE_SPORT_28 -> getString(R.string.sport_type_cycling)
                TYPE_SPORT_29 -> getString(R.string.sport_type_triathlon)
                TYPE_SPORT_30 -> getString(R.string.sport_type_free_train)
                TYPE_SPORT_31 -> getString(R.string.sport_type_push_up)
                TYPE_SPORT_32 -> getString(R.string.sport_type_squats)
                TYPE_SPORT_33 -> getString(R.string.sport_type_crunch)
                TYPE_SPORT_34 -> getString(R.string.sport_type_plank)
                TYPE_SPORT_35 -> getString(R.string.sport_type_elliptical)
                TYPE_SPORT_36 -> getString(R.string.sport_type_skip_rope)
                TYPE_SPORT_37 -> getString(R.string.sport_type_row_machine)
                TYPE_SPORT_38 -> getString(R.string.sport_type_ski_climbing)
                TYPE_SPORT_39 -> getString(R.string.sport_type_indoor_climbing)
                TYPE_SPORT_40 -> getString(R.string.sport_type_outdoor_climbing)
                // TYPE_SPORT_41 (0x83) returns the walk-indoor string here. In getIconFromType it
                // gets the same indoor running icon as 0xA5, whose name here is the run-indoor
                // string, so the two codes share an icon but not a name.
                TYPE_SPORT_41 -> getString(R.string.sport_type_walk_indoor)
                TYPE_SPORT_42 -> getString(R.string.sport_type_steeplechase)
                TYPE_SPORT_43 -> getString(R.string.sport_type_mtx_mototrax)
                TYPE_SPORT_44 -> getString(R.string.sport_type_motorboat)
                TYPE_SPORT_45 -> getString(R.string.sport_type_drift)
                TYPE_SPORT_46 -> getString(R.string.sport_type_kite_surfing)
                TYPE_SPORT_47 -> getString(R.string.sport_type_water_ski)
                TYPE_SPORT_48 -> getString(R.string.sport_type_rowing)
                TYPE_SPORT_49 -> getString(R.string.sport_type_dragon_boat)
                TYPE_SPORT_50 -> getString(R.string.sport_type_snorkeling)
                TYPE_SPORT_51 -> getString(R.string.sport_type_dive)
                TYPE_SPORT_52 -> getString(R.string.sport_type_aerobic_exercise)
                TYPE_SPORT_53 -> getString(R.string.sport_type_bike_indoor)
                TYPE_SPORT_54 -> getString(R.string.sport_type_stepper)
                TYPE_SPORT_55 -> getString(R.string.sport_type_climbing_machine)
                TYPE_SPORT_56 -> getString(R.string.sport_type_strolling_machine)
                TYPE_SPORT_57 -> getString(R.string.sport_type_yoga)
                TYPE_SPORT_58 -> getString(R.string.sport_type_pilates)
                TYPE_SPORT_59 -> getString(R.string.sport_type_karate)
                TYPE_SPORT_60 -> getString(R.string.sport_type_taekwondo)
                TYPE_SPORT_61 -> getString(R.string.sport_type_hiit)
                TYPE_SPORT_62 -> getString(R.string.sport_type_gymnastics)
                TYPE_SPORT_63 -> getString(R.string.sport_type_horizontal_bar)
                TYPE_SPORT_64 -> getString(R.string.sport_type_parallel_bars)
                TYPE_SPORT_65 -> getString(R.string.sport_type_ice_skating_indoor)
                TYPE_SPORT_66 -> getString(R.string.sport_type_curling)
                TYPE_SPORT_67 -> getString(R.string.sport_type_parkour)
                TYPE_SPORT_68 -> getString(R.string.sport_type_bmx)
                TYPE_SPORT_69 -> getString(R.string.sport_type_race_car)
                TYPE_SPORT_70 -> getString(R.string.sport_type_water_polo)
                TYPE_SPORT_71 -> getString(R.string.sport_type_volleyball)
                TYPE_SPORT_72 -> getString(R.string.sport_type_baseball)
                TYPE_SPORT_73 -> getString(R.string.sport_type_rugby)
                TYPE_SPORT_74 -> getString(R.string.sport_type_hockey)
                TYPE_SPORT_75 -> getString(R.string.sport_type_gate_ball)
                TYPE_SPORT_76 -> getString(R.string.sport_type_cricket)
                TYPE_SPORT_77 -> getString(R.string.sport_type_billiards)
                TYPE_SPORT_78 -> getString(R.string.sport_type_bowling)
                TYPE_SPORT_79 -> getString(R.string.sport_type_pickleball)
                TYPE_SPORT_80 -> getString(R.string.sport_type_softball)
                TYPE_SPORT_81 -> getString(R.string.sport_type_squash)
                TYPE_SPORT_82 -> getString(R.string.sport_type_ice_hockey)
                TYPE_SPORT_83 -> getString(R.string.sport_type_handball)
                TYPE_SPORT_84 -> getString(R.string.sport_type_dance)
                TYPE_SPORT_85 -> getString(R.string.sport_type_tai_chi)
                TYPE_SPORT_86 -> getString(R.string.sport_type_body_building_exercise)
                TYPE_SPORT_87 -> getString(R.string.sport_type_wushu)
                TYPE_SPORT_88 -> getString(R.string.sport_type_fencing)
                TYPE_SPORT_89 -> getString(R.string.sport_type_skateboard)
                TYPE_SPORT_90 -> getString(R.string.sport_type_wrestling)
                TYPE_SPORT_91 -> getString(R.string.sport_type_fishing)
                TYPE_SPORT_92 -> getString(R.string.sport_type_motion_sensing_game)
                // Indoor and outdoor ice skating are separate codes, 0x74 and 0x58, and each has
                // its own string and icon.
                TYPE_SPORT_93 -> getString(R.string.sport_type_ice_skating_outdoor)
                TYPE_SPORT_94 -> getString(R.string.sport_type_snowboard)
                TYPE_SPORT_95 -> getString(R.string.sport_type_snow_double_board)
                TYPE_SPORT_96 -> getString(R.string.sport_type_snow_motor)
                TYPE_SPORT_97 -> getString(R.string.sport_type_sleigh)
                TYPE_SPORT_98 -> getString(R.string.sport_type_bobsled)
                TYPE_SPORT_99 -> getString(R.string.sport_type_snow_shoe_walk)
                // 0x51 (81) is the last listed code. As in the icon lookup, any unlisted code
                // falls to the else branch and returns the archery string, the same text as 0x80.
                TYPE_SPORT_100 -> getString(R.string.sport_type_bungee)
                else -> getString(R.string.sport_type_archery)
            }
        }
    }
}

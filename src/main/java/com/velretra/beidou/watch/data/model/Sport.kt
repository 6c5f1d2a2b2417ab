/*
 * Models one sport as an integer type code and converts that code between four vocabularies: local
 * TYPE_* integers, display names and drawable icons, the fixed name strings exchanged with the
 * server, and the numeric codes a watch reports over Bluetooth. A Sport instance resolves its name
 * and icon from its type once, when it is built, and reports a list item type for a multi-type
 * adapter. The companion object holds the mapping tables as when expressions, plus a pace
 * formatter and a swim-pose labeler. The mappers can be chained: getServerTypeFromBluetooth yields
 * a server string, getTypeFromServerName turns that string into a local type, and getNameFromType
 * and getIconFromType turn the local type into display data. Unmatched input always reaches an
 * else branch, and each method picks its own fallback value.
 */
package com.velretra.beidou.watch.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import kotlin.math.floor

/**
 * Wraps a local sport type code so a multi-item RecyclerView adapter can show it. The name and
 * icon are resolved from type once, at construction, through the companion mappers below.
 */
class Sport(val type: Int): MultiItemEntity {

    /**
     * Resolved once from type during construction. Because it is a var, a later assignment
     * replaces the text without changing type, and nothing here recomputes it. An unknown type
     * gets the same text as TYPE_ALL, because getNameFromType falls back to that resource.
     */
    var name: String = getNameFromType(type)
    /**
     * Drawable resource id chosen from type at construction. Unknown types, TYPE_ALL among them,
     * get the running icon. Reassigning it leaves type untouched.
     */
    var icon: Int = getIconFromType(type)

    /**
     * Tells the multi-item adapter which layout to use. It returns 0 only for type 0, which is the
     * value of both TYPE_ALL and TYPE_DAILY, and -1 (the value of TYPE_OTHER) for every other
     * type. All real sports therefore share one view type. The value is recomputed on each read
     * from the immutable type.
     */
    override val itemType: Int get() {
        return if (type == 0) {
            0
        }else{
            -1
        }
    }

    companion object{

        const val SPORT_TYPE = "SPORT_TYPE"

        /**
         * Formats a pace given in whole seconds as minutes and seconds marked with apostrophes,
         * each part padded to at least two digits. Example: 330 gives floor(330/60.0)=5 and
         * 330%60.0=30, so the result is 05'30''. For 3725 the parts are 62 and 5, giving 62'05''.
         * The width is a minimum, so minutes past 99 simply print more digits.
         */
        fun formatPace(pace: Int): String {
            // Zero and negative inputs return an empty string, not 00'00'', so callers get blank
            // text for them.
            if (pace <= 0) {
                return ""
            }
            // Both arguments are doubles because the %f conversion accepts only floating-point
            // values and would reject an Int. The .0 precision prints them without decimals. Both
            // inputs are already whole numbers, so no rounding happens here.
            return String.format(
                "%1\$02.0f\'%2\$02.0f\'\'",
                floor(pace / 60.0),
                pace % 60.0
            )
        }

        /**
         * Double overload. Math.round first turns the pace into whole seconds, so 329.6 becomes
         * 330 and prints 05'30''. A value of 59.7 rounds to 60, and floor(60/60.0)=1 with
         * 60%60.0=0 gives 01'00''. The seconds part therefore stays in 0..59 for positive input.
         */
        fun formatPace(pace: Double): String {
            // A positive value below 0.5 passes this check but rounds to 0 and prints 00'00''. NaN
            // also passes, because NaN <= 0.0 is false, and Math.round(NaN) returns 0, giving the
            // same output.
            if (pace <= 0.0) {
                return ""
            }
            // Math.round returns a Long, and dividing by 60.0 or taking % 60.0 turns it back into
            // a double, as the %f conversions require. The rounding is computed twice on the same
            // input and gives the same Long both times.
            return String.format(
                "%1\$02.0f\'%2\$02.0f\'\'",
                floor(Math.round(pace) / 60.0),
                Math.round(pace) % 60.0
            )
        }


        /**
         * Maps a local type to its list icon. Any value without a branch falls back to the running
         * icon: TYPE_ALL, the values 12 and 15 that no constant here names, negative codes, and
         * raw watch codes above 102. An unknown or wrong code therefore looks like a run rather
         * than failing.
         */
        fun getIconFromType(type: Int): Int {
            return when (type) {
                TYPE_RUN -> R.drawable.ic_sport_type_running
                TYPE_MARATHON -> R.drawable.ic_sport_type_marathon
                TYPE_OFF_ROAD -> R.drawable.ic_sport_type_hike_across
                TYPE_RUN_INDOOR -> R.drawable.ic_sport_type_running_indoor
                TYPE_CYCLING -> R.drawable.ic_sport_type_riding
                // TYPE_SWIMMING is drawn with the indoor-swimming drawable. TYPE_OUTDOOR_SWIMMING,
                // further down, has its own outdoor drawable.
                TYPE_SWIMMING -> R.drawable.ic_sport_type_swimming_indoor
                TYPE_CLIMBING -> R.drawable.ic_sport_type_climbing
                // TYPE_RACING is the type the server mappers below pair with
                // TYPE_FITNESS_WALK_STR, and here it gets the brisk-walking drawable.
                TYPE_RACING -> R.drawable.ic_sport_type_brisk_walking
                // TYPE_RUN_OUTDOOR is paired with TYPE_CROSS_COUNTRY_STR in the server mappers,
                // and here it uses the cross-country-running drawable.
                TYPE_RUN_OUTDOOR -> R.drawable.ic_sport_type_cross_country_running
                TYPE_TRIATHLON -> R.drawable.ic_sport_type_triathlon
                TYPE_FREE_TRAIN -> R.drawable.ic_sport_type_free_train
                TYPE_PUSH_UP -> R.drawable.ic_sport_type_push_up
                TYPE_SQUATS -> R.drawable.ic_sport_type_deep_squat
                TYPE_CRUNCH -> R.drawable.ic_sport_type_crunch
                TYPE_PLANK -> R.drawable.ic_sport_type_plank
                TYPE_ELLIPTICAL -> R.drawable.ic_sport_type_elliptical_machine
                TYPE_SKI_CLIMBING -> R.drawable.ic_sport_type_ski_climbing
                TYPE_ROW_MACHINE -> R.drawable.ic_sport_type_rowing_machine
                TYPE_SKIP_ROPE -> R.drawable.ic_sport_type_jumping
                TYPE_INDOOR_CLIMBING -> R.drawable.ic_sport_type_climbing_indoor
                TYPE_OUTDOOR_CLIMBING -> R.drawable.ic_sport_type_outdoor_rock_climbing
                TYPE_PLAYGROUND_RUNNING -> R.drawable.ic_sport_type_playground_running
                TYPE_OUTDOOR_SWIMMING -> R.drawable.ic_sport_type_swimming_outdoor
                TYPE_BOXING -> R.drawable.ic_sport_type_boxing
                TYPE_FOOTBALL -> R.drawable.ic_sport_type_football
                TYPE_TENNIS -> R.drawable.ic_sport_type_tennis
                TYPE_BADMINTON -> R.drawable.ic_sport_type_badminton
                TYPE_PING_PONG -> R.drawable.ic_sport_type_ping_pang
                TYPE_BASKETBALL -> R.drawable.ic_sport_type_basketball
                TYPE_CANOE -> R.drawable.ic_sport_type_canoe
                TYPE_SURFING -> R.drawable.ic_sport_type_surfing
                TYPE_WINDSURFING_BOARD -> R.drawable.ic_sport_type_windsurfing_board
                TYPE_CROSS_COUNTRY_RIDING -> R.drawable.ic_sport_type_cross_country_riding
                TYPE_HORSE_RIDING -> R.drawable.ic_sport_type_horse_riding
                TYPE_CROSS_COUNTRY_SKIING -> R.drawable.ic_sport_type_cross_country_skiing
                TYPE_CLIMB_STAIRS -> R.drawable.ic_sport_type_climb_stairs
                TYPE_PARACHUTE -> R.drawable.ic_sport_type_parachute
                TYPE_ARCHERY -> R.drawable.ic_sport_type_archery
                TYPE_FRISBEE -> R.drawable.ic_sport_type_frisbee
                TYPE_ROLLER_SKATING -> R.drawable.ic_sport_type_roller_skating
                TYPE_WALK_INDOOR -> R.drawable.ic_sport_type_walk_indoor
                TYPE_MTX_MOTOTRAX -> R.drawable.ic_sport_type_mtx_mototrax
                TYPE_KITE_SURFING -> R.drawable.ic_sport_type_kite_surfing
                TYPE_ROWING -> R.drawable.ic_sport_type_rowing
                TYPE_WATER_SKI -> R.drawable.ic_sport_type_water_ski
                TYPE_DRIFT -> R.drawable.ic_sport_type_drift
                TYPE_STEEPLECHASE -> R.drawable.ic_sport_type_steeplechase
                TYPE_MOTORBOAT -> R.drawable.ic_sport_type_motorboat
                TYPE_AEROBIC_EXERCISE -> R.drawable.ic_sport_type_aerobic_exercise
                TYPE_TAEKWONDO -> R.drawable.ic_sport_type_taekwondo
                TYPE_KARATE -> R.drawable.ic_sport_type_karate
                TYPE_PARALLEL_BARS -> R.drawable.ic_sport_type_parallel_bars
                TYPE_CURLING -> R.drawable.ic_sport_type_curling
                TYPE_BODY_BUILDING_EXERCISE -> R.drawable.ic_sport_type_body_building_exercise
                TYPE_GATE_BALL -> R.drawable.ic_sport_type_gate_ball
                TYPE_TAI_CHI -> R.drawable.ic_sport_type_tai_chi
                TYPE_SNORKELING -> R.drawable.ic_sport_type_snorkeling
                TYPE_DIVE -> R.drawable.ic_sport_type_dive
                TYPE_DRAGON_BOAT -> R.drawable.ic_sport_type_dragon_boat
                TYPE_BILLIARDS -> R.drawable.ic_sport_type_billiards
                TYPE_BOWLING -> R.drawable.ic_sport_type_bowling
                TYPE_PICKLEBALL -> R.drawable.ic_sport_type_pickleball
                TYPE_SQUASH -> R.drawable.ic_sport_type_squash
                TYPE_SOFTBALL -> R.drawable.ic_sport_type_softball
                TYPE_ICE_HOCKEY -> R.drawable.ic_sport_type_ice_hockey
                TYPE_HANDBALL -> R.drawable.ic_sport_type_handball
                TYPE_HOCKEY -> R.drawable.ic_sport_type_hockey
                TYPE_CRICKET -> R.drawable.ic_sport_type_cricket
                TYPE_RUGBY -> R.drawable.ic_sport_type_rugby
                TYPE_BASEBALL -> R.drawable.ic_sport_type_baseball
                TYPE_VOLLEYBALL -> R.drawable.ic_sport_type_volleyball
                TYPE_WATER_POLO -> R.drawable.ic_sport_type_water_polo
                TYPE_RACE_CAR -> R.drawable.ic_sport_type_race_car
                TYPE_BMX -> R.drawable.ic_sport_type_bmx
                TYPE_PARKOUR -> R.drawable.ic_sport_type_parkour
                TYPE_HORIZONTAL_BAR -> R.drawable.ic_sport_type_horizontal_bar
                TYPE_GYMNASTICS -> R.drawable.ic_sport_type_gymnastics
                TYPE_HIIT -> R.drawable.ic_sport_type_hiit
                TYPE_YOGA -> R.drawable.ic_sport_type_yoga
                TYPE_PILATES -> R.drawable.ic_sport_type_pilates
                TYPE_STROLLING_MACHINE -> R.drawable.ic_sport_type_strolling_machine
                TYPE_CLIMBING_MACHINE -> R.drawable.ic_sport_type_climbing_machine
                TYPE_STEPPER -> R.drawable.ic_sport_type_stepper
                TYPE_BIKE_INDOOR -> R.drawable.ic_sport_type_bike_indoor
                TYPE_ICE_SKATING_INDOOR -> R.drawable.ic_sport_type_ice_skating_indoor
                TYPE_DANCE -> R.drawable.ic_sport_type_dance
                TYPE_WUSHU -> R.drawable.ic_sport_type_wushu
                TYPE_FENCING -> R.drawable.ic_sport_type_fencing
                TYPE_SKATEBOARD -> R.drawable.ic_sport_type_skateboard
                TYPE_WRESTLING -> R.drawable.ic_sport_type_wrestling
                TYPE_FISHING -> R.drawable.ic_sport_type_fishing
                TYPE_MOTION_SENSING_GAME -> R.drawable.ic_sport_type_motion_sensing_game
                TYPE_ICE_SKATING_OUTDOOR -> R.drawable.ic_sport_type_ice_skating_outdoor
                TYPE_SNOWBOARD -> R.drawable.ic_sport_type_snowboard
                TYPE_SNOW_DOUBLE_BOARD -> R.drawable.ic_sport_type_snow_double_board
                TYPE_SNOW_MOTOR -> R.drawable.ic_sport_type_snow_motor
                TYPE_SLEIGH -> R.drawable.ic_sport_type_sleigh
                TYPE_BOBSLED -> R.drawable.ic_sport_type_bobsled
                TYPE_SNOW_SHOE_WALK -> R.drawable.ic_sport_type_snow_shoe_walk
                TYPE_BUNGEE -> R.drawable.ic_sport_type_bungee
                else -> R.drawable.ic_sport_type_running
            }
        }

        /**
         * Returns the display name for a local type by reading a string resource through
         * getString, so the text comes from whatever getString resolves at call time. TYPE_ALL has
         * its own branch, and every unmatched value returns that same text. A caller therefore
         * cannot tell TYPE_ALL from an unknown code by the name alone. getTypeFromName performs
         * the reverse lookup.
         */
        fun getNameFromType(type: Int): String {
            return when (type) {
                TYPE_ALL -> getString(R.string.sport_type_all)
                TYPE_RUN -> getString(R.string.sport_type_run)
                TYPE_MARATHON -> getString(R.string.sport_type_marathon)
                TYPE_OFF_ROAD -> getString(R.string.sport_type_off_road)
                TYPE_RUN_INDOOR -> getString(R.string.sport_type_run_indoor)
                TYPE_RUN_OUTDOOR -> getString(R.string.sport_type_run_outdoor)
                TYPE_CYCLING -> getString(R.string.sport_type_cycling)
                TYPE_SWIMMING -> getString(R.string.sport_type_swimming)
                TYPE_CLIMBING -> getString(R.string.sport_type_climbing)
                TYPE_TRIATHLON -> getString(R.string.sport_type_triathlon)
                TYPE_RACING -> getString(R.string.sport_type_racing)
                TYPE_FREE_TRAIN -> getString(R.string.sport_type_free_train)
                TYPE_PUSH_UP -> getString(R.string.sport_type_push_up)
                TYPE_SQUATS -> getString(R.string.sport_type_squats)
                TYPE_CRUNCH -> getString(R.string.sport_type_crunch)
                TYPE_PLANK -> getString(R.string.sport_type_plank)
                TYPE_ELLIPTICAL -> getString(R.string.sport_type_elliptical)
                TYPE_SKI_CLIMBING -> getString(R.string.sport_type_ski_climbing)
                TYPE_ROW_MACHINE -> getString(R.string.sport_type_row_machine)
                TYPE_SKIP_ROPE -> getString(R.string.sport_type_skip_rope)
                TYPE_INDOOR_CLIMBING -> getString(R.string.sport_type_indoor_climbing)
                TYPE_OUTDOOR_CLIMBING -> getString(R.string.sport_type_outdoor_climbing)
                TYPE_PLAYGROUND_RUNNING -> getString(R.string.sport_type_playground_running)
                TYPE_OUTDOOR_SWIMMING -> getString(R.string.sport_type_outdoor_swimming)
                TYPE_BOXING -> getString(R.string.sport_type_boxing)
                TYPE_FOOTBALL -> getString(R.string.sport_type_football)
                TYPE_TENNIS -> getString(R.string.sport_type_tennis)
                TYPE_BADMINTON -> getString(R.string.sport_type_badminton)
                TYPE_PING_PONG -> getString(R.string.sport_type_ping_pong)
                TYPE_BASKETBALL -> getString(R.string.sport_type_basketball)
                TYPE_CANOE -> getString(R.string.sport_type_canoe)
                TYPE_SURFING -> getString(R.string.sport_type_surfing)
                TYPE_WINDSURFING_BOARD -> getString(R.string.sport_type_windsurfing_board)
                TYPE_CROSS_COUNTRY_RIDING -> getString(R.string.sport_type_cross_country_riding)
                TYPE_HORSE_RIDING -> getString(R.string.sport_type_horse_riding)
                TYPE_CROSS_COUNTRY_SKIING -> getString(R.string.sport_type_cross_country_skiing)
                TYPE_CLIMB_STAIRS -> getString(R.string.sport_type_climb_stairs)
                TYPE_PARACHUTE -> getString(R.string.sport_type_parachute)
                TYPE_ARCHERY -> getString(R.string.sport_type_archery)
                TYPE_FRISBEE -> getString(R.string.sport_type_frisbee)
                TYPE_ROLLER_SKATING -> getString(R.string.sport_type_roller_skating)
                TYPE_WALK_INDOOR -> getString(R.string.sport_type_walk_indoor)
                TYPE_STEEPLECHASE -> getString(R.string.sport_type_steeplechase)
                TYPE_MTX_MOTOTRAX -> getString(R.string.sport_type_mtx_mototrax)
                TYPE_MOTORBOAT -> getString(R.string.sport_type_motorboat)
                TYPE_DRIFT -> getString(R.string.sport_type_drift)
                TYPE_KITE_SURFING -> getString(R.string.sport_type_kite_surfing)
                TYPE_WATER_SKI -> getString(R.string.sport_type_water_ski)
                TYPE_ROWING -> getString(R.string.sport_type_rowing)
                TYPE_DRAGON_BOAT -> getString(R.string.sport_type_dragon_boat)
                TYPE_SNORKELING -> getString(R.string.sport_type_snorkeling)
                TYPE_DIVE -> getString(R.string.sport_type_dive)
                TYPE_AEROBIC_EXERCISE -> getString(R.string.sport_type_aerobic_exercise)
                TYPE_BIKE_INDOOR -> getString(R.string.sport_type_bike_indoor)
                TYPE_STEPPER -> getString(R.string.sport_type_stepper)
                TYPE_CLIMBING_MACHINE -> getString(R.string.sport_type_climbing_machine)
                TYPE_STROLLING_MACHINE -> getString(R.string.sport_type_strolling_machine)
                TYPE_YOGA -> getString(R.string.sport_type_yoga)
                TYPE_PILATES -> getString(R.string.sport_type_pilates)
                TYPE_KARATE -> getString(R.string.sport_type_karate)
                TYPE_TAEKWONDO -> getString(R.string.sport_type_taekwondo)
                TYPE_HIIT -> getString(R.string.sport_type_hiit)
                TYPE_GYMNASTICS -> getString(R.string.sport_type_gymnastics)
                TYPE_HORIZONTAL_BAR -> getString(R.string.sport_type_horizontal_bar)
                TYPE_PARALLEL_BARS -> getString(R.string.sport_type_parallel_bars)
                TYPE_ICE_SKATING_INDOOR -> getString(R.string.sport_type_ice_skating_indoor)
                TYPE_CURLING -> getString(R.string.sport_type_curling)
                TYPE_PARKOUR -> getString(R.string.sport_type_parkour)
                TYPE_BMX -> getString(R.string.sport_type_bmx)
                TYPE_RACE_CAR -> getString(R.string.sport_type_race_car)
                TYPE_WATER_POLO -> getString(R.string.sport_type_water_polo)
                TYPE_VOLLEYBALL -> getString(R.string.sport_type_volleyball)
                TYPE_BASEBALL -> getString(R.string.sport_type_baseball)
                TYPE_RUGBY -> getString(R.string.sport_type_rugby)
                TYPE_HOCKEY -> getString(R.string.sport_type_hockey)
                TYPE_GATE_BALL -> getString(R.string.sport_type_gate_ball)
                TYPE_CRICKET -> getString(R.string.sport_type_cricket)
                TYPE_BILLIARDS -> getString(R.string.sport_type_billiards)
                TYPE_BOWLING -> getString(R.string.sport_type_bowling)
                TYPE_PICKLEBALL -> getString(R.string.sport_type_pickleball)
                TYPE_SOFTBALL -> getString(R.string.sport_type_softball)
                TYPE_SQUASH -> getString(R.string.sport_type_squash)
                TYPE_ICE_HOCKEY -> getString(R.string.sport_type_ice_hockey)
                TYPE_HANDBALL -> getString(R.string.sport_type_handball)
                TYPE_DANCE -> getString(R.string.sport_type_dance)
                TYPE_TAI_CHI -> getString(R.string.sport_type_tai_chi)
                TYPE_BODY_BUILDING_EXERCISE -> getString(R.string.sport_type_body_building_exercise)
                TYPE_WUSHU -> getString(R.string.sport_type_wushu)
                TYPE_FENCING -> getString(R.string.sport_type_fencing)
                TYPE_SKATEBOARD -> getString(R.string.sport_type_skateboard)
                TYPE_WRESTLING -> getString(R.string.sport_type_wrestling)
                TYPE_FISHING -> getString(R.string.sport_type_fishing)
                TYPE_MOTION_SENSING_GAME -> getString(R.string.sport_type_motion_sensing_game)
                TYPE_ICE_SKATING_OUTDOOR -> getString(R.string.sport_type_ice_skating_outdoor)
                TYPE_SNOWBOARD -> getString(R.string.sport_type_snowboard)
                TYPE_SNOW_DOUBLE_BOARD -> getString(R.string.sport_type_snow_double_board)
                TYPE_SNOW_MOTOR -> getString(R.string.sport_type_snow_motor)
                TYPE_SLEIGH -> getString(R.string.sport_type_sleigh)
                TYPE_BOBSLED -> getString(R.string.sport_type_bobsled)
                TYPE_SNOW_SHOE_WALK -> getString(R.string.sport_type_snow_shoe_walk)
                TYPE_BUNGEE -> getString(R.string.sport_type_bungee)
                else -> getString(R.string.sport_type_all)
            }
        }

        /**
         * Converts one of the server name constants, not display text, into a local type. It
         * differs from getTypeFromServerName in two ways: its fallback is TYPE_RUN instead of
         * TYPE_ALL, and it accepts two extra literal aliases. A string with no branch therefore
         * comes back as TYPE_RUN. That includes TYPE_TRIATHLON_SWIMMING_STR and both triathlon
         * switch names.
         */
        fun getTypeFromNameForEn(name: String): Int {
            return when (name) {
                TYPE_RUN_STR -> TYPE_RUN
                TYPE_CYCLING_STR -> TYPE_CYCLING
                // TYPE_FITNESS_WALK_STR maps to TYPE_RACING. The following branches map
                // TYPE_CROSS_COUNTRY_STR to TYPE_RUN_OUTDOOR and TYPE_HIKING_STR to TYPE_OFF_ROAD.
                // These pairings match getTypeFromServerName and getServerTypeFromType.
                TYPE_FITNESS_WALK_STR -> TYPE_RACING
                TYPE_CLIMB_STR -> TYPE_CLIMBING
                TYPE_PLAYGROUND_RUNNING_STR -> TYPE_PLAYGROUND_RUNNING
                TYPE_CROSS_COUNTRY_STR -> TYPE_RUN_OUTDOOR
                TYPE_INDOOR_RUN_STR -> TYPE_RUN_INDOOR
                // TYPE_IN_DOOR_SWIMMING_STR becomes TYPE_SWIMMING. TYPE_TRIATHLON_SWIMMING_STR is
                // a different string and has no branch here, so it ends as TYPE_RUN.
                TYPE_IN_DOOR_SWIMMING_STR -> TYPE_SWIMMING
                TYPE_HIKING_STR -> TYPE_OFF_ROAD
                TYPE_MARATHON_STR -> TYPE_MARATHON
                TYPE_TRIATHLON_STR -> TYPE_TRIATHLON
                TYPE_FREE_TRAIN_STR -> TYPE_FREE_TRAIN
                TYPE_PUSH_UP_STR -> TYPE_PUSH_UP
                TYPE_SQUATS_STR -> TYPE_SQUATS
                TYPE_CRUNCH_STR -> TYPE_CRUNCH
                TYPE_PLANK_STR -> TYPE_PLANK
                TYPE_ELLIPTICAL_STR -> TYPE_ELLIPTICAL
                TYPE_SKIP_ROPE_STR -> TYPE_SKIP_ROPE
                TYPE_ROW_MACHINE_STR -> TYPE_ROW_MACHINE
                TYPE_SKI_CLIMBING_STR -> TYPE_SKI_CLIMBING
                TYPE_INDOOR_CLIMBING_STR -> TYPE_INDOOR_CLIMBING
                TYPE_OUTDOOR_CLIMBING_STR -> TYPE_OUTDOOR_CLIMBING
                TYPE_OUTDOOR_SWIMMING_STR -> TYPE_OUTDOOR_SWIMMING
                TYPE_BOXING_STR -> TYPE_BOXING
                TYPE_FOOTBALL_STR -> TYPE_FOOTBALL
                TYPE_TENNIS_STR -> TYPE_TENNIS
                TYPE_BADMINTON_STR -> TYPE_BADMINTON
                TYPE_PING_PONG_STR -> TYPE_PING_PONG
                TYPE_BASKETBALL_STR -> TYPE_BASKETBALL
                TYPE_CANOE_STR -> TYPE_CANOE
                TYPE_SURFING_STR -> TYPE_SURFING
                TYPE_WINDSURFING_BOARD_STR -> TYPE_WINDSURFING_BOARD
                TYPE_CROSS_COUNTRY_RIDING_STR -> TYPE_CROSS_COUNTRY_RIDING
                TYPE_HORSE_RIDING_STR -> TYPE_HORSE_RIDING
                TYPE_CROSS_COUNTRY_SKIING_STR -> TYPE_CROSS_COUNTRY_SKIING
                TYPE_CLIMB_STAIRS_STR -> TYPE_CLIMB_STAIRS
                TYPE_PARACHUTE_STR -> TYPE_PARACHUTE
                TYPE_ARCHERY_STR -> TYPE_ARCHERY
                TYPE_FRISBEE_STR -> TYPE_FRISBEE
                TYPE_ROLLER_SKATING_STR -> TYPE_ROLLER_SKATING
                TYPE_WALK_INDOOR_STR -> TYPE_WALK_INDOOR
                TYPE_STEEPLECHASE_STR -> TYPE_STEEPLECHASE
                TYPE_MTX_MOTOTRAX_STR -> TYPE_MTX_MOTOTRAX
                TYPE_MOTORBOAT_STR -> TYPE_MOTORBOAT
                TYPE_DRIFT_STR -> TYPE_DRIFT
                TYPE_KITE_SURFING_STR -> TYPE_KITE_SURFING
                TYPE_WATER_SKI_STR -> TYPE_WATER_SKI
                TYPE_ROWING_STR -> TYPE_ROWING
                TYPE_DRAGON_BOAT_STR -> TYPE_DRAGON_BOAT
                TYPE_SNORKELING_STR -> TYPE_SNORKELING
                TYPE_DIVE_STR -> TYPE_DIVE
                TYPE_AEROBIC_EXERCISE_STR -> TYPE_AEROBIC_EXERCISE
                TYPE_BIKE_INDOOR_STR -> TYPE_BIKE_INDOOR
                TYPE_STEPPER_STR -> TYPE_STEPPER
                TYPE_CLIMBING_MACHINE_STR -> TYPE_CLIMBING_MACHINE
                TYPE_STROLLING_MACHINE_STR -> TYPE_STROLLING_MACHINE
                TYPE_YOGA_STR -> TYPE_YOGA
                TYPE_PILATES_STR -> TYPE_PILATES
                TYPE_KARATE_STR -> TYPE_KARATE
                TYPE_TAEKWONDO_STR -> TYPE_TAEKWONDO
                TYPE_HIIT_STR -> TYPE_HIIT
                TYPE_GYMNASTICS_STR -> TYPE_GYMNASTICS
                TYPE_HORIZONTAL_BAR_STR -> TYPE_HORIZONTAL_BAR
                // The branch after this one also accepts a literal string alongside
                // TYPE_ICE_SKATING_INDOOR_STR. A when branch with several conditions matches if
                // any one of them equals the name, so either spelling yields
                // TYPE_ICE_SKATING_INDOOR.
                TYPE_PARALLEL_BARS_STR -> TYPE_PARALLEL_BARS
                "室内滑动", TYPE_ICE_SKATING_INDOOR_STR -> TYPE_ICE_SKATING_INDOOR
                TYPE_CURLING_STR -> TYPE_CURLING
                TYPE_PARKOUR_STR -> TYPE_PARKOUR
                TYPE_BMX_STR -> TYPE_BMX
                TYPE_RACE_CAR_STR -> TYPE_RACE_CAR
                TYPE_WATER_POLO_STR -> TYPE_WATER_POLO
                TYPE_VOLLEYBALL_STR -> TYPE_VOLLEYBALL
                TYPE_BASEBALL_STR -> TYPE_BASEBALL
                TYPE_RUGBY_STR -> TYPE_RUGBY
                TYPE_HOCKEY_STR -> TYPE_HOCKEY
                TYPE_GATE_BALL_STR -> TYPE_GATE_BALL
                TYPE_CRICKET_STR -> TYPE_CRICKET
                TYPE_BILLIARDS_STR -> TYPE_BILLIARDS
                TYPE_BOWLING_STR -> TYPE_BOWLING
                TYPE_PICKLEBALL_STR -> TYPE_PICKLEBALL
                TYPE_SOFTBALL_STR -> TYPE_SOFTBALL
                TYPE_SQUASH_STR -> TYPE_SQUASH
                TYPE_ICE_HOCKEY_STR -> TYPE_ICE_HOCKEY
                TYPE_HANDBALL_STR -> TYPE_HANDBALL
                TYPE_DANCE_STR -> TYPE_DANCE
                TYPE_TAI_CHI_STR -> TYPE_TAI_CHI
                TYPE_BODY_BUILDING_EXERCISE_STR -> TYPE_BODY_BUILDING_EXERCISE
                TYPE_WUSHU_STR -> TYPE_WUSHU
                TYPE_FENCING_STR -> TYPE_FENCING
                TYPE_SKATEBOARD_STR -> TYPE_SKATEBOARD
                TYPE_WRESTLING_STR -> TYPE_WRESTLING
                TYPE_FISHING_STR -> TYPE_FISHING
                TYPE_MOTION_SENSING_GAME_STR -> TYPE_MOTION_SENSING_GAME
                TYPE_ICE_SKATING_OUTDOOR_STR -> TYPE_ICE_SKATING_OUTDOOR
                TYPE_SNOWBOARD_STR -> TYPE_SNOWBOARD
                TYPE_SNOW_DOUBLE_BOARD_STR -> TYPE_SNOW_DOUBLE_BOARD
                TYPE_SNOW_MOTOR_STR -> TYPE_SNOW_MOTOR
                // The following branch likewise accepts a literal alias alongside
                // TYPE_BOBSLED_STR, and both give TYPE_BOBSLED. getTypeFromServerName accepts only
                // the constant.
                TYPE_SLEIGH_STR -> TYPE_SLEIGH
                "雪车-双人大雪橇", TYPE_BOBSLED_STR -> TYPE_BOBSLED
                TYPE_SNOW_SHOE_WALK_STR -> TYPE_SNOW_SHOE_WALK
                TYPE_BUNGEE_STR -> TYPE_BUNGEE
                else -> TYPE_RUN
            }
        }

        /**
         * Reverse of getNameFromType: it compares the input with the text getString returns for
         * each resource id. Because the conditions are calls rather than constants, when evaluates
         * them one after another and stops at the first equal one. A name near the end therefore
         * costs many getString calls. If two resources ever resolve to the same text, the earlier
         * branch wins. Unmatched text, including the TYPE_ALL name, returns TYPE_ALL.
         */
        fun getTypeFromName(name: String): Int {
            return when (name) {
                getString(R.string.sport_type_run) -> TYPE_RUN
                getString(R.string.sport_type_climbing) -> TYPE_CLIMBING
                getString(R.string.sport_type_cycling) -> TYPE_CYCLING
                getString(R.string.sport_type_marathon) -> TYPE_MARATHON
                getString(R.string.sport_type_off_road) -> TYPE_OFF_ROAD
                getString(R.string.sport_type_run_indoor) -> TYPE_RUN_INDOOR
                getString(R.string.sport_type_run_outdoor) -> TYPE_RUN_OUTDOOR
                // Three resource strings are accepted for TYPE_SWIMMING. getNameFromType produces
                // only sport_type_swimming, so the other two matter only for text that did not
                // come from getNameFromType.
                getString(R.string.sport_type_swimming),
                getString(R.string.sport_type_swimming_1),
                getString(R.string.sport_type_swimming_indoor)
                -> TYPE_SWIMMING
                getString(R.string.sport_type_triathlon) -> TYPE_TRIATHLON
                getString(R.string.sport_type_racing) -> TYPE_RACING
                getString(R.string.sport_type_free_train) -> TYPE_FREE_TRAIN

                getString(R.string.sport_type_push_up) -> TYPE_PUSH_UP
                getString(R.string.sport_type_squats) -> TYPE_SQUATS
                getString(R.string.sport_type_crunch) -> TYPE_CRUNCH
                getString(R.string.sport_type_plank) -> TYPE_PLANK
                getString(R.string.sport_type_elliptical) -> TYPE_ELLIPTICAL
                getString(R.string.sport_type_skip_rope) -> TYPE_SKIP_ROPE
                getString(R.string.sport_type_row_machine) -> TYPE_ROW_MACHINE
                getString(R.string.sport_type_ski_climbing) -> TYPE_SKI_CLIMBING
                getString(R.string.sport_type_indoor_climbing) -> TYPE_INDOOR_CLIMBING
                getString(R.string.sport_type_outdoor_climbing) -> TYPE_OUTDOOR_CLIMBING

                getString(R.string.sport_type_archery) -> TYPE_ARCHERY
                getString(R.string.sport_type_frisbee) -> TYPE_FRISBEE
                getString(R.string.sport_type_roller_skating) -> TYPE_ROLLER_SKATING


                getString(R.string.sport_type_playground_running) -> TYPE_PLAYGROUND_RUNNING
                getString(R.string.sport_type_outdoor_swimming) -> TYPE_OUTDOOR_SWIMMING
                getString(R.string.sport_type_boxing) -> TYPE_BOXING
                getString(R.string.sport_type_football) -> TYPE_FOOTBALL
                getString(R.string.sport_type_tennis) -> TYPE_TENNIS
                getString(R.string.sport_type_badminton) -> TYPE_BADMINTON
                getString(R.string.sport_type_ping_pong) -> TYPE_PING_PONG
                getString(R.string.sport_type_basketball) -> TYPE_BASKETBALL
                getString(R.string.sport_type_canoe) -> TYPE_CANOE
                getString(R.string.sport_type_surfing) -> TYPE_SURFING
                getString(R.string.sport_type_windsurfing_board) -> TYPE_WINDSURFING_BOARD
                getString(R.string.sport_type_cross_country_riding) -> TYPE_CROSS_COUNTRY_RIDING
                getString(R.string.sport_type_horse_riding) -> TYPE_HORSE_RIDING
                getString(R.string.sport_type_cross_country_skiing) -> TYPE_CROSS_COUNTRY_SKIING
                getString(R.string.sport_type_climb_stairs) -> TYPE_CLIMB_STAIRS
                getString(R.string.sport_type_parachute) -> TYPE_PARACHUTE
                getString(R.string.sport_type_walk_indoor) -> TYPE_WALK_INDOOR
                getString(R.string.sport_type_steeplechase) -> TYPE_STEEPLECHASE
                getString(R.string.sport_type_mtx_mototrax) -> TYPE_MTX_MOTOTRAX
                getString(R.string.sport_type_motorboat) -> TYPE_MOTORBOAT
                getString(R.string.sport_type_drift) -> TYPE_DRIFT
                getString(R.string.sport_type_kite_surfing) -> TYPE_KITE_SURFING
                getString(R.string.sport_type_water_ski) -> TYPE_WATER_SKI
                getString(R.string.sport_type_rowing) -> TYPE_ROWING
                getString(R.string.sport_type_dragon_boat) -> TYPE_DRAGON_BOAT
                getString(R.string.sport_type_snorkeling) -> TYPE_SNORKELING
                getString(R.string.sport_type_dive) -> TYPE_DIVE
                getString(R.string.sport_type_aerobic_exercise) -> TYPE_AEROBIC_EXERCISE
                getString(R.string.sport_type_bike_indoor) -> TYPE_BIKE_INDOOR
                getString(R.string.sport_type_stepper) -> TYPE_STEPPER
                getString(R.string.sport_type_climbing_machine) -> TYPE_CLIMBING_MACHINE
                getString(R.string.sport_type_strolling_machine) -> TYPE_STROLLING_MACHINE
                getString(R.string.sport_type_yoga) -> TYPE_YOGA
                getString(R.string.sport_type_pilates) -> TYPE_PILATES
                getString(R.string.sport_type_karate) -> TYPE_KARATE
                getString(R.string.sport_type_taekwondo) -> TYPE_TAEKWONDO
                getString(R.string.sport_type_hiit) -> TYPE_HIIT
                getString(R.string.sport_type_gymnastics) -> TYPE_GYMNASTICS
                getString(R.string.sport_type_horizontal_bar) -> TYPE_HORIZONTAL_BAR
                getString(R.string.sport_type_parallel_bars) -> TYPE_PARALLEL_BARS
                getString(R.string.sport_type_ice_skating_indoor) -> TYPE_ICE_SKATING_INDOOR
                getString(R.string.sport_type_curling) -> TYPE_CURLING
                getString(R.string.sport_type_parkour) -> TYPE_PARKOUR
                getString(R.string.sport_type_bmx) -> TYPE_BMX
                getString(R.string.sport_type_race_car) -> TYPE_RACE_CAR
                getString(R.string.sport_type_water_polo) -> TYPE_WATER_POLO
                getString(R.string.sport_type_volleyball) -> TYPE_VOLLEYBALL
                getString(R.string.sport_type_baseball) -> TYPE_BASEBALL
                getString(R.string.sport_type_rugby) -> TYPE_RUGBY
                getString(R.string.sport_type_hockey) -> TYPE_HOCKEY
                getString(R.string.sport_type_gate_ball) -> TYPE_GATE_BALL
                getString(R.string.sport_type_cricket) -> TYPE_CRICKET
                getString(R.string.sport_type_billiards) -> TYPE_BILLIARDS
                getString(R.string.sport_type_bowling) -> TYPE_BOWLING
                getString(R.string.sport_type_pickleball) -> TYPE_PICKLEBALL
                getString(R.string.sport_type_softball) -> TYPE_SOFTBALL
                getString(R.string.sport_type_squash) -> TYPE_SQUASH
                getString(R.string.sport_type_ice_hockey) -> TYPE_ICE_HOCKEY
                getString(R.string.sport_type_handball) -> TYPE_HANDBALL
                getString(R.string.sport_type_dance) -> TYPE_DANCE
                getString(R.string.sport_type_tai_chi) -> TYPE_TAI_CHI
                getString(R.string.sport_type_body_building_exercise) -> TYPE_BODY_BUILDING_EXERCISE
                getString(R.string.sport_type_wushu) -> TYPE_WUSHU
                getString(R.string.sport_type_fencing) -> TYPE_FENCING
                getString(R.string.sport_type_skateboard) -> TYPE_SKATEBOARD
                getString(R.string.sport_type_wrestling) -> TYPE_WRESTLING
                getString(R.string.sport_type_fishing) -> TYPE_FISHING
                getString(R.string.sport_type_motion_sensing_game) -> TYPE_MOTION_SENSING_GAME
                getString(R.string.sport_type_ice_skating_outdoor) -> TYPE_ICE_SKATING_OUTDOOR
                getString(R.string.sport_type_snowboard) -> TYPE_SNOWBOARD
                getString(R.string.sport_type_snow_double_board) -> TYPE_SNOW_DOUBLE_BOARD
                getString(R.string.sport_type_snow_motor) -> TYPE_SNOW_MOTOR
                getString(R.string.sport_type_sleigh) -> TYPE_SLEIGH
                getString(R.string.sport_type_bobsled) -> TYPE_BOBSLED
                getString(R.string.sport_type_snow_shoe_walk) -> TYPE_SNOW_SHOE_WALK
                getString(R.string.sport_type_bungee) -> TYPE_BUNGEE
                else -> TYPE_ALL
            }
        }

        /**
         * Converts a server name into one of the numeric codes that getServerTypeFromBluetooth
         * decodes. Each value round-trips: 169 decodes back to TYPE_CYCLING_STR and 144 to
         * TYPE_PLAYGROUND_RUNNING_STR. Only five names have a branch. Any other name,
         * TYPE_CLIMB_STR among them, gets 161, the code for TYPE_RUN_STR.
         */
        fun getBluetoothTypeFromServer(type: String): Int {
            return when (type) {
                // 161 is also the fallback, so once a name is encoded, an unknown server name
                // cannot be told apart from a run.
                TYPE_RUN_STR -> 161
                TYPE_MARATHON_STR -> 163
                // Cycling always encodes as 169, even though 172 and 177 also decode to
                // TYPE_CYCLING_STR.
                TYPE_CYCLING_STR -> 169
                TYPE_FITNESS_WALK_STR -> 162
                // 144 is the only code in this method outside the 160s. getServerTypeFromBluetooth
                // decodes it to TYPE_PLAYGROUND_RUNNING_STR, not to any of the running names.
                TYPE_PLAYGROUND_RUNNING_STR -> 144
                else -> 161
            }
        }

        /**
         * Returns a small code for three server names and 0x01 for everything else. The values
         * equal the local constants TYPE_RUN (1), TYPE_CYCLING (5) and TYPE_RACING (7), and
         * TYPE_RACING is the type paired with TYPE_FITNESS_WALK_STR elsewhere. For these three
         * names the result therefore agrees with getTypeFromServerName. Any other name, such as
         * TYPE_MARATHON_STR, collapses to 0x01.
         */
        fun getTypeForC(name: String): Int {
            return when (name) {
                TYPE_RUN_STR -> 0x01
                TYPE_CYCLING_STR -> 0x05
                TYPE_FITNESS_WALK_STR -> 0x07
                else -> 0x01
            }
        }

        /**
         * Turns a server name into a local type and is the reverse of getServerTypeFromType for
         * the names both list. Names without a branch yield TYPE_ALL, which a Sport shows with the
         * TYPE_ALL name and the running icon. This includes TYPE_TRIATHLON_SWIMMING_STR and the
         * two switch names that getServerTypeFromBluetooth can return. Traced example: watch code
         * 168 gives TYPE_CLIMB_STR, then TYPE_CLIMBING (6), then the climbing name and icon.
         */
        fun getTypeFromServerName(name: String): Int {
            return when (name) {
                TYPE_RUN_STR -> TYPE_RUN
                TYPE_MARATHON_STR -> TYPE_MARATHON
                TYPE_HIKING_STR -> TYPE_OFF_ROAD
                TYPE_TRIATHLON_STR -> TYPE_TRIATHLON
                TYPE_FREE_TRAIN_STR -> TYPE_FREE_TRAIN
                TYPE_CROSS_COUNTRY_STR -> TYPE_RUN_OUTDOOR
                TYPE_INDOOR_RUN_STR -> TYPE_RUN_INDOOR
                TYPE_CYCLING_STR -> TYPE_CYCLING
                TYPE_IN_DOOR_SWIMMING_STR -> TYPE_SWIMMING
                TYPE_CLIMB_STR -> TYPE_CLIMBING
                // TYPE_FITNESS_WALK_STR ends at TYPE_RACING, the same pairing used by
                // getTypeFromNameForEn, getServerTypeFromType and getTypeForC.
                TYPE_FITNESS_WALK_STR -> TYPE_RACING

                TYPE_SKIP_ROPE_STR -> TYPE_SKIP_ROPE
                TYPE_ELLIPTICAL_STR -> TYPE_ELLIPTICAL
                TYPE_ROW_MACHINE_STR -> TYPE_ROW_MACHINE
                TYPE_CRUNCH_STR -> TYPE_CRUNCH
                TYPE_PLANK_STR -> TYPE_PLANK
                TYPE_SQUATS_STR -> TYPE_SQUATS
                TYPE_PUSH_UP_STR -> TYPE_PUSH_UP
                TYPE_SKI_CLIMBING_STR -> TYPE_SKI_CLIMBING

                TYPE_BODY_BUILDING_EXERCISE_STR -> TYPE_BODY_BUILDING_EXERCISE

                TYPE_INDOOR_CLIMBING_STR -> TYPE_INDOOR_CLIMBING
                TYPE_OUTDOOR_CLIMBING_STR -> TYPE_OUTDOOR_CLIMBING

                TYPE_PLAYGROUND_RUNNING_STR -> TYPE_PLAYGROUND_RUNNING
                TYPE_OUTDOOR_SWIMMING_STR -> TYPE_OUTDOOR_SWIMMING

                TYPE_BADMINTON_STR -> TYPE_BADMINTON
                TYPE_TENNIS_STR -> TYPE_TENNIS
                TYPE_FOOTBALL_STR -> TYPE_FOOTBALL
                TYPE_BASKETBALL_STR -> TYPE_BASKETBALL
                TYPE_CANOE_STR -> TYPE_CANOE
                TYPE_SURFING_STR -> TYPE_SURFING
                TYPE_PING_PONG_STR -> TYPE_PING_PONG
                TYPE_SNORKELING_STR -> TYPE_SNORKELING
                TYPE_DIVE_STR -> TYPE_DIVE
                TYPE_HORSE_RIDING_STR -> TYPE_HORSE_RIDING
                TYPE_BOXING_STR -> TYPE_BOXING
                TYPE_DRAGON_BOAT_STR -> TYPE_DRAGON_BOAT
                TYPE_AEROBIC_EXERCISE_STR -> TYPE_AEROBIC_EXERCISE
                TYPE_BIKE_INDOOR_STR -> TYPE_BIKE_INDOOR
                TYPE_STEPPER_STR -> TYPE_STEPPER
                TYPE_CLIMBING_MACHINE_STR -> TYPE_CLIMBING_MACHINE
                TYPE_STROLLING_MACHINE_STR -> TYPE_STROLLING_MACHINE
                TYPE_YOGA_STR -> TYPE_YOGA
                TYPE_PILATES_STR -> TYPE_PILATES
                TYPE_KARATE_STR -> TYPE_KARATE
                TYPE_TAEKWONDO_STR -> TYPE_TAEKWONDO

                TYPE_WINDSURFING_BOARD_STR -> TYPE_WINDSURFING_BOARD
                TYPE_CROSS_COUNTRY_RIDING_STR -> TYPE_CROSS_COUNTRY_RIDING
                TYPE_CROSS_COUNTRY_SKIING_STR -> TYPE_CROSS_COUNTRY_SKIING
                TYPE_CLIMB_STAIRS_STR -> TYPE_CLIMB_STAIRS
                TYPE_PARACHUTE_STR -> TYPE_PARACHUTE
                TYPE_ARCHERY_STR -> TYPE_ARCHERY
                TYPE_FRISBEE_STR -> TYPE_FRISBEE
                TYPE_ROLLER_SKATING_STR -> TYPE_ROLLER_SKATING
                TYPE_WALK_INDOOR_STR -> TYPE_WALK_INDOOR
                TYPE_STEEPLECHASE_STR -> TYPE_STEEPLECHASE
                TYPE_MTX_MOTOTRAX_STR -> TYPE_MTX_MOTOTRAX
                TYPE_MOTORBOAT_STR -> TYPE_MOTORBOAT
                TYPE_DRIFT_STR -> TYPE_DRIFT
                TYPE_KITE_SURFING_STR -> TYPE_KITE_SURFING
                TYPE_WATER_SKI_STR -> TYPE_WATER_SKI
                TYPE_ROWING_STR -> TYPE_ROWING

                TYPE_HIIT_STR -> TYPE_HIIT
                TYPE_GYMNASTICS_STR -> TYPE_GYMNASTICS
                TYPE_HORIZONTAL_BAR_STR -> TYPE_HORIZONTAL_BAR
                TYPE_PARALLEL_BARS_STR -> TYPE_PARALLEL_BARS
                TYPE_ICE_SKATING_INDOOR_STR -> TYPE_ICE_SKATING_INDOOR
                TYPE_CURLING_STR -> TYPE_CURLING
                TYPE_PARKOUR_STR -> TYPE_PARKOUR
                TYPE_BMX_STR -> TYPE_BMX
                TYPE_RACE_CAR_STR -> TYPE_RACE_CAR
                TYPE_WATER_POLO_STR -> TYPE_WATER_POLO
                TYPE_VOLLEYBALL_STR -> TYPE_VOLLEYBALL
                TYPE_BASEBALL_STR -> TYPE_BASEBALL
                TYPE_RUGBY_STR -> TYPE_RUGBY
                TYPE_HOCKEY_STR -> TYPE_HOCKEY
                TYPE_GATE_BALL_STR -> TYPE_GATE_BALL
                TYPE_CRICKET_STR -> TYPE_CRICKET
                TYPE_BILLIARDS_STR -> TYPE_BILLIARDS
                TYPE_BOWLING_STR -> TYPE_BOWLING
                TYPE_PICKLEBALL_STR -> TYPE_PICKLEBALL
                TYPE_SOFTBALL_STR -> TYPE_SOFTBALL
                TYPE_SQUASH_STR -> TYPE_SQUASH
                TYPE_ICE_HOCKEY_STR -> TYPE_ICE_HOCKEY
                TYPE_HANDBALL_STR -> TYPE_HANDBALL
                TYPE_DANCE_STR -> TYPE_DANCE
                TYPE_TAI_CHI_STR -> TYPE_TAI_CHI

                TYPE_WUSHU_STR -> TYPE_WUSHU
                TYPE_FENCING_STR -> TYPE_FENCING
                TYPE_SKATEBOARD_STR -> TYPE_SKATEBOARD
                TYPE_WRESTLING_STR -> TYPE_WRESTLING
                TYPE_FISHING_STR -> TYPE_FISHING
                TYPE_MOTION_SENSING_GAME_STR -> TYPE_MOTION_SENSING_GAME
                TYPE_ICE_SKATING_OUTDOOR_STR -> TYPE_ICE_SKATING_OUTDOOR
                TYPE_SNOWBOARD_STR -> TYPE_SNOWBOARD
                TYPE_SNOW_DOUBLE_BOARD_STR -> TYPE_SNOW_DOUBLE_BOARD
                TYPE_SNOW_MOTOR_STR -> TYPE_SNOW_MOTOR
                TYPE_SLEIGH_STR -> TYPE_SLEIGH
                TYPE_BOBSLED_STR -> TYPE_BOBSLED
                TYPE_SNOW_SHOE_WALK_STR -> TYPE_SNOW_SHOE_WALK
                TYPE_BUNGEE_STR -> TYPE_BUNGEE

                else -> TYPE_ALL
            }
        }

        /**
         * Chooses a black-variant icon for six types. Every other type, swimming and marathon
         * included, falls back to the black running icon.
         */
        fun getLocusIconFromType(type: Int): Int {
            return when (type) {
                TYPE_RUN -> R.drawable.ic_sport_running_black
                TYPE_CYCLING -> R.drawable.ic_sport_riding_black
                TYPE_RUN_OUTDOOR -> R.drawable.ic_sport_cross_country_running_black
                TYPE_OFF_ROAD -> R.drawable.ic_sport_hike_across_black
                TYPE_RACING -> R.drawable.ic_sport_brisk_walking_black
                TYPE_CLIMBING -> R.drawable.ic_sport_climbing_black
                else -> R.drawable.ic_sport_running_black
            }
        }

        /**
         * Turns a local type into its server name. Types without a branch, such as TYPE_ALL or 12,
         * return the sport_type_all resource text rather than a server constant. Passing that text
         * to getTypeFromServerName gives TYPE_ALL again, unless the text happens to equal one of
         * the server constants.
         */
        fun getServerTypeFromType(type: Int): String {
            return when (type) {
                TYPE_RUN -> TYPE_RUN_STR
                TYPE_MARATHON -> TYPE_MARATHON_STR
                TYPE_OFF_ROAD -> TYPE_HIKING_STR
                TYPE_TRIATHLON -> TYPE_TRIATHLON_STR
                TYPE_FREE_TRAIN -> TYPE_FREE_TRAIN_STR
                TYPE_RUN_OUTDOOR -> TYPE_CROSS_COUNTRY_STR
                TYPE_RUN_INDOOR -> TYPE_INDOOR_RUN_STR
                TYPE_CYCLING -> TYPE_CYCLING_STR
                // TYPE_SWIMMING always goes out as TYPE_IN_DOOR_SWIMMING_STR, never as
                // TYPE_TRIATHLON_SWIMMING_STR, so a local type is never turned into the triathlon
                // swim name.
                TYPE_SWIMMING -> TYPE_IN_DOOR_SWIMMING_STR
                TYPE_CLIMBING -> TYPE_CLIMB_STR
                // TYPE_RACING goes out as TYPE_FITNESS_WALK_STR, which matches the reverse branch
                // in getTypeFromServerName.
                TYPE_RACING -> TYPE_FITNESS_WALK_STR

                TYPE_SKIP_ROPE -> TYPE_SKIP_ROPE_STR
                TYPE_ELLIPTICAL -> TYPE_ELLIPTICAL_STR
                TYPE_ROW_MACHINE -> TYPE_ROW_MACHINE_STR
                TYPE_CRUNCH -> TYPE_CRUNCH_STR
                TYPE_PLANK -> TYPE_PLANK_STR
                TYPE_SQUATS -> TYPE_SQUATS_STR
                TYPE_PUSH_UP -> TYPE_PUSH_UP_STR
                TYPE_SKI_CLIMBING -> TYPE_SKI_CLIMBING_STR

                TYPE_BODY_BUILDING_EXERCISE -> TYPE_BODY_BUILDING_EXERCISE_STR

                TYPE_INDOOR_CLIMBING -> TYPE_INDOOR_CLIMBING_STR
                TYPE_OUTDOOR_CLIMBING -> TYPE_OUTDOOR_CLIMBING_STR

                TYPE_PLAYGROUND_RUNNING -> TYPE_PLAYGROUND_RUNNING_STR
                TYPE_OUTDOOR_SWIMMING -> TYPE_OUTDOOR_SWIMMING_STR

                TYPE_BADMINTON -> TYPE_BADMINTON_STR
                TYPE_TENNIS -> TYPE_TENNIS_STR
                TYPE_FOOTBALL -> TYPE_FOOTBALL_STR
                TYPE_BASKETBALL -> TYPE_BASKETBALL_STR
                TYPE_CANOE -> TYPE_CANOE_STR
                TYPE_SURFING -> TYPE_SURFING_STR
                TYPE_PING_PONG -> TYPE_PING_PONG_STR
                TYPE_SNORKELING -> TYPE_SNORKELING_STR
                TYPE_DIVE -> TYPE_DIVE_STR
                TYPE_HORSE_RIDING -> TYPE_HORSE_RIDING_STR
                TYPE_BOXING -> TYPE_BOXING_STR
                TYPE_DRAGON_BOAT -> TYPE_DRAGON_BOAT_STR
                TYPE_AEROBIC_EXERCISE -> TYPE_AEROBIC_EXERCISE_STR
                TYPE_BIKE_INDOOR -> TYPE_BIKE_INDOOR_STR
                TYPE_STEPPER -> TYPE_STEPPER_STR
                TYPE_CLIMBING_MACHINE -> TYPE_CLIMBING_MACHINE_STR
                TYPE_STROLLING_MACHINE -> TYPE_STROLLING_MACHINE_STR
                TYPE_YOGA -> TYPE_YOGA_STR
                TYPE_PILATES -> TYPE_PILATES_STR
                TYPE_KARATE -> TYPE_KARATE_STR
                TYPE_TAEKWONDO -> TYPE_TAEKWONDO_STR

                TYPE_WINDSURFING_BOARD -> TYPE_WINDSURFING_BOARD_STR
                TYPE_CROSS_COUNTRY_RIDING -> TYPE_CROSS_COUNTRY_RIDING_STR
                TYPE_CROSS_COUNTRY_SKIING -> TYPE_CROSS_COUNTRY_SKIING_STR
                TYPE_CLIMB_STAIRS -> TYPE_CLIMB_STAIRS_STR
                TYPE_PARACHUTE -> TYPE_PARACHUTE_STR
                TYPE_ARCHERY -> TYPE_ARCHERY_STR
                TYPE_FRISBEE -> TYPE_FRISBEE_STR
                TYPE_ROLLER_SKATING -> TYPE_ROLLER_SKATING_STR
                TYPE_WALK_INDOOR -> TYPE_WALK_INDOOR_STR
                TYPE_STEEPLECHASE -> TYPE_STEEPLECHASE_STR
                TYPE_MTX_MOTOTRAX -> TYPE_MTX_MOTOTRAX_STR
                TYPE_MOTORBOAT -> TYPE_MOTORBOAT_STR
                TYPE_DRIFT -> TYPE_DRIFT_STR
                TYPE_KITE_SURFING -> TYPE_KITE_SURFING_STR
                TYPE_WATER_SKI -> TYPE_WATER_SKI_STR
                TYPE_ROWING -> TYPE_ROWING_STR

                TYPE_HIIT -> TYPE_HIIT_STR
                TYPE_GYMNASTICS -> TYPE_GYMNASTICS_STR
                TYPE_HORIZONTAL_BAR -> TYPE_HORIZONTAL_BAR_STR
                TYPE_PARALLEL_BARS -> TYPE_PARALLEL_BARS_STR
                TYPE_ICE_SKATING_INDOOR -> TYPE_ICE_SKATING_INDOOR_STR
                TYPE_CURLING -> TYPE_CURLING_STR
                TYPE_PARKOUR -> TYPE_PARKOUR_STR
                TYPE_BMX -> TYPE_BMX_STR
                TYPE_RACE_CAR -> TYPE_RACE_CAR_STR
                TYPE_WATER_POLO -> TYPE_WATER_POLO_STR
                TYPE_VOLLEYBALL -> TYPE_VOLLEYBALL_STR
                TYPE_BASEBALL -> TYPE_BASEBALL_STR
                TYPE_RUGBY -> TYPE_RUGBY_STR
                TYPE_HOCKEY -> TYPE_HOCKEY_STR
                TYPE_GATE_BALL -> TYPE_GATE_BALL_STR
                TYPE_CRICKET -> TYPE_CRICKET_STR
                TYPE_BILLIARDS -> TYPE_BILLIARDS_STR
                TYPE_BOWLING -> TYPE_BOWLING_STR
                TYPE_PICKLEBALL -> TYPE_PICKLEBALL_STR
                TYPE_SOFTBALL -> TYPE_SOFTBALL_STR
                TYPE_SQUASH -> TYPE_SQUASH_STR
                TYPE_ICE_HOCKEY -> TYPE_ICE_HOCKEY_STR
                TYPE_HANDBALL -> TYPE_HANDBALL_STR
                TYPE_DANCE -> TYPE_DANCE_STR
                TYPE_TAI_CHI -> TYPE_TAI_CHI_STR

                TYPE_WUSHU -> TYPE_WUSHU_STR
                TYPE_FENCING -> TYPE_FENCING_STR
                TYPE_SKATEBOARD -> TYPE_SKATEBOARD_STR
                TYPE_WRESTLING -> TYPE_WRESTLING_STR
                TYPE_FISHING -> TYPE_FISHING_STR
                TYPE_MOTION_SENSING_GAME -> TYPE_MOTION_SENSING_GAME_STR
                TYPE_ICE_SKATING_OUTDOOR -> TYPE_ICE_SKATING_OUTDOOR_STR
                TYPE_SNOWBOARD -> TYPE_SNOWBOARD_STR
                TYPE_SNOW_DOUBLE_BOARD -> TYPE_SNOW_DOUBLE_BOARD_STR
                TYPE_SNOW_MOTOR -> TYPE_SNOW_MOTOR_STR
                TYPE_SLEIGH -> TYPE_SLEIGH_STR
                TYPE_BOBSLED -> TYPE_BOBSLED_STR
                TYPE_SNOW_SHOE_WALK -> TYPE_SNOW_SHOE_WALK_STR
                TYPE_BUNGEE -> TYPE_BUNGEE_STR
                else -> getString(R.string.sport_type_all)
            }
        }

        // type 为手表同步上来的运动类型编号
        fun getServerTypeFromBluetooth(type: Int, device: BaseDeviceInfo?): String {
            // Decodes the code a watch reports into a server name. Several codes share a name:
            // 169, 172 and 177 all give TYPE_CYCLING_STR; 164 and 178 both give
            // TYPE_IN_DOOR_SWIMMING_STR; and 161, 174 and 175 give TYPE_RUN_STR. The device
            // parameter is read only for codes 166 and 167. Codes with no branch, such as 160, 194
            // or anything under 81, return an empty string, which none of the server constants
            // match.
            return when (type) {
                // 177 and 178 repeat the names that 169 and 164 also produce, so the original code
                // is lost after decoding.
                177 -> TYPE_CYCLING_STR
                178 -> TYPE_IN_DOOR_SWIMMING_STR
                193 -> TYPE_FREE_TRAIN_STR
                195 -> TYPE_PUSH_UP_STR
                196 -> TYPE_SQUATS_STR

                // Codes 81 through 159 each map to a name with no gaps. They do not equal the
                // local TYPE_* values: 81 gives TYPE_BUNGEE_STR, while local 81 is TYPE_PICKLEBALL
                // and TYPE_BUNGEE is 102. A watch code must therefore pass through this table and
                // getTypeFromServerName before any local mapper.
                81 -> TYPE_BUNGEE_STR
                82 -> TYPE_SNOW_SHOE_WALK_STR
                83 -> TYPE_BOBSLED_STR
                84 -> TYPE_SLEIGH_STR
                85 -> TYPE_SNOW_MOTOR_STR
                86 -> TYPE_SNOW_DOUBLE_BOARD_STR
                87 -> TYPE_SNOWBOARD_STR
                88 -> TYPE_ICE_SKATING_OUTDOOR_STR
                89 -> TYPE_MOTION_SENSING_GAME_STR
                90 -> TYPE_FISHING_STR
                91 -> TYPE_WRESTLING_STR
                92 -> TYPE_SKATEBOARD_STR
                93 -> TYPE_FENCING_STR
                94 -> TYPE_WUSHU_STR
                95 -> TYPE_BODY_BUILDING_EXERCISE_STR
                96 -> TYPE_TAI_CHI_STR
                97 -> TYPE_DANCE_STR
                98 -> TYPE_HANDBALL_STR
                99 -> TYPE_ICE_HOCKEY_STR
                100 -> TYPE_SQUASH_STR
                101 -> TYPE_SOFTBALL_STR
                102 -> TYPE_PICKLEBALL_STR
                103 -> TYPE_BOWLING_STR
                104 -> TYPE_BILLIARDS_STR
                105 -> TYPE_CRICKET_STR
                106 -> TYPE_GATE_BALL_STR
                107 -> TYPE_HOCKEY_STR
                108 -> TYPE_RUGBY_STR
                109 -> TYPE_BASEBALL_STR
                110 -> TYPE_VOLLEYBALL_STR
                111 -> TYPE_WATER_POLO_STR
                112 -> TYPE_RACE_CAR_STR
                113 -> TYPE_BMX_STR
                114 -> TYPE_PARKOUR_STR
                115 -> TYPE_CURLING_STR
                116 -> TYPE_ICE_SKATING_INDOOR_STR
                117 -> TYPE_PARALLEL_BARS_STR
                118 -> TYPE_HORIZONTAL_BAR_STR
                119 -> TYPE_GYMNASTICS_STR
                120 -> TYPE_HIIT_STR
                121 -> TYPE_TAEKWONDO_STR
                122 -> TYPE_KARATE_STR
                123 -> TYPE_PILATES_STR
                124 -> TYPE_YOGA_STR
                125 -> TYPE_STROLLING_MACHINE_STR
                126 -> TYPE_CLIMBING_MACHINE_STR
                127 -> TYPE_STEPPER_STR
                128 -> TYPE_ARCHERY_STR
                129 -> TYPE_FRISBEE_STR
                130 -> TYPE_ROLLER_SKATING_STR
                131 -> TYPE_WALK_INDOOR_STR
                132 -> TYPE_STEEPLECHASE_STR
                133 -> TYPE_MTX_MOTOTRAX_STR
                134 -> TYPE_MOTORBOAT_STR
                135 -> TYPE_DRIFT_STR
                136 -> TYPE_KITE_SURFING_STR
                137 -> TYPE_WATER_SKI_STR
                138 -> TYPE_ROWING_STR
                139 -> TYPE_DRAGON_BOAT_STR
                140 -> TYPE_SNORKELING_STR
                141 -> TYPE_DIVE_STR
                142 -> TYPE_AEROBIC_EXERCISE_STR
                143 -> TYPE_BIKE_INDOOR_STR
                144 -> TYPE_PLAYGROUND_RUNNING_STR
                145 -> TYPE_OUTDOOR_SWIMMING_STR
                146 -> TYPE_BOXING_STR
                147 -> TYPE_FOOTBALL_STR
                148 -> TYPE_TENNIS_STR
                149 -> TYPE_BADMINTON_STR
                150 -> TYPE_PING_PONG_STR
                151 -> TYPE_BASKETBALL_STR
                152 -> TYPE_CANOE_STR
                153 -> TYPE_SURFING_STR
                154 -> TYPE_WINDSURFING_BOARD_STR
                155 -> TYPE_CROSS_COUNTRY_RIDING_STR
                156 -> TYPE_HORSE_RIDING_STR
                157 -> TYPE_CROSS_COUNTRY_SKIING_STR
                158 -> TYPE_CLIMB_STAIRS_STR
                159 -> TYPE_PARACHUTE_STR

                // Code 161 is the value that getBluetoothTypeFromServer sends for TYPE_RUN_STR and
                // for any name it does not know.
                161 -> TYPE_RUN_STR
                162 -> TYPE_FITNESS_WALK_STR
                163 -> TYPE_MARATHON_STR
                // 164, like 178, decodes to TYPE_IN_DOOR_SWIMMING_STR, which getTypeFromServerName
                // turns into TYPE_SWIMMING (4).
                164 -> TYPE_IN_DOOR_SWIMMING_STR
                165 -> TYPE_INDOOR_RUN_STR
                // Codes 166 and 167 swap meaning depending on the device. If the device name
                // contains any of seven fixed substrings, 166 is TYPE_HIKING_STR and 167 is
                // TYPE_CROSS_COUNTRY_STR. Otherwise, including when device or its name is null,
                // 166 is TYPE_CROSS_COUNTRY_STR and 167 is TYPE_HIKING_STR.
                166 -> {
                        // Each ?. chain yields null when device or its name is null, and null ==
                        // true is false, so a missing device takes the else branch instead of
                        // throwing. contains is case-sensitive and matches anywhere in the name,
                        // so any name that merely contains one of these substrings counts.
                        if ((device?.name?.contains("TA900") == true)
                        || (device?.name?.contains("TA600") == true)
                        || (device?.name?.contains("TA2000") == true)
                        || (device?.name?.contains("TA610") == true)
                        || (device?.name?.contains("TA700") == true)
                        || (device?.name?.contains("TA3000") == true)
                        || (device?.name?.contains("TA3700") == true)) {
                    TYPE_HIKING_STR
                } else {
                    TYPE_CROSS_COUNTRY_STR
                }
            }
                        167 -> {
                // Same seven-substring test as for 166, with the two results swapped. The list is
                // written out twice, and only keeping both copies identical keeps 166 and 167
                // mirror images of each other.
                if ((device?.name?.contains("TA900") == true)
                        || (device?.name?.contains("TA600") == true)
                        || (device?.name?.contains("TA2000") == true)
                        || (device?.name?.contains("TA610") == true)
                        || (device?.name?.contains("TA700") == true)
                        || (device?.name?.contains("TA3000") == true)
                        || (device?.name?.contains("TA3700") == true)) {
                    TYPE_CROSS_COUNTRY_STR
                } else {
                    TYPE_HIKING_STR
                }
            }

            168 -> TYPE_CLIMB_STR
            169 -> TYPE_CYCLING_STR
            // 170 returns TYPE_TRIATHLON_SWIMMING_STR, a string different from
            // TYPE_IN_DOOR_SWIMMING_STR. getTypeFromServerName has no branch for it, so it
            // resolves to TYPE_ALL there.
            170 -> TYPE_TRIATHLON_SWIMMING_STR
            // 171 and 173 return the first and second switch names. These have no local type: they
            // map to TYPE_ALL in getTypeFromServerName and to TYPE_RUN in getTypeFromNameForEn.
            171 -> TYPE_TRIATHLON_FIRST_SWITCH_STR
            // 172 repeats TYPE_CYCLING_STR, so 169, 172 and 177 cannot be told apart after
            // decoding.
            172 -> TYPE_CYCLING_STR
            173 -> TYPE_TRIATHLON_SECOND_SWITCH_STR

            // 174 and 175 share one branch and both give TYPE_RUN_STR, the same result as 161.
            174,
            175 -> TYPE_RUN_STR

                // Codes 198 to 202 each have a branch. 194 and 197, which sit between the earlier
                // 193, 195 and 196, have none and return an empty string.
                198 -> TYPE_CRUNCH_STR
                199 -> TYPE_PLANK_STR
                200 -> TYPE_ELLIPTICAL_STR
                201 -> TYPE_SKIP_ROPE_STR
                202 -> TYPE_ROW_MACHINE_STR

                // 225 to 227 are the next codes with branches. Codes 203 to 224 have none and
                // return an empty string.
                225 -> TYPE_SKI_CLIMBING_STR
                226 -> TYPE_INDOOR_CLIMBING_STR
                227 -> TYPE_OUTDOOR_CLIMBING_STR

            else -> ""
            }
        }

        /**
         * Turns a swim pose code from 0x00 to 0x05 into its string resource.
         */
        fun getSwimPose(value: Int): String {
            return when (value) {
                0x00 -> getString(R.string.swim_pose_0)
                0x01 -> getString(R.string.swim_pose_1)
                0x02 -> getString(R.string.swim_pose_2)
                0x03 -> getString(R.string.swim_pose_3)
                0x04 -> getString(R.string.swim_pose_4)
                // 0x05 and the else branch read the same resource, so a negative or larger code
                // shows the same text as 5.
                0x05 -> getString(R.string.swim_pose_5)
                else -> getString(R.string.swim_pose_5)
            }
        }

        // 以下是和服务器沟通的名称，跟本地的内容是不一样的
        const val TYPE_RUN_STR = "跑步"
        /**
         * Each value is matched by exact string equality in getTypeFromServerName and
         * getTypeFromNameForEn, and returned unchanged by getServerTypeFromType and
         * getServerTypeFromBluetooth. Editing a value therefore changes both what is recognised
         * and what is produced. These strings are not read from resources, so they stay the same
         * in every locale.
         */
        const val TYPE_CROSS_COUNTRY_STR = "越野跑"
        const val TYPE_INDOOR_RUN_STR = "室内跑"
        const val TYPE_MARATHON_STR = "马拉松"
        const val TYPE_TRIATHLON_STR = "铁人三项"
        const val TYPE_FREE_TRAIN_STR = "自由训练"

        const val TYPE_CYCLING_STR = "骑行"
        const val TYPE_CLIMB_STR = "登山"
        /**
         * Only getServerTypeFromBluetooth produces this value, for code 170. No mapper here turns
         * it into a local type, so it falls to each reverse mapper's default.
         */
        const val TYPE_TRIATHLON_SWIMMING_STR = "游泳"
        /**
         * Paired with TYPE_SWIMMING in both directions, and produced for watch codes 164 and 178.
         */
        const val TYPE_IN_DOOR_SWIMMING_STR = "室内游泳"
        /**
         * In each mapper that converts it to or from a local type, this name is paired with
         * TYPE_RACING (7). getBluetoothTypeFromServer encodes it as 162, and getTypeForC encodes
         * it as 0x07.
         */
        const val TYPE_FITNESS_WALK_STR = "健走"
        const val TYPE_PLAYGROUND_RUNNING_STR = "操场跑"
        const val TYPE_OUTDOOR_SWIMMING_STR = "户外游泳"

        const val TYPE_BADMINTON_STR = "羽毛球"
        const val TYPE_TENNIS_STR = "网球"
        const val TYPE_FOOTBALL_STR = "足球"
        const val TYPE_BASKETBALL_STR = "篮球"
        const val TYPE_SURFING_STR = "冲浪"
        const val TYPE_CANOE_STR = "皮划艇"
        // 乒乓球
        const val TYPE_PING_PONG_STR = "乒乓球"
        const val TYPE_SNORKELING_STR = "浮潜"
        const val TYPE_DIVE_STR = "跳水"
        const val TYPE_HORSE_RIDING_STR = "骑马"
        const val TYPE_BOXING_STR = "拳击"
        const val TYPE_DRAGON_BOAT_STR = "龙舟"
        const val TYPE_AEROBIC_EXERCISE_STR = "有氧运动"
        const val TYPE_BIKE_INDOOR_STR = "室内单车"
        const val TYPE_STEPPER_STR = "踏步机"
        const val TYPE_CLIMBING_MACHINE_STR = "爬楼机"
        const val TYPE_STROLLING_MACHINE_STR = "漫步机"
        const val TYPE_YOGA_STR = "瑜伽"
        const val TYPE_PILATES_STR = "普拉提"
        const val TYPE_KARATE_STR = "空手道"
        const val TYPE_TAEKWONDO_STR = "跆拳道"
        const val TYPE_HIIT_STR = "HIIT"
        const val TYPE_GYMNASTICS_STR = "体操"
        const val TYPE_HORIZONTAL_BAR_STR = "单杠"
        const val TYPE_PARALLEL_BARS_STR = "双杠"
        const val TYPE_ICE_SKATING_INDOOR_STR = "室内滑冰"
        const val TYPE_CURLING_STR = "冰壶"
        const val TYPE_PARKOUR_STR = "跑酷"
        const val TYPE_BMX_STR = "BMX"
        const val TYPE_RACE_CAR_STR = "赛车"
        const val TYPE_WATER_POLO_STR = "水球"
        const val TYPE_VOLLEYBALL_STR = "排球"
        const val TYPE_BASEBALL_STR = "棒球"
        const val TYPE_RUGBY_STR = "橄榄球"
        const val TYPE_HOCKEY_STR = "曲棍球"
        const val TYPE_GATE_BALL_STR = "门球"
        const val TYPE_CRICKET_STR = "板球"
        const val TYPE_BILLIARDS_STR = "台球"
        const val TYPE_BOWLING_STR = "保龄球"
        const val TYPE_PICKLEBALL_STR = "匹克球"
        const val TYPE_SOFTBALL_STR = "垒球"
        const val TYPE_SQUASH_STR = "壁球"
        const val TYPE_ICE_HOCKEY_STR = "冰球"
        const val TYPE_HANDBALL_STR = "手球"
        const val TYPE_DANCE_STR = "舞蹈"
        const val TYPE_TAI_CHI_STR = "太极拳"
        const val TYPE_BODY_BUILDING_EXERCISE_STR = "健身操"
        const val TYPE_WUSHU_STR = "武术"
        const val TYPE_FENCING_STR = "击剑"
        const val TYPE_SKATEBOARD_STR = "滑板"
        const val TYPE_WRESTLING_STR = "摔跤"
        const val TYPE_FISHING_STR = "钓鱼"
        const val TYPE_MOTION_SENSING_GAME_STR = "体感游戏"
        const val TYPE_ICE_SKATING_OUTDOOR_STR = "户外滑冰"
        const val TYPE_SNOWBOARD_STR = "单板滑雪"
        const val TYPE_SNOW_DOUBLE_BOARD_STR = "双板滑雪"
        const val TYPE_SNOW_MOTOR_STR = "雪地摩托"
        const val TYPE_SLEIGH_STR = "雪橇"
        const val TYPE_BOBSLED_STR = "雪车"
        const val TYPE_SNOW_SHOE_WALK_STR = "雪鞋徒步"
        const val TYPE_BUNGEE_STR = "蹦极"
        /**
         * Paired with TYPE_OFF_ROAD. It is produced for watch code 166 or 167, depending on the
         * device name.
         */
        const val TYPE_HIKING_STR = "徒步越野"
        /**
         * The two switch names, like TYPE_TRIATHLON_SWIMMING_STR, are produced only by
         * getServerTypeFromBluetooth, for codes 171 and 173, and have no local type.
         */
        const val TYPE_TRIATHLON_FIRST_SWITCH_STR = "第一次切换"
        const val TYPE_TRIATHLON_SECOND_SWITCH_STR ="第二次切换"
        const val TYPE_OUTDOOR_CLIMBING_STR = "户外攀岩"
        const val TYPE_INDOOR_CLIMBING_STR = "室内攀岩"
        const val TYPE_SKI_CLIMBING_STR = "滑雪登山"
        const val TYPE_CRUNCH_STR = "卷腹"
        const val TYPE_PUSH_UP_STR = "俯卧撑"
        const val TYPE_SQUATS_STR = "深蹲"
        const val TYPE_PLANK_STR = "平板支撑"
        const val TYPE_SKIP_ROPE_STR = "跳绳"
        const val TYPE_ROW_MACHINE_STR = "划船机"
        const val TYPE_ROWING_STR = "赛艇"
        const val TYPE_ELLIPTICAL_STR = "椭圆机"
        const val TYPE_WINDSURFING_BOARD_STR = "帆板"
        const val TYPE_CROSS_COUNTRY_RIDING_STR = "越野骑行"
        const val TYPE_CROSS_COUNTRY_SKIING_STR = "越野滑雪"
        const val TYPE_CLIMB_STAIRS_STR = "爬楼"
        const val TYPE_PARACHUTE_STR = "跳伞"
        const val TYPE_ARCHERY_STR = "射箭"
        const val TYPE_FRISBEE_STR = "飞盘"
        const val TYPE_ROLLER_SKATING_STR = "轮滑"
        const val TYPE_WALK_INDOOR_STR = "室内步行"
        const val TYPE_STEEPLECHASE_STR = "障碍赛跑"
        const val TYPE_MTX_MOTOTRAX_STR = "越野摩托"
        const val TYPE_MOTORBOAT_STR = "摩托艇"
        const val TYPE_DRIFT_STR = "漂流"
        const val TYPE_KITE_SURFING_STR = "风筝冲浪"
        const val TYPE_WATER_SKI_STR = "滑水"

        /**
         * getTypeFromName and getTypeFromServerName return this value for unmatched input, and
         * getNameFromType uses its name as the fallback too. Its value equals TYPE_DAILY, so a
         * Sport built with it reports itemType 0.
         */
        const val TYPE_ALL = 0

        //* 正常运动数据
        // 跑步
        const val TYPE_RUN = 1
        // 马拉松
        const val TYPE_MARATHON = 2
        // 越野跑
        const val TYPE_RUN_OUTDOOR = 3
        // 室内游泳
        const val TYPE_SWIMMING = 4
        // 骑行
        const val TYPE_CYCLING = 5
        // 登山
        const val TYPE_CLIMBING = 6
        // 健走
        const val TYPE_RACING = 7
        // 徒步越野
        const val TYPE_OFF_ROAD = 8
        // 室内跑
        const val TYPE_RUN_INDOOR = 9
        // 铁人三项
        const val TYPE_TRIATHLON = 10
        // 自由训练
        const val TYPE_FREE_TRAIN = 11
        /**
         * No constant uses 12 or 15. Those codes, like any other unlisted value, reach each
         * mapper's else branch: the running icon, the TYPE_ALL name, and the sport_type_all text
         * from getServerTypeFromType.
         */
        const val TYPE_PUSH_UP = 13
        const val TYPE_SQUATS = 14
        const val TYPE_CRUNCH = 16
        const val TYPE_PLANK = 17
        const val TYPE_ELLIPTICAL = 18
        const val TYPE_SKIP_ROPE = 19
        const val TYPE_ROW_MACHINE = 20
        const val TYPE_SKI_CLIMBING = 21
        const val TYPE_INDOOR_CLIMBING = 22
        const val TYPE_OUTDOOR_CLIMBING = 23
        /**
         * From here on the local codes bear no arithmetic relation to the watch codes.
         * TYPE_PLAYGROUND_RUNNING is 24 here, while its watch code is 144.
         */
        const val TYPE_PLAYGROUND_RUNNING = 24
        const val TYPE_OUTDOOR_SWIMMING = 25
        const val TYPE_BOXING = 26
        const val TYPE_FOOTBALL = 27
        const val TYPE_TENNIS = 28
        const val TYPE_BADMINTON = 29
        const val TYPE_PING_PONG = 30
        const val TYPE_BASKETBALL = 31
        const val TYPE_CANOE = 32
        const val TYPE_SURFING = 33
        const val TYPE_WINDSURFING_BOARD = 34
        const val TYPE_CROSS_COUNTRY_RIDING = 35
        const val TYPE_HORSE_RIDING = 36
        const val TYPE_CROSS_COUNTRY_SKIING = 37
        const val TYPE_CLIMB_STAIRS = 38
        const val TYPE_PARACHUTE = 39
        const val TYPE_ARCHERY = 40
        const val TYPE_FRISBEE = 41
        const val TYPE_ROLLER_SKATING = 42
        const val TYPE_WALK_INDOOR = 43
        const val TYPE_STEEPLECHASE = 44
        const val TYPE_MTX_MOTOTRAX = 45
        const val TYPE_MOTORBOAT = 46
        const val TYPE_DRIFT = 47
        const val TYPE_KITE_SURFING = 48
        const val TYPE_WATER_SKI = 49
        const val TYPE_ROWING = 50
        const val TYPE_DRAGON_BOAT = 51
        const val TYPE_SNORKELING = 52
        const val TYPE_DIVE = 53
        const val TYPE_AEROBIC_EXERCISE = 54
        const val TYPE_BIKE_INDOOR = 55
        const val TYPE_STEPPER = 56
        const val TYPE_CLIMBING_MACHINE = 57
        const val TYPE_STROLLING_MACHINE = 58
        const val TYPE_YOGA = 59
        const val TYPE_PILATES = 60
        const val TYPE_KARATE = 61
        const val TYPE_TAEKWONDO = 62
        const val TYPE_HIIT = 63
        const val TYPE_GYMNASTICS = 64
        const val TYPE_HORIZONTAL_BAR = 65
        const val TYPE_PARALLEL_BARS = 66
        const val TYPE_ICE_SKATING_INDOOR = 67
        const val TYPE_CURLING = 68
        const val TYPE_PARKOUR = 69
        const val TYPE_BMX = 70
        const val TYPE_RACE_CAR = 71
        const val TYPE_WATER_POLO = 72
        const val TYPE_VOLLEYBALL = 73
        const val TYPE_BASEBALL = 74
        const val TYPE_RUGBY = 75
        const val TYPE_HOCKEY = 76
        const val TYPE_GATE_BALL = 77
        const val TYPE_CRICKET = 78
        const val TYPE_BILLIARDS = 79
        const val TYPE_BOWLING = 80
        const val TYPE_PICKLEBALL = 81
        const val TYPE_SOFTBALL = 82
        const val TYPE_SQUASH = 83
        const val TYPE_ICE_HOCKEY = 84
        const val TYPE_HANDBALL = 85
        const val TYPE_DANCE = 86
        const val TYPE_TAI_CHI = 87
        const val TYPE_BODY_BUILDING_EXERCISE = 88
        const val TYPE_WUSHU = 89
        const val TYPE_FENCING = 90
        const val TYPE_SKATEBOARD = 91
        const val TYPE_WRESTLING = 92
        const val TYPE_FISHING = 93
        const val TYPE_MOTION_SENSING_GAME = 94
        const val TYPE_ICE_SKATING_OUTDOOR = 95
        const val TYPE_SNOWBOARD = 96
        const val TYPE_SNOW_DOUBLE_BOARD = 97
        const val TYPE_SNOW_MOTOR = 98
        const val TYPE_SLEIGH = 99
        const val TYPE_BOBSLED = 100
        const val TYPE_SNOW_SHOE_WALK = 101
        /**
         * TYPE_BUNGEE is the highest local code shown. A new sport without a branch in each mapper
         * above gets the running icon and the TYPE_ALL name, and cannot round-trip through the
         * server strings.
         */
        const val TYPE_BUNGEE = 102

        /**
         * TYPE_DAILY and TYPE_OTHER equal the two values itemType returns, 0 and -1. TYPE_DAILY
         * also equals TYPE_ALL, so the number 0 alone cannot tell the two apart.
         */
        const val TYPE_DAILY = 0
        const val TYPE_OTHER = -1
    }
}

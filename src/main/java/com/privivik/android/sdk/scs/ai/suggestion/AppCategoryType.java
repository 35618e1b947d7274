/*
 * Names the app categories as constants in three groups: general ones, then GAME with its GAME_
 * subtypes, then FAMILY with its FAMILY_ subtypes. ordinal() follows declaration order, so
 * inserting a constant before WEATHER moves its ordinal from 32 to 33. valueOf needs the exact
 * upper-case name, such as "GAME_PUZZLE", and throws IllegalArgumentException for any other
 * spelling.
 */
package com.privivik.android.sdk.scs.ai.suggestion;

public enum AppCategoryType {

    ART_AND_DESIGN,
    AUTO_AND_VEHICLES,
    BEAUTY,
    BOOKS_AND_REFERENCE,
    BUSINESS,
    COMICS,
    COMMUNICATION,
    DATING,
    EDUCATION,
    ENTERTAINMENT,
    EVENTS,
    FINANCE,
    FOOD_AND_DRINK,
    HEALTH_AND_FITNESS,
    HOUSE_AND_HOME,
    LIBRARIES_AND_DEMO,
    LIFESTYLE,
    MAPS_AND_NAVIGATION,
    MEDICAL,
    MUSIC_AND_AUDIO,
    NEWS_AND_MAGAZINES,
    PARENTING,
    PERSONALIZATION,
    PHOTOGRAPHY,
    PRODUCTIVITY,
    SHOPPING,
    SOCIAL,
    SPORTS,
    TOOLS,
    TRAVEL_AND_LOCAL,
    VIDEO_PLAYERS,
    ANDROID_WEAR,
    WEATHER,

    // game categories
    GAME,
    GAME_ACTION,
    GAME_ADVENTURE,
    GAME_ARCADE,
    GAME_BOARD,
    GAME_CARD,
    GAME_CASINO,
    GAME_CASUAL,
    GAME_EDUCATIONAL,
    GAME_MUSIC,
    GAME_PUZZLE,
    GAME_RACING,
    GAME_ROLE_PLAYING,
    GAME_SIMULATION,
    GAME_SPORTS,
    GAME_STRATEGY,
    GAME_TRIVIA,
    GAME_WORD,

    // family categories
    FAMILY,
    FAMILY_ACTION,
    FAMILY_BRAINGAMES,
    FAMILY_CREATE,
    FAMILY_EDUCATION,
    FAMILY_MUSICVIDEO,
    FAMILY_PRETEND
}

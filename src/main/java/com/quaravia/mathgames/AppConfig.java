/*
 * Holds app-wide state in static fields that every screen shares: four per-game level values, a
 * started flag, the current level, three AdMob identifier strings and the fixed easy, medium and
 * hard constants.
 */
package com.quaravia.mathgames;

public final class AppConfig {
    public static int additionLevel;
    public static int divisionLevel;
    public static int multiplicationLevel;
    public static int subtractionLevel;
    public static boolean started = false;
    public static int level;
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String appId = "YOUR_ADMOB_APP_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Levels run 0–2 and select the number ranges in every game.
     */
    final static public int levelEasy = 0;
    final static public int levelMedium = levelEasy + 1;
    final static public int levelHard = levelMedium + 1;

}

package com.quaravia.mathgames;

public final class AppConfig {
    public static final int stateIdle = 0;
    /**
     * Each state constant is one more than the previous, giving 0, 1, 2.
     */
    public static final int stateActive = stateIdle + 1;
    public static final int stateDone = stateActive + 1;
    public static int firstSetting;
    public static int secondSetting;
    public static int thirdSetting;
    public static int fourthSetting;
    public static boolean started = false;
    /**
     * Holds one of levelEasy, levelMedium or levelHard. It is set from saved settings when a game
     * starts.
     */
    public static int level;
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String appId = "YOUR_ADMOB_APP_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Levels run 0–2 and select the number ranges in SubtractionNewGame.
     */
    final static public int levelEasy = 0;
    final static public int levelMedium = levelEasy + 1;
    final static public int levelHard = levelMedium + 1;
    final static public int speedSlow = 0;
    final static public int speedMedium = speedSlow + 1;
    final static public int speedFast = speedMedium + 1;
    final static public int sizeSmall = 0;
    final static public int sizeMedium = sizeSmall + 1;
    final static public int sizeLarge = sizeMedium + 1;

}

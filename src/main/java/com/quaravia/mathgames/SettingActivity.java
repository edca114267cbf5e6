/*
 * Shows seven language rows and highlights the chosen one. A tap saves the code under "Language"
 * in the "CommonPrefs" preferences, switches the locale of the app's resources, sets the shared
 * fontPath and recolors every row. onCreate reads the same preference to highlight the saved row,
 * and applySavedLanguage reads it again to restore locale and font without this screen.
 * setLanguage handles the preference and locale while setFontForLanguage handles only fontPath, so
 * each tap calls both. Back returns to MainActivity.
 */
package com.quaravia.mathgames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.Locale;

/**
 * Receives clicks from the seven rows and the back image; onClick tells them apart by view id.
 */
public class SettingActivity extends BaseAdActivity implements  View.OnClickListener{


    /**
     * Row backgrounds, all recolored on each tap.
     */
    private LinearLayout enLayout, esLayout, deLayout, itLayout,
                                            ptLayout, frLayout, ruLayout;
    /**
     * Row labels; the Russian one gets a different typeface from the rest.
     */
    private TextView enView, esView, deView, itView, ptView, frView, ruView;
    /**
     * Set by setLanguage and copied into the resources' configuration there.
     */
    private Locale locale;
    private ImageView backButton;
    /**
     * Shared font path that starts as the default and changes only through setFontForLanguage;
     * this screen's own labels load their fonts by literal path, not from this field.
     */
    public static String fontPath = "fonts/ARLRDBD.TTF";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Each row layout gets this activity as its click listener, so the whole row is tappable,
        // not just its label.
        enLayout = (LinearLayout) findViewById(R.id.bg_en);
        enLayout.setOnClickListener(this);
        esLayout = (LinearLayout) findViewById(R.id.bg_es);
        esLayout.setOnClickListener(this);
        deLayout = (LinearLayout) findViewById(R.id.bg_de);
        deLayout.setOnClickListener(this);
        itLayout = (LinearLayout) findViewById(R.id.bg_it);
        itLayout.setOnClickListener(this);
        ptLayout = (LinearLayout) findViewById(R.id.bg_pt);
        ptLayout.setOnClickListener(this);
        frLayout = (LinearLayout) findViewById(R.id.bg_fr);
        frLayout.setOnClickListener(this);
        ruLayout = (LinearLayout) findViewById(R.id.bg_ru);
        ruLayout.setOnClickListener(this);

        // ARLRDBD.TTF serves the Latin-script labels and the second font the Russian label,
        // matching the mapping in setFontForLanguage.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        Typeface fontRu = Typeface.createFromAsset(getAssets(), "fonts/Kremlin_Kourier_II_Bold.ttf");

        enView=(TextView)findViewById(R.id.tv_en);
        enView.setTypeface(font);
        esView=(TextView)findViewById(R.id.tv_es);
        esView.setTypeface(font);
        deView=(TextView)findViewById(R.id.tv_de);
        deView.setTypeface(font);
        itView=(TextView)findViewById(R.id.tv_it);
        itView.setTypeface(font);
        ptView=(TextView)findViewById(R.id.tv_pt);
        ptView.setTypeface(font);
        frView=(TextView)findViewById(R.id.tv_fr);
        frView.setTypeface(font);
        ruView=(TextView)findViewById(R.id.tv_ru);
        ruView.setTypeface(fontRu);

        // Hides the navigation bar in sticky immersive mode, as the game screen does.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);


        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        // Highlight the saved language (English when none is saved)
        SharedPreferences sp1 = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        // getString returns the given default when the key is absent, so a first launch takes the
        // branch below.
        String language1  = sp1.getString("Language", "");
        if(language1.equals("")) {
            enLayout.setBackgroundColor(Color.GREEN);
            enView.setTextColor(Color.WHITE);
        }

            // These are separate ifs, not else-ifs, but at most one matches because each compares
            // with a different code; a code outside the seven leaves every row in its layout
            // colors.
            if(language1.equals("en")) {
                enLayout.setBackgroundColor(Color.GREEN);
                enView.setTextColor(Color.WHITE);
            }
        if(language1.equals("de")) {
            deLayout.setBackgroundColor(Color.GREEN);
            deView.setTextColor(Color.WHITE);
        }

        if(language1.equals("pt")) {
            ptLayout.setBackgroundColor(Color.GREEN);
            ptView.setTextColor(Color.WHITE);
        }
        if(language1.equals("it")) {
            itLayout.setBackgroundColor(Color.GREEN);
            itView.setTextColor(Color.WHITE);
        }
        if(language1.equals("es")) {
            esLayout.setBackgroundColor(Color.GREEN);
            esView.setTextColor(Color.WHITE);
        }
        if(language1.equals("fr")){
            frLayout.setBackgroundColor(Color.GREEN);
            frView.setTextColor(Color.WHITE);
        }

        if(language1.equals("ru")) {
            ruLayout.setBackgroundColor(Color.GREEN);
            ruView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Each language case saves the language and font, resets the other six rows to R.color.gColor
     * with the unselected text color, then paints the tapped row green with white text; the steps
     * touch different rows, so their order does not change the result.
     */
    @Override
    public void onClick(View v) {

        // Every click, including back, plays sound 1 first.
        SoundManager.play(1);

        switch (v.getId()) {
            // Example: tapping English stores "en", sets fontPath to ARLRDBD.TTF and leaves only
            // the English row green.
            case R.id.bg_en:
                setLanguage("en");
                setFontForLanguage("en");
                esLayout.setBackgroundResource(R.color.gColor);
                esView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundResource(R.color.gColor);
                itView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundResource(R.color.gColor);
                ptView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundResource(R.color.gColor);
                deView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundResource(R.color.gColor);
                ruView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundResource(R.color.gColor);
                frView.setTextColor(Color.parseColor("#FF4081"));
                enLayout.setBackgroundColor(Color.GREEN);
                enView.setTextColor(Color.WHITE);
                break;

            case R.id.bg_es:
                setLanguage("es");
                setFontForLanguage("es");
                enLayout.setBackgroundResource(R.color.gColor);
                enView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundResource(R.color.gColor);
                itView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundResource(R.color.gColor);
                ptView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundResource(R.color.gColor);
                deView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundResource(R.color.gColor);
                ruView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundResource(R.color.gColor);
                frView.setTextColor(Color.parseColor("#FF4081"));
                esLayout.setBackgroundColor(Color.GREEN);
                esView.setTextColor(Color.WHITE);
                break;

            // Same pattern as the cases above; each case must reset all six other rows, or a row
            // highlighted earlier would stay green.
            case R.id.bg_fr:
                setLanguage("fr");
                setFontForLanguage("fr");
                esLayout.setBackgroundResource(R.color.gColor);
                esView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundResource(R.color.gColor);
                itView.setTextColor(Color.parseColor("#FF4081"));
                enLayout.setBackgroundResource(R.color.gColor);
                enView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundResource(R.color.gColor);
                deView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundResource(R.color.gColor);
                ruView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundResource(R.color.gColor);
                ptView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundColor(Color.GREEN);
                frView.setTextColor(Color.WHITE);
                break;

            case R.id.bg_pt:
                setLanguage("pt");
                setFontForLanguage("pt");
                esLayout.setBackgroundResource(R.color.gColor);
                esView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundResource(R.color.gColor);
                itView.setTextColor(Color.parseColor("#FF4081"));
                enLayout.setBackgroundResource(R.color.gColor);
                enView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundResource(R.color.gColor);
                deView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundResource(R.color.gColor);
                ruView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundResource(R.color.gColor);
                frView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundColor(Color.GREEN);
                ptView.setTextColor(Color.WHITE);
                break;

            case R.id.bg_it:
                setLanguage("it");
                setFontForLanguage("it");
                esLayout.setBackgroundResource(R.color.gColor);
                esView.setTextColor(Color.parseColor("#FF4081"));
                enLayout.setBackgroundResource(R.color.gColor);
                enView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundResource(R.color.gColor);
                ptView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundResource(R.color.gColor);
                deView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundResource(R.color.gColor);
                ruView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundResource(R.color.gColor);
                frView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundColor(Color.GREEN);
                itView.setTextColor(Color.WHITE);
                break;

            case R.id.bg_de:
                setLanguage("de");
                setFontForLanguage("de");
                esLayout.setBackgroundResource(R.color.gColor);
                esView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundResource(R.color.gColor);
                itView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundResource(R.color.gColor);
                ptView.setTextColor(Color.parseColor("#FF4081"));
                enLayout.setBackgroundResource(R.color.gColor);
                enView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundResource(R.color.gColor);
                ruView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundResource(R.color.gColor);
                frView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundColor(Color.GREEN);
                deView.setTextColor(Color.WHITE);
                break;

            // Russian is the tap that switches fontPath to the Cyrillic font; its row reset
            // matches the other cases.
            case R.id.bg_ru:
                setLanguage("ru");
                setFontForLanguage("ru");
                esLayout.setBackgroundResource(R.color.gColor);
                esView.setTextColor(Color.parseColor("#FF4081"));
                itLayout.setBackgroundResource(R.color.gColor);
                itView.setTextColor(Color.parseColor("#FF4081"));
                deLayout.setBackgroundResource(R.color.gColor);
                deView.setTextColor(Color.parseColor("#FF4081"));
                enLayout.setBackgroundResource(R.color.gColor);
                enView.setTextColor(Color.parseColor("#FF4081"));
                frLayout.setBackgroundResource(R.color.gColor);
                frView.setTextColor(Color.parseColor("#FF4081"));
                ptLayout.setBackgroundResource(R.color.gColor);
                ptView.setTextColor(Color.parseColor("#FF4081"));
                ruLayout.setBackgroundColor(Color.GREEN);
                ruView.setTextColor(Color.WHITE);
                break;

            // CLEAR_TOP removes the activities above MainActivity when it is already in the task;
            // calling finish first does not cancel the startActivity that follows.
            case R.id.btnBack:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the code, then switches this process's resources to a Locale built from it; callers
     * highlight the row and set the font themselves.
     */
    private void setLanguage(String language) {

        locale = new Locale(language);
        SharedPreferences sp = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Language", language);
        // commit writes before returning, so the saved code is in place before the locale changes
        // and for applySavedLanguage on a later start.
        editor.commit();
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Setting locale and calling updateConfiguration makes strings loaded afterwards come from
        // that locale; text already shown on this screen keeps its old strings.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Applies the saved language and its font at the app's start (LocalApplication calls it), as
     * a tap on its row did; nothing saved keeps the device's language and the first font.
     */
    public static void applySavedLanguage(Context context) {
        String language = context.getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).getString("Language", "");
        if (!language.equals("")) {
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            // Same locale steps as setLanguage but on the given context's resources, and without
            // writing the preference.
            conf.locale = new Locale(language);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            setFontForLanguage(language);
        }
    }

    /**
     * Maps a language code to a font asset and stores it in the static fontPath, shared across
     * the process; applySavedLanguage sets it again after a restart.
     */
    private static void setFontForLanguage(String language) {
        // Integer rather than int, so null can stand for a code with no entry.
        Integer languageIndex = null;

        // A code not listed leaves languageIndex null, so fontPath keeps its current value. Codes
        // 0..5 all select ARLRDBD.TTF; only 6 ("ru") selects the Cyrillic font.
        switch (language) {
            // Example: "fr" gives index 2 and fontPath becomes ARLRDBD.TTF; "ja" matches no case
            // and fontPath is left as it was.
            case "en":
                languageIndex = 0;
                break;
            case "es":
                languageIndex = 1;
                break;
            case "fr":
                languageIndex = 2;
                break;
            case "it":
                languageIndex = 3;
                break;
            case "pt":
                languageIndex = 4;
                break;
            case "de":
                languageIndex = 5;
                break;
            case "ru":
                languageIndex = 6;
                break;
        }

        // The index is unboxed only inside this check, so a null index never reaches the switch.
        if (languageIndex != null) {
            switch (languageIndex) {
                case 0:
                    fontPath = "fonts/ARLRDBD.TTF";
                    break;
                case 1:
                    fontPath = "fonts/ARLRDBD.TTF";
                    break;
                case 2:
                    fontPath = "fonts/ARLRDBD.TTF";
                    break;
                case 3:
                    fontPath = "fonts/ARLRDBD.TTF";
                    break;
                case 4:
                    fontPath = "fonts/ARLRDBD.TTF";
                    break;
                case 5:
                    fontPath = "fonts/ARLRDBD.TTF";
                    break;
                case 6: // Russian (different font for Cyrillic)
                    fontPath = "fonts/Kremlin_Kourier_II_Bold.ttf";
                    break;
            }
        }

    }
}

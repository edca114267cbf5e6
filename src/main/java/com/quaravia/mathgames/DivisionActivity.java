/*
 * Serves as the division menu. Six game tiles, a new-game tile and a settings tile each lead to
 * their own activity, and the back control returns to MainActivity. onCreate binds the views,
 * applies the custom font, creates the division SettingsStore and staggers a flip animation across
 * the six tiles. showLevelIcon loads the stored difficulty into the shared AppConfig.level and
 * chooses the settings icon. onResume calls it again, so a level picked in DivisionGameLevel
 * (opened by a long press on the settings tile) shows on return.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.math.kidsgame.counting.multiplicationtables.R;

public class DivisionActivity extends BaseAdActivity implements
        View.OnClickListener, View.OnLongClickListener {
    Intent intent;
    private TextView labelView1, labelView2, labelView3, labelView4, labelView5,
            labelView6, newGameLabel;
    private ImageView backButton, settingImage;
    private LinearLayout gameLayout1, gameLayout2, gameLayout3, gameLayout4,
            gameLayout5, gameLayout6, settingLayout, newGameLayout;
    /**
     * Created in onCreate only when still null, using a preference name and key specific to the
     * division screens.
     */
    public SettingsStore prefs;


    /**
     * AppConfig.level is overwritten from the store on each call. A level equal to none of the
     * three levels keeps the layout's icon.
     */
    private void showLevelIcon() {
        AppConfig.level = SettingsStore.loadLevel(this);
        if (AppConfig.level == AppConfig.levelEasy) {

            settingImage.setImageResource(R.drawable.setting1);
        } else if (AppConfig.level == AppConfig.levelMedium) {

            settingImage.setImageResource(R.drawable.setting2);
        }

        // This test is separate from the chain above, so if levelHard equals another level's
        // value, this later icon wins.
        if (AppConfig.level == AppConfig.levelHard) {

            settingImage.setImageResource(R.drawable.setting3);
        }
    }

    @Override
    public void onBackPressed() {
        // Set on both routes back to MainActivity, here and in the back4 case.
        AppConfig.started = true;
        // Like back4, this reaches the MainActivity below with CLEAR_TOP and skips super; this
        // screen finishes itself once MainActivity starts.
        intent = new Intent(DivisionActivity.this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        SoundManager.play(1);
        // Gives the tapped view focus for a moment, then disables touch-mode focus so later taps
        // still arrive as clicks.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        switch (v.getId()) {
            // Unlike onBackPressed, this branch does not call finish. CLEAR_TOP closes this menu
            // only if a MainActivity already sits below it in the task; otherwise a new
            // MainActivity opens on top and this menu stays.
            case R.id.back4:
                AppConfig.started = true;
                intent = new Intent(DivisionActivity.this,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.setting:
                // A short tap only points the player to the long press, which onLongClick turns
                // into opening the level screen.
                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG)
                        .show();
                break;
            case R.id.newgame:
                // Game screens start without flags, so this menu stays on the stack beneath them.
                intent = new Intent(this, DivisionNewGame.class);
                startActivity(intent);
                break;
            // Tile ids and game classes do not match by number: text_viewd opens
            // DivisionGame5Activity, text_viewd1 to text_viewd4 open games 1 to 4, and text_viewd5
            // opens DivisionGame6Activity.
            case R.id.text_viewd:
                intent = new Intent(this, DivisionGame5Activity.class);
                startActivity(intent);
                break;
            case R.id.text_viewd1:
                intent = new Intent(this, DivisionGame1Activity.class);
                startActivity(intent);
                break;
            case R.id.text_viewd2:
                intent = new Intent(this, DivisionGame2Activity.class);
                startActivity(intent);
                break;
            case R.id.text_viewd3:
                intent = new Intent(this, DivisionGame3Activity.class);
                startActivity(intent);
                break;
            case R.id.text_viewd4:
                intent = new Intent(this, DivisionGame4Activity.class);
                startActivity(intent);
                break;
            case R.id.text_viewd5:
                intent = new Intent(this, DivisionGame6Activity.class);
                startActivity(intent);
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        labelView1 = (TextView) findViewById(R.id.tv1);
        labelView2 = (TextView) findViewById(R.id.tv2);
        labelView3 = (TextView) findViewById(R.id.tv3);
        labelView4 = (TextView) findViewById(R.id.tv4);
        labelView5 = (TextView) findViewById(R.id.tv5);
        labelView6 = (TextView) findViewById(R.id.tv6);
        newGameLabel = (TextView) findViewById(R.id.newtv);
        // The settings tile gets both listeners. Because onLongClick returns true, a long press
        // does not also fire the short-tap toast.
        settingLayout = (LinearLayout) findViewById(R.id.setting);
        settingLayout.setOnClickListener(this);
        settingLayout.setOnLongClickListener(this);
        gameLayout1 = (LinearLayout) findViewById(R.id.text_viewd);
        gameLayout1.setOnClickListener(this);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                SettingActivity.fontPath);
        labelView1.setTypeface(myTypeface);
        gameLayout2 = (LinearLayout) findViewById(R.id.text_viewd1);
        gameLayout2.setOnClickListener(this);
        labelView2.setTypeface(myTypeface);
        gameLayout3 = (LinearLayout) findViewById(R.id.text_viewd2);
        gameLayout3.setOnClickListener(this);
        labelView3.setTypeface(myTypeface);
        gameLayout4 = (LinearLayout) findViewById(R.id.text_viewd3);
        gameLayout4.setOnClickListener(this);
        labelView4.setTypeface(myTypeface);
        gameLayout5 = (LinearLayout) findViewById(R.id.text_viewd4);
        gameLayout5.setOnClickListener(this);
        labelView5.setTypeface(myTypeface);
        gameLayout6 = (LinearLayout) findViewById(R.id.text_viewd5);
        gameLayout6.setOnClickListener(this);
        labelView6.setTypeface(myTypeface);

        backButton = (ImageView) findViewById(R.id.back4);
        backButton.setOnClickListener(this);
        settingImage = (ImageView) findViewById(R.id.setimg);
        newGameLayout = (LinearLayout) findViewById(R.id.newgame);
        newGameLayout.setOnClickListener(this);
        newGameLabel.setTypeface(myTypeface);
        if (prefs == null) {
            prefs = new SettingsStore("pref_name_save_setting_division",
                    "pref_key_save_setting_division");
        }

        // Must run after settingImage is looked up, because it sets that view's image.
        showLevelIcon();

        final int[] viewInts = new int[]{R.id.text_viewd,
                R.id.text_viewd1, R.id.text_viewd2, R.id.text_viewd3,
                R.id.text_viewd4, R.id.text_viewd5};
        // delay starts at 1 and indexes viewInts[delay - 1], so on pass i it equals i + 1.
        // text_viewd starts after 200 ms, text_viewd1 after 400 ms, and so on up to text_viewd5 at
        // 1200 ms. Each pass loads its own Animation because one instance can hold only one start
        // offset.
        int delay = 1;
        for (int i = 0; i < viewInts.length; i++) {
            // Flip animation for each game tile.
            Animation fadeInAnim = AnimationUtils.loadAnimation(this,
                    R.anim.flip);

            // Set the delay to each view by multiplying the delay by 200ms.
            fadeInAnim.setStartOffset(delay * 200);
            ((LinearLayout) findViewById(viewInts[delay - 1]))
                    .startAnimation(fadeInAnim);
            delay++;
        }

        // Sticky immersive mode hides the navigation bar until the next onResume replaces these
        // flags.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    public boolean onLongClick(View v) {

        // Only the settings tile registers this listener, and true is returned for every view to
        // consume the long press.
        switch (v.getId()) {
            case R.id.setting:
                intent = new Intent(this, DivisionGameLevel.class);
                startActivity(intent);
                break;


        }
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Calls the inherited interstitial method each time the menu comes back from being
        // stopped, for example after returning from a game or the level screen.
        showInterstitialAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the flags are replaced with non-sticky immersive full-screen flags,
        // which also hide the status bar and lay content out under the system bars. Below API 11
        // neither branch runs.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 11) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        // Re-reads the stored level so a choice made in DivisionGameLevel updates the icon as soon
        // as this menu is visible again.
        showLevelIcon();

    }
}

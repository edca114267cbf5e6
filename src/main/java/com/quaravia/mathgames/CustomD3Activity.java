/*
 * Shows a division game's right and wrong counts from its intent extras and offers restart or
 * exit. onCreate sets the layout, finds the views, starts a shared slide animation on the four
 * score views, then applies one asset font to every view and fills rt and wr from the "right" and
 * "wrong" extras. On a back press or a button tap, a new intent goes into nextIntent, is started,
 * and this screen finishes, so it does not linger on the stack.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

public class CustomD3Activity extends BaseAdActivity implements View.OnClickListener {
    /**
     * The views are assigned once in onCreate. nextIntent holds whichever intent the latest
     * navigation built.
     */
    TextView scoreView;
    TextView rightAnswerView;
    TextView wrongAnswerView;
    TextView rightLabelView;
    TextView wrongLabelView;
    Button restartButton;
    Button exitButton;
    Animation slideAnimation;
    Intent nextIntent;

    @Override
    public void onBackPressed() {
        // DivisionActivity opens, and this screen finishes rather than stay beneath it.
        nextIntent = new Intent(this, DivisionActivity.class);
        // With CLEAR_TOP, a DivisionActivity already in the task is reused and every activity
        // above it is removed.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // The button takes focus from any other view during this call. Resetting touch-mode
        // focusability keeps further taps from being spent on focus.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // The sound is tied to the listener, not to a case, so any click it receives plays it.
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:
                // Restart opens DivisionGame6Activity with no extras, and finishing means back
                // from that game will not return here.
                nextIntent = new Intent(this, DivisionGame6Activity.class);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.exit:
                nextIntent = new Intent(this, DivisionActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in this layout, so it is set first. The label views are crct and
        // wrng.
        setContentView(R.layout.activity_custom_d3);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        scoreView = findViewById(R.id.text);
        rightAnswerView = findViewById(R.id.rt);
        wrongAnswerView = findViewById(R.id.wr);
        rightLabelView = findViewById(R.id.crct);
        wrongLabelView = findViewById(R.id.wrng);
        restartButton = findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // OR adds underlining while preserving the view's other paint flags.
        scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        scoreView.setText(R.string.score);

        // The typeface is set after the animations start; both take effect at the first draw,
        // which comes after onCreate returns.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        rightLabelView.startAnimation(slideAnimation);
        wrongLabelView.startAnimation(slideAnimation);
        rightAnswerView.startAnimation(slideAnimation);
        wrongAnswerView.startAnimation(slideAnimation);


        //Fonts Implementation
        Typeface type = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        scoreView.setTypeface(type);
        rightAnswerView.setTypeface(type);
        wrongAnswerView.setTypeface(type);
        rightLabelView.setTypeface(type);
        wrongLabelView.setTypeface(type);
        restartButton.setTypeface(type);
        exitButton.setTypeface(type);


        // The two counts are strings from the launching intent and are shown exactly as received.
        Bundle extra = getIntent().getExtras();
        String r = extra.getString("right");
        String w = extra.getString("wrong");


        rightAnswerView.setText(r);
        wrongAnswerView.setText(w);
        // The navigation bar is hidden in sticky immersive mode and reappears only briefly after
        // an edge swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }


}

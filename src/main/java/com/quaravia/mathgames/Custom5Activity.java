/*
 * Shows the right and wrong counts that a finished game passes in, then routes the player onward.
 * onCreate sets the layout, wires restart and exit to this class's onClick, styles the views with
 * one asset font and one shared slide animation, and copies the "right" and "wrong" string extras
 * into the rt and wr views. Every way out (a restart tap, an exit tap or a back press) stores a
 * new intent in nextIntent, starts it and calls finish, so this screen is dropped from the stack.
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

public class Custom5Activity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Every field except nextIntent is assigned once in onCreate. The handlers only replace
     * nextIntent.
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
        // Back opens AdditionActivity without super, and this screen finishes.
        nextIntent = new Intent(this,AdditionActivity.class);
        // CLEAR_TOP returns to an AdditionActivity already in the task and removes everything
        // above it, so repeated games do not pile up screens.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Focus moves to the tapped view for this call only. Resetting the touch-mode flag keeps
        // later taps acting as clicks.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // This sound plays for every click this listener receives, even one whose id matches
        // neither case.
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:
                // The game starts plain, with no score extras. finish then takes this screen off
                // the stack beneath it.
                nextIntent =new Intent(this,AdditionGame5Activity.class);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.exit:
                nextIntent = new Intent(this,AdditionActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be looked up after this call. Here the label views are crct and wrng.
        setContentView(R.layout.activity_custom5);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        scoreView = findViewById(R.id.text);
        rightAnswerView = findViewById(R.id.rt);
        wrongAnswerView = findViewById(R.id.wr);
        rightLabelView = findViewById(R.id.crct);
        wrongLabelView = findViewById(R.id.wrng);
        restartButton =  findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // The bitwise OR keeps the flags already on the view and adds underlining.
        scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        scoreView.setText(R.string.score);
        // The font is loaded once here and the same object is reused for every text view and
        // button.
        Typeface type = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        scoreView.setTypeface(type);
        rightAnswerView.setTypeface(type);
        wrongAnswerView.setTypeface(type);
        rightLabelView.setTypeface(type);
        wrongLabelView.setTypeface(type);
        restartButton.setTypeface(type);
        exitButton.setTypeface(type);

        // The four score views share one loaded animation, so all four run it at the same time.
        slideAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_right);
        rightLabelView.startAnimation(slideAnimation);
        wrongLabelView.startAnimation(slideAnimation);
        rightAnswerView.startAnimation(slideAnimation);
        wrongAnswerView.startAnimation(slideAnimation);

        // Both counts arrive as strings and are shown exactly as sent, with no parsing.
        Bundle extra = getIntent().getExtras();
        String r = extra.getString("right");
        String w = extra.getString("wrong");


        rightAnswerView.setText(r);
        wrongAnswerView.setText(w);
        // This hides the navigation bar in sticky immersive mode, so a swipe brings it back only
        // for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

}

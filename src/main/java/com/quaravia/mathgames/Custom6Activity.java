/*
 * Presents a game's right and wrong counts from its intent extras and offers a way back into play
 * or out to the menu. onCreate inflates the layout, finds the views, applies a shared asset font
 * and slide animation, and writes the "right" and "wrong" strings into the rt and wr views. The
 * back press and both button taps share one pattern: build an intent in nextIntent, start it, then
 * finish. As a result, this results screen is never left under the next one.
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

public class Custom6Activity extends BaseAdActivity implements View.OnClickListener {
    /**
     * The views are looked up once in onCreate. nextIntent is rewritten by whichever navigation
     * happens.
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
        // This screen finishes on back, and AdditionActivity opens.
        nextIntent = new Intent(this,AdditionActivity.class);
        // If AdditionActivity is already lower in the task, CLEAR_TOP closes the activities above
        // it rather than adding a new instance.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // The tapped view takes focus away from any other view. The flag is then reset, so the
        // following tap counts as a click instead of only gaining focus.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // The click sound is played first, whatever the view's id.
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:
                // A new round of AdditionGame6Activity starts without extras. Finishing here keeps
                // back from that game from landing on old scores.
                nextIntent =new Intent(this,AdditionGame6Activity.class);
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

        // findViewById below resolves ids in this layout, so it must be set first. The label views
        // are crct and wrng.
        setContentView(R.layout.activity_custom6);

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
        // The underline flag is OR-ed in, so the view's existing paint flags are kept.
        scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        scoreView.setText(R.string.score);
        // A single Typeface is created from the asset path and set on all seven views.
        Typeface type = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        scoreView.setTypeface(type);
        rightAnswerView.setTypeface(type);
        wrongAnswerView.setTypeface(type);
        rightLabelView.setTypeface(type);
        wrongLabelView.setTypeface(type);
        restartButton.setTypeface(type);
        exitButton.setTypeface(type);

        // The same Animation object drives all four score views, keeping their slide in step.
        slideAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_right);
        rightLabelView.startAnimation(slideAnimation);
        wrongLabelView.startAnimation(slideAnimation);
        rightAnswerView.startAnimation(slideAnimation);
        wrongAnswerView.startAnimation(slideAnimation);

        // Values are read under "right" and "wrong" as strings and displayed unchanged.
        Bundle extra = getIntent().getExtras();
        String r = extra.getString("right");
        String w = extra.getString("wrong");


        rightAnswerView.setText(r);
        wrongAnswerView.setText(w);
        // Sticky immersive mode hides the navigation bar; an edge swipe shows it only for a short
        // time.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }
}

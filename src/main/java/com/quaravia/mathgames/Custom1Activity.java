/*
 * Shows a score screen with the counts received as the "right" and "wrong" extras, sliding the
 * numbers and their labels in together. The restart button opens AdditionGame2Activity. The exit
 * button and the back key both return to AdditionActivity with FLAG_ACTIVITY_CLEAR_TOP. Each of
 * these paths finishes this screen.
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

public class Custom1Activity extends BaseAdActivity implements View.OnClickListener {
    TextView rightView, wrongView, correctLabelView, wrongLabelView, scoreTitleView;
    Button restartButton, exitButton;
    Animation slideAnimation;
    Intent intent;

    @Override
    public void onBackPressed() {
        finish();
        intent = new Intent(Custom1Activity.this, AdditionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Moves focus to the tapped button, then turns focus-in-touch-mode off again so later taps
        // on it act as plain clicks.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.exit:
                finish();
                intent = new Intent(Custom1Activity.this, AdditionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.restart:
                finish();
                intent = new Intent(Custom1Activity.this, AdditionGame2Activity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        scoreTitleView = (TextView) findViewById(R.id.text);
        rightView = (TextView) findViewById(R.id.rt);
        wrongView = (TextView) findViewById(R.id.wr);
        correctLabelView = (TextView) findViewById(R.id.crct);
        wrongLabelView = (TextView) findViewById(R.id.wrng);
        restartButton = (Button) findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exit);
        exitButton.setOnClickListener(this);

        scoreTitleView.setPaintFlags(scoreTitleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The title uses the score string resource and is underlined through its paint flags.
        scoreTitleView.setText(R.string.score);

        Typeface scoreFont =
                Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        scoreTitleView.setTypeface(scoreFont);
        rightView.setTypeface(scoreFont);
        wrongView.setTypeface(scoreFont);
        correctLabelView.setTypeface(scoreFont);
        wrongLabelView.setTypeface(scoreFont);
        restartButton.setTypeface(scoreFont);
        exitButton.setTypeface(scoreFont);

        // One animation instance is started on all four views, so they slide in together.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        correctLabelView.startAnimation(slideAnimation);
        wrongLabelView.startAnimation(slideAnimation);
        rightView.startAnimation(slideAnimation);
        wrongView.startAnimation(slideAnimation);

        // Requires the launching intent to carry extras with string values under "right" and
        // "wrong". They are shown exactly as received.
        Bundle bundle = this.getIntent().getExtras();
        String correct = bundle.getString("right");
        String wrong = bundle.getString("wrong");
        rightView.setText(correct);
        wrongView.setText(wrong);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}

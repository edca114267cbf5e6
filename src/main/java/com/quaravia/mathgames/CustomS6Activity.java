/*
 * Shows the score screen after a subtraction round. It takes the right and wrong totals from the
 * starting Intent's extras and displays them in the custom font with a slide-in effect. Restart
 * launches a new SubtractionGame6Activity, and Exit or Back goes to SubtractionActivity. Each of
 * these paths finishes this activity, so it never remains on the back stack.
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

public class CustomS6Activity extends BaseAdActivity implements
        View.OnClickListener {
    TextView scoreText, rightText, wrongText, correctLabel, wrongLabel;
    Button restartButton, exitButton;
    Animation slideAnimation;
    Intent intent;

    @Override
    public void onBackPressed() {
        // Without a call to super, this activity opens SubtractionActivity and finishes itself.
        intent = new Intent(CustomS6Activity.this, SubtractionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Briefly lets the tapped view take focus, then disables touch-mode focus again so the
        // next tap on it counts as a click rather than a focus change.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:

                // Started without flags, so a fresh game begins, and finish removes this score
                // screen from under it.
                intent = new Intent(CustomS6Activity.this,
                        SubtractionGame6Activity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.exit:
                // Mirrors onBackPressed: with CLEAR_TOP, activities above an existing
                // SubtractionActivity in the task are closed.
                intent = new Intent(CustomS6Activity.this, SubtractionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_s6);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        scoreText = (TextView) findViewById(R.id.text);
        rightText = (TextView) findViewById(R.id.rt);
        wrongText = (TextView) findViewById(R.id.wr);
        correctLabel = (TextView) findViewById(R.id.crct);
        wrongLabel = (TextView) findViewById(R.id.wrng);
        restartButton = (Button) findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // The underline flag is ORed in so the view's other paint flags survive.
        scoreText.setPaintFlags(scoreText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        scoreText.setText(R.string.score);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                SettingActivity.fontPath);
        scoreText.setTypeface(myTypeface);
        rightText.setTypeface(myTypeface);
        wrongText.setTypeface(myTypeface);
        correctLabel.setTypeface(myTypeface);
        wrongLabel.setTypeface(myTypeface);
        restartButton.setTypeface(myTypeface);
        exitButton.setTypeface(myTypeface);

        // A single Animation object is started on four views, so they move as one.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);


        correctLabel.startAnimation(slideAnimation);
        wrongLabel.startAnimation(slideAnimation);
        rightText.startAnimation(slideAnimation);
        wrongText.startAnimation(slideAnimation);


        // Assumes the launching Intent has extras, since getExtras() would return null without
        // them. An absent "right" or "wrong" key yields null, and that count shows empty.
        Bundle b = getIntent().getExtras();
        String right = b.getString("right");
        String wrong = b.getString("wrong");


        rightText.setText(right);
        wrongText.setText(wrong);

        // Hides the navigation bar in sticky immersive mode, where a swipe reveals it only for a
        // moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }
}

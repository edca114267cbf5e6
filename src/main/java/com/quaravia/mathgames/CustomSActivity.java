/*
 * Shows the scores at the end of a subtraction round. It fills two counts from the "right" and
 * "wrong" extras of the starting Intent, applies the custom font and slides the score views in.
 * Restart opens a new SubtractionGame1Activity, while Exit and Back both go to
 * SubtractionActivity. All three paths finish this screen, so it is never left on the back stack.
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

public class CustomSActivity extends BaseAdActivity implements
        View.OnClickListener {
    TextView scoreText, rightText, wrongText, correctLabel, wrongLabel;
    Button restartButton, exitButton;
    Animation slideAnimation;
    Intent intent;

    @Override
    public void onBackPressed() {
        // super is skipped: this screen opens SubtractionActivity and closes itself.
        intent = new Intent(CustomSActivity.this, SubtractionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // The tapped view takes focus for a moment and then loses touch-mode focusability, so
        // later taps register as clicks rather than focus moves.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:

                // No flags are set, so a new game instance opens, and finish drops this score
                // screen from beneath it.
                intent = new Intent(CustomSActivity.this,
                        SubtractionGame1Activity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.exit:
                // Matches onBackPressed: CLEAR_TOP closes activities stacked above an existing
                // SubtractionActivity in the task.
                intent = new Intent(CustomSActivity.this, SubtractionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_s);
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
        // ORing preserves any paint flags already set and adds only the underline.
        scoreText.setPaintFlags(scoreText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        scoreText.setText(R.string.score);

        // Slide in the score views.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        // The four views share one Animation object, so their slides run in step. Starting the
        // animation before the font is applied changes only the order of setup.
        correctLabel.startAnimation(slideAnimation);
        wrongLabel.startAnimation(slideAnimation);
        rightText.startAnimation(slideAnimation);
        wrongText.startAnimation(slideAnimation);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                SettingActivity.fontPath);
        scoreText.setTypeface(myTypeface);
        rightText.setTypeface(myTypeface);
        wrongText.setTypeface(myTypeface);
        correctLabel.setTypeface(myTypeface);
        wrongLabel.setTypeface(myTypeface);
        restartButton.setTypeface(myTypeface);
        exitButton.setTypeface(myTypeface);


        // Requires extras on the launching Intent, since getExtras() returns null when there are
        // none. If a key is missing, getString gives null and that count stays blank.
        Bundle b = getIntent().getExtras();
        String right = b.getString("right");
        String wrong = b.getString("wrong");


        rightText.setText(right);
        wrongText.setText(wrong);

        // Sticky immersive mode keeps the navigation bar hidden except for a brief swipe reveal.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }
}

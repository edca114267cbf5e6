package com.quaravia.mathgames;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Multiplication's "find the hidden factor": a × ? = p or ? × b = p. Ends on CustomM1Activity.
 */
public class MultiplicationGame2Activity extends HiddenNumberGameActivity {

	public MultiplicationGame2Activity() {
		super(R.layout.activity_multiplication_game2, R.id.lm2, "pref_name_save_setting_multiplication",
				"pref_key_save_setting_multiplication", MultiplicationActivity.class, CustomM1Activity.class);
	}

	// As MultiplicationGame1Activity: 1-10 by 1-10, 4-8 by 11-98, 11-31 by 11-31.
	@Override
	int[] ranges(int level) {
		if (level == AppConfig.levelEasy) {
			return new int[] { 1, 10, 1, 10 };
		} else if (level == AppConfig.levelMedium) {
			return new int[] { 4, 8, 11, 98 };
		}
		return new int[] { 11, 31, 11, 31 };
	}

	@Override
	int combine(int first, int second) {
		return first * second;
	}
}

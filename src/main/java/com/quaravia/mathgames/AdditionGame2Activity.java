package com.quaravia.mathgames;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Addition's "find the hidden number": a + ? = s or ? + b = s. Ends on Custom1Activity.
 */
public class AdditionGame2Activity extends HiddenNumberGameActivity {

	public AdditionGame2Activity() {
		super(R.layout.activity_addition_game2, R.id.la2, "pref_name_save_setting",
				"pref_key_save_setting", AdditionActivity.class, Custom1Activity.class);
	}

	// As AdditionGame1Activity: both numbers from 1-10, 1-30 or 1-98.
	@Override
	int[] ranges(int level) {
		int max = level == AppConfig.levelEasy ? 10 : level == AppConfig.levelMedium ? 30 : 98;
		return new int[] { 1, max, 1, max };
	}

	@Override
	int combine(int first, int second) {
		return first + second;
	}
}

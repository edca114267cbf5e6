package com.quaravia.mathgames;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Subtraction's "find the hidden number": a - ? = d or ? - b = d, the larger number first. Ends on
 * CustomS1Activity.
 */
public class SubtractionGame2Activity extends HiddenNumberGameActivity {

	public SubtractionGame2Activity() {
		super(R.layout.activity_subtraction_game2, R.id.ls2, "pref_name_save_setting_subtraction",
				"pref_key_save_setting_subtraction", SubtractionActivity.class, CustomS1Activity.class);
	}

	@Override
	int combine(int first, int second) {
		return first - second;
	}
}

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

	@Override
	int combine(int first, int second) {
		return first + second;
	}
}

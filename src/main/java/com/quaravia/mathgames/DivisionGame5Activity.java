package com.quaravia.mathgames;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * The division table of one number: p ÷ n = k for k from 1 to 10.
 */
public class DivisionGame5Activity extends TableActivity {

	public DivisionGame5Activity() {
		super(R.layout.activity_division_game5, DivisionActivity.class);
	}

	@Override
	String line(int n, int k) {
		return n * k + " \u00f7 " + n + " = " + k;
	}
}

package com.quaravia.mathgames;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * The multiplication table of one number: n × k = p for k from 1 to 10.
 */
public class MultiplicationGame4Activity extends TableActivity {

	public MultiplicationGame4Activity() {
		super(R.layout.activity_multiplication_game4, MultiplicationActivity.class);
	}

	@Override
	String line(int n, int k) {
		return n + " \u00d7 " + k + " = " + n * k;
	}
}

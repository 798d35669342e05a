/*
 * Maps animation progress t from 0 to 1 through a bounce curve. The type fixed at construction
 * picks which end bounces, and all three types are built from the one ease-out curve _out.
 */
package com.dorraria.ant.panel;

import android.view.animation.Interpolator;

/**
 * A bouncing animation curve, eased in, out or both.
 */
public class BounceInterpolator implements Interpolator {

	private final EasingType.Type mType;

	public BounceInterpolator(EasingType.Type type) {
		mType = type;
	}

	@Override
	public float getInterpolation(float t) {
		switch (mType) {
			case IN:
				return 1 - _out(1 - t);
			case INOUT:
				return t < 0.5f ? (1 - _out(1 - 2 * t)) / 2 : (_out(2 * t - 1) + 1) / 2;
			default:
				return _out(t);
		}
	}

	/**
	 * Four parabolas of one width, each meeting the next at 1. For example, t = 1/2.75 gives 1
	 * from both the first and the second piece, and t = 1 gives 0.015625 + 0.984375 = 1.
	 */
	private static float _out(float t) {
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}

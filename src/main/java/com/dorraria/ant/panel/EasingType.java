package com.dorraria.ant.panel;

/**
 * Where an easing curve eases: at its start, its end or both.
 */
public interface EasingType {
	enum Type {
		IN, OUT, INOUT
	}
}

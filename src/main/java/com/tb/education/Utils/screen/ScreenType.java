/*
 * Names eight screen modes, covering orientation, status bar and physical keys, each carrying a
 * fixed integer from 0 to 7 that getValue returns.
 */
package com.tb.education.Utils.screen;

public enum ScreenType {
  FULL_VERTICAL(0),		//全屏竖屏
  FULL_HORIZONTAL(1),	//全屏横屏
  FULL_VERTICAL_BAR(2),	//非全屏竖屏
  FULL_HORIZONTAL_BAR(3),	//非全屏横屏
  FULL_VERTICAL_S(4),	//全屏竖屏(加物理键)
  FULL_HORIZONTAL_S(5),	//全屏横屏(加物理键)
  FULL_VERTICAL_BAR_S(6),	//非全屏竖屏(加物理键)
  FULL_HORIZONTAL_BAR_S(7),//非全屏横屏(加物理键)
  ;

  private final int value;

  private ScreenType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}

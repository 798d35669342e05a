/*
 * Adds a setContentView overload that sets the layout and then runs a screen-adaptation helper
 * over a second layout id, picked by the ScreenType value.
 */
package com.tb.education.main.view;

import android.support.v4.app.FragmentActivity;

import com.tb.education.Utils.screen.ScreenAdaptationH;
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.Utils.screen.ScreenAdaptationS_F;
import com.tb.education.Utils.screen.ScreenAdaptationV;
import com.tb.education.Utils.screen.ScreenAdaptationV_F;
import com.tb.education.Utils.screen.ScreenType;

public class BaseActivity extends FragmentActivity {
    /**
     * Holds the layoutId from the latest setContentView call, which is the id passed to the
     * helper.
     */
    private int mKfbLayoutResID;

    /**
     * Values 1 and 7 both use ScreenAdaptationH; 3, 5 and any other value match no case, so the
     * content is set but no helper runs.
     */
    public void setContentView(int layoutResID, int layoutId, ScreenType type) {
        super.setContentView(layoutResID);
        mKfbLayoutResID = layoutId;
        int mType = type.getValue();
        switch (mType) {
            case 0:
                ScreenAdaptationV_F.screenAdaptation(this, mKfbLayoutResID);
                break;
            case 1:
                ScreenAdaptationH.screenAdaptation(this, mKfbLayoutResID);
                break;
            case 2:
                ScreenAdaptationV.screenAdaptation(this, mKfbLayoutResID);
                break;
            case 4:
                ScreenAdaptationS_F.screenAdaptation(this, mKfbLayoutResID);
                break;
            case 6:
                ScreenAdaptationS.screenAdaptation(this, mKfbLayoutResID);
                break;
            case 7:
                ScreenAdaptationH.screenAdaptation(this, mKfbLayoutResID);
                break;
        }
    }
}

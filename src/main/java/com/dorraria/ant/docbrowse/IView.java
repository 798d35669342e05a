/*
 * Contract the thumbnail managers use to reach the hosting screen: its document and page
 * containers, toolbar buttons, title, presenter role, delete-mode flag and closing.
 */
package com.dorraria.ant.docbrowse;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public interface IView {
    boolean isPresenter();

    void finishActivity();

    void setModuleType(int moduleType);

    FrameLayout getDocView();

    FrameLayout getPageView();

    TextView getCurrentPageTitle();

    void setIsPageView(boolean isPageView);

    ImageView getIvDelete();

    void setItemDeleteViewIsVisible(boolean b);

    boolean isItemDeleteViewVisible();

    ImageView getIvDirectToDoc();
}

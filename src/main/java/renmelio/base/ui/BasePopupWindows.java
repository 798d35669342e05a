/*
 * Base class for popups. The constructor sets up a focusable, wrap-content PopupWindow with a
 * transparent background that closes on an outside touch, and it routes the window's dismissal to
 * onDismiss. A subclass must call setContentView before showing or measuring, since that call
 * inflates the layout and hands its root to onViewCreate. showWnd only calls onShow, so the
 * subclass places the window itself.
 */
package renmelio.base.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window with a content layout: subclasses find their views in onViewCreate and place
 * the window in onShow.
 */
public abstract class BasePopupWindows
{
    protected Context mcontext;
    protected PopupWindow mwndPop;
    private View mrootView;

    public BasePopupWindows(Context context)
    {
        mcontext = context;
        mwndPop = new PopupWindow(context);
        mwndPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mwndPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mwndPop.setFocusable(true);
        mwndPop.setOutsideTouchable(true);
        // A fully transparent background, so only the content layout is seen.
        mwndPop.setBackgroundDrawable(new ColorDrawable(0));
        mwndPop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                BasePopupWindows.this.onDismiss();
            }
        });
    }

    public void setContentView(int layoutRes)
    {
        // With a null parent, the root's own layout params are dropped; the content's size comes
        // from measuring.
        mrootView = LayoutInflater.from(mcontext).inflate(layoutRes, null);
        mwndPop.setContentView(mrootView);
        onViewCreate(mrootView);
    }

    public abstract void onViewCreate(View rootView);

    public abstract void onDismiss();

    public abstract void onShow(View anchor);

    public void showWnd(View anchor)
    {
        onShow(anchor);
    }

    public void dismiss()
    {
        mwndPop.dismiss();
    }

    public boolean isShow()
    {
        return mwndPop.isShowing();
    }

    /** The content's measured width. */
    public int getPopWidth()
    {
        // Measures again on every call, so the size is known even before the window is shown.
        // setContentView must have run first, or mrootView is null.
        _measure();
        return mrootView.getMeasuredWidth();
    }

    public int getPopHeight()
    {
        _measure();
        return mrootView.getMeasuredHeight();
    }

    private void _measure()
    {
        // Both specs carry UNSPECIFIED with no size, so the content reports its natural,
        // unconstrained size.
        mrootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }
}

package renmelio.core.confcontrol;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A conference toolbar item: its icon.
 */
public class TBMenuItem extends TextView
{
    public TBMenuItem(Context context, int id, int iconResId)
    {
        super(context);
        setId(id);
        setGravity(Gravity.CENTER);
        setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        setClickable(true);
    }
}

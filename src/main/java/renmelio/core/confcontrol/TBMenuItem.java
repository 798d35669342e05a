/*
 * A clickable, centred TextView carrying an id, a label and a top icon, used as one toolbar item.
 */
package renmelio.core.confcontrol;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A conference toolbar item: its icon over its name.
 */
public class TBMenuItem extends TextView
{
    public TBMenuItem(Context context, int id, int iconResId, String label)
    {
        super(context);
        setId(id);
        setText(label);
        setGravity(Gravity.CENTER);
        // The zeros leave the left, right and bottom without a drawable; iconResId goes on top at
        // its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        setClickable(true);
    }
}

package renmelio.sdk.interfacekit;

import android.widget.TextView;

import java.util.List;

import renmelio.sdk.listener.ITBUIAntToolbarModuleKitListener;

/**
 * The annotation toolbar: its items, and the pen's colour (1 red, 2 blue, 3 black, 4 yellow,
 * 5 green) and width (1 or 2).
 */
public interface ITBUIAntToolbarModuleKit
{
    void setAntToolbarModuleKitListener(ITBUIAntToolbarModuleKitListener listener);

    List<TextView> createItems(int typesMask);

    int getStrokeColor(int index);

    void setStrokeColor(int index);

    void setStrokeWidth(int width);
}

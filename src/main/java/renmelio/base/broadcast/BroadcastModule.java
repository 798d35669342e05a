/*
 * A single shared instance, built on the application context, registers callbacks for either
 * system phone broadcasts or in-app local broadcasts. Each callback is wrapped in its own
 * BroadcastReceiver. The wrapper is stored under the callback in one map per kind, so
 * unregistering with the same callback object finds and removes the right receiver. Registering
 * and unregistering must use the matching pair of methods, because the two maps are separate.
 */
package renmelio.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Broadcasts for the conference modules: the phone-state receiver (calls) and the app's local
 * broadcasts. Each IBroadcastModuleReceiver is mapped to the BroadcastReceiver registered for it.
 */
public class BroadcastModule
{
    public interface IBroadcastModuleReceiver
    {
        void onReceive(Context context, Intent intent);
    }

    /**
     * Created lazily by the synchronized getter; later calls return the same instance whatever
     * context they pass.
     */
    private static BroadcastModule sInstance = null;

    private final Context mContext;
    private final Map<IBroadcastModuleReceiver, BroadcastReceiver> mReceivers = new HashMap<IBroadcastModuleReceiver, BroadcastReceiver>();
    private final Map<IBroadcastModuleReceiver, BroadcastReceiver> mLocalReceivers = new HashMap<IBroadcastModuleReceiver, BroadcastReceiver>();

    private BroadcastModule(Context context)
    {
        // Only the application context is kept, so the shared instance holds on to no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized BroadcastModule getBroadCastInstance(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new BroadcastModule(context);
        }
        return sInstance;
    }

    public void registerPhoneStateReceiver(IBroadcastModuleReceiver receiver)
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.ANSWER");
        BroadcastReceiver broadcastReceiver = _wrap(receiver);
        // A second register with the same callback replaces its map entry. The earlier wrapper
        // stays registered with the context and can no longer be reached through this class.
        mReceivers.put(receiver, broadcastReceiver);
        mContext.registerReceiver(broadcastReceiver, filter);
    }

    public void unregisterReceiver(IBroadcastModuleReceiver receiver)
    {
        // A callback that was never registered here, or was already removed, is ignored.
        BroadcastReceiver broadcastReceiver = mReceivers.remove(receiver);
        if (broadcastReceiver != null)
        {
            mContext.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * The caller supplies the filter. Only broadcasts sent through LocalBroadcastManager in this
     * app reach the receiver.
     */
    public void registerLocalReceiver(IBroadcastModuleReceiver receiver, IntentFilter filter)
    {
        BroadcastReceiver broadcastReceiver = _wrap(receiver);
        mLocalReceivers.put(receiver, broadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, filter);
    }

    public void unregisterLocalReceiver(IBroadcastModuleReceiver receiver)
    {
        BroadcastReceiver broadcastReceiver = mLocalReceivers.remove(receiver);
        if (broadcastReceiver != null)
        {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Reaches only receivers added with registerLocalReceiver, not the phone-state receivers
     * registered with the context.
     */
    public void sendLocalBroadcast(Intent intent)
    {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Static, so each wrapper holds only its callback and not the module.
     */
    private static BroadcastReceiver _wrap(final IBroadcastModuleReceiver receiver)
    {
        return new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                receiver.onReceive(context, intent);
            }
        };
    }
}

package tb.base.datahandle;

/**
 * Stand-in for the maker's utility library's event dispatcher. Nothing in this code receives its
 * events, so sending one does nothing.
 */
public class EventHandle {

    private static final EventHandle sInstance = new EventHandle();

    public static EventHandle getInstance() {
        return sInstance;
    }

    public void SendEvent(int id, int arg) {
    }

    public void SendEvent(int id, int arg, Class<?> cls) {
    }
}

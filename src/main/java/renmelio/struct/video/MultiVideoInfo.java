package renmelio.struct.video;

/**
 * A remote video stream: its user, channel and device, and whether it is subscribed.
 */
public class MultiVideoInfo
{
    public final short uid;
    public final int channel;
    private final byte mDevType;
    private boolean mbSubscribe;

    public MultiVideoInfo(short uid, int channel, byte devType, boolean bSubscribe)
    {
        this.uid = uid;
        this.channel = channel;
        mDevType = devType;
        mbSubscribe = bSubscribe;
    }

    public byte getDevType()
    {
        return mDevType;
    }

    public boolean isSubscribe()
    {
        return mbSubscribe;
    }

    public void setSubscribe(boolean bSubscribe)
    {
        mbSubscribe = bSubscribe;
    }
}

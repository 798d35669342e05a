package renmelio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.tb.conf.api.struct.CTBUserEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import renmelio.core.video.view.LocalVideoView;
import renmelio.sdk.impl.confset.TBUIConfSetMainModuleKitImpl;
import renmelio.sdk.interfacekit.ITBAudioModuleKit;
import renmelio.sdk.interfacekit.ITBUIVideoModuleKit;
import renmelio.sdk.listener.ITBAudioModuleKitListener;
import renmelio.sdk.listener.ITBUIVideoModuleListener;

/** Jobs C7, C8, C9 and C16 through RENMELIO's kits, with the engine stand-in playing the other side. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ConfTestBase implements ITBAudioModuleKitListener, ITBUIVideoModuleListener {

    private final List<String> media = new ArrayList<String>();

    private static void createSurface(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
    }

    @Test
    public void microphoneFollowsTheEngineAndTheHostsRefusal() {
        ITBAudioModuleKit audio = RENMELIO.getInstance().getAudioModuleKit();
        audio.setAudioModuleListener(this);
        join();
        assertTrue(audio.audioInputDeviceMute());
        audio.audioInputDeviceMute(false);
        idle();
        assertEquals("[audio:true]", media.toString());
        assertFalse(audio.audioInputDeviceMute());
        audio.audioInputDeviceMute(true);
        idle();
        assertTrue(audio.audioInputDeviceMute());

        engine().userJoin((short) 9, "Teacher");
        engine().modifyHost((short) 9);
        engine().setHostRefusesMedia(true);
        audio.audioInputDeviceMute(false);
        idle();
        engine().setHostRefusesMedia(false);
        assertEquals("[audio:true, tip:1]", media.toString());
        assertTrue(audio.audioInputDeviceMute());
    }

    @Test
    public void localCameraPreviewsAndQualityReachesTheEncoder() {
        ITBUIVideoModuleKit video = RENMELIO.getInstance().getVideoModuleKit();
        video.setTBUIVideoListener(this);
        TBUIConfSetMainModuleKitImpl settings = (TBUIConfSetMainModuleKitImpl) RENMELIO.getInstance().getConfSetMainModuleKit();
        settings.createItems();
        join();
        FrameLayout tile = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(0, video.bindLocalVideoView(tile));
        LocalVideoView local = (LocalVideoView) tile.getChildAt(0);
        assertTrue(local.getCameraStatus());
        createSurface((SurfaceView) local.getPreview());
        assertTrue(settings.mrbBitrateSetLow.isEnabled());

        video.videoInputDevice(false);
        idle();
        assertFalse(video.isVideoInputDevice());
        assertTrue(media.contains("camera:on:" + engine().ConfGetSelfUserInfo().uid));

        settings.mrbBitrateSetHigh.setChecked(true);
        int[] encode = engine().getEncodeParam();
        assertEquals(320, encode[1]);
        assertEquals(512, encode[4]);
        settings.mrbBitrateSetLow.setChecked(true);
        assertEquals(128, engine().getEncodeParam()[4]);

        video.videoInputDevice(true);
        idle();
        assertTrue(media.contains("camera:off:" + engine().ConfGetSelfUserInfo().uid));
        assertEquals(0, video.unbindLocalVideoView());
        assertFalse(local.getCameraStatus());
        assertFalse(settings.mrbBitrateSetLow.isEnabled());
    }

    @Test
    public void remoteStreamIsSubscribedWhilePlaying() {
        ITBUIVideoModuleKit video = RENMELIO.getInstance().getVideoModuleKit();
        video.setTBUIVideoListener(this);
        join();
        FrameLayout tile = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(3, video.bindVideoView((short) 9, 1, tile));
        engine().userJoin((short) 9, "Teacher");
        engine().userVideo((short) 9, 1, true);
        idle();
        assertTrue(media.contains("open:9:1"));
        assertEquals(0, video.bindVideoView((short) 9, 1, tile));
        assertEquals(0, video.playVideo((short) 9, 1));
        assertFalse(engine().isVideoSubscribed((short) 9, 1));
        createSurface((SurfaceView) tile.getChildAt(0));
        assertTrue(engine().isVideoSubscribed((short) 9, 1));

        assertEquals(0, video.pauseVideo((short) 9, 1));
        assertEquals(6, video.pauseVideo((short) 9, 1));
        assertFalse(engine().isVideoSubscribed((short) 9, 1));
        assertEquals(0, video.resumeVideo((short) 9, 1));
        assertTrue(engine().isVideoSubscribed((short) 9, 1));

        assertEquals(0, video.stopVideo((short) 9, 1));
        assertFalse(engine().isVideoSubscribed((short) 9, 1));
        assertEquals(0, video.unbindVideoView((short) 9, 1));
        assertEquals(0, tile.getChildCount());
    }

    @Test
    public void lowDownlinkBitrateWarns() {
        RENMELIO.getInstance().getVideoModuleKit().setTBUIVideoListener(this);
        join();
        engine().downBitrate(60, "wlan0", 2);
        idle();
        assertFalse(media.contains("message:1"));
        engine().downBitrate(45, "wlan0", 2);
        idle();
        assertTrue(media.contains("message:1"));
    }

    @Override
    public void ITBAudioModuleKitListener_onMyAudioEnabled(boolean enabled) {
        media.add("audio:" + enabled);
    }

    @Override
    public void ITBAudioModuleKitListener_ShowTip(int msgType) {
        media.add("tip:" + msgType);
    }

    @Override
    public void TBUIVideoDelegate_OnUserJoined(short uid, String name) {
    }

    @Override
    public void TBUIVideoDelegate_OnUserLeft(short uid) {
    }

    @Override
    public void TBUIVideoDelegate_UserVideoOpen(CTBUserEx user, int channelID) {
        media.add("open:" + user.uid + ":" + channelID);
    }

    @Override
    public void TBUIVideoDelegate_UserVideoClose(CTBUserEx user, int channelID) {
        media.add("close:" + user.uid + ":" + channelID);
    }

    @Override
    public void TBUIVideoDelegate_LocalCameraEnable(short uid, int channelID) {
        media.add("camera:on:" + uid);
    }

    @Override
    public void TBUIVideoDelegate_LocalCameraDisable(short uid, int channelID) {
        media.add("camera:off:" + uid);
    }

    @Override
    public void TBUIVideoDelegate_ShowMessage(int msgType, String msg) {
        media.add("message:" + msgType);
    }

    @Override
    public void TBUIVideoDelegate_UserVideoNameChanged(CTBUserEx user, int channelID) {
    }
}

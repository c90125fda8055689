package com.zenrotra.cjmgamesdk;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import com.zenrotra.cjmgamesdk.device.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CJMUnity3DPlatformTest {

    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    static int px(CJMUnity3DPlatform activity, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void floatSizesReachUnityInPx() {
        CJMUnity3DPlatform activity = Robolectric.buildActivity(CJMUnity3DPlatform.class).setup().get();
        activity.setUnityGameObjectName("AdObject");
        activity.setUnityGetFloatWidthCallbackName("OnWidth");
        activity.setUnityGetFloatHeightCallbackName("OnHeight");

        activity.getFloatWidth(0.5f);
        activity.getFloatHeight(0.1f);

        assertEquals(List.of(
                "AdObject.OnWidth(" + AppUtils.buildResult(true, px(activity, 150) + "") + ")",
                "AdObject.OnHeight(" + AppUtils.buildResult(true, px(activity, 52) + "") + ")"),
                unityMessages());
    }
}

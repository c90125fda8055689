/*
 * Checks the order in which DeviceInfo.getDeviceId picks an id. It uses the IMEI when it can be
 * read, else ANDROID_ID, else a generated id of 32 lowercase hex digits that stays the same from
 * call to call.
 */
package com.zenrotra.cjmgamesdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void deviceIdIsImeiThenAndroidIdThenAStoredGeneratedId() {
        Application app = RuntimeEnvironment.getApplication();
        String generated = DeviceInfo.getDeviceId(app);
        assertTrue(generated, generated.matches("[0-9a-f]{32}"));
        assertEquals(generated, DeviceInfo.getDeviceId(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        assertEquals("android-id-1", DeviceInfo.getDeviceId(app));

        // An IMEI is present, but without the phone-state permission it is ignored.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("imei-1");
        assertEquals("android-id-1", DeviceInfo.getDeviceId(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("imei-1", DeviceInfo.getDeviceId(app));

        // Android 10 and later refuse an ordinary app the IMEI even with the permission.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // With the IMEI refused, the id falls back to ANDROID_ID, not to the generated id.
        assertEquals("android-id-1", DeviceInfo.getDeviceId(app));
    }
}

package stub.host;

import android.provider.Settings;

import com.calvolor.cvs.base.BaseApplication;

import java.util.Random;

/**
 * The app's Application as the host's device starts it (Start's @Config): the device has its
 * Android id (Settings.Secure.ANDROID_ID, a new device's random one) before the app starts, as a
 * device does; Robolectric's device has none. Everything else is the app's own onCreate.
 */
public class DeviceApplication extends BaseApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new Random().nextLong()));
        super.onCreate();
    }
}

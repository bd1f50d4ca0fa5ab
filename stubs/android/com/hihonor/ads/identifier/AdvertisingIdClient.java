// Stand-in for the Honor advertising-id SDK (com.hihonor.ads.identifier.AdvertisingIdClient), which
// asks the Honor system service: a plain stand-in that lets the code run. This is not a Honor device,
// so no advertising id is available.
package com.hihonor.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("the Honor advertising id service is not available");
    }

    public static final class Info {
        public String id;
    }
}

package com.solvovex.advertisementservice;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Fetches the advertising id off the calling thread and reports it once through the stored
 * callback, with a flag telling whether the id is real.
 */
public final class AdvertisementService {
        
    private AdvertisingIdCallback mCallback;

    /**
     * Fetches the advertising identifier asynchronously.
     * @param context Application context.
     * @param callback Callback to return fetched id.
     */
    public void getAdvertisingId(Context context, AdvertisingIdCallback callback) {
        // A later call replaces the callback, so a result still pending may reach the newer
        // callback.
        mCallback = callback;

        // getAdvertisingIdInfo blocks, so it runs on a new thread; the callback is invoked on that
        // thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    if (adInfo.isLimitAdTrackingEnabled()) {
                        // Ad tracking is limited by the user: report the zeroed default id instead.
                        if (mCallback != null) {
                            mCallback.onResult("00000000-0000-0000-0000-000000000000", false, "");
                        }
                    }
                    else {
                        if (mCallback != null) {
                            mCallback.onResult(adInfo.getId(), true, "");
                        }
                    }
                }
                catch (Exception error) {
                    if (mCallback != null) {
                        mCallback.onResult("00000000-0000-0000-0000-000000000000", false, error.getMessage());
                    }
                }
            }
        }).start();
    }

}

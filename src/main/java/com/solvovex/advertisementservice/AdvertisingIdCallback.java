package com.solvovex.advertisementservice;

/**
 * Receives the result of {@link AdvertisementService#getAdvertisingId}; the game implements it.
 */
public interface AdvertisingIdCallback {
    void onResult(String advertisingId, boolean isReal, String error);
}

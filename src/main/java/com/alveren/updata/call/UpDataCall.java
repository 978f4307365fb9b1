package com.alveren.updata.call;

/**
 * Receives the device's OAID once the fetcher has it (called only with a non-empty value).
 */
public interface UpDataCall {

    void onResult(String content);
}

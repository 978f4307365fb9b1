/*
 * Tracks the lifecycle owners it is registered on: each owner reaching onCreate is appended and
 * each reaching onDestroy is removed, while the other lifecycle callbacks do nothing.
 */
package com.bm.live2.information.ui.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class DetailActivityManager implements DefaultLifecycleObserver {
    List<LifecycleOwner> lifecycleOwners = new ArrayList<>();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // 超过三个时移除最早的记录
        if (lifecycleOwners.size() > 2) {
            // With three owners already held, a fourth creation drops index 0 first, so these
            // callbacks keep at most three; the evicted owner is not acted on further.
            LifecycleOwner lifecycleOwner = lifecycleOwners.remove(0);

        }
        lifecycleOwners.add(owner);

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // An owner already evicted by onCreate is not found here, and List.remove(Object) then
        // leaves the list unchanged.
        lifecycleOwners.remove(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }
}

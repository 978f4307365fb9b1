package com.ralnoria.lib.preloader.listener;

/**
 * Produces the data of one preload. Runs on a background thread, so it may block.
 */
public interface DataLoader<T> {
    T loadData();
}

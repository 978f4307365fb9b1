package com.bm.live2.baselib.dao;

public class DatabaseManager {

    public interface DatabaseCallback<T> {
    }
}

package com.bm.live2.score.data;

/**
 * One odds company (book) of the settings list: its id, stored as f_odd_company_id and sent as
 * bookId, and its display name.
 */
public class QueryOdsBookBeen {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

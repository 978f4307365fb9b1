/*
 * Plain holder for a filter entry's id, name, sort and display values, all set through the
 * constructor.
 */
package com.bm.live2.score.data;

public class FilterConfig {
    public int id;

    public String name;

    public int sort;

    public int display;

    public FilterConfig(int id, String name, int sort, int display) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.display = display;
    }
}

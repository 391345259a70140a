/*
 * Generic page of results, as teacherSearch returns: page, total and items.
 */
package xyz.zenrino.xiaole.modle.bean;

import java.util.List;

public class PageBean<T> {

    public int page;
    public int total;
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}

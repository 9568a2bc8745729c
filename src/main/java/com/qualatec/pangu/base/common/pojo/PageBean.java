package com.qualatec.pangu.base.common.pojo;

import java.util.List;

/**
 * One page of a list: the page asked for (draw, start, length), the query bean, and the rows found.
 */
public class PageBean<T> {
    private int draw;
    private int start;
    private int length;
    private T bean;
    private List<T> data;

    /** Gives the page a query bean of the given class when the request brought none of that class. */
    public void init(PageBean<T> pb, Class<T> clazz) {
        // A null bean also fails isInstance, so it is replaced too. So is a bean of another class,
        // not only a missing one. This works on pb, not on this page.
        if (!clazz.isInstance(pb.getBean())) {
            try {
                // The class needs a no-argument constructor. Any reflective failure is rethrown as
                // IllegalArgumentException carrying the class name.
                pb.setBean(clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
        }
    }

    /** Drops the query bean once the rows are found, so the answer carries only the page. */
    public void clear() {
        this.bean = null;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

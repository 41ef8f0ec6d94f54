/*
 * Builds one service instance lazily through the subclass's doCreate and keeps it. get() creates
 * an instance only while nothing is cached, while create() always builds a fresh instance and
 * replaces the cached one.
 */
package com.dalvelia.platform.ws;

/**
 * Webservice缓存工厂基类，首次获取时创建实例并缓存
 */
public abstract class AbstractWsCachedFactory<E> implements WsCachedFactory<E> {

    private E ws;

    private String address;

    @Override
    public E get() {
        if (this.ws == null) {
            this.ws = create();
        }
        return this.ws;
    }

    @Override
    public E create() {
        ws = doCreate();
        return ws;
    }

    protected abstract E doCreate();

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

}

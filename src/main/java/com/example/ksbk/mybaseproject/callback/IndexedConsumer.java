/*
 * Single-method callback that takes a position and a value and returns nothing.
 */
package com.example.ksbk.mybaseproject.callback;

/**
 * 带位置的数据消费者
 */
public interface IndexedConsumer<T> {

    void accept(int index, T t);
}

/*
 * Single-method callback that takes one value of type T and returns nothing.
 */
package com.example.ksbk.mybaseproject.callback;

/**
 * 数据的消费者
 */
public interface Consumer<T> {

    void accept(T data);
}

package com.elrotro.utils;

import com.badlogic.gdx.math.MathUtils;

/** Draws items of a list at random. */
public class RandomUtil<T> {
    private T[] list;

    public RandomUtil(T[] list) {
        this.list = list;
    }

    public T getListRandom() {
        // random(n) includes n, so every index can be drawn. An empty array throws.
        return list[MathUtils.random(list.length - 1)];
    }
}

package com.vivo.ad.model;

import java.io.Serializable;

/** One branch rule of an ad policy: how many items a branch takes, its name and its number. */
public class ItemRule implements Serializable {
    private final int count;
    private final String name;
    private final int number;

    public ItemRule(int count, String name, int number) {
        this.count = count;
        this.name = name;
        this.number = number;
    }
}

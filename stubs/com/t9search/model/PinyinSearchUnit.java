package com.t9search.model;

/**
 * Stand-in for the T9 search library's search unit: it keeps the text that a contact is
 * searched by.
 */
public class PinyinSearchUnit {
    private final String baseData;

    public PinyinSearchUnit(String baseData) {
        this.baseData = baseData;
    }
}

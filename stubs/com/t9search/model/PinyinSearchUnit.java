package com.t9search.model;

/**
 * Stand-in for the T9 search library's search unit: the callers make one from a contact's search
 * text and ask it nothing, so it keeps nothing.
 */
public class PinyinSearchUnit {

    public PinyinSearchUnit(String baseData) {
    }
}

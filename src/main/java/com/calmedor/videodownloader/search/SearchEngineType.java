package com.calmedor.videodownloader.search;

/**
 * Providers of search suggestions; the ordinal is the stored suggestion choice.
 */
public enum SearchEngineType {
    NONE,
    GOOGLE,
    DUCK,
    BAIDU,
    NAVER
}

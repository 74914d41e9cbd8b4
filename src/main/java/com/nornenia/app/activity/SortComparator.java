/*
 * Comparator that orders AppInfo entries by delegating to ApkActivity.compareApps. Every kind
 * takes the same default branch, so kind never changes the order.
 */
package com.nornenia.app.activity;

import java.util.Comparator;

import common.AppInfo;

/**
 * Orders apps through ApkActivity (the app uses kind 0 only).
 */
public final class SortComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            default:
                return ApkActivity.compareApps((AppInfo) left, (AppInfo) right);
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}

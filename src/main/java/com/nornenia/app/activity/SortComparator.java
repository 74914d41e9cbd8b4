package com.nornenia.app.activity;

import java.util.Comparator;

import common.AppInfo;
import ranking.RankTable;

/**
 * Kind 0 orders apps through ApkActivity. Any other kind orders rank entries by ascending rank.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return ApkActivity.compareApps((AppInfo) left, (AppInfo) right);
            default:
                {
                    RankTable.Entry leftEntry = (RankTable.Entry) left;
                    RankTable.Entry rightEntry = (RankTable.Entry) right;
                    // Smaller ranks sort first: rank 2 against rank 5 gives 2 - 5 = -3.
                    return leftEntry.rank - rightEntry.rank;
                }
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}

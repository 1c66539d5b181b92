/*
 * Generates pana strings by enumerating non-decreasing digit triples and arranges them for the
 * games. panas filters by single or double kind; buildPanaList interleaves ank headers with pana
 * rows for PanaGame; doublePanasOf filters the double list by allowed digits for DpMotorGame.
 * Every call recomputes its result; nothing is cached.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import com.calvolix.rose_matka.Model.SinglePanaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the pana lists of the pana games. A pana is written in ascending order with 0 counted as
 * 10, so 0 sorts last: 120, 550, 100. Its ank is the sum of its digits mod 10.
 */
public class PanaListHelper {

    /**
     * Any kind other than DOUBLE, including null, is treated as single by panas.
     */
    public static final String SINGLE = "single";
    public static final String DOUBLE = "double";
    /**
     * View type of the rows that carry a pana; headers use SinglePanaItem.TYPE_HEADER.
     */
    public static final int TYPE_PANA = 1;

    /**
     * Every single pana (three different digits, 120 in all) or, for kind "double", every double
     * pana (exactly two equal digits, 90 in all), in ascending order.
     */
    public static List<String> panas(String kind) {
        boolean wantDouble = DOUBLE.equals(kind);
        List<String> panas = new ArrayList<>();
        // 10 stands for the digit 0, so a <= b <= c is the written order.
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    boolean single = a != b && b != c;
                    // With a <= b <= c, a == c means all three are equal (a triple pana).
                    boolean twoEqual = !single && a != c;
                    if (wantDouble ? twoEqual : single) {
                        // The leading "" forces string concatenation of the three ints, and 10 %
                        // 10 writes the 0, so (1, 10, 10) becomes "100".
                        panas.add("" + a % 10 + b % 10 + c % 10);
                    }
                }
            }
        }
        return panas;
    }

    /**
     * For each ank 0 to 9, a TYPE_HEADER row "Ank N" (with an empty pana list), then one TYPE_PANA
     * row per pana of that ank, whose content is the pana and whose list holds just that pana.
     * Single: 12 panas per ank; double: 9 per ank.
     */
    public static List<SinglePanaItem> buildPanaList(String kind) {
        List<String> all = panas(kind);
        List<SinglePanaItem> items = new ArrayList<>();
        // Scans the full list once per ank, ten passes in all, so each ank's panas keep their
        // ascending order.
        for (int ank = 0; ank < 10; ank++) {
            items.add(new SinglePanaItem(SinglePanaItem.TYPE_HEADER, "Ank " + ank, new ArrayList<>()));
            for (String pana : all) {
                if (ankOf(pana) == ank) {
                    items.add(new SinglePanaItem(TYPE_PANA, pana, Collections.singletonList(pana)));
                }
            }
        }
        return items;
    }

    public static int ankOf(String pana) {
        int sum = 0;
        for (char digit : pana.toCharArray()) {
            // Expects digit characters: "128" sums to 11, giving ank 1.
            sum += digit - '0';
        }
        return sum % 10;
    }

    /**
     * DP motor: every double pana, in the order of panas("double"), whose digits are all among the
     * given ones. "123" gives 112, 113, 122, 133, 223, 233.
     */
    public static List<String> doublePanasOf(String digits) {
        List<String> result = new ArrayList<>();
        for (String pana : panas(DOUBLE)) {
            // Only membership is tested, so repeated or reordered input digits change nothing:
            // "321" and "1123" give the same result as "123".
            if (digits.indexOf(pana.charAt(0)) >= 0 && digits.indexOf(pana.charAt(1)) >= 0
                    && digits.indexOf(pana.charAt(2)) >= 0) {
                result.add(pana);
            }
        }
        return result;
    }
}

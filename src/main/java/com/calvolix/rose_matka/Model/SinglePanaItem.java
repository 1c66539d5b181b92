/*
 * List item carrying a view type, text content and a list of pana numbers, all final and set in
 * the constructor.
 */
package com.calvolix.rose_matka.Model;

import java.util.List;

public class SinglePanaItem {
    private final int viewType;
    private final String content;
    private final List<String> panaNumbers;


    /**
     * Only the header type has a constant here, so other viewType values come from callers.
     */
    public static final int TYPE_HEADER = 0;

    public SinglePanaItem(int viewType, String content, List<String> panaNumbers) {
        this.viewType = viewType;
        this.content = content;
        // The list is stored by reference, not copied, so later changes by the caller show through
        // getPanaNumbers.
        this.panaNumbers = panaNumbers;
    }

    public int getViewType() {
        return viewType;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPanaNumbers() {
        return panaNumbers;
    }
}

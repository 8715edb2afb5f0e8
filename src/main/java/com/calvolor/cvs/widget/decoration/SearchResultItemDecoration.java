package com.calvolor.cvs.widget.decoration;

/**
 * Spacing of the search result grid; the same even gaps as GridItemDecoration.
 */
public class SearchResultItemDecoration extends GridItemDecoration {

    public SearchResultItemDecoration(int space) {
        super(space);
    }
}

// Stand-in for Baidu search's SearchResult: the outcome code shared by all search results.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

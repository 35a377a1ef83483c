/*
 * Declares the base engine type and one subclass per fixed engine, each pinning a query prefix and
 * a string resource for its name. Those subclasses take no arguments, so any two instances of one
 * class are interchangeable; only CustomSearch takes its prefix from the caller.
 */
package com.calmedor.videodownloader.search.engine

import androidx.annotation.StringRes
import com.calmedor.videodownloader.R

/**
 * A search engine: the words of a query, URL-encoded, are appended to [queryUrl].
 */
open class SearchEngine(val queryUrl: String, @StringRes val titleRes: Int)

class GoogleSearch : SearchEngine("https://www.google.com/search?q=", R.string.search_engine_google)

class AskSearch : SearchEngine("https://www.ask.com/web?q=", R.string.search_engine_ask)

class BingSearch : SearchEngine("https://www.bing.com/search?q=", R.string.search_engine_bing)

class YahooSearch : SearchEngine("https://search.yahoo.com/search?p=", R.string.search_engine_yahoo)

class StartPageSearch : SearchEngine("https://www.startpage.com/do/search?query=", R.string.search_engine_startpage)

class StartPageMobileSearch : SearchEngine("https://www.startpage.com/do/m/mobilesearch?query=", R.string.search_engine_startpage_mobile)

class DuckSearch : SearchEngine("https://duckduckgo.com/?q=", R.string.search_engine_duck)

class DuckLiteSearch : SearchEngine("https://duckduckgo.com/lite/?q=", R.string.search_engine_duck_lite)

class BaiduSearch : SearchEngine("https://www.baidu.com/s?wd=", R.string.search_engine_baidu)

class YandexSearch : SearchEngine("https://yandex.com/search/?text=", R.string.search_engine_yandex)

class NaverSearch : SearchEngine("https://search.naver.com/search.naver?query=", R.string.search_engine_naver)

/**
 * The caller's queryUrl goes to the base class as is, with no check. Every custom engine shares
 * the same title resource, whatever its prefix.
 */
class CustomSearch(queryUrl: String) : SearchEngine(queryUrl, R.string.search_engine_custom)

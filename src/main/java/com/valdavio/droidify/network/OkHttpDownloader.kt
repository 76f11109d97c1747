/*
 * Downloader holding an OkHttp client and a coroutine dispatcher, with no methods.
 */
package com.valdavio.droidify.network

import kotlinx.coroutines.CoroutineDispatcher

import okhttp3.OkHttpClient

class OkHttpDownloader(val client: OkHttpClient, val dispatcher: CoroutineDispatcher) : Downloader

/*
 * Interface with no members, implemented by OkHttpDownloader.
 */
package com.valdavio.droidify.network

interface Downloader

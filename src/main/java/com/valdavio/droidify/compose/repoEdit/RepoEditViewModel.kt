/*
 * Gives repository editing the repository store and a downloader, and keeps no state of its own.
 */
package com.valdavio.droidify.compose.repoEdit

import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.RepoRepository
import com.valdavio.droidify.network.Downloader

class RepoEditViewModel(val repoRepository: RepoRepository, val downloader: Downloader) : ViewModel()

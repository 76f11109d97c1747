/*
 * Wires the view-model scope. Each provider field gets this component, the app-scoped one and a
 * fixed index, and only the index decides what that provider yields. Indexes run 0 to 11 in field
 * order, and no two fields share one. Only the StringHandler provider, index 10, is wrapped for
 * caching; the other eleven are plain.
 */
package com.valdavio.droidify

import androidx.lifecycle.SavedStateHandle

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * View-model-scoped component. Each view model provider builds a new view model on each `get()`;
 * the StringHandler is cached for this component.
 */
class ViewModelCImpl(val singletonCImpl: SingletonCImpl, val savedStateHandle: SavedStateHandle) {
	/**
	 * Alias of this, passed as the view-model component in init. It is set before init runs
	 * because Kotlin runs property initializers and init blocks in declaration order, so moving it
	 * below init would hand the providers null.
	 */
	val viewModelCImpl: ViewModelCImpl = this

	val appDetailViewModelProvider: Provider<Any?>

	val appDetailViewModelProvider2: Provider<Any?>

	val appListViewModelProvider: Provider<Any?>

	val appListViewModelProvider2: Provider<Any?>

	val favouritesViewModelProvider: Provider<Any?>

	val repoDetailViewModelProvider: Provider<Any?>

	val repoEditViewModelProvider: Provider<Any?>

	val repoListViewModelProvider: Provider<Any?>

	val repositoryViewModelProvider: Provider<Any?>

	val settingsViewModelProvider: Provider<Any?>

	val provideStringHandlerProvider: Provider<Any?>

	val tabsViewModelProvider: Provider<Any?>

	init {
 // Index 0. Each get() goes back to the switching provider with this index and both components, so
 // nothing is kept between calls.
 this.appDetailViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 0)
 this.appDetailViewModelProvider2 = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 1)
 this.appListViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 2)
 this.appListViewModelProvider2 = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 3)
 this.favouritesViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 4)
 this.repoDetailViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 5)
 this.repoEditViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 6)
 this.repoListViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 7)
 this.repositoryViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 8)
 this.settingsViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 9)
 // DoubleCheck.provider keeps the first object that index 10 yields and returns that same one on
 // each later get(). All view models of one ViewModelCImpl therefore share a single StringHandler,
 // while another ViewModelCImpl gets its own.
 this.provideStringHandlerProvider = DoubleCheck.provider(ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 10))
 this.tabsViewModelProvider = ViewModelCImplSwitchingProvider(this.singletonCImpl, this.viewModelCImpl, 11)
	}
}

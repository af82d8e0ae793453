/*
 * Fetches a list of suggested apps after a short delay and shows a few of them through a
 * data-binding adapter. loadMoreApps runs only while the adapter is empty. It clears earlier
 * subscriptions and builds the request URL from the stored gender. It then waits 500 ms, fetches
 * on the io scheduler and handles the result on the main thread. Subscribe and finally hooks
 * switch the view model's loading state through refresh and finishLoading. The full result is kept
 * in moreApps, and the adapter gets at most suggestionCount of its items.
 */
package com.dravinor.hdvideo.wallpapers.ui.appsuggestion

import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.databinding.ItemMoreAppBinding
import app.network.ApiEndpoints
import app.ui.adapter.DataBindingAdapter
import app.ui.base.viewmodel.BaseViewModel
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel
import com.bumptech.glide.RequestManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.rx.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

class AppSuggestionViewModel(
        private val apiClient: ApiService,
        private val localStorage: SettingsStore
) : BaseViewModel() {

    /**
     * Assigned from outside; while it is null, rows are bound without loading a thumbnail.
     */
    var requestManager: RequestManager? = null
    val suggestionCount = 4

    /**
     * Replaced with the whole fetched list on each success, while the adapter receives only the
     * chosen subset.
     */
    var moreApps: List<MoreAppModel> = emptyList()

    val adapter = object : DataBindingAdapter<MoreAppModel, ItemMoreAppBinding>(
            ItemLayoutProvider,
            ItemBinder
        ) {
        override fun getEnabled(): Boolean = false

        // Captures position at bind time for the download button, so the click passes that row's
        // index and item to itemClickListener.
        override fun onBindViewHolder(holder: DataBindingAdapter.BindingViewHolder<MoreAppModel, ItemMoreAppBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            requestManager?.load(items[position].toUrl(false, false))?.into(holder.binding.appThumbnail)
            holder.binding.downloadButton.setOnClickListener {
                itemClickListener?.invoke(position, getItem(position))
            }
        }
    }

    /**
     * Returns the same layout for every position, so the list has a single view type.
     */
    object ItemLayoutProvider : kotlin.Function1<Int, Int> {
        override fun invoke(position: Int): Int {
            return R.layout.item_more_app
        }
    }

    object ItemBinder : kotlin.Function3<ItemMoreAppBinding, MoreAppModel, Int, Unit> {
        override fun invoke(binding: ItemMoreAppBinding, model: MoreAppModel, position: kotlin.Int) {
            binding.setModel(model)
        }
    }

    /**
     * Both instances are attached in loadMoreApps, one on each side of subscribeOn, so refresh
     * runs twice per request: once with true for index 0 and once with false for index 1.
     */
    class LoadingStateConsumer(
            private val index: Int,
            private val viewModel: AppSuggestionViewModel
    ) : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            if (index == 0) {
                viewModel.refresh(true, false)
            } else {
                viewModel.refresh(false, false)
            }
        }
    }

    object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * The index is stored but not read, so both instances attached in loadMoreApps call
     * finishLoading, once each per request.
     */
    class LoadingFinishAction(
            private val index: Int,
            private val viewModel: AppSuggestionViewModel
    ) : Action {
        override fun run() {
            viewModel.finishLoading()
        }
    }

    fun loadMoreApps() {
        // Once the adapter holds data, later calls return here and send no new request.
        if (!adapter.isEmpty) {
            return
        }

        // Disposes any pending earlier request so it cannot later overwrite the adapter.
        disposables.clear()
        val url = ApiEndpoints.buildUrl(
                ApiEndpoints.baseUrl,
                localStorage.getGender()
        )

        disposables.add(
            Single.timer(500, TimeUnit.MILLISECONDS)
                .flatMap { apiClient.fetchMoreApps(url) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStateConsumer(0, this))
                .doFinally(LoadingFinishAction(0, this))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(LoadingStateConsumer(1, this))
                .doFinally(LoadingFinishAction(1, this))
                    .subscribe({ t ->
                        moreApps = t.data
                        // Take suggestionCount consecutive apps from a random start, wrapping around the list
                        val suggestionModels = if (moreApps.size > suggestionCount) {
                            val rand = Random()
                            val models = ArrayList<MoreAppModel>()
                            // Example with 6 apps and a start of 4: the loop takes indices 4, 5,
                            // 0, 1 and stops at four items; since the list is longer than
                            // suggestionCount, no index repeats.
                            var i = rand.nextInt(moreApps.size)
                            do {
                                models.add(moreApps[i])
                                i++
                                if(i == moreApps.size) {
                                    i = 0
                                }
                            } while (models.size != suggestionCount);
                            models
                        } else {
                            // With suggestionCount or fewer apps, including none, the whole list
                            // is shown in its received order.
                            t.data
                        }
                        adapter.setData(suggestionModels)
                    }, ErrorLogger)
        )
    }
}

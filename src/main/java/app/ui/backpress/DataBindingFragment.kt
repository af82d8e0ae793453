/*
 * Extends `BaseFragment` by binding the inflated view and creating the ViewModel whose class is
 * the subclass's second type argument. Only then does it call the base `onViewCreated`, so
 * `onViewReady` overrides can use both. It then observes the ViewModel's `events` as toasts and
 * its `uiState` as loading changes.
 */
package app.ui.backpress

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.viewmodel.BaseViewModel
import app.ui.callback.action.BackPressHost
import app.ui.dialog.ProgressDialogFragment.DialogConfig
import app.util.ViewUtils
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import java.lang.reflect.ParameterizedType

abstract class DataBindingFragment<T : ViewDataBinding, V : BaseViewModel> : BaseFragment() {

    /**
     * Both are set in `onViewCreated`; `isReady` reports whether both have been set.
     */
    lateinit var viewModel : V
    lateinit var dataBinding: T
    val binding: T
        get() = dataBinding

    override fun onViewDestroyed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // `bind` yields null when the layout is not a data-binding layout, and the `!!` then
            // throws into the catch below.
            dataBinding = DataBindingUtil.bind<T>(view)!!
            // Lets LiveData used in binding expressions update the layout.
            dataBinding.lifecycleOwner = this
            // V is the second type argument of the concrete subclass
            viewModel = ViewModelProvider(this).get(
                ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<V>)

            )
        } catch (e: Exception) {
            // Failure path: records the event, closes the fragment and returns before
            // `super.onViewCreated`. As a result `onViewReady` never runs and no observers are
            // registered.
            TrackingHelper.recordFailConstructViewModel(
                DataEvent.FailConstructViewModel, "fragment"
            )
            ViewUtils.closeFragment(this)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // An `Int` event is shown as a string resource id; any other value is shown through
        // `toString()`.
        this.viewModel.events.observe(viewLifecycleOwner, Observer {
            if (it is Int) {
                showToast(it)
            } else {
                showToastText(it.toString())
            }
        })

        this.viewModel.uiState.observe(viewLifecycleOwner) {
            // When a subclass returns false, this observer ignores the config entirely. Otherwise
            // `cancelable` true opens the loading UI and false hides it through the host.
            if (shouldHandleConfig(it)) {
                if (it.cancelable) {
                    ViewUtils.showLoading(
                        targetFragment = this,
                        isFullScreen = it.fullscreen,
                        allowTouchOutsideDismiss = it.dismissOnTouch
                    )
                } else {
                    (activity as? BackPressHost)?.hideLoading()
                }
            }
        }


    }

    /**
     * The default lets the observer above handle every config.
     */
    open fun shouldHandleConfig(config: DialogConfig): Boolean{
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    fun isReady(): Boolean {
        return this::viewModel.isInitialized && this::dataBinding.isInitialized
    }

}

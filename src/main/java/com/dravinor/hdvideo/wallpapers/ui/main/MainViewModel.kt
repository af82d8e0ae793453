/*
 * Loads the app's JSON config from a chain of sources and schedules the notification workers for
 * the main screen. loadConfig runs a coroutine that first waits on Firebase Remote Config, then
 * walks retryAttempt through hosting, S3, a second remote fetch and the bundled default until one
 * result parses with a commonInfo, which goes into AppConfig and is reported through
 * configLoadResult. If the coroutine throws, the exception handler logs the failure and calls
 * loadConfig again, so the walk resumes from the stored retryAttempt. scheduleNotifications runs
 * on an RxJava io thread, cancels and re-enqueues WorkManager jobs, and uses
 * computeNotificationHours to step through the config's notification scenario with the open count
 * kept in SettingsStore.
 */
package com.dravinor.hdvideo.wallpapers.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ads.admob.AdManager
import app.config.AppConfig
import app.network.ApiEndpoints
import app.util.ViewUtils
import app.settings.SettingsStore
import app.network.fallback.ApiService
import app.ui.base.viewmodel.BaseViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.R
import com.dravinor.hdvideo.wallpapers.data.model.ConfigModel
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent
import com.dravinor.hdvideo.wallpapers.services.log.FirebaseAnalyticHelper
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper
import com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationWorker
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import app.rx.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class MainViewModel(@JvmField val apiClient: ApiService, @JvmField val localStorage: SettingsStore) :
    BaseViewModel() {
    companion object {
         /**
          * Sends an Adjust event only for counts 1, 2 and 3, each with its own token; any other
          * count sends nothing. The caller passes the count before incrementing it, so the very
          * first open (0) sends no event.
          */
         fun trackOpenAppEvent(countOpenApp: Int) {
            val eventName: String = when (countOpenApp) {
                1 -> "4w8zh8"
                2 -> "x0z23h"
                3 -> "wnwzks"
                else -> ""
            }
            if (eventName.isEmpty()) {
                return
            }
            val event = AdjustEvent(eventName)
            Adjust.trackEvent(event)
        }

        /**
         * Returns the delay in whole hours before the next hashtag notification, or 0 when
         * notifications are off or anything throws. With isOpen it also counts this call as an app
         * open.
         */
        fun computeNotificationHours(
            localStorage: SettingsStore,
            isOpen: Boolean
        ): Int = try {
            // Switched off means 0, and neither the open count nor the stored index is touched.
            if (!localStorage.isOnNotify) {
                0
            } else {
                var countOpenApp = localStorage.getTypedValue(
                    "count_open_app",
                    Int::class
                ) ?: 0
                if (isOpen) {
                    if (countOpenApp == 0) {
                        // The assignment always sets true, because this branch only runs when the
                        // count is 0.
                        AdManager.isFirstOpen = countOpenApp == 0
                        AppEventsLogger.newLogger(App.instance).logEvent("first_open", null)
                    }
                    trackOpenAppEvent(countOpenApp)
                    countOpenApp++
                    localStorage.putValue("count_open_app", countOpenApp)
                }
                ApiEndpoints.loadFromStorage(localStorage)
                // The scenario holds two groups split by ';'. Group 0 is used while the count is
                // at most 1 and group 1 after that, and each group is a comma list of hour values.
                // A scenario without ';' makes scenario[1] throw from the second open on, and the
                // catch returns 0.
                val scenario = AppConfig.config.run {
                    scenarioNotify.split(";")
                }
                val oldTimer =
                    if (countOpenApp > 1) scenario[1].split(",") else scenario[0].split(",")
                val indexParams: Int
                val currIndex: Int

                // Stored as "group,index", for example "1,0".
                val currentIndex: String? =
                    localStorage.getTypedValue("index_notification_hashtags", String::class)
                if (currentIndex != null) {
                    val curValues = currentIndex.split(",").toTypedArray()
                    val oldIndex = curValues[0].toInt()
                    currIndex = curValues[1].toInt()
                    // Staying in the same group moves on to the next entry. After a group change
                    // the old index is kept as it is.
                    if (oldIndex == if (countOpenApp > 1) 1 else 0) {
                        indexParams = currIndex + 1
                    } else {
                        indexParams = currIndex
                    }
                } else {
                    indexParams = 0
                }

                // Wraps to the start. For group 1 = "12,24" and a stored "1,1", indexParams is 2,
                // which is past size 2, so 0 is saved and 12 hours is used.
                val newIndexParams = if (indexParams >= oldTimer.size) 0 else indexParams
                localStorage.putValue(
                    "index_notification_hashtags",
                    "${if (countOpenApp > 1) 1 else 0},$newIndexParams"
                )
                val dataTimes = oldTimer[newIndexParams].toInt()

                // Adds the hours to now and keeps the result out of night hours. Example: at
                // 15:30, 7 hours lands at 22:30, and adding 10 gives 08:30 the next day, so 17 is
                // returned. At 20:30, 6 hours lands at 02:30, which becomes 08:30, so 12 is
                // returned.
                val timeInMilis = Calendar.getInstance().run {
                    val incrementTime = timeInMillis;
                    //  add the scheduled hours
                    add(Calendar.HOUR_OF_DAY, dataTimes)
                    val finalHour = get(Calendar.HOUR_OF_DAY)
                    when {
                        finalHour in 22..23 -> { //  if final hour is 22 or 23 -> add 10 hours
                            add(Calendar.HOUR_OF_DAY, 10)
                        }
                        finalHour <= 7 -> { //  if final hour <= 7 -> set hour to 8
                            set(Calendar.HOUR_OF_DAY, 8)
                        }
                        else -> Unit
                    }
                    (timeInMillis - incrementTime) / (1000 * 60 * 60)
                }.toInt()
                // Negative values are returned as 0.
                if (timeInMilis > 0) timeInMilis else 0
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The stage of the config walk: -1 is the first remote fetch, 0 hosting, 1 S3, 2 the remote
     * retry, and 3 or more the bundled default. The loop stops once it passes 3. It is never reset
     * here, so a later loadConfig continues from where it stopped.
     */
    var retryAttempt: Int = -1
    private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(this)
    /**
     * Set to true once AppConfig holds a config, and to false when every source gave an empty
     * result.
     */
    val configLoadResult = MutableLiveData<Boolean>()
    val rated = MutableLiveData<Boolean>()
    private val analytics = FirebaseAnalyticHelper
    /**
     * Ensures the first remote fetch happens once per ViewModel. A restarted loop skips it and
     * goes straight to the next source.
     */
    var configLoadStarted = false

    /**
     * Stops the notification scheduling chain if it is still running and disposes the separate
     * disposable.
     */
    override fun onCleared() {
        disposables.dispose()
        disposable?.dispose()
    }

    //  config
    @JvmField val configReady: MutableLiveData<Boolean> = MutableLiveData<Boolean>();
    private var lastSource: Int = -1
    @JvmField var disposable: Disposable? = null

    /**
     * The completion callback for scheduleNotifications. It does nothing.
     */
    class NoOpRunnable : Action {
        override fun run() {}
    }

    /**
     * Bridges the Remote Config task into the suspended fetchConfigFromRemote. It resumes once for
     * each completion, with the JSON or with "" on failure.
     */
    class ConfigCompleteListener(private val continuation: CancellableContinuation<String>, private val mainViewModel:MainViewModel, isRetryFbRemote:Boolean) :
        OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                run {
                    // The key is built from the package name with dots turned into underscores,
                    // for example "a.b.c" gives "configs_a_b_c".
                    val json = FirebaseRemoteConfig.getInstance()
                        .getString("configs_" + App.instance.packageName.replace(".", "_"))

                    continuation.resume(json)
                }
            } else {
                // An empty string counts as invalid in loadConfig, so the walk moves on to the
                // next source.
                continuation.resume("")

            }
        }

    }

    /**
     * Registered as the cancellation callback. It does nothing, so a cancelled wait leaves the
     * Remote Config task running, and that task's later resume is ignored.
     */
    object ErrorIgnorer : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
        }
    }

    /**
     * Logs whether this is the first fetch or the retry, then suspends until
     * ConfigCompleteListener resumes with the fetched JSON or "".
     */
    suspend fun fetchConfigFromRemote(isRetry: Boolean) = suspendCancellableCoroutine<String> {
        if (isRetry) {
            TPMetricsLoggerHelper.recordGetConfig("fbremoteretry")
            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBRemoteRetry)
        } else {
            TPMetricsLoggerHelper.recordGetConfig("fbremote")
            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBRemote)
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(ConfigCompleteListener(it,this,isRetry))
        it.invokeOnCancellation(ErrorIgnorer)
    }

    /**
     * Catches any throw inside the loadConfig coroutine, such as a failing apiClient call. It logs
     * the failure for the current stage, then restarts loading. Because configLoadStarted is
     * already set, the new loop starts with an empty result and advances retryAttempt to the next
     * source.
     */
    private class ExceptionHandler constructor(private val model: MainViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (model.retryAttempt) {
                0 -> TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBHostingFail)
                1 -> TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromS3AmazonFail)
                2 -> TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBRemoteFailRetry)
            }
            model.loadConfig()
        }

    }

    /**
     * Fetches the raw config text for one stage of the walk. The network stages return whatever
     * apiClient gives, and validity is judged by loadConfig.
     */
    suspend fun fetchConfigSource(retryAttempt: Int): String {
        return when (retryAttempt) {
            0 -> { //  case get from fb hosting
                TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBHosting)
                TPMetricsLoggerHelper.recordGetConfig("fbhosting")
                apiClient.fetchConfig(
                    ApiEndpoints.firebaseHostingURL
                )
            }
            1 -> { //  case get from s3 amazon
                TPMetricsLoggerHelper.recordGetConfig("s3amazon")
                TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromS3Amazon)
                var url = ApiEndpoints.amazonS3URL
                // The country code is lowercased and searched in comma-wrapped lists. A match
                // switches the S3 path and region, for example "FR" gives /configstorageeu/ and
                // eu-west-2, and "JP" gives /configstorageasia/ and ap-southeast-1. Other codes
                // keep the base URL.
                if (",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,".contains(AppConfig.countryCode.lowercase(Locale.ENGLISH))) {
                    url = url.replace("/configstorage/", "/configstorageeu/")
                    url = url.replace("us-west-2", "eu-west-2")
                } else if (",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,".contains(AppConfig.countryCode.lowercase(Locale.ENGLISH))) {
                    url = url.replace("/configstorage/", "/configstorageasia/")
                    url = url.replace("us-west-2", "ap-southeast-1")
                }
                apiClient.fetchConfig(url)
            }

            // Sets the bundled XML defaults, then repeats the remote fetch, tagged as the retry.
            2 -> {
                //  case get from fb remote
                FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
                fetchConfigFromRemote(true)
            }
            else -> {
                // The loop can reach attempts 3 and 4, and both land here. So this event can be
                // logged twice and the bundled file read twice.
                TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFailFinal)
                TPMetricsLoggerHelper.recordGetConfig("local")
                try {
                    // The bundled default is read with &quot; turned back into real quotes. A
                    // missing or unreadable resource gives "".
                    ViewUtils.readRawResource("config_default")?.replace(
                        "&quot;",
                        "\""
                    )
                        ?: ""
                } catch (e: Exception) {
                    ""
                }

            }
        }
    }

    /**
     * Must be called on the main thread, because configLoadResult is set directly. A config loaded
     * earlier in the process is reported as true immediately.
     */
    fun loadConfig() {
        // Loading runs at most until the config is marked loaded.
        // A later activity in the same process gets the config loaded before at once.
        if (AppConfig.isConfigLoaded) configLoadResult.value = true
        if (AppConfig.isConfigLoaded)
            return
        // The coroutine runs on the main dispatcher of viewModelScope and is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            var resultJson: String = ""
            if (retryAttempt == -1 && !configLoadStarted) {
                configLoadStarted = true
                resultJson = fetchConfigFromRemote(false)
            }
            do {
                // A result is valid only if it is non-empty and parses into a ConfigModel with
                // commonInfo.
                val isResultValid =
                    resultJson.isNotEmpty() && ConfigModel.newInstance(resultJson)?.commonInfo != null
                if(!isResultValid) {
                    when (retryAttempt) {
                        -1 -> {
                            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBRemoteFail)
                        }
                        0 -> {
                            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBHostingFail)
                        }
                        1 -> {
                            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromS3AmazonFail)
                        }
                        2 -> {
                            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromFBRemoteFailRetry)
                        }
                        3 -> {
                            TrackingHelper.recordEventOnlyFirebase(DataEvent.GetConfigFromLocalFail)
                        }

                    }
                }
                // Stops on the first valid result, or after attempt 4. The last result is then
                // kept even if it is invalid.
                if (isResultValid || retryAttempt > 3) {
                    break
                }
                // The pre-increment means the counter already names the stage whose result the
                // next pass checks. Example: from -1 it fetches stage 0, and the fail event for 0
                // is logged on the next pass.
                resultJson = fetchConfigSource(++retryAttempt)
            } while (true)
            // An empty final result reports false without touching AppConfig.
            if (resultJson.isEmpty()) {
                configLoadResult.value = false
                return@launch
            }
            // The result is parsed again, and its commonInfo becomes the app config. ApiEndpoints
            // is told about it before observers see true.
            resultJson = ConfigModel.newInstance(resultJson)?.commonInfo.let { configModel ->
                AppConfig.config = configModel!!
                AppConfig.isConfigLoaded = true
                ApiEndpoints.onConfigLoaded()
                configLoadResult.value = true
                return@let ""
            }
        }
    }


    /**
     * The whole body runs inside one Completable on the io scheduler, added to disposables so that
     * onCleared can stop it.
     */
    fun scheduleNotifications() {
        disposables.add(
            Completable.fromCallable {
                WorkManager.getInstance(App.instance).cancelUniqueWork("NotificationHashTagsWorker")
                WorkManager.getInstance(App.instance)
                    .cancelUniqueWork("NotificationWeekendWorker")
                // Read once so that both notification branches below use the same setting.
                val isOnNotify = localStorage.isOnNotify
                // The hashtag notifications start again from the hours this open gives (0: off).
                NotificationHashTagsWorker.scheduleNotification(computeNotificationHours(localStorage, true))
                // The weekend notification also needs a loaded config.
                if (isOnNotify && AppConfig.isConfigLoaded) {
                    val calendarStart = Calendar.getInstance().run {
                        // Picks the next weekend day. Sunday moves 6 days to Saturday, Friday
                        // moves to Saturday, and Saturday moves to Sunday. Any other day is set to
                        // the Friday of the current calendar week. The hour is then a random value
                        // from 7 to 21, with the minute set to 0.
                        when (get(Calendar.DAY_OF_WEEK)) {
                            Calendar.SUNDAY -> { // Sunday -> move to the coming Saturday
                                add(Calendar.DAY_OF_MONTH, 6)

                            }
                            Calendar.FRIDAY,
                            Calendar.SATURDAY,
                            -> { // Friday or Saturday -> next day

                                add(Calendar.DAY_OF_MONTH, 1)
                            }
                            else -> {
                                set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
                            }
                        }
                        set(
                            Calendar.HOUR_OF_DAY,
                            Random().nextInt(15) + 7
                        )
                        set(Calendar.MINUTE, 0)

                        val timestamp = localStorage.getTypedValue(
                            "last_time_notify",
                            Long::class
                        ) ?: 0L
                        // If the last notification fell in the same week and year as the target,
                        // the target moves one week later.
                        if (timestamp > 0) {
                            val previous = Calendar.getInstance().apply {
                                timeInMillis = timestamp
                            }
                            if (previous.get(Calendar.WEEK_OF_YEAR) == get(Calendar.WEEK_OF_YEAR)
                                && previous.get(Calendar.YEAR) == get(Calendar.YEAR)
                            )
                                add(Calendar.WEEK_OF_YEAR, 1)
                        }
                        this;
                    }

                    // The delay is in milliseconds, measured from now to the chosen day and hour.
                    val delay = calendarStart.timeInMillis - Calendar.getInstance().timeInMillis
                    NotificationWorker.scheduleNotification(delay)


                }
                // Both workers are cancelled first, and are only enqueued again below when
                // notifications are on.
                WorkManager.getInstance(App.instance)
                    .cancelUniqueWork(DownloadNotificationDataWorker::class.java.simpleName)
                WorkManager.getInstance(App.instance).cancelUniqueWork(NotificationOnlineWorker::class.java.simpleName)
                // Both requests need a connected network. The data download starts after 10
                // seconds, and the online worker after one day.
                if (isOnNotify) {
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val workerRequest = OneTimeWorkRequest.Builder(
                        DownloadNotificationDataWorker::class.java
                    )
                        .setInitialDelay(10000, TimeUnit.MILLISECONDS)//  10s delay
                        .setConstraints(constraints).build();
                    WorkManager.getInstance(App.instance)
                        .enqueueUniqueWork(
                            DownloadNotificationDataWorker::class.java.simpleName,
                            ExistingWorkPolicy.KEEP,
                            workerRequest
                        );
                    // The current list, downloaded and shown a day after the last start.
                    WorkManager.getInstance(App.instance).enqueueUniqueWork(
                        NotificationOnlineWorker::class.java.simpleName, ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequest.Builder(NotificationOnlineWorker::class.java)
                            .setInitialDelay(1, TimeUnit.DAYS).setConstraints(constraints).build()
                    )
                }

            }.subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(NoOpRunnable())
        )
    }
}

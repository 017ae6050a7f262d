/*
 * Fetches the server's current time once, stores it in the StatisticPrefs active-time key and
 * stops the service. If the first attempt fails, it keeps trying on two paths that share the same
 * coroutine scope: a main-looper Handler that reschedules itself, and a default-network callback
 * that tries again whenever a network becomes available. The first successful attempt on either
 * path stores the time and calls stopSelf. onDestroy then removes the callback and pending
 * messages and cancels the scope.
 */
package com.tallalix.statistic.service

import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log
import app.net.crypto.ApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import device.UdidProvider
import prefs.StatisticPrefs

class ActiveService : Service() {
    private var handler: Handler? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val scope = MainScope()

    /**
     * Returns the response data only when the response code is 0. A nonzero code or any thrown
     * error yields an empty string, which every caller treats as failure.
     */
    private suspend fun getActiveTime(): String {
        // call api get time
        var time = ""
        try {
            val rxid = UdidProvider.getUdid(this@ActiveService)

            val activeResult = ApiFactory.createDefaultApi().getServerNowTime(rxid)
            Log.i("StatisticInfo", "ccc getActiveTime:$activeResult")
            if (activeResult.code == 0) {
                time = activeResult.data
            }
        } catch (ex: Throwable) {
            time = ""
            Log.e("StatisticInfo", "ccc getActiveTime error:$ex")
        }
        Log.i("StatisticInfo", "ccc getActiveTime time:$time")
        return time
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // MainScope runs this block on the main thread, so the network call is moved to the IO
        // dispatcher and the result comes back to the main thread.
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                getActiveTime()
            }

            if (result.isNotEmpty()) {
                // Assigning to the delegated local calls the SharedPref delegate's setter, so the
                // result is written under KEY_ACTIVE_TIME.
                var at by SharedPref(this@ActiveService, StatisticPrefs.KEY_ACTIVE_TIME, "")
                at = result

                stopSelf()
            } else {
                // Each failed attempt posts message 0 again after retryDelay, so retries continue
                // until one succeeds or the service is destroyed.
                handler = object : Handler(mainLooper) {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)

                        scope.launch {
                            val result = withContext(Dispatchers.IO) {
                                getActiveTime()
                            }

                            if (result.isNotEmpty()) {
                                var at by SharedPref(this@ActiveService, StatisticPrefs.KEY_ACTIVE_TIME, "")
                                at = result

                                stopSelf()
                            } else {
                                handler?.sendEmptyMessageDelayed(0, retryDelay)
                            }
                        }
                    }
                }
                // The first retry runs after initialDelay, which is 60,000 ms.
                handler!!.sendEmptyMessageDelayed(0, initialDelay)

                val connectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

                // A failed attempt here schedules nothing, so later retries depend on the handler
                // loop.
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        scope.launch {
                            val result = withContext(Dispatchers.IO) {
                                getActiveTime()
                            }

                            if (result.isNotEmpty()) {
                                var at by SharedPref(this@ActiveService, StatisticPrefs.KEY_ACTIVE_TIME, "")
                                at = result
                                stopSelf()

                            }
                        }
                    }
                }
                networkCallback = callback
                // If registration throws, the error is swallowed and only the handler retries
                // remain.
                try {
                    connectivityManager.registerDefaultNetworkCallback(callback)
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            // This clears every pending message 0, which is the only message the handler posts.
            handler?.removeMessages(0)
        } catch (ignored: Throwable) {
        }
        // Cancelling the scope stops in-flight attempts, so none of them can write the time or
        // call stopSelf after destruction.
        scope.cancel()
    }


    /**
     * Property initializers run at construction, before onCreate, so both delays are set when
     * onCreate reads them. Here 1 × 60 × 1000 = 60,000 ms and 5 × 60 × 1000 = 300,000 ms.
     */
    private val initialDelay = 1 * 60 * 1000L
    private val retryDelay = 5 * 60 * 1000L
}

/*
 * Builds a snapshot of device, build and identity fields in its constructor and copies them into
 * the public infoMap, with the set of keys chosen by the type string. It first settles an aid,
 * kept in secure settings when this package is the launcher and in shared preferences otherwise,
 * and creates one from ANDROID_ID or a random UUID on first use. For EVENT_TYPE and REPORT_TYPE it
 * also works out first-run flags and a hashed IMSI, and REPORT_TYPE adds RAM and storage totals.
 * Any Throwable stops the fill and is logged, and the entries already put stay.
 */
package com.tallalix.statistic.info

import hash.HashHelper
import system.SystemProperties
import udid.UdidProvider
import store.SecureStore
import prefs.PrefKeys
import app.ui.frame.DeviceUtils
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.tallalix.statistic.service.SharedPref
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.UUID

class StatisticInfo(
    private val context: Context,
    private val type: String
) : Serializable {

    /**
     * Insertion-ordered and public, so callers read the keys in the order the constructor puts
     * them.
     */
    val infoMap = LinkedHashMap<String, String?>()

    /**
     * gaid and cCode are never assigned, so toString always prints them as null.
     */
    private val gaid: String? = null
    var aid: String? = null
    var rofchno: String? = null
    var rofcusbr: String? = null
    var rofcusno: String? = null
    var sdkInt: String? = null
    var version: String? = null

    var productModel: String? = null
    private val cCode: String? = null
    var locale: String? = null
    var manufacturer: String? = null
    var luncher: String? = null
    /**
     * Stays "" unless type is EVENT_TYPE or REPORT_TYPE, and is then "" or a lowercase hash.
     */
    var imsi: String = ""
    var fid = ""

    init {
        // Was "e_2.b()": a minified no-argument call whose class (kotlinx.coroutines.e_2) is in no
        // jar and whose target could not be found; its result was unused.
    }

    /**
     * These delegates must stay above the main init block. Kotlin runs property initializers and
     * init blocks in declaration order, so moving them below would leave them uninitialized when
     * the init block reads spAid.
     */
    private var spAid: String by SharedPref<String>(context, "sp_s_aid", "")
    private var spCode: String by SharedPref<String>(context, "sp_s_code", "")
    private var spFirst: String by SharedPref<String>(context, "sp_s_first", "")
    private var spImsiFirst: String by SharedPref<String>(context, "sp_s_imsi_first", "")

    var utc_code: String? = null

    var ram: String? = null
    var rom: String? = null
    var hardware: String? = null
    var systemVersion: String? = null

    var brand: String? = null
    var isFirst: String? = null

    var isImsiFirst: String? = null // sp_s_imsi_first


    init {
        try {
            SystemProperties.getLauncherPackage(context)
            // The launcher keeps its ids in secure settings, other apps in shared preferences.
            val isLauncher = SystemProperties.getLauncherPackage(context) == context.getPackageName()
            if (isLauncher) {
                // For the launcher, aid persists in the secure setting "launhcer_android". A
                // missing or empty value triggers creation of a new one.
                aid = Settings.Secure.getString(context.getContentResolver(), "launhcer_android")
                if (aid == null || aid!!.isEmpty()) {
                    var androidId: String? = null
                    try {
                        androidId = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        );
                        // An empty ANDROID_ID is replaced by a random UUID. If getString throws,
                        // androidId stays null and aid keeps its old value.
                        if (TextUtils.isEmpty(androidId)) {
                            androidId = UUID.randomUUID().toString()
                        }
                    } catch (e: Throwable) {
                        Log.e("StatisticInfo", "aid fail:" + e.message)
                    }

                    if (androidId != null) {
                        aid = androidId
                        try {
                            // A failed write is only printed. This instance still uses the new
                            // aid, but the next one may create a different id if it came from a
                            // random UUID.
                            Settings.Secure.putString(
                                context.getContentResolver(),
                                "launhcer_android",
                                androidId
                            );
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                Log.e("StatisticInfo", "ccc  other")
                // Reads shared preference "sp_s_aid", which is "" when unset and so leads to
                // creating a new id.
                aid = spAid
                if (null == aid || aid!!.isEmpty()) {
                    var androidId: String? = null
                    try {
                        androidId = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        )
                        if (TextUtils.isEmpty(androidId)) {
                            androidId = UUID.randomUUID().toString()
                        }
                    } catch (e: Throwable) {
                        Log.e("StatisticInfo", "aid 1:" + e.message)
                    }

                    if (androidId != null) {
                        aid = androidId
                        // Assigning through the delegate writes the new aid back to "sp_s_aid".
                        spAid = androidId
                    }
                }
            }
            // PROPERTY_TYPE and any other unknown type skip this block, so isFirst and isImsiFirst
            // stay null and are left out of infoMap.
            if (type == EVENT_TYPE || type == REPORT_TYPE) {
                if (SystemProperties.getLauncherPackage(context) == context.getPackageName()) {
                    // isFirst is "1" only when the marker setting is absent, and the marker is
                    // then written. A later instance finds "1" and reports "0". If the write
                    // fails, the next instance reports "1" again.
                    isFirst = Settings.Secure.getString(
                        context.getContentResolver(),
                        "launhcer_is_frist"
                    )
                    if (isFirst == null || isFirst!!.isEmpty()) {
                        isFirst = "1"
                        try {
                            Settings.Secure.putString(
                                context.getContentResolver(),
                                "launhcer_is_frist",
                                "1"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        isFirst = "0"
                    }
                } else {
                    // The same first-run rule, using the shared preference "sp_s_first" as the
                    // marker.
                    isFirst = spFirst
                    isFirst = if (null == isFirst || isFirst!!.isEmpty()) {
                        spFirst = "1"
                        "1"
                    } else {
                        "0"
                    }
                }
                var imsi: String? = ""
                try {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // Any exception here, such as a missing phone-state permission, and any null
                    // or empty result all leave imsi as "".
                    imsi = telephonyManager.getSubscriberId()
                    if (TextUtils.isEmpty(imsi)) {
                        imsi = ""
                    }
                } catch (e: Exception) {
                    imsi = ""
                }

                // The IMSI is only reported hashed.
                if (!TextUtils.isEmpty(imsi)) {
                    // Uppercasing before hashing and lowercasing the result makes the same IMSI
                    // give the same string whatever its case.
                    imsi = HashHelper.hash(imsi!!.uppercase(Locale.getDefault())).lowercase(
                        Locale.getDefault()
                    )
                }

                // imsi cannot be null here, since every path above assigns either a non-empty
                // value or "".
                this.imsi = imsi!!
                if (SystemProperties.getLauncherPackage(context) == context.getPackageName()) {
                    isImsiFirst = Settings.Secure.getString(
                        context.getContentResolver(),
                        "launhcer_is_imsi_frist"
                    )
                    // isImsiFirst is "1" only when the marker is absent and an IMSI was read, and
                    // the marker is then written. With no SIM it reports "0" without writing, so a
                    // SIM inserted later is still reported once as "1", and "0" after that.
                    if (isImsiFirst == null || isImsiFirst!!.isEmpty()) {
                        if (imsi.isEmpty()) {
                            isImsiFirst = "0"
                        } else {
                            isImsiFirst = "1"
                            try {
                                Settings.Secure.putString(
                                    context.getContentResolver(),
                                    "launhcer_is_imsi_frist",
                                    "1"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        isImsiFirst = "0"
                    }
                } else {
                    // The same IMSI first-run rule, using the shared preference "sp_s_imsi_first"
                    // as the marker.
                    isImsiFirst = spImsiFirst
                    isImsiFirst = if (null == isImsiFirst || isImsiFirst!!.isEmpty()) {
                        if (imsi.isEmpty()) {
                            "0"
                        } else {
                            spImsiFirst = "1"
                            "1"
                        }
                    } else {
                        "0"
                    }
                }
            }



            rofchno = SystemProperties.getChannel()

            rofcusno = SystemProperties.getCustom()

            rofcusbr = SystemProperties.getBranch()

            version = Build.DISPLAY

            // Becomes "0" when the build date property is not set.
            utc_code = SystemProperties.get("ro.build.date.utc", "0")



            productModel = Build.MODEL

            sdkInt = Build.VERSION.SDK_INT.toString()

            // Joins the resources' language with the default locale's country, for example "en"
            // and "US" give "en-US".
            locale =
                context.getResources().getConfiguration().locale.language + "-" + Locale.getDefault().country

            luncher = SystemProperties.getLauncherPackage(context)

            brand = Build.BRAND

            manufacturer = Build.MANUFACTURER
            hardware = Build.HARDWARE

            systemVersion = Build.VERSION.RELEASE

            val imei = UdidProvider.getImei(context)

            val sn = UdidProvider.getDeviceSN()
            // In local-prefs mode, fid is computed from imei, sn, channel and branch. Both it and
            // imei are then stored under the PrefKeys keys, which BaseInfo reads, so the stored
            // values always match the current ones.
            if (DeviceUtils.useLocalPrefs(context)) {
                fid = UdidProvider.getFid(imei, sn, rofchno, rofcusbr)

                var sp_fid by SharedPref<String>(context, PrefKeys.fidKey, "")
                if (sp_fid.isNullOrEmpty()) {
                    sp_fid = fid
                } else if (sp_fid != fid) {
                    sp_fid = fid
                }

                var sp_imei by SharedPref<String>(context, PrefKeys.imeiKey, "")
                if (sp_imei.isEmpty()) {
                    sp_imei = imei
                } else if (sp_imei != imei) {
                    sp_imei = imei
                }
            }
            // RAM and storage are gathered only for REPORT_TYPE, so "rom" and "ram" appear only in
            // report maps.
            if (type == REPORT_TYPE) {
                val manager = ActivityManager.MemoryInfo();
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.getMemoryInfo(manager);

                // totalMem is a byte count.
                ram = manager.totalMem.toString()

                val systemFile = File("/data/data/" + context.packageName)

                // getTotalSpace gives the size in bytes of the partition holding this path, and 0
                // if the path names no partition.
                rom = systemFile.getTotalSpace().toString()

                // When not in local-prefs mode, fid is read from SecureStore only here. For the
                // other types in that mode it stays "", but it is still put into the map.
                if (!DeviceUtils.useLocalPrefs(context)) {
                    fid = SecureStore.getFid(context)
                }
                val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                format.format(System.currentTimeMillis())
            }



            println("imei:" + imei + ",sn:" + sn + ",fid:" + fid);



            // Channel, custom, branch and imei are left out of REPORT_TYPE maps and are put for
            // every other type.
            if (type != REPORT_TYPE) {
                rofchno?.let { infoMap.put("rofchno", it) }
                rofcusno?.let { infoMap.put("rofcusno", it) }
                rofcusbr?.let { infoMap.put("rofcusbr", it) }
                infoMap.put("imei", imei)
            }

            version?.let { infoMap.put("ver", it) }

            utc_code?.let { infoMap.put("utc_code", it) }
            sdkInt?.let { infoMap.put("sdk_int", it) }
            aid?.let { infoMap.put("aid", it) }

            isFirst?.let { infoMap.put("isfirst", it) }

            // imsi, sn and fid are put unconditionally, even when empty.
            infoMap.put("imsi", imsi)

            isImsiFirst?.let { infoMap.put("isImsifirst", it) }
            infoMap.put("sn", sn)
            infoMap.put("fid", fid)

            rom?.let { rom -> infoMap.put("rom", rom) }

            ram?.let { ram -> infoMap.put("ram", ram) }
            hardware?.let { hardware -> infoMap.put("hardware", hardware) }

            systemVersion?.let { systemVersion -> infoMap.put("systemVersion", systemVersion) }
            Objects.toString(infoMap)
        } catch (throwable: Throwable) {
            Log.e("StatisticInfo", "ccc " + throwable.message)
        }
    }


    /**
     * Prints selected fields, not infoMap. brand, locale, manufacturer and luncher appear here,
     * although the constructor never puts them into the map.
     */
    override fun toString(): String {
        return ("StatisticInfoPro{" +
                "gaid='" + gaid + '\'' +
                ", aid='" + aid + '\'' +
                ", rofchno='" + rofchno + '\'' +
                ", rofcusbr='" + rofcusbr + '\'' +
                ", rofcusno='" + rofcusno + '\'' +
                ", sdk_int=" + sdkInt +
                ", ver='" + version + '\'' +
                ", utc_code='" + utc_code + '\'' +
                ", brand='" + brand + '\'' +
                ", product_model='" + productModel + '\'' +
                ", locale='" + locale + '\'' +
                ", c_code='" + cCode + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", luncher='" + luncher + '\'' +
                ", isfirst='" + isFirst + '\'' +
                '}')
    }

    /**
     * The constructor compares type to these by equality, so any other string behaves like
     * PROPERTY_TYPE.
     */
    companion object {
        const val PROPERTY_TYPE: String = "Property"

        const val EVENT_TYPE: String = "Event"

        const val REPORT_TYPE: String = "Report"
    }
}

/*
 * Decides on each call whether to ask the user to rate the app. It keeps the launch count, version
 * code, first-launch time and reminder time in a private SharedPreferences file named after the
 * package. checkAskForReview updates those values and calls showDialog only once enough launches
 * and days have passed. A single Editor is shared with the dialog, so its button handlers add
 * their flags to the same pending edits. Outside test mode, tapping rate stops all later prompts,
 * while the cancel button only defers the next one.
 */
package com.telvinor.android.externals

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.content.res.ResourcesCompat
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog

object AppRater {
    private const val PREF_DONT_SHOW = "dontshow"
    private const val PREF_RATE_CLICKED = "rateclicked"
    private const val PREF_LAUNCH_COUNT = "launch_count"
    private const val PREF_APP_VERSION_CODE = "versioncode"
    private const val PREF_DATE_FIRST_LAUNCHED = "date_firstlaunch"
    private const val PREF_DATE_REMINDER_PRESSED = "date_reminder_pressed"

    /**
     * Call this method to start the AppRater dialog logic
     *
     * @param context A valid context
     */
    @SuppressLint("ApplySharedPref")
    fun checkAskForReview(context: Context) {
        val resources = context.resources

        val pref = context.getSharedPreferences(context.packageName + ".apprater", Context.MODE_PRIVATE)
        val editor = pref.edit()

        // In test mode the dialog appears on every call, skipping the opt-out checks and leaving
        // the counters untouched.
        if (resources.getInteger(R.integer.test_mode) == 1) {
            showDialog(context, editor)
            return
        }

        // Return quickly if user chose not to be bothered or already clicked on Rate
        if (pref.getBoolean(PREF_DONT_SHOW, false) || pref.getBoolean(PREF_RATE_CLICKED, false)) {
            return
        }

        // Stays 0 if the package lookup fails; in that case the stored version is neither compared
        // nor updated.
        var versionCode = 0

        var launchCount = pref.getLong(PREF_LAUNCH_COUNT, 0L)
        var dateFirstLaunch = pref.getLong(PREF_DATE_FIRST_LAUNCHED, 0L)
        val dateReminderPressed = pref.getLong(PREF_DATE_REMINDER_PRESSED, 0L)

        try {
            val packageName = context.packageName
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(packageName, 0)
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            // Reset launch count if the version changed
            if (pref.getInt(PREF_APP_VERSION_CODE, 0) != versionCode) {
                launchCount = 0
            }
            editor.putInt(PREF_APP_VERSION_CODE, versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Increment launch counter
        launchCount++
        editor.putLong(PREF_LAUNCH_COUNT, launchCount)

        // Get date of first launch
        if (dateFirstLaunch == 0L) {
            dateFirstLaunch = System.currentTimeMillis()
            editor.putLong(PREF_DATE_FIRST_LAUNCHED, dateFirstLaunch)
        }

        // Wait at least n days before opening
        if (launchCount >= resources.getInteger(R.integer.launches_until_prompt)) {
            // Both gates must pass: enough launches, and days_until_prompt days since first
            // launch. For example, 3 days gives 3*24*60*60*1000 = 259,200,000 ms.
            val days = (resources.getInteger(R.integer.days_until_prompt) * 24 * 60 * 60 * 1000).toLong()
            if (System.currentTimeMillis() >= dateFirstLaunch + days) {
                // Show the dialog if the reminder was never pressed or if n days have passed since the reminder
                if (dateReminderPressed == 0L) {
                    showDialog(context, editor)
                } else {
                    // Once the user has deferred, the prompt waits days_before_reminding days from
                    // the moment cancel was pressed, not from first launch.
                    val remindDays = (resources.getInteger(R.integer.days_before_reminding) * 24 * 60 * 60 * 1000).toLong()
                    if (System.currentTimeMillis() >= dateReminderPressed + remindDays) {
                        showDialog(context, editor)
                    }
                }
            }
        }
        // Runs whether or not the dialog appeared, so the new launch count, version and
        // first-launch date are saved. dialog.show does not block, so this apply happens before
        // any button click.
        editor.apply()
    }

    private fun showDialog(context: Context, editor: SharedPreferences.Editor) {
        val dialog: AlertDialog = AlertDialog.Builder(context)
                .setTitle(
                        TextProvider.get(context, R.string.foodtracker_page, R.string.app_review_section, R.string.app_rate_title)
                )
                .setMessage(
                        TextProvider.get(context, R.string.foodtracker_page, R.string.app_review_section, R.string.app_rate_message)
                )
                .setPositiveButton(
                        TextProvider.get(context, R.string.foodtracker_page, R.string.app_review_section, R.string.app_rate_now)
                ) { _: DialogInterface?, _: Int ->
                    TakeawayLog.log("AppRater - Rate button clicked")
                    // String.format fills the market_url template with the package name, and
                    // ACTION_VIEW hands the URI to whatever app handles it.
                    val url = String.format(context.getString(R.string.market_url), context.packageName)
                    val uri: Uri = Uri.parse(url)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    // Once stored, this flag makes every later non-test call return early.
                    editor.putBoolean(PREF_RATE_CLICKED, true)
                    editor.apply()
                }
                .setNegativeButton(
                        TextProvider.get(context, R.string.foodtracker_page, R.string.app_review_section, R.string.app_rate_cancel)
                ) { _: DialogInterface?, _: Int ->
                    // Remember when the reminder was pressed to ask again later
                    editor.putLong(PREF_DATE_REMINDER_PRESSED, System.currentTimeMillis())
                    editor.apply()
                }
                .create()

        // AlertDialog buttons are only available after the dialog is shown, so the negative
        // button's font is set in the show listener.
        dialog.setOnShowListener {
            val negative: Button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negative.typeface = ResourcesCompat.getFont(context, R.font.takeaway_sans_regular)
        }
        dialog.show()
    }
}

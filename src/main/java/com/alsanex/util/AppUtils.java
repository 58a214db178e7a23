package com.alsanex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CircleProfileActivity;
import com.alsanex.activities.LoginActivity;
import com.alsanex.call.CallDataManager;
import com.alsanex.gson_models.alert.Alert;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.language.DisplayLanguage;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.makefriends.Region;
import com.alsanex.gson_models.topic.Topic;
import com.alsanex.helpers.NetworkUtils;
import com.alsanex.opentok.CallService;
import com.alsanex.storage.CacheDatabase;
import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers shared by every screen: network state, toasts and dialogs, image loading, date,
 * time and number formatting, ids and hashes, and the call/notification housekeeping.
 */
public final class AppUtils {

    private static final String AVATAR_BASE_URL = "https://app.example/img/avatars/";

    private AppUtils() {
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AlsaNex.getAppContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    // ---------------------------------------------------------------- toasts and dialogs

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message, Context context) {
        showToast(context, message);
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A short toast shown through the application context, so it outlives the calling screen.
     */
    public static void showToastSdk(Context context, String message) {
        Context target = context != null ? context.getApplicationContext() : AlsaNex.getAppContext();
        Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with the message and an Ok button. Outside an activity the message is a toast.
     */
    public static void showOkDialog(String message, Context context) {
        if (!(context instanceof Activity)) {
            showToastLong(context, message);
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showMessage(String message, Activity activity) {
        showOkDialog(message, activity);
    }

    public static void showMessage(Activity activity, String message) {
        showOkDialog(message, activity);
    }

    public static void showError(String message, Activity activity) {
        showOkDialog(message, activity);
    }

    public static void showErrorMessage(String message, Activity activity) {
        showOkDialog(message, activity);
    }

    public static void showErrorMessage(Activity activity, String message) {
        showOkDialog(message, activity);
    }

    public static void showAlert(Activity activity, String message) {
        showOkDialog(message, activity);
    }

    /**
     * Shows a server alert: title, message and one action button, which opens the alert's
     * actionActivity when it names one. The alert is removed from the cache once shown.
     */
    public static void showAlert(final Alert alert, final Activity activity) {
        if (alert == null || activity == null || activity.isFinishing()) return;
        String action = TextUtils.isEmpty(alert.getActionName()) ? activity.getString(R.string.ok) : alert.getActionName();
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(alert.getTitle())
                .setMessage(alert.getMessage())
                .setCancelable(false)
                .setPositiveButton(action, (dialog, which) -> {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(alert.getActionActivity())) {
                        navigateToScreen(alert.getActionActivity(), activity);
                    }
                })
                .show();
        if (alert.getId() != null) {
            CacheDatabase.getInstance(AlsaNex.getAppContext()).deleteAlert(alert.getId());
        }
    }

    /**
     * Asks to update the app: Update opens its store page, Cancel closes the dialog.
     */
    public static void showUpgradeDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> openPlayStore(activity))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Starts the activity named by a server alert: a full class name, or a simple name in
     * com.alsanex.activities (e.g. "MainActivity"). An unknown name starts nothing.
     */
    public static void navigateToScreen(String screen, Activity activity) {
        if (TextUtils.isEmpty(screen) || activity == null) return;
        String className = screen.contains(".") ? screen : "com.alsanex.activities." + screen;
        try {
            activity.startActivity(new Intent(activity, Class.forName(className)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast(context, "Copied to clipboard");
        }
    }

    // ---------------------------------------------------------------- text views

    /**
     * Sets the text and shows the view; an empty text hides it (GONE, or INVISIBLE when
     * keepSpace is true).
     */
    public static void setTextOrHide(TextView textView, String text, boolean keepSpace) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void setFormattedText(TextView textView, String text, boolean keepSpace) {
        setTextOrHide(textView, text, keepSpace);
    }

    /**
     * "label value", e.g. "Requested on 12 Mar".
     */
    public static void setLabeledText(String label, String value, TextView textView) {
        textView.setText(label + " " + (value == null ? "" : value));
    }

    public static void setLabelText(String label, String value, TextView textView) {
        setLabeledText(label, value, textView);
    }

    public static void setPrefixedText(String prefix, String value, TextView textView) {
        setLabeledText(prefix, value, textView);
    }

    public static void tintCompoundDrawables(TextView textView, int colorRes) {
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    // ---------------------------------------------------------------- images

    private static RequestOptions profileOptions() {
        return new RequestOptions().placeholder(R.drawable.placeholder_profile).error(R.drawable.placeholder_profile);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void loadImageSimple(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(profileOptions()).into(imageView);
    }

    public static void loadImageFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).apply(profileOptions()).into(imageView);
    }

    public static void loadImageNoPlaceholder(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadRatingImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadFullImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(decode(url)).apply(profileOptions()).into(imageView);
    }

    /**
     * A size of 0 or less keeps the image's own size.
     */
    public static void loadImageSized(Context context, String url, ImageView imageView, int size) {
        RequestOptions options = new RequestOptions();
        if (size > 0) options = options.override(size, size);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadProfileImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(profileOptions()).into(imageView);
    }

    public static void loadDecodedProfileImage(Context context, String url, ImageView imageView) {
        loadProfileImage(context, decode(url), imageView);
    }

    public static void loadFileImage(Context context, File file, ImageView imageView) {
        loadImageFile(context, file, imageView);
    }

    public static void loadFileWithProfilePlaceholder(Context context, File file, ImageView imageView) {
        loadImageFile(context, file, imageView);
    }

    public static void loadUploadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(profileOptions()).into(imageView);
    }

    public static void loadUploadFile(Context context, File file, ImageView imageView) {
        loadImageFile(context, file, imageView);
    }

    public static void loadDecodedUploadImage(Context context, String url, ImageView imageView) {
        loadProfileImage(context, url, imageView);
    }

    /**
     * Loads the (URL-encoded) picture; without one, the default avatar for the gender and user id.
     */
    public static void loadProfileImageDecoded(Context context, String url, String gender, String userId, ImageView imageView) {
        String picture = decode(url);
        if (TextUtils.isEmpty(picture) || picture.endsWith("null")) {
            String avatar = getProfileImageName(gender, userId);
            picture = TextUtils.isEmpty(avatar) ? null : AVATAR_BASE_URL + avatar + ".png";
        }
        loadProfileImage(context, picture, imageView);
    }

    public static void loadProfileImageByGender(Context context, String url, String gender, String userId, ImageView imageView) {
        loadProfileImageDecoded(context, url, gender, userId, imageView);
    }

    /**
     * The default avatar name for a user, e.g. "female_3" for a woman with user id 13. Empty when
     * the gender is unknown.
     */
    public static String getProfileImageName(String gender, String userId) {
        if (TextUtils.isEmpty(gender)) return "";
        String prefix = gender.equalsIgnoreCase("Female") ? "female" : "male";
        return prefix + "_" + (parseLongOrZero(userId) % 10);
    }

    public static String facebookPictureUrl(String facebookId) {
        return "https://graph.facebook.com/" + facebookId + "/picture?type=large";
    }

    private static String decode(String url) {
        if (url == null) return null;
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    // ---------------------------------------------------------------- numbers

    public static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 950 gives "950", 1200 gives "1.2K", 3400000 gives "3.4M".
     */
    public static String formatCompactNumber(long number) {
        if (number < 1000) return String.valueOf(number);
        DecimalFormat format = new DecimalFormat("0.#");
        if (number < 1000000) return format.format(number / 1000.0) + "K";
        if (number < 1000000000) return format.format(number / 1000000.0) + "M";
        return format.format(number / 1000000000.0) + "B";
    }

    public static String formatCompactNumber(int number) {
        return formatCompactNumber((long) number);
    }

    /**
     * 1234567 gives "1,234,567".
     */
    public static String formatNumberWithCommas(long number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, int size) {
        return android.graphics.Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public static float dpToPx(float dp) {
        return dpToPx(dp, AlsaNex.getAppContext());
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- dates and times

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static long currentUtcMillis() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    /**
     * e.g. "2020-03-14T17:05:09.123+0530", for log lines.
     */
    public static String formatIsoTimestamp(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSSZ", millis);
    }

    public static String formatTimestamp(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String getCurrentTime() {
        return formatTimestamp(System.currentTimeMillis());
    }

    public static String formatTime(long millis) {
        return format("hh:mm:ss a", millis);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
    }

    public static String formatTime12h(Date date) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
    }

    public static String formatTimeShort(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
    }

    public static String formatTimeHourMinute(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * Milliseconds as "HH:mm:ss", e.g. 3725000 gives "01:02:05" (the countdowns pass milliseconds and tick by 1000).
     */
    public static String formatTimeHms(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * Milliseconds as "mm:ss", e.g. 65000 gives "01:05".
     */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * e.g. "14 Mar 2020".
     */
    public static String formatDateShort(long millis) {
        return format("dd MMM yyyy", millis);
    }

    public static String formatDate(long millis) {
        return format("dd MMM yyyy", millis);
    }

    public static String formatDayMonth(long millis) {
        return format("dd MMM", millis);
    }

    public static String formatDayMonthLocal(long millis) {
        return format("dd MMM", millis);
    }

    public static String formatDateRange(long startMillis, long endMillis) {
        return formatDayMonth(startMillis) + " - " + formatDayMonth(endMillis);
    }

    public static String formatDateTime(long millis) {
        return format("dd MMM yyyy HH:mm:ss", millis);
    }

    public static String formatDateTimeLocal(long millis) {
        return format("dd MMM yyyy, hh:mm a", millis);
    }

    /**
     * e.g. "just now", "5 minutes ago", "3 hours ago", "2 days ago", or the date after a week.
     */
    public static String getTimeAgo(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60000L) return "just now";
        long minutes = diff / 60000L;
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        long hours = minutes / 60;
        if (hours < 24) return hours + (hours == 1 ? " hour ago" : " hours ago");
        long days = hours / 24;
        if (days < 7) return days + (days == 1 ? " day ago" : " days ago");
        return formatDateShort(millis);
    }

    public static String getLocalTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getTimeZone() {
        return getLocalTimeZoneId();
    }

    public static String getTimezone() {
        return getLocalTimeZoneId();
    }

    /**
     * A time picked on screen ("05:30 PM", local time) as seconds since midnight UTC, the form the
     * talk status and talk request time fields take. Unreadable text gives 0.
     */
    public static int parseTimeOfDayOffset(String time) {
        try {
            Date parsed = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time);
            Calendar picked = Calendar.getInstance();
            picked.setTime(parsed);
            Calendar local = Calendar.getInstance();
            local.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY));
            local.set(Calendar.MINUTE, picked.get(Calendar.MINUTE));
            local.set(Calendar.SECOND, 0);
            local.set(Calendar.MILLISECOND, 0);
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(local.getTimeInMillis());
            return utc.get(Calendar.HOUR_OF_DAY) * 3600 + utc.get(Calendar.MINUTE) * 60;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Today's local Date for a time of day given in seconds since midnight UTC.
     */
    private static Date timeOfDay(int utcSeconds) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.set(Calendar.HOUR_OF_DAY, 0);
        utc.set(Calendar.MINUTE, 0);
        utc.set(Calendar.SECOND, 0);
        utc.set(Calendar.MILLISECOND, 0);
        utc.add(Calendar.SECOND, utcSeconds);
        return utc.getTime();
    }

    /**
     * Two times of day (seconds since midnight UTC) as Dates under "timeFrom" and "timeTo".
     */
    public static Map<String, Date> getTimeWindow(Integer timeFrom, Integer timeTo) {
        Map<String, Date> map = new HashMap<>();
        map.put("timeFrom", timeOfDay(timeFrom == null ? 0 : timeFrom));
        map.put("timeTo", timeOfDay(timeTo == null ? 0 : timeTo));
        return map;
    }

    public static Map<String, Date> getTimeRange(Integer timeFrom, Integer timeTo) {
        return getTimeWindow(timeFrom, timeTo);
    }

    public static Map<String, Date> parseTimeWindow(int timeFrom, int timeTo) {
        return getTimeWindow(timeFrom, timeTo);
    }

    /**
     * Minutes of talk per speech report, from the report time setting in seconds (default 1800).
     */
    public static int getReportIntervalMinutes() {
        return AppPreferences.getInt(AlsaNex.getAppContext(), "SETTINGS_SPEECH_REPOPRT_GEN_TIME", 1800) / 60;
    }

    // ---------------------------------------------------------------- device and app

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getAppVersion(Context context) {
        return getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model != null && manufacturer != null && model.toLowerCase(Locale.ENGLISH).startsWith(manufacturer.toLowerCase(Locale.ENGLISH))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getLocaleString() {
        return Locale.getDefault().toString();
    }

    public static Long getUserIdLong() {
        return parseLongOrZero(AppPreferences.getUserId());
    }

    public static boolean isAppInBackground(Context context) {
        return ForegroundChecker.isAppInBackground(context);
    }

    public static boolean isScreenOn() {
        return isScreenOn(AlsaNex.getAppContext());
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    public static boolean isScreenInteractive(Context context) {
        return isScreenOn(context);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Class name of the activity on top of this app's task, or "" when none is known.
     */
    public static String getTopActivityClassName() {
        ActivityManager am = (ActivityManager) AlsaNex.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null) {
                return tasks.get(0).getTaskInfo().topActivity.getClassName();
            }
        }
        return "";
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void openPlayStore(Activity activity) {
        openOwnAppPlayStore(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void openOwnAppPlayStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- ids and hashes

    /** A decimal id (callers also send it as a long): the time in ms followed by three random digits. */
    public static String generateUniqueId() {
        return String.valueOf(System.currentTimeMillis() * 1000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(1000));
    }

    public static String generateTalkId() {
        return generateUniqueId();
    }

    /**
     * HMAC-SHA256 of data under key, Base64 without line breaks.
     */
    public static String hmacSha256Base64(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String generateHash(String key, String data) {
        return hmacSha256Base64(key, data);
    }

    public static String createHash(String key, String data) {
        return hmacSha256Base64(key, data);
    }

    /**
     * SHA-256 (hex) of the stored user id and the current minute, sent with every request body.
     */
    public static String generateSignature() {
        try {
            String source = AppPreferences.getUserId() + ":" + (System.currentTimeMillis() / 60000L);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.US, "%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static JSONObject toJsonObject(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---------------------------------------------------------------- app data

    public static String joinLanguages(List<Language> languages) {
        List<String> names = new ArrayList<>();
        if (languages != null) {
            for (Language language : languages) names.add(language.getLanguage());
        }
        return TextUtils.join(",", names);
    }

    public static boolean hasEnglish(List<Language> languages) {
        if (languages != null) {
            for (Language language : languages) {
                if ("English".equalsIgnoreCase(language.getLanguage())) return true;
            }
        }
        return false;
    }

    /**
     * True when the display language code is one of the offered display languages.
     */
    public static boolean hasLanguage(String languageCode, List<DisplayLanguage> displayLanguages) {
        if (TextUtils.isEmpty(languageCode) || displayLanguages == null) return false;
        for (DisplayLanguage language : displayLanguages) {
            if (languageCode.equalsIgnoreCase(language.getLanguageCode())) return true;
        }
        return false;
    }

    public static String joinTipTexts(List<?> texts) {
        List<String> lines = new ArrayList<>();
        if (texts != null) {
            for (Object text : texts) lines.add(String.valueOf(text));
        }
        return TextUtils.join("\n", lines);
    }

    public static Region findRegionByName(List<Region> regions, String name) {
        if (regions != null) {
            for (Region region : regions) {
                if (region.getName() != null && region.getName().equalsIgnoreCase(name)) return region;
            }
        }
        return null;
    }

    public static Region findRegionById(List<Region> regions, Integer id) {
        if (regions != null && id != null) {
            for (Region region : regions) {
                if (id.equals(region.getId())) return region;
            }
        }
        return null;
    }

    /**
     * Title of a cached topic ("topic_list"), or "" when the id is not cached.
     */
    public static String getTopicName(Context context, String topicId) {
        for (Topic topic : CacheDatabase.getInstance(context).getArray("topic_list", Topic[].class)) {
            if (topicId != null && topicId.equals(topic.getTopicId())) return topic.getTopic();
        }
        return "";
    }

    /**
     * English level 1 to 10 as a title; 0 or less is "Not rated".
     */
    public static String getRatingLabel(int level) {
        if (level <= 0) return "Not rated";
        if (level <= 2) return "Beginner";
        if (level <= 4) return "Elementary";
        if (level <= 6) return "Intermediate";
        if (level <= 8) return "Advanced";
        return "Fluent";
    }

    public static String getEnglishLevelTitle(int level) {
        return getRatingLabel(level);
    }

    /**
     * Passing years offered for an institute, from six years ahead back to 1970, newest first.
     */
    public static List<String> getPassingYears() {
        List<String> years = new ArrayList<>();
        int last = Calendar.getInstance().get(Calendar.YEAR) + 6;
        for (int year = last; year >= 1970; year--) years.add(String.valueOf(year));
        return years;
    }

    /**
     * Removes a college from the list: every copy of it from a search list, otherwise the first.
     */
    public static <T> void removeCollege(List<T> colleges, T college, boolean isSearchList) {
        if (colleges == null) return;
        if (isSearchList) {
            colleges.removeAll(Collections.singleton(college));
        } else {
            colleges.remove(college);
        }
    }

    public static boolean canShareGroup(Group group) {
        return group != null && !TextUtils.isEmpty(group.getCirclePasscode());
    }

    public static void openGroupScreen(Activity activity, Group group) {
        CircleProfileActivity.start(activity, group);
    }

    public static void openGroup(Context context, Group group) {
        Intent intent = new Intent(context, CircleProfileActivity.class)
                .putExtra("EXTRA_GROUP_ID", group.getGroup_id())
                .putExtra("EXTRA_GROUP_NAME", group.getGroup_name());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the chat SDK's conversation with a buddy, remembering which user the chat id belongs to.
     */
    public static void loginAndOpenChat(Activity activity, String chatId, String name, String userId) {
        if (!TextUtils.isEmpty(chatId)) {
            AlsaNex.messageShorthands.put(chatId, userId);
        }
        activity.startActivity(new Intent(activity, ConversationActivity.class)
                .putExtra(ConversationUIService.USER_ID, chatId)
                .putExtra(ConversationUIService.DISPLAY_NAME, name)
                .putExtra(ConversationUIService.TAKE_ORDER, true));
    }

    /**
     * Hands the stored FCM token to the chat SDK, so chat pushes reach this device.
     */
    public static void updateFcmInApplozic() {
        String fcmId = AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id", "");
        if (!TextUtils.isEmpty(fcmId)) {
            Applozic.getInstance(AlsaNex.getAppContext()).setDeviceRegistrationId(fcmId);
        }
    }

    /**
     * Local sign-out: stops the call listener, clears preferences and the cache, and opens login
     * as the only screen.
     */
    public static void logout(Context context) {
        CallDataManager.getInstance().stopListening();
        AppPreferences.clearPreferences(context);
        CacheDatabase.getInstance(context).clearAll();
        clearAllNotifications();
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // ---------------------------------------------------------------- calls and notifications

    public static void stopCallService() {
        Context context = AlsaNex.getAppContext();
        context.startService(new Intent(context, CallService.class).setAction("com.alsanex.action.stopforeground"));  // CallService's own stop: it cancels the call timer too
    }

    public static void resetCall() {
        CallService.resetCallState();
    }

    public static void resetCallSession() {
        CallService.resetCallState();
    }

    public static void clearAllNotifications() {
        NotificationManager manager = (NotificationManager) AlsaNex.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    public static Set<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return new HashSet<>();
        return adapter.getBondedDevices();
    }

    /**
     * The bonded devices while a headset is connected, otherwise none.
     */
    public static Set<BluetoothDevice> getConnectedBluetoothDevices() {
        return isBluetoothHeadsetConnected() ? getBondedDevices() : new HashSet<>();
    }

    public static boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    public static boolean connectBluetoothDevices() {
        return isBluetoothHeadsetConnected();
    }

    public static boolean isAudioOutputConnected() {
        AudioManager manager = (AudioManager) AlsaNex.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return manager != null && (manager.isWiredHeadsetOn() || manager.isBluetoothA2dpOn() || manager.isBluetoothScoOn());
    }

    public static void pairDevice(BluetoothDevice device) {
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) device.createBond();
    }

    public static void connectDevice(BluetoothDevice device) {
        pairDevice(device);
    }
}

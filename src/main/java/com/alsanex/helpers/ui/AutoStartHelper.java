/*
 * Prompts the user to let the app auto-start or run in the background so it keeps receiving
 * incoming calls. checkAutoStartPermission picks the prompt. On three named manufacturers, while
 * the "is_show_auto_start_dailog" preference is true, it shows the auto-start dialog; otherwise it
 * shows the battery dialog if the app is not exempt from battery optimization. The dialog buttons
 * open a Freshchat FAQ filtered by tag, open vendor or system settings screens, or clear the
 * preference so the auto-start prompt stops.
 */
package com.alsanex.helpers.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookSdk;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AutoStartHelper {

    public static void showAutoStartDialog(final Activity activity) {
        // A finishing activity cannot host a new dialog window, so nothing is shown.
        if(activity.isFinishing()){
            return;
        }
        final AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(activity,R.style.AlertDialogTheme);
        dialogBuilder.setTitle("Allow Autostart for Buddytalk");
        dialogBuilder.setMessage(R.string.please_enable_autostart_setting_for_alsanex_in_your_device_to_seamlessly_receive_incoming_calls_on_your_talk_request_and_talk_status);
        dialogBuilder.setPositiveButton(R.string.learn_more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFaqHelp(activity);
            }
        });
        dialogBuilder.setNeutralButton(R.string.i_have_enabled_auto_start, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = null;
                if (alertDialog != null)
                    alertDialog.cancel();
                // Storing false stops checkAutoStartPermission from showing this dialog again;
                // later checks fall through to the battery dialog.
                AppPreferences.setBoolean(activity,
                        "is_show_auto_start_dailog",
                        false);
            }
        });

        dialogBuilder.setNegativeButton(R.string.go_to_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                        Intent intent = new Intent();
                        // Only three manufacturer strings have a target screen here; on any other
                        // device this button just closes the dialog.
                        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            // Resolving the intent first means the start is skipped when the
                            // component is not installed (an empty list).
                            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            if(list.size() > 0){
                                startActivitySafely(activity,intent);
                            }
                        } else if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
                            openOppoAutoStart(activity);
                        }
                        else if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)){
                            openVivoAutoStart(activity);
                        }
                } catch (Exception e) {

                }
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        // Not cancelable, so back press and outside taps do nothing and the user must pick a
        // button.
        dialog.setCancelable(false);
        dialog.show();

    }

    public static void showBatteryOptimizationDialog(final Activity activity){
        if(activity.isFinishing()){
            return;
        }
        final AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(activity,R.style.AlertDialogTheme);
        dialogBuilder.setTitle("Allow Buddytalk connect in background");
        dialogBuilder.setMessage("To ensure you keep receiving call back from the users on your talk request and status.\n\nWe have optimized to consume least amount of battery.");
        dialogBuilder.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              showFaqHelp(activity);
            }
        });
        dialogBuilder.setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system prompt that asks to exempt the package named in the data URI,
                // which is this app, from battery optimizations.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivitySafely(activity,intent);
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Only ActivityNotFoundException is absorbed; other exceptions, such as SecurityException,
     * reach the caller.
     */
    private static void startActivitySafely(Context context,Intent intent) {
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    public static void checkAutoStartPermission(Activity activity) {

         // && binds tighter than ||, so each manufacturer test is paired with its own preference
         // check. For example, a matching manufacturer with the preference false falls through to
         // the battery branch.
         if("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && AppPreferences.getBoolean(activity, "is_show_auto_start_dailog", true)
                || "oppo".equalsIgnoreCase(Build.MANUFACTURER) && AppPreferences.getBoolean(activity, "is_show_auto_start_dailog", true)
                || "vivo".equalsIgnoreCase(Build.MANUFACTURER) && AppPreferences.getBoolean(activity,"is_show_auto_start_dailog",true) ){
            showAutoStartDialog(activity);
        }else if(!AppUtils.isIgnoringBatteryOptimizations(activity)) {
                showBatteryOptimizationDialog(activity);
        }
    }

    /**
     * Each attempt goes through startActivitySafely, which absorbs ActivityNotFoundException. A
     * later fallback therefore runs only when an earlier attempt throws some other exception.
     */
    public static void openVivoAutoStart(Context context){
        try {
                Intent intent = new Intent();
                // Only this first intent carries FLAG_ACTIVITY_NEW_TASK, which allows starting it
                // from a non-Activity Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                startActivitySafely(context,intent);
            } catch (Exception e1) {
                try {


                    Intent intent = new Intent();

                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    startActivitySafely(context,intent);
                } catch (Exception e2) {

                    try {

                        Intent intent = new Intent();
                        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        startActivitySafely(context,intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
    }

    private static  void openOppoAutoStart(Context context){

        try {
            // The app's own details settings page opens first, and a vendor startup screen is then
            // attempted on top of it.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                startActivitySafely(context,intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                    startActivitySafely(context,intent);
                } catch (Exception ex) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        startActivitySafely(context,intent);
                    } catch (Exception exx) {
                        // This last resort calls context.startActivity directly, so a failure here
                        // is not caught inside this method.
                        context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                    }
                }
            }
        }
    }

    private static void showFaqHelp(Activity activity) {
        // Freshchat is configured and initialised on every call, with images loaded through Glide
        // and credentials read from string resources, before the FAQs are shown.
        Freshchat.setImageLoader(new GlideImageLoader());

        String appID = activity.getString(R.string.freshchat_api_id);
        String appKey = activity.getString(R.string.freshchat_api_key);

        FreshchatConfig freshchatConfig = new FreshchatConfig(appID, appKey);
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);

        Freshchat.getInstance(FacebookSdk.getApplicationContext()).init(freshchatConfig);
        FaqOptions faqOptions = new FaqOptions()
                .showFaqCategoriesAsGrid(false)
                .showContactUsOnFaqScreens(true)
                .showContactUsOnFaqNotHelpful(true);

        faqOptions.shouldShowContactUsOnFaqScreens();
        List<String> tags = new ArrayList<>();
        tags.add("autostart");
        // Lists only FAQ articles tagged "autostart", under the title "Learn more".
        faqOptions.filterByTags(tags, "Learn more", FaqOptions.FilterType.ARTICLE);
        Freshchat.showFAQs(activity,faqOptions);
    }

}

/*
 * Asks for a star rating and routes the answer. Ratings above 4 open the store page, ratings from
 * just above 0 up to 4 send a feedback message into a Freshchat conversation, and 0 keeps the
 * dialog open with a reminder. The positive button's real handler is attached after show() so the
 * dialog can stay open.
 */
package com.alsanex.helpers.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.crashlytics.android.Crashlytics;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.alsanex.R;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RatingDialog {

    /**
     * Shows rating alert dialog
     * @param activity activity instance
     */
    public static void showRatingDialog(final Activity activity){
        if(activity.isFinishing()){
            return;
        }

        final AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(activity,R.style.AlertDialogTheme);
        dialogBuilder.setTitle(activity.getText(R.string.rate_the_app));
        View layout = LayoutInflater.from(activity).inflate(R.layout.view_rating,null);
        final AppCompatRatingBar ratingBar = layout.findViewById(R.id.rating_bar);
        dialogBuilder.setView(layout);
        // Left empty because a View.OnClickListener replaces this handler after show(); that
        // replacement stops the button from closing the dialog automatically.
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel,null);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // getButton returns the button only after show(), hence this order. Since automatic
        // dismissal is bypassed, each branch below calls dismiss itself when needed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A rating above 4, such as 5, is stored as the Freshchat user property "Rating"
                // before the store opens. An exception there is logged, and the dialog still
                // closes.
                if(ratingBar.getRating() > 4){
                    try{
                        Freshchat.getInstance(activity).setUserProperty("Rating", ratingBar.getRating()+"");
                        AppUtils.openPlayStore(activity);
                    } catch(Exception e){
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                }
                else if(ratingBar.getRating() > 0 && ratingBar.getRating() <= 4){
                    List<String> listOfTags = new ArrayList<>();
                    listOfTags.add("feedback");
                    dialog.dismiss();
                    ConversationOptions conversationOptions = new ConversationOptions()
                            .filterByTags(
                                    listOfTags, "Feedback");
                    String message = "My rating for Buddytalk app is "  + (int)ratingBar.getRating();
                    FreshchatMessage messageThatWillGoInBox = new FreshchatMessage()
                            .setTag("Feedback")
                            .setMessage(message);
                    // The feedback message is sent first, then the conversation screen filtered to
                    // the "feedback" tag opens.
                    Freshchat.sendMessage(activity, messageThatWillGoInBox);
                    Freshchat.showConversations(activity, conversationOptions);
                }
                else{
                AppUtils.showToast(activity,"Please rate!");
                }
            }
        });
    }

}

/*
 * Counts launches in private shared preferences and shows a one-time rating dialog on exactly the
 * third counted call to maybeOffer. After that it sets a flag that stops all later counting. show
 * builds the dialog from a layout with a question panel and two follow-up panels. A yes answer
 * swaps in a panel that opens the app's store page, and a no answer swaps in a panel that opens an
 * email chooser for feedback. Each outcome is reported through Analytics.
 */
package ru.prinoto.stickman.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.Analytics;
import com.zalivka.commons.utils.BuildType;

public class AppRater2 {

    private final static String PREF_NAME = "apprater";
    private final static String DONT_ASK = "dontask";
    private final static String LAUNCH_COUNT = "launch_count";

    private final static int LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Each call made before the flag is set adds one to the stored counter. Trace: calls one and
     * two store 1 and 2. Call three stores 3, shows the dialog and sets DONT_ASK. Call four
     * returns at the flag check without touching the counter.
     */
    public static void maybeOffer(Context context) {

        // Builds for which BuildType.isKDDI() holds never count launches or show the prompt.
        if (BuildType.isKDDI()) {
            return;
        }

        // Get shared preferences
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // leave when already asked
        if (prefs.getBoolean(DONT_ASK, false)) {
            return;
        }

        // A missing key reads as 0, so the first call stores 1.
        long launch_count = prefs.getLong(LAUNCH_COUNT, 0) + 1;

        // Increment launch counter
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAUNCH_COUNT, launch_count);
        editor.apply();

        // Ask once, exactly on the LAUNCHES_UNTIL_PROMPT-th launch
        if (launch_count == LAUNCHES_UNTIL_PROMPT) {
            show(context);
            editor = prefs.edit();
            editor.putBoolean(DONT_ASK, true);
            editor.apply();
        }
    }

    /**
     * Can be called directly. It neither reads nor writes the preferences, so calling it leaves
     * the launch counter and flag unchanged.
     */
    public static void show(final Context ctx) {

        Analytics.event("ui", "app_rater2", "shown");

        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(ctx).inflate(R.layout.apprater, null);
        dialog.setContentView(root);

        final TextView msg = root.findViewById(R.id.apprater_msg);
        // lay_main holds the first question, and lay_great and lay_fuck hold the follow-ups. Each
        // panel has its own yes/no button pair, and msg is retitled when a follow-up panel
        // appears.
        final LinearLayout lay_main = root.findViewById(R.id.apprater_lay_main);
        final LinearLayout lay_fuck = root.findViewById(R.id.apprater_lay_fuck);
        final LinearLayout lay_great = root.findViewById(R.id.apprater_lay_great);

        final Button main_yes = root.findViewById(R.id.apprater_yes1);
        final Button main_no = root.findViewById(R.id.apprater_no1);

        final Button great_yes = root.findViewById(R.id.apprater_yes1_yes2);
        final Button great_no = root.findViewById(R.id.apprater_yes1_no2);

        final Button fuck_no = root.findViewById(R.id.apprater_no1_no2);
        final Button fuck_yes = root.findViewById(R.id.apprater_no1_yes2);

        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        // main_no gets this close listener first, but the later setOnClickListener call for
        // main_no replaces it. So main_no switches panels instead of closing, and only great_no
        // and fuck_no keep this close action.
        main_no.setOnClickListener(close);
        great_no.setOnClickListener(close);
        fuck_no.setOnClickListener(close);

        main_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_main.setVisibility(View.INVISIBLE);
                lay_great.setVisibility(View.VISIBLE);
                msg.setText(R.string.app_rater_to_market);
                // great_yes gets its listener only once the positive panel is shown, so pressing
                // it does nothing before main_yes is pressed.
                great_yes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // URI. Here the failure is only printed, and the event is still logged and
                        // the dialog still closed.
                        try {
                            Uri uri = Uri.parse((BuildType.isAmazon() ? 
                            		"https://www.amazon.com/Zalissadasdavka-Mobdasile-Ddasrawing-Cadasrtoons-FULL/dp/B0192342SEND0" :
                                    "market://details?id=" + ctx.getPackageName() ));
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            ctx.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Analytics.event("ui", "app_rater2", "good");
                        dialog.dismiss();
                    }
                });
            }
        });

        main_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_main.setVisibility(View.INVISIBLE);
                lay_fuck.setVisibility(View.VISIBLE);
                msg.setText(R.string.app_rater_feedback);
                fuck_yes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the store path, this startActivity call has no try/catch. The
                        // chooser lets the user pick the mail app, and the subject is preset to
                        // the app name.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "feedback@example.com", null));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.appname));
                        ctx.startActivity(Intent.createChooser(emailIntent, ctx.getString(R.string.whattodo)));

                        Analytics.event("ui", "app_rater2", "bad+feedback");
                        dialog.dismiss();
                    }
                });
            }
        });

        // Taps outside the dialog do not close it, but the back key still cancels it because the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

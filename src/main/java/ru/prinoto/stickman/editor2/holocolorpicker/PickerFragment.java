/*
 * Color chooser dialog with red, green and blue seek bars and a preview swatch. showPicker passes
 * the broadcast action and the starting color as arguments. On OK, the chosen color is sent as a
 * local broadcast with that action and the EXTRA_COLOR int extra, so the caller must register a
 * LocalBroadcastManager receiver for the action it passed. Cancel sends nothing.
 */
package ru.prinoto.stickman.editor2.holocolorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.stickdraw.animaton.maker.R;

public class PickerFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Key of the int extra that carries the chosen color in the result broadcast.
     */
    public static final String EXTRA_COLOR = "color_created";

    /**
     * Bars are kept in red, green, blue order, and getColor reads them by index.
     */
    private SeekBar[] mBars;
    private View mPreview;

    // the last flag of the callers has no use in this chooser
    public static void showPicker(FragmentManager fm, String action, int color, boolean unused) {
        PickerFragment f = new PickerFragment();
        // The arguments bundle carries the action and the starting color, and it survives
        // recreation of the fragment.
        Bundle args = new Bundle();
        args.putString("action", action);
        args.putInt("color", color);
        f.setArguments(args);
        f.show(fm, "picker");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.color_picker, null);
        mPreview = root.findViewById(R.id.picker_preview);
        mBars = new SeekBar[] {(SeekBar) root.findViewById(R.id.picker_red),
                (SeekBar) root.findViewById(R.id.picker_green), (SeekBar) root.findViewById(R.id.picker_blue)};
        int color = getArguments().getInt("color");
        // Only the red, green and blue channels are shown, so the start color's alpha is not kept
        // and getColor returns a fully opaque color.
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < mBars.length; i++) {
            // Progress is set before the listener is attached, so setting the initial values does
            // not update the preview bar by bar; the preview is set once below.
            mBars[i].setProgress(parts[i]);
            mBars[i].setOnSeekBarChangeListener(this);
        }
        mPreview.setBackgroundColor(getColor());
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.picker_title)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The color is read from the bars at click time, so it is whatever the
                        // user last set.
                        Intent i = new Intent(getArguments().getString("action")).putExtra(EXTRA_COLOR, getColor());
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public int getColor() {
        // For example, bars at 255, 128 and 0 give Color.rgb(255, 128, 0), which is the opaque
        // color 0xFFFF8000.
        return Color.rgb(mBars[0].getProgress(), mBars[1].getProgress(), mBars[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for user drags and programmatic changes alike, so the preview always shows the
        // combined color of all three bars.
        mPreview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

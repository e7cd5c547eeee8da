/*
 * A preference screen fragment that loads its items from an XML resource. It registers itself as
 * change listener on the checkbox and list items, so each accepted change is copied into the
 * in-memory settings object from StickmanApp.getSettings() and logged to Analytics. Other items
 * get click handlers that open activities, dialogs or a context menu. The skeleton colour travels
 * another way: a click opens a colour picker, and a local broadcast receiver stores the result.
 * That receiver is only registered between onResume and onPause. The backup dialog starts
 * activities for a result, and onActivityResult handles only a successful upload.
 */
package ru.prinoto.stickman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalivka.commons.utils.Analytics;
import com.zalivka.commons.utils.BuildType;
import com.zalivka.commons.utils.EnvUtils;
import com.zalivka.commons.utils.PrefUtils;
import com.zalivka.newvp.R;

import ru.prinoto.stickman.backup.Backup;
import ru.prinoto.stickman.editor2.holocolorpicker.PickerFragment;
import ru.prinoto.stickman.share.ShareFragment;
import ru.prinoto.stickman.utils.GiftCodeFragment;
import ru.prinoto.stickman.utils.IntentConnections;

public class SettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener {
	
    /**
     * Request codes passed to startActivityForResult in backupWhatToDo and compared in
     * onActivityResult; only the upload code leads to further action.
     */
    private static final int REQUEST_CODE_UPLOAD_BACKUP = 737;
    private static final int REQUEST_CODE_DOWNLOAD_BACKUP = 738;

    /**
     * The same string is handed to the picker when it opens and used as the receiver's
     * IntentFilter action, so the two must stay equal for the chosen colour to reach this
     * fragment.
     */
    private static final String COLOR_PICKER_ACTION = "settings.skeleton";
	
    /**
     * Stores the picked colour as a decimal string under skeletonPref, for example 0xFFFF0000
     * becomes the int -65536 and is written as "-65536", then asks the app to reload its settings;
     * a missing extra gives 0.
     */
    private BroadcastReceiver mColorSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (COLOR_PICKER_ACTION.equals(intent.getAction())) {
               int color =  intent.getIntExtra("color_created", 0);
               PrefUtils.writeString("skeletonPref", color+"");
               StickmanApp.sInstance.updateSettings();
            }
        }
    };

    /**
     * Item ids for the context menu built in onCreateContextMenu.
     */
    private static final int REVOKE_YT = 0;
    private static final int REVOKE_GD = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Paints the root view so the preference list is drawn on dark grey instead of the default
        // background.
        view.setBackgroundColor(getResources().getColor(R.color.dark_grey));
    }

    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Must run before any findPreference call; each key looked up below has to exist in this
	    // XML, since findPreference returns null and the following method call would throw a
	    // NullPointerException.
	    addPreferencesFromResource(com.stickdraw.animaton.maker.R.xml.prefs);

        // Every preference registered with this listener sends its changes through
        // onPreferenceChange, which updates the settings object and returns true.
        final ListPreference onion = (ListPreference) findPreference("onion");
        onion.setOnPreferenceChangeListener(this);

		final CheckBoxPreference dc = (CheckBoxPreference)findPreference("doubleclickPref");
		dc.setOnPreferenceChangeListener(this);
		
		final CheckBoxPreference showbg = (CheckBoxPreference)findPreference("showbgPref");
		showbg.setOnPreferenceChangeListener(this);
		
		final CheckBoxPreference showGrid = (CheckBoxPreference)findPreference("showGridPref");
		showGrid.setOnPreferenceChangeListener(this);
		
		final CheckBoxPreference showCamera = (CheckBoxPreference)findPreference("showCamera");
		showCamera.setOnPreferenceChangeListener(this);
		
		final CheckBoxPreference vibro = (CheckBoxPreference)findPreference("vibroPref");
		vibro.setOnPreferenceChangeListener(this);
		
		// With no vibrator the box is forced off and disabled; setChecked does not go through
		// onPreferenceChange, so the in-memory mVibrate field is not touched here.
		boolean hasVibro = EnvUtils.hasVibrator();
		if (!hasVibro) {
			vibro.setChecked(false);
			vibro.setEnabled(false);
		}
		
		final CheckBoxPreference frames = (CheckBoxPreference)findPreference("unlimitedFramesPref");
		frames.setOnPreferenceChangeListener(this);
		
		final CheckBoxPreference fullScreen = (CheckBoxPreference)findPreference("fullScreen");
		fullScreen.setOnPreferenceChangeListener(this);

		// Full screen is only offered from KitKat (API 19) onward; on older releases it is forced
		// off and disabled in the same way as vibration.
		boolean kitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (!kitkat) {
			fullScreen.setChecked(false);
			fullScreen.setEnabled(false);
		}
				
		Preference skelPref = findPreference("skeletonPref");
		skelPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Seeds the picker with the current in-memory colour; returning false leaves the
				// click unconsumed, so default preference handling still runs.
				PickerFragment.showPicker(getFragmentManager(), COLOR_PICKER_ACTION, 
                        StickmanApp.getSettings().mSkeletonColor, false);
				return false;
			}
		});
		
		Preference about = findPreference("about");
		about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(getActivity(), About.class);
				startActivity(i);
				return true;
			}
		});
		
		Preference gift_code = findPreference("gift_code");
		gift_code.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
                GiftCodeFragment g = new GiftCodeFragment();
                g.show(getFragmentManager(), "gift");
				return true;
			}
		});

        Preference items_ops = findPreference("settings_items");
        items_ops.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Starts the same Settings activity again with the boolean extra sub_items set to
                // true.
                Intent i = new Intent(getActivity(), Settings.class);
                i.putExtra("sub_items", true);
                startActivity(i);
                return true;
            }
        });

        Preference revoke_token = findPreference("revoke_token");
        revoke_token.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The context menu is anchored on the fragment's root view; registering it and
                // then opening it calls onCreateContextMenu below.
                View view = getView();
                registerForContextMenu(view);
                getActivity().openContextMenu(view);
                return true;
            }
        });

        findPreference("backup").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                backupWhatToDo();
                return true;
            }
        });

        // On builds that are not KDDI, the kddi category is removed from the root screen keyed
        // preferenceScreen, so none of its items are shown.
        if (!BuildType.isKDDI()) {
            PreferenceCategory myPrefCat = (PreferenceCategory) findPreference("kddi");
            PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("preferenceScreen");
            preferenceScreen.removePreference(myPrefCat);
        }

	}

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds only the YouTube revoke item; the listener set on each item handles the click
        // directly and returns true to consume it.
        contextMenu.add(0, REVOKE_YT, 0, com.stickdraw.animaton.maker.R.string.revoke_youtube);
        MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case REVOKE_YT:
                        ShareFragment.revokeYTToken(getActivity());
                        break;
                }
                return true;
            }
        };
        int count = contextMenu.size();
        for(int i = 0; i < count; i++)
            contextMenu.getItem(i).setOnMenuItemClickListener(listener);
    }

    /**
     * Shows a dialog with two buttons; each starts its backup activity for a result and then
     * dismisses the dialog. Listeners are attached after show(), which works because clicks arrive
     * later on the main thread.
     */
    final void backupWhatToDo() {
        final Context ctx = getActivity();

        final AlertDialog.Builder b = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View root = inflater.inflate(com.stickdraw.animaton.maker.R.layout.backup_what, null);
        b.setView(root);
        b.setTitle(ctx.getString(com.stickdraw.animaton.maker.R.string.backup));
        final Dialog dialog = b.create();
        dialog.show();
         root.findViewById(com.stickdraw.animaton.maker.R.id.backup_what_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(IntentConnections.createBackup(), REQUEST_CODE_UPLOAD_BACKUP);
                dialog.dismiss();
            }
        });
        root.findViewById(com.stickdraw.animaton.maker.R.id.backup_what_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(IntentConnections.restoreBackup(), REQUEST_CODE_DOWNLOAD_BACKUP);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restore results and cancelled uploads fall through here without any action.
        if (requestCode == REQUEST_CODE_UPLOAD_BACKUP && resultCode == Activity.RESULT_OK) {
            Backup.showBackupHint(getActivity(), null);
        }
    }

    public void onSaveInstanceState(Bundle bundle) { }

	/**
	 * Debug dialog with a checkbox that reflects and writes a stored boolean flag, and a button
	 * that opens the purchase screen.
	 */
	public static class DebugFragment extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(com.stickdraw.animaton.maker.R.layout.debug, null);
            return v;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The box starts from the stored value (false when unset), and every toggle is written
            // back at once.
            boolean old_purchase = PrefUtils.getBoolean("stickman.debug.purchase_screen", false);
            CheckBox purch = view.findViewById(com.stickdraw.animaton.maker.R.id.debug_old_purchase_screen);
            purch.setChecked(old_purchase);
            purch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    PrefUtils.writeBoolean("stickman.debug.purchase_screen", b);
                }
            });

            view.findViewById(com.stickdraw.animaton.maker.R.id.debug_btn2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(IntentConnections.purchase());
                }
            });
        }
    }

    /**
     * Confirmation dialog; the negative button, labelled as open, parses the link only when
     * pressed and launches it as an ACTION_VIEW intent through EnvUtils.safeStartActivity, while
     * the positive button only closes the dialog.
     */
    private void kddiBridgeLink(final String link) {
        final Intent kddiIntent = new Intent(Intent.ACTION_VIEW);
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage(com.stickdraw.animaton.maker.R.string.kddi_bridge_msg);
        b.setNegativeButton(com.stickdraw.animaton.maker.R.string.kddi_bridge_open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kddiIntent.setData(Uri.parse(link));
                EnvUtils.safeStartActivity(getActivity(), kddiIntent);
            }
        });
        b.setPositiveButton(com.stickdraw.animaton.maker.R.string.kddi_bridge_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so colour broadcasts are only handled while
        // the fragment is resumed; the two calls must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mColorSelectedReceiver,
                new IntentFilter(COLOR_PICKER_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mColorSelectedReceiver);
    }

    @Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if ("doubleclickPref".equals(preference.getKey())) {
			StickmanApp.getSettings().mUseDoubleClick = (Boolean)newValue;
			
		} else if ("showbgPref".equals(preference.getKey())) {
			StickmanApp.getSettings().mShowBg = (Boolean)newValue;
			
		} else if ("showGridPref".equals(preference.getKey())) {
			StickmanApp.getSettings().mShowGrid = (Boolean)newValue;
			
		} else if ("showCamera".equals(preference.getKey())) {
			StickmanApp.getSettings().mShowCamera = (Boolean)newValue;
			
		} else if ("skeletonPref".equals(preference.getKey())) {
			// The value is a decimal string, so "-65536" gives -65536; a non-numeric string would
			// throw NumberFormatException.
			StickmanApp.getSettings().mSkeletonColor = Integer.parseInt(newValue.toString());
			
		} else if ("vibroPref".equals(preference.getKey())) {
			StickmanApp.getSettings().mVibrate = (Boolean)newValue;
		
		} else if ("bbPref".equals(preference.getKey())) {
			StickmanApp.getSettings().mBb = (Boolean)newValue;
		}
		
		else if ("unlimitedFramesPref".equals(preference.getKey())) {
			StickmanApp.getSettings().setUnlimitedFrames((Boolean)newValue);
		}	
		
		else if ("kidsMode".equals(preference.getKey())) {
			// Kids mode is stored in the settings object and also applied app-wide through
			// setKidsMode.
			StickmanApp.getSettings().mKidsMode = (Boolean)newValue;
            StickmanApp.setKidsMode((Boolean) newValue);
		}
		
		else if ("fullScreen".equals(preference.getKey())) {
			StickmanApp.getSettings().mFullScreen = (Boolean)newValue;
		}
		
		else if ("onion".equals(preference.getKey())) {
			// A ListPreference delivers its selected entry value as a String.
			StickmanApp.getSettings().mOnion = (String)newValue;
		}
		
		// Logged for every key, including keys that matched no branch above.
		Analytics.event("settings", "clicked", preference.getKey());
		// Returning true accepts the change, so the preference goes on to persist newValue.
		return true;
	}

}

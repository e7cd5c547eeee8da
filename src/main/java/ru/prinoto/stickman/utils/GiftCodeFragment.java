/*
 * A dialog fragment that unlocks all content when the user types a code derived from an identifier
 * shown on screen. The identifier is fixed in the constructor and shown with a copy-to-clipboard
 * button. On OK, the trimmed input is compared with the short hash getMd5Hash makes for that
 * identifier and for the device id. A match unlocks everything through DbUtils, calls
 * Manifest.prepareAll and shows a success alert whose button closes the fragment. A mismatch only
 * shows a toast.
 */
package ru.prinoto.stickman.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.EnvUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.prinoto.stickman.StickmanApp;
import ru.prinoto.stickman.units.Manifest;

public class GiftCodeFragment extends DialogFragment {
    
    /**
     * Identifier shown to the user and hashed to get the expected code. getSingleAccountName
     * returns null, so in this code it is always the device id.
     */
    private String mId;
    private Button mOk;
    private EditText mInput;
    

    /**
     * Runs getDeviceId, which reads through StickmanApp.sInstance, so the application instance
     * must exist before this fragment is constructed.
     */
    public GiftCodeFragment() {
        super();
        
        mId = getSingleAccountName();
        if (TextUtils.isEmpty(mId)) {
            mId = getDeviceId();
        }
            
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_code, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mInput = (EditText) view.findViewById(R.id.gift_input);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
        
            }
    
            @Override
            public void afterTextChanged(Editable editable) {
                // OK is enabled only while the raw text is non-empty, so whitespace alone also
                // enables it.
                mOk.setEnabled(!TextUtils.isEmpty(editable));
            }
        });
        ((TextView) view.findViewById(R.id.gift_id)).setText(mId);
        mOk = (Button) view.findViewById(R.id.gift_ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String answer = getMd5Hash(mId);
                String answer2 = getMd5Hash(getDeviceId());
                // Only a null hash of mId, which happens when no MD5 provider exists, stops the
                // click silently.
                if (answer == null) {
                    return;
                }
                // Input is trimmed but compared case-sensitively. getMd5Hash yields lowercase hex
                // because BigInteger.toString(16) emits lowercase digits.
                String ok = mInput.getText().toString().trim();
                if (answer.equals(ok) || answer2.equals(ok)) {
                    // The unlock is stored before Manifest.prepareAll() is called, the same order
                    // rewardWithItem in ManifestUtils uses.
                    DbUtils.unlock(getActivity(), "all");
                    Manifest.getInstance().prepareAll();

                    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                    b.setMessage(R.string.success);
                    b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            GiftCodeFragment.this.dismiss();
                        }
                    });
                    b.create().show();

                } else {
                    Toast.makeText(getActivity(), "WRONG CODE", Toast.LENGTH_SHORT).show();
                }
            }
        });
        View copy = view.findViewById(R.id.gift_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyId();
                Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();

            }
        });
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Phones get a dialog without a title bar. On tablets the title bar stays and shows the
        // gift-code string.
        if (!EnvUtils.isTablet()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog.setTitle(getString(R.string.gift_code_enter));
        }
        return dialog;
    }
    
    /**
     * Takes the first 8 of the 16 MD5 bytes and shifts each left by one bit within a byte. It then
     * reads them as one unsigned number and prints it in hex. The shift drops each byte's top bit,
     * so 0x81 becomes 0x02 and 0x7F becomes 0xFE. The result has 8 to 16 lowercase hex digits,
     * since the loop pads only up to 8. input.getBytes() uses the platform default charset.
     */
    public static String getMd5Hash(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes());
    
            int length = 8;
            byte[] shorter = new byte[length];
    
            for (int i = 0; i < shorter.length; i++) {
                shorter[i] = (byte) (messageDigest[i] << 1);
            }
    
            // Signum 1 keeps the value non-negative even when the first shifted byte has its high
            // bit set, as 0xFE does.
            BigInteger number = new BigInteger(1, shorter);
    
            String hashtext = number.toString(16);
    
            // Zero pad to at least 8 chars
            while (hashtext.length() < shorter.length) {
                hashtext = "0" + hashtext;
            }
    
            return hashtext;
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", e.getLocalizedMessage());
            return null;
        }
    }

    private void copyId() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with a plain-text clip labelled "id" that holds
        // mId.
        ClipData clip = ClipData.newPlainText("id", mId);
        clipboard.setPrimaryClip(clip);
    }

    private String getSingleAccountName() {
        return null;
    }

    /**
     * First 12 characters of the ANDROID_ID secure setting. It is read through the application's
     * ContentResolver because the constructor calls it before the fragment has an activity.
     */
    private String getDeviceId() {
        return Settings.Secure.getString(StickmanApp.sInstance.getContentResolver(),
                Settings.Secure.ANDROID_ID).substring(0,12);
    }
}

package zentera.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    private static AdsListener adListener;

    static RelativeLayout bannerLayout;
    static View exitAdView;

    public static int loadRetries;

    private static final String[] stringTable;
    private static final String[] stringCache;

    public static ArrayList<AdSlot> adLoaders;

    static boolean hasExitConfig;
    static boolean stateFlag;

    // Unpacks the encoded string table that decryptString reads from.
    static {
        String[] decoded = new String[83];
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0007';
        int end = -1;
        int index = 0;
        outer: while (true) {
            int start = end + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos;
                int pending;
                if (charCount <= 1) {
                    pos = 0;
                    pending = 0;
                } else {
                    pos = 0;
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (charCount <= pos) {
                            String value = new String(chars).intern();
                            int next;
                            switch (pass) {
                                case 0:
                                    {
                                        int nextIndex = index + 1;
                                        decoded[index] = value;
                                        next = start + chunkLength;
                                        if (next < packedLength) {
                                            chunkLength = packed.charAt(next);
                                            index = nextIndex;
                                            break;
                                        }
                                        stringTable = decoded;
                                        stringCache = new String[83];
                                        adLoaders = new ArrayList<>();
                                        hasExitConfig = false;
                                        stateFlag = false;
                                        break outer;
                                    }
                                default:
                                    {
                                        int nextIndex = index + 1;
                                        decoded[index] = value;
                                        end = start + chunkLength;
                                        if (end < packedLength) {
                                            chunkLength = packed.charAt(end);
                                            index = nextIndex;
                                            continue outer;
                                        }
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\t';
                                        next = -1;
                                        index = nextIndex;
                                        break;
                                    }
                            }
                            start = next + 1;
                            chunk = packed.substring(start, start + chunkLength);
                            pass = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int at = pos;
                    while (true) {
                        char original = chars[at];
                        int key;
                        switch (pos % 7) {
                            case 0:
                                key = 13;
                                break;
                            case 1:
                                key = 98;
                                break;
                            case 2:
                                key = 3;
                                break;
                            case 3:
                                key = 19;
                                break;
                            case 4:
                                key = 52;
                                break;
                            case 5:
                                key = 85;
                                break;
                            default:
                                key = 105;
                                break;
                        }
                        chars[at] = (char) (key ^ original);
                        pos++;
                        if (charCount != 0) {
                            pending = 1;
                            break;
                        }
                        at = charCount;
                    }
                }
            }
        }
    }

    // Decodes one entry of the string table and caches the result.
    private static String decryptString(int id, int seed) {
        int pos = 0;
        int slot = (id ^ 0xffff97b4) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = stringTable[slot].toCharArray();
            int key;
            switch (chars[0] & 0xff) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 183;
                    break;
                case 3:
                    key = 255;
                    break;
                case 4:
                    key = 49;
                    break;
                case 5:
                    key = 91;
                    break;
                case 6:
                    key = 178;
                    break;
                case 7:
                    key = 146;
                    break;
                case 8:
                    key = 64;
                    break;
                case 9:
                    key = 45;
                    break;
                case 10:
                    key = 17;
                    break;
                case 11:
                    key = 208;
                    break;
                case 12:
                    key = 0;
                    break;
                case 13:
                    key = 194;
                    break;
                case 14:
                    key = 200;
                    break;
                case 15:
                    key = 81;
                    break;
                case 16:
                    key = 129;
                    break;
                case 17:
                    key = 32;
                    break;
                case 18:
                    key = 206;
                    break;
                case 19:
                    key = 56;
                    break;
                case 20:
                    key = 31;
                    break;
                case 21:
                    key = 21;
                    break;
                case 22:
                    key = 215;
                    break;
                case 23:
                    key = 170;
                    break;
                case 24:
                    key = 41;
                    break;
                case 25:
                    key = 93;
                    break;
                case 26:
                    key = 42;
                    break;
                case 27:
                    key = 47;
                    break;
                case 28:
                    key = 1;
                    break;
                case 29:
                    key = 168;
                    break;
                case 30:
                    key = 138;
                    break;
                case 31:
                    key = 124;
                    break;
                case 32:
                    key = 22;
                    break;
                case 33:
                    key = 241;
                    break;
                case 34:
                    key = 173;
                    break;
                case 35:
                    key = 210;
                    break;
                case 36:
                    key = 20;
                    break;
                case 37:
                    key = 251;
                    break;
                case 38:
                    key = 246;
                    break;
                case 39:
                    key = 233;
                    break;
                case 40:
                    key = 90;
                    break;
                case 41:
                    key = 217;
                    break;
                case 42:
                    key = 100;
                    break;
                case 43:
                    key = 7;
                    break;
                case 44:
                    key = 185;
                    break;
                case 45:
                    key = 225;
                    break;
                case 46:
                    key = 8;
                    break;
                case 47:
                    key = 78;
                    break;
                case 48:
                    key = 144;
                    break;
                case 49:
                    key = 162;
                    break;
                case 50:
                    key = 253;
                    break;
                case 51:
                    key = 86;
                    break;
                case 52:
                    key = 77;
                    break;
                case 53:
                    key = 247;
                    break;
                case 54:
                    key = 188;
                    break;
                case 55:
                    key = 111;
                    break;
                case 56:
                    key = 105;
                    break;
                case 57:
                    key = 118;
                    break;
                case 58:
                    key = 26;
                    break;
                case 59:
                    key = 97;
                    break;
                case 60:
                    key = 191;
                    break;
                case 61:
                    key = 202;
                    break;
                case 62:
                    key = 161;
                    break;
                case 63:
                    key = 5;
                    break;
                case 64:
                    key = 82;
                    break;
                case 65:
                    key = 224;
                    break;
                case 66:
                    key = 72;
                    break;
                case 67:
                    key = 134;
                    break;
                case 68:
                    key = 87;
                    break;
                case 69:
                    key = 150;
                    break;
                case 70:
                    key = 25;
                    break;
                case 71:
                    key = 76;
                    break;
                case 72:
                    key = 89;
                    break;
                case 73:
                    key = 209;
                    break;
                case 74:
                    key = 181;
                    break;
                case 75:
                    key = 169;
                    break;
                case 76:
                    key = 135;
                    break;
                case 77:
                    key = 143;
                    break;
                case 78:
                    key = 235;
                    break;
                case 79:
                    key = 104;
                    break;
                case 80:
                    key = 71;
                    break;
                case 81:
                    key = 98;
                    break;
                case 82:
                    key = 127;
                    break;
                case 83:
                    key = 195;
                    break;
                case 84:
                    key = 136;
                    break;
                case 85:
                    key = 101;
                    break;
                case 86:
                    key = 11;
                    break;
                case 87:
                    key = 2;
                    break;
                case 88:
                    key = 149;
                    break;
                case 89:
                    key = 223;
                    break;
                case 90:
                    key = 110;
                    break;
                case 91:
                    key = 211;
                    break;
                case 92:
                    key = 96;
                    break;
                case 93:
                    key = 115;
                    break;
                case 94:
                    key = 15;
                    break;
                case 95:
                    key = 38;
                    break;
                case 96:
                    key = 142;
                    break;
                case 97:
                    key = 180;
                    break;
                case 98:
                    key = 153;
                    break;
                case 99:
                    key = 254;
                    break;
                case 100:
                    key = 147;
                    break;
                case 101:
                    key = 108;
                    break;
                case 102:
                    key = 117;
                    break;
                case 103:
                    key = 238;
                    break;
                case 104:
                    key = 199;
                    break;
                case 105:
                    key = 172;
                    break;
                case 106:
                    key = 177;
                    break;
                case 107:
                    key = 107;
                    break;
                case 108:
                    key = 227;
                    break;
                case 109:
                    key = 152;
                    break;
                case 110:
                    key = 242;
                    break;
                case 111:
                    key = 48;
                    break;
                case 112:
                    key = 106;
                    break;
                case 113:
                    key = 250;
                    break;
                case 114:
                    key = 158;
                    break;
                case 115:
                    key = 103;
                    break;
                case 116:
                    key = 240;
                    break;
                case 117:
                    key = 36;
                    break;
                case 118:
                    key = 83;
                    break;
                case 119:
                    key = 213;
                    break;
                case 120:
                    key = 62;
                    break;
                case 121:
                    key = 179;
                    break;
                case 122:
                    key = 189;
                    break;
                case 123:
                    key = 220;
                    break;
                case 124:
                    key = 112;
                    break;
                case 125:
                    key = 59;
                    break;
                case 126:
                    key = 148;
                    break;
                case 127:
                    key = 222;
                    break;
                case 128:
                    key = 46;
                    break;
                case 129:
                    key = 84;
                    break;
                case 130:
                    key = 119;
                    break;
                case 131:
                    key = 221;
                    break;
                case 132:
                    key = 151;
                    break;
                case 133:
                    key = 29;
                    break;
                case 134:
                    key = 145;
                    break;
                case 135:
                    key = 73;
                    break;
                case 136:
                    key = 156;
                    break;
                case 137:
                    key = 218;
                    break;
                case 138:
                    key = 4;
                    break;
                case 139:
                    key = 65;
                    break;
                case 140:
                    key = 61;
                    break;
                case 141:
                    key = 28;
                    break;
                case 142:
                    key = 121;
                    break;
                case 143:
                    key = 132;
                    break;
                case 144:
                    key = 14;
                    break;
                case 145:
                    key = 175;
                    break;
                case 146:
                    key = 133;
                    break;
                case 147:
                    key = 182;
                    break;
                case 148:
                    key = 3;
                    break;
                case 149:
                    key = 236;
                    break;
                case 150:
                    key = 60;
                    break;
                case 151:
                    key = 193;
                    break;
                case 152:
                    key = 125;
                    break;
                case 153:
                    key = 190;
                    break;
                case 154:
                    key = 248;
                    break;
                case 155:
                    key = 226;
                    break;
                case 156:
                    key = 203;
                    break;
                case 157:
                    key = 214;
                    break;
                case 158:
                    key = 239;
                    break;
                case 159:
                    key = 68;
                    break;
                case 160:
                    key = 85;
                    break;
                case 161:
                    key = 55;
                    break;
                case 162:
                    key = 207;
                    break;
                case 163:
                    key = 24;
                    break;
                case 164:
                    key = 139;
                    break;
                case 165:
                    key = 99;
                    break;
                case 166:
                    key = 155;
                    break;
                case 167:
                    key = 102;
                    break;
                case 168:
                    key = 114;
                    break;
                case 169:
                    key = 165;
                    break;
                case 170:
                    key = 109;
                    break;
                case 171:
                    key = 50;
                    break;
                case 172:
                    key = 219;
                    break;
                case 173:
                    key = 44;
                    break;
                case 174:
                    key = 13;
                    break;
                case 175:
                    key = 113;
                    break;
                case 176:
                    key = 128;
                    break;
                case 177:
                    key = 154;
                    break;
                case 178:
                    key = 9;
                    break;
                case 179:
                    key = 244;
                    break;
                case 180:
                    key = 126;
                    break;
                case 181:
                    key = 39;
                    break;
                case 182:
                    key = 187;
                    break;
                case 183:
                    key = 95;
                    break;
                case 184:
                    key = 19;
                    break;
                case 185:
                    key = 131;
                    break;
                case 186:
                    key = 159;
                    break;
                case 187:
                    key = 166;
                    break;
                case 188:
                    key = 27;
                    break;
                case 189:
                    key = 249;
                    break;
                case 190:
                    key = 234;
                    break;
                case 191:
                    key = 229;
                    break;
                case 192:
                    key = 12;
                    break;
                case 193:
                    key = 167;
                    break;
                case 194:
                    key = 230;
                    break;
                case 195:
                    key = 243;
                    break;
                case 196:
                    key = 216;
                    break;
                case 197:
                    key = 53;
                    break;
                case 198:
                    key = 10;
                    break;
                case 199:
                    key = 198;
                    break;
                case 200:
                    key = 237;
                    break;
                case 201:
                    key = 245;
                    break;
                case 202:
                    key = 35;
                    break;
                case 203:
                    key = 88;
                    break;
                case 204:
                    key = 204;
                    break;
                case 205:
                    key = 212;
                    break;
                case 206:
                    key = 252;
                    break;
                case 207:
                    key = 66;
                    break;
                case 208:
                    key = 23;
                    break;
                case 209:
                    key = 231;
                    break;
                case 210:
                    key = 205;
                    break;
                case 211:
                    key = 141;
                    break;
                case 212:
                    key = 18;
                    break;
                case 213:
                    key = 163;
                    break;
                case 214:
                    key = 184;
                    break;
                case 215:
                    key = 201;
                    break;
                case 216:
                    key = 137;
                    break;
                case 217:
                    key = 67;
                    break;
                case 218:
                    key = 34;
                    break;
                case 219:
                    key = 51;
                    break;
                case 220:
                    key = 94;
                    break;
                case 221:
                    key = 192;
                    break;
                case 222:
                    key = 75;
                    break;
                case 223:
                    key = 197;
                    break;
                case 224:
                    key = 123;
                    break;
                case 225:
                    key = 16;
                    break;
                case 226:
                    key = 69;
                    break;
                case 227:
                    key = 186;
                    break;
                case 228:
                    key = 52;
                    break;
                case 229:
                    key = 120;
                    break;
                case 230:
                    key = 232;
                    break;
                case 231:
                    key = 30;
                    break;
                case 232:
                    key = 171;
                    break;
                case 233:
                    key = 70;
                    break;
                case 234:
                    key = 6;
                    break;
                case 235:
                    key = 130;
                    break;
                case 236:
                    key = 228;
                    break;
                case 237:
                    key = 58;
                    break;
                case 238:
                    key = 116;
                    break;
                case 239:
                    key = 79;
                    break;
                case 240:
                    key = 140;
                    break;
                case 241:
                    key = 54;
                    break;
                case 242:
                    key = 164;
                    break;
                case 243:
                    key = 80;
                    break;
                case 244:
                    key = 37;
                    break;
                case 245:
                    key = 122;
                    break;
                case 246:
                    key = 157;
                    break;
                case 247:
                    key = 92;
                    break;
                case 248:
                    key = 43;
                    break;
                case 249:
                    key = 196;
                    break;
                case 250:
                    key = 57;
                    break;
                case 251:
                    key = 174;
                    break;
                case 252:
                    key = 74;
                    break;
                case 253:
                    key = 63;
                    break;
                case 254:
                    key = 176;
                    break;
                default:
                    key = 160;
                    break;
            }
            int evenKey = (seed & 0xff) - key;
            int oddKey = ((0xffff & seed) >>> 8) - key;
            int odd = oddKey < 0 ? oddKey + 256 : oddKey;
            int even = evenKey < 0 ? evenKey + 256 : evenKey;
            for (; pos < chars.length; pos++) {
                char c = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (c ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (c ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    private static JSONObject readSavedConfig(Context context) {
        JSONObject json = null;

        if(!context.getSharedPreferences(decryptString(-26706, 31498), Context.MODE_PRIVATE).getString(decryptString(-26625, 17951), "").equalsIgnoreCase("")) {
            SharedPreferences adPref = context.getSharedPreferences(decryptString(-26706, 31498), Context.MODE_PRIVATE);

            String adamId = adPref.getString(decryptString(-26625, 17951), "");
            String releaseStr = adPref.getString(decryptString(-26629, 31490), "");

            int redirectAd = adPref.getInt(decryptString(-26707, -30654), 1);
            int bannerAd = adPref.getInt(decryptString(-26697, -909), 1);
            int coohc = adPref.getInt(decryptString(-26711, 5837), 0);
            int coohs = adPref.getInt(decryptString(-26633, -10496), 0);
            int coeL = adPref.getInt(decryptString(-26724, 26228), 0);
            int coeS = adPref.getInt(decryptString(-26640, -12912), 0);

            try {
                json = new JSONObject().put(decryptString(-26625, 17951), adamId).put(decryptString(-26629, 31490), releaseStr).put(decryptString(-26707, -30654), redirectAd).put(decryptString(-26697, -909), bannerAd).put(decryptString(-26631, -22613), new JSONObject().put(decryptString(-26700, -10464), new JSONObject().put(decryptString(-26724, 26228), coeL).put(decryptString(-26640, -12912), coeS).put(decryptString(-26711, 5837), coohc).put(decryptString(-26633, -10496), coohs)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    private static JSONObject readConfigFor(String adId, Context context) {
        JSONObject json = new JSONObject();

        String adamId;
        String releaseStr;
        int redirectAd;
        int bannerAd;
        int coohc;
        int coohs;
        int coeL;
        int coeS;

        SharedPreferences adPref = !context.getSharedPreferences(decryptString(-26632, 10479) + adId, Context.MODE_PRIVATE).getString(decryptString(-26625, 17951), "").equalsIgnoreCase("") ? context.getSharedPreferences(decryptString(-26632, 10479) + adId, Context.MODE_PRIVATE) : context.getSharedPreferences(decryptString(-26720, 15984), Context.MODE_PRIVATE);

        adamId = adPref.getString(decryptString(-26625, 17951), "");
        releaseStr = adPref.getString(decryptString(-26629, 31490), "");

        redirectAd = adPref.getInt(decryptString(-26707, -30654), 1);
        bannerAd = adPref.getInt(decryptString(-26697, -909), 1);
        coohc = adPref.getInt(decryptString(-26711, 5837), 0);
        coohs = adPref.getInt(decryptString(-26633, -10496), 0);
        coeL = adPref.getInt(decryptString(-26724, 26228), 0);
        coeS = adPref.getInt(decryptString(-26640, -12912), 0);

        try {
            json.put(adId, new JSONObject().put(decryptString(-26625, 17951), adamId).put(decryptString(-26629, 31490), releaseStr).put(decryptString(-26707, -30654), redirectAd).put(decryptString(-26697, -909), bannerAd).put(decryptString(-26731, 16337), new JSONObject().put(decryptString(-26700, -10464), new JSONObject().put(decryptString(-26724, 26228), coeL).put(decryptString(-26640, -12912), coeS).put(decryptString(-26711, 5837), coohc).put(decryptString(-26633, -10496), coohs))));
            if(!context.getSharedPreferences(decryptString(-26626, -1102), Context.MODE_PRIVATE).getString(decryptString(-26625, 17951), "").equalsIgnoreCase("")) {
                json.put(decryptString(-26700, -10464), readSavedConfig(context));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    static ExitAdIds getExitAdIds(Activity activity) {
        return parseExitAdIds(activity);
    }

    public static void showToast(Activity activity, String string) {
        activity.runOnUiThread(new ToastTask(activity, string));
    }

    static void showBannerAd(Context context, int gravity) {
        showBannerOverlay(context, gravity);
    }

    public static void loadInterstitial(String network, String id, Context context) {
        if (!TextUtils.isEmpty(network)) {
            if (network.equalsIgnoreCase(ConfigKeys.decode(ConfigKeys.ADMOB))) {
                if (!TextUtils.isEmpty(id)) {
                    InterstitialAd admobInterstitial = new InterstitialAd(context);
                    admobInterstitial.setAdUnitId(id);
                    admobInterstitial.loadAd(new AdRequest.Builder().build());
                    admobInterstitial.setAdListener(new AdMobListener(admobInterstitial));
                }
            } else if (network.equalsIgnoreCase(ConfigKeys.decode(ConfigKeys.UNSUPPORTED_NETWORK))) {
                // no interstitial is loaded for this network
            } else if (network.equalsIgnoreCase(ConfigKeys.decode(ConfigKeys.FACEBOOK)) && !TextUtils.isEmpty(id)) {
                com.facebook.ads.InterstitialAd fanInterstitial = new com.facebook.ads.InterstitialAd(context, id);
                fanInterstitial.setAdListener(new FacebookListener(fanInterstitial));
                fanInterstitial.loadAd();
            }
        }
    }

    private static boolean shouldShowAd(String key, int startAfter, int interval, Context context) {
        int adClickCount;
        if (startAfter == 0 || interval == 0 || (adClickCount = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + key, 0)) < startAfter || !(adClickCount == startAfter || (adClickCount - startAfter) % interval == 0)) {
            return false;
        }
        return true;
    }

    public static void addTest(String id) {
        AdSettings.addTestDevice(id);
    }

    public static String getMoreAppsJson(Context context) {
        JSONArray main = null;

        SharedPreferences settings = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);

        try {
            String appsString = new String(Base64.decode(settings.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (JsonUtils.isJsonObject(appsString)) {
                JSONObject appsJson = new JSONObject(appsString);
                if (appsJson.has(decryptString(-26719, -16891))) {
                    main = appsJson.getJSONArray(decryptString(-26725, -19029));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (main == null) {
            AdUtils.logDebug(decryptString(-26716, -12872));
            return decryptString(-26704, -31367);
        }

        return main.toString();
    }

    private static ExitAdIds parseExitAdIds(Activity context) {
        String adNetworkIdUsed = "";
        String adNetworkName = "";
        SharedPreferences adPref = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        JSONObject adObject = null;
        try {
            String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (JsonUtils.isJsonObject(adString)) {
                JSONObject rootObject = new JSONObject(adString);
                if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                    adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adObject = null;
        }

        if (adObject != null) {
            try {
                Iterator<String> keys = adObject.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    if (adObject.get(key) instanceof JSONObject) {
                        JSONObject network = (JSONObject)adObject.get(key);
                        if(key.equalsIgnoreCase(decryptString(-26727, -29649))) {
                            adNetworkName = JsonUtils.optString(network, ConfigKeys.decode(ConfigKeys.NETWORK), "");
                            adNetworkIdUsed = JsonUtils.optString(network, ConfigKeys.decode(ConfigKeys.AD_UNIT_ID), "");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(adNetworkName) || TextUtils.isEmpty(adNetworkIdUsed)) {
                AdUtils.logDebug(decryptString(-26743, 21010));
                return new ExitAdIds("", "");
            }
            return new ExitAdIds(adNetworkIdUsed, adNetworkName);
        }
        AdUtils.logDebug(decryptString(-26745, 13129));
        return new ExitAdIds("", "");
    }

    private static void showBannerOverlay(Context context, int gravity) {
        if (!context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false)) {
            AdUtils.logDebug(decryptString(-26650, 22600));
            String runningAdIdUsed = "";
            String runningAdNetwork = "";
            SharedPreferences adPref = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
            JSONObject adObject = null;
            try {
                String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
                if (JsonUtils.isJsonObject(adString)) {
                    JSONObject rootObject = new JSONObject(adString);
                    if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                        adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                adObject = null;
            }

            if(adObject != null) {
                try {
                    Iterator<String> keys = adObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (adObject.get(key) instanceof JSONObject) {
                            JSONObject network = (JSONObject) adObject.get(key);
                            if (key.equalsIgnoreCase(decryptString(-26723, -22724))) {
                                runningAdNetwork = JsonUtils.optString(network, ConfigKeys.decode(ConfigKeys.NETWORK), "");
                                runningAdIdUsed = JsonUtils.optString(network, ConfigKeys.decode(ConfigKeys.AD_UNIT_ID), "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(runningAdNetwork) || TextUtils.isEmpty(runningAdIdUsed)) {
                    AdUtils.logDebug(decryptString(-26638, -6220));
                    return;
                }
                System.out.println(decryptString(-26714, 3564) + runningAdNetwork + decryptString(-26735, -11861) + runningAdIdUsed);

                int gd = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                switch (gravity % 6) {
                    case 0:
                        gd = Gravity.TOP | Gravity.LEFT;
                        break;
                    case 2:
                        gd = Gravity.TOP | Gravity.RIGHT;
                        break;
                    case 3:
                        gd = Gravity.BOTTOM | Gravity.RIGHT;
                        break;
                    case 4:
                        gd = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        break;
                    case 5:
                        gd = Gravity.BOTTOM | Gravity.LEFT;
                        break;
                }

                WindowManager.LayoutParams params;
                WindowManager windowManager = (WindowManager) context.getSystemService(decryptString(-26741, -12686));
                if(AdStrings.decoded) {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                }

                params.gravity = gd;

                try {
                    new Handler(Looper.getMainLooper()).post(new BannerOverlayPoster(context, windowManager, runningAdNetwork, runningAdIdUsed, params));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AdUtils.logDebug(decryptString(-26745, 13129));
            }
        } else {
            AdUtils.logDebug(decryptString(-26710, 15140));
        }
    }

    public static void validateConfig(Activity activity) {
        SharedPreferences adPref = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
        try {
            if (JsonUtils.isJsonObject(adString)) {
                // Only checks that the entry can be read; the result is not used.
                TextUtils.isEmpty(JsonUtils.optString(new JSONObject(adString).getJSONObject(ConfigKeys.decode(ConfigKeys.VALIDATED_SECTION)), ConfigKeys.decode(ConfigKeys.AD_UNIT_ID), ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMoreApp(Context context) {
        SharedPreferences settings = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        try {
            String appsString = new String(Base64.decode(settings.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (JsonUtils.isJsonObject(appsString)) {
                JSONObject appsJson = new JSONObject(appsString);
                if(appsJson.has(decryptString(-26747, -5775))) {
                    JSONArray appsId = appsJson.getJSONArray(decryptString(-26737, 24848));
                    JSONArray toShowitems = new JSONArray();
                    SharedPreferences cfgPref = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
                    String cfgString = new String(Base64.decode(cfgPref.getString(decryptString(-26740, -31543), ""), Base64.CRLF));
                    for (int counter = 0; counter < appsId.length(); counter++) {
                        JSONObject cfg = new JSONObject(cfgString);
                        if (cfg.has(appsId.getString(counter))) {
                            JSONObject appData = cfg.getJSONObject(appsId.getString(counter));
                            if (appData.getInt(decryptString(-26702, -2627)) == 1) {
                                toShowitems.put(toShowitems.length(), cfg.getJSONObject(appsId.getString(counter)));
                            }
                        }
                    }
                    return toShowitems.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptString(-26744, 11105);
    }

    public static void hideBanner(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(decryptString(-26741, -12686));
        try {
            new Handler(Looper.getMainLooper()).post(new HideBannerPoster(windowManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExitAdLoaded() {
        return exitAdView != null;
    }

    public static void loadAds(final Activity activity) {
        int retries = loadRetries;
        String slotName = decryptString(-26628, 32397);
        AdUtils.logDebug(decryptString(-26751, -12736) + decryptString(-26696, 1418));
        if (!activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false)) {
            /**
             * Retrieve json ads from preference
             */
            SharedPreferences adPref = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
            JSONObject adObject = null;
            try {
                String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
                if (JsonUtils.isJsonObject(adString)) {
                    JSONObject rootObject = new JSONObject(adString);
                    if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                        adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onError(slotName, decryptString(-26634, 18695));
                }
            }

            if (adObject == null) {
                adObject = readConfigFor(slotName, activity);
            }

            boolean cfgFound = false;

            JSONObject exitAdObject = null;
            JSONObject justLoad = null;
            try {
                Iterator<String> keys = adObject.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    if (adObject.get(key) instanceof JSONObject) {
                        JSONObject network = (JSONObject)adObject.get(key);
                        if (key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                            hasExitConfig = true;
                        }
                        if (key.equalsIgnoreCase(slotName)) {
                            network.put(ConfigKeys.decode(ConfigKeys.SLOT_NAME), key);
                            cfgFound = true;
                            justLoad = network;
                        } else if(key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                            exitAdObject = network;
                            if(retries != 0) {
                                network.put(ConfigKeys.decode(ConfigKeys.SLOT_NAME), key);
                                cfgFound = true;
                                justLoad = network;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onError(slotName, decryptString(-26742, 17241));
                }
            }

            if (!cfgFound && adListener != null) {
                adListener.onError(slotName, decryptString(-26733, -12748) + slotName + decryptString(-26701, -16082));
            }

            int adShowedTimes = adPref.getInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + slotName, 0);
            adPref.edit().putInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + slotName, adShowedTimes + 1).commit();

            for(int j = 0; j < adLoaders.size(); j++) {
                AdSlot adSlot = adLoaders.get(j);
                if(adSlot.getName().equalsIgnoreCase(slotName)) {
                    adSlot.getLoader().configure(justLoad, activity, false);
                    adSlot.getLoader().setSecondaryConfig(exitAdObject);
                    AdLoader.setListener(adListener);
                    if(!TextUtils.isEmpty(adSlot.getLoader().getNetwork()) && !TextUtils.isEmpty(adSlot.getLoader().getAdUnitId())) {
                        adSlot.getLoader().setShowOnLoad(false);

                        int lastTimeShown = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getInt(decryptString(-26709, -3742) + slotName, 0);
                        if((int) (System.currentTimeMillis() / 1000) - lastTimeShown > 1800 || !adSlot.getLoader().isLoaded()) {
                            adSlot.getLoader().loadAds(activity);
                            AdUtils.logDebug(decryptString(-26639, 30410));
                            if(retries == 0) {
                                return;
                            }
                        }
                        AdUtils.logDebug(decryptString(-26699, 960) + slotName + decryptString(-26691, 10375) + ((int) (System.currentTimeMillis() / 1000) - lastTimeShown - 1800) + decryptString(-26705, -14720) + adSlot.getLoader().isLoaded());
                        return;
                    } else if (adListener != null) {
                        adListener.onError(adSlot.getLoader().getSlotName(), decryptString(-26717, 7405) + adSlot.getLoader().getSlotName());
                        return;
                    } else {
                        return;
                    }
                }
            }

            /**
             * If a config for ad is not found
             */
            AdLoader adLoader = new AdLoader(justLoad, activity, adListener);
            adLoader.setSecondaryConfig(exitAdObject);
            adLoader.setSlotName(slotName);
            if (!TextUtils.isEmpty(adLoader.getNetwork()) && !TextUtils.isEmpty(adLoader.getAdUnitId())) {
                adLoader.loadAds(activity);
            } else if (adListener != null) {
                adListener.onError(adLoader.getSlotName(), decryptString(-26717, 7405) + adLoader.getSlotName());
            }
            adLoaders.add(new AdSlot(adLoader, slotName));
            return;
        }
        AdUtils.logDebug(decryptString(-26710, 15140));
    }

    public static void loadAds(String adId, Activity activity) {
        boolean isAppShow = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false);
        AdUtils.logDebug(decryptString(-26651, 8438) + adId + isAppShow);
        if(isAppShow) {
            AdUtils.logDebug(decryptString(-26710, 15140));
            return;
        }

        SharedPreferences adPref = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        JSONObject adObject = null;
        try {
            String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (JsonUtils.isJsonObject(adString)) {
                JSONObject rootObject = new JSONObject(adString);
                if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                    adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(adId, decryptString(-26734, 31495));
            }
        }

        if (adObject == null) {
            adObject = readConfigFor(adId, activity);
        }

        boolean cfgFound = false;
        int startAfter = 0;
        int interval = 0;

        JSONObject justLoad = null;
        JSONObject exitAdObject = null;
        try {
            Iterator<String> keys = adObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (adObject.get(key) instanceof JSONObject) {
                    JSONObject network = (JSONObject) adObject.get(key);
                    if (key.equalsIgnoreCase(decryptString(-26636, 14865))) {
                        hasExitConfig = true;
                    }
                    if (key.equalsIgnoreCase(adId)) {
                        startAfter = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.START_AFTER), 1);
                        interval = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.INTERVAL), 1);
                        network.put(ConfigKeys.decode(ConfigKeys.SLOT_NAME), key);
                        cfgFound = true;
                        justLoad = network;
                    } else if(key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                        exitAdObject = network;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(adId, decryptString(-26712, 17445));
            }
        }

        if (!cfgFound && adListener != null) {
            adListener.onError(adId, decryptString(-26695, -13142) + adId + decryptString(-26652, -10057));
        }

        int adClickCount = adPref.getInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + adId, 0);
        adPref.edit().putInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + adId, adClickCount + 1).commit();

        if (shouldShowAd(adId, startAfter, interval, activity)) {
            for (int x = 0; x < adLoaders.size(); x++) {
                AdSlot adSlot = adLoaders.get(x);
                if (adSlot.getName().equalsIgnoreCase(adId)) {
                    adSlot.getLoader().configure(justLoad, activity, false);
                    adSlot.getLoader().setSecondaryConfig(exitAdObject);
                    AdLoader.setListener(adListener);
                    if (TextUtils.isEmpty(adSlot.getLoader().getNetwork()) || TextUtils.isEmpty(adSlot.getLoader().getAdUnitId())) {
                        if (adListener != null) {
                            adListener.onError(adSlot.getLoader().getSlotName(), decryptString(-26717, 7405) + adSlot.getLoader().getSlotName());
                        }
                        return;
                    } else {
                        adSlot.getLoader().setShowOnLoad(false);
                        adSlot.getLoader().loadAds(activity);
                        return;
                    }
                }
            }
            AdLoader adLoader = new AdLoader(justLoad, activity, adListener);
            adLoader.setSecondaryConfig(exitAdObject);
            adLoader.setSlotName(adId);
            if (TextUtils.isEmpty(adLoader.getNetwork()) || TextUtils.isEmpty(adLoader.getAdUnitId())) {
                if (adListener != null) {
                    adListener.onError(adLoader.getSlotName(), decryptString(-26739, 20193) + adLoader.getSlotName());
                }
            } else {
                adLoader.loadAds(activity);
            }
            adLoaders.add(new AdSlot(adLoader, adId));
        } else if (adListener != null) {
            adListener.onError(adId, decryptString(-26749, 25988) + adId);
        }
    }

    public static void loadAndShowAds(String adId, Activity activity) {
        JSONObject exitAdObject = null;

        AdUtils.logDebug(decryptString(-26738, -11013) + adId);
        boolean isAppShowed = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false);
        if(isAppShowed) {
            AdUtils.logDebug(decryptString(-26710, 15140));
            return;
        }

        SharedPreferences adPref = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        JSONObject adObject = null;
        try {
            String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (JsonUtils.isJsonObject(adString)) {
                JSONObject rootObject = new JSONObject(adString);
                if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                    adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(adId, decryptString(-26634, 18695));
            }
        }

        if (adObject == null) {
            adObject = readConfigFor(adId, activity);
            AdUtils.logDebug(adObject.toString());
        }

        boolean cfgFound = false;
        int startAfter = 0;
        int interval = 0;

        JSONObject justPlay = null;
        try {
            Iterator<String> keys = adObject.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                if (adObject.get(key) instanceof JSONObject) {
                    JSONObject network = (JSONObject) adObject.get(key);
                    if (key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                        hasExitConfig = true;
                    }

                    if (key.equalsIgnoreCase(adId)) {
                        startAfter = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.START_AFTER), 1);
                        interval = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.INTERVAL), 1);
                        network.put(ConfigKeys.decode(ConfigKeys.SLOT_NAME), key);
                        cfgFound = true;
                        justPlay = network;
                    } else if(key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                        exitAdObject = network;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(adId, decryptString(-26742, 17241));
            }
        }

        if (!cfgFound && adListener != null) {
            adListener.onError(adId, decryptString(-26733, -12748) + adId + decryptString(-26701, -16082));
        }

        int adClickCount = adPref.getInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + adId, 0);
        adPref.edit().putInt(ConfigKeys.decode(ConfigKeys.COUNTER_PREFIX) + adId, adClickCount + 1).commit();

        if (shouldShowAd(adId, startAfter, interval, activity)) {
            AdLoader adLoader = new AdLoader(justPlay, activity, adListener);
            adLoader.setSecondaryConfig(exitAdObject);
            adLoader.setSlotName(adId);
            if (TextUtils.isEmpty(adLoader.getNetwork()) || TextUtils.isEmpty(adLoader.getAdUnitId())) {
                if (adListener != null) {
                    adListener.onError(adLoader.getSlotName(), decryptString(-26717, 7405) + adLoader.getSlotName());
                }
            } else {
                adLoader.setShowOnLoad(false);
                adLoader.showAds(activity);
            }
        } else if (adListener != null) {
            adListener.onError(adId, decryptString(-26630, 13424) + adId);
        }
    }

    public static void loadExitAds(Activity activity) {
        boolean isAppShowedExit = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false);
        if(isAppShowedExit) {
            AdUtils.logDebug(decryptString(-26710, 15140));
            return;
        }
        try {
            activity.runOnUiThread(new ExitAdLoadTask(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAdListener(AdsListener listener) {
        adListener = listener;
        AdLoader.setListener(adListener);
    }

    public static void setDefaultAds(Context context, String adMobNativeId, String adMobFullId, int adMobNativeAd, int adMobFullId2, int fbInterstitialId2, int startAppAd, int mobFoxAd, int pokkitOfferwallAd) {
        SharedPreferences adPref = context.getSharedPreferences(decryptString(-26637, -21536), Context.MODE_PRIVATE);
        adPref.edit().putString(decryptString(-26625, 17951), adMobNativeId).commit();
        adPref.edit().putString(decryptString(-26629, 31490), adMobFullId).commit();
        adPref.edit().putInt(decryptString(-26707, -30654), adMobNativeAd).commit();
        adPref.edit().putInt(decryptString(-26697, -909), adMobFullId2).commit();
        adPref.edit().putInt(decryptString(-26711, 5837), fbInterstitialId2).commit();
        adPref.edit().putInt(decryptString(-26633, -10496), startAppAd).commit();
        adPref.edit().putInt(decryptString(-26724, 26228), mobFoxAd).commit();
        adPref.edit().putInt(decryptString(-26640, -12912), pokkitOfferwallAd).commit();
    }

    public static void setDefaultAds(Context context, String adId, String network, String networkAdId, int adShowSeconds, int exitCounter, int pokkitOfferwallAd, int startAppAd, int mobFoxAd, int everySecondAd) {
        SharedPreferences adPref = context.getSharedPreferences(decryptString(-26736, 3704) + adId, Context.MODE_PRIVATE);
        adPref.edit().putString(decryptString(-26703, -27270), network).commit();
        adPref.edit().putString(decryptString(-26728, 13740), networkAdId).commit();
        adPref.edit().putInt(decryptString(-26627, 19714), adShowSeconds).commit();
        adPref.edit().putInt(decryptString(-26692, 30650), exitCounter).commit();
        adPref.edit().putInt(decryptString(-26750, -4581), pokkitOfferwallAd).commit();
        adPref.edit().putInt(decryptString(-26752, -5561), startAppAd).commit();
        adPref.edit().putInt(decryptString(-26698, 7072), mobFoxAd).commit();
        adPref.edit().putInt(decryptString(-26732, -15145), everySecondAd).commit();
    }

    public static void showAds(Activity activity) {
        /**
         * Seconds to delay interstitial show. Default: 60 secs
         */
        int intervalSeconds = 60;

        String slotName = decryptString(-26628, 32397);
        AdUtils.logDebug(decryptString(-26693, -29169) + slotName);
        boolean isAppShow = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false);
        if(isAppShow) {
            AdUtils.logDebug(decryptString(-26710, 15140));
            return;
        }
        SharedPreferences adPref = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        JSONObject adObject = null;
        try {
            String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (!JsonUtils.isJsonObject(adString)) {
                adObject = readConfigFor(slotName, activity);
            } else {
                JSONObject rootObject = new JSONObject(adString);
                if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                    adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(slotName, decryptString(-26634, 18695));
            }
        }
        JSONObject justLoad = null;
        JSONObject exitAdObject = null;
        try {
            Iterator<String> keys = adObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (adObject.get(key) instanceof JSONObject) {
                    JSONObject network = (JSONObject) adObject.get(key);
                    if (key.equalsIgnoreCase(slotName)) {
                        intervalSeconds = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.INTERVAL), 60);
                        justLoad = network;
                    } else if (key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                        exitAdObject = network;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(slotName, decryptString(-26742, 17241));
            }
        }

        int lastTimeShown = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getInt(slotName, 0);
        if ((int) (System.currentTimeMillis() / 1000) - lastTimeShown < intervalSeconds) {
            if (adListener != null) {
                adListener.onError(slotName, decryptString(-26689, -24474) + (intervalSeconds - ((int) (System.currentTimeMillis() / 1000) - lastTimeShown)));
            }
            return;
        }
        for (int i = 0; i < adLoaders.size(); i++) {
            AdSlot adSlot = adLoaders.get(i);
            if (adSlot.getName().equalsIgnoreCase(slotName)) {
                AdLoader adLoader = adSlot.getLoader();
                adLoader.setSecondaryConfig(exitAdObject);
                if (TextUtils.isEmpty(adLoader.getNetwork()) || TextUtils.isEmpty(adLoader.getAdUnitId())) {
                    if (adListener != null) {
                        adListener.onError(adLoader.getSlotName(), decryptString(-26717, 7405) + adLoader.getSlotName());
                    }
                    return;
                } else {
                    adLoader.setShowOnLoad(false);
                    adLoader.showAds(activity);
                    activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).edit().putInt(slotName, (int) (System.currentTimeMillis() / 1000)).commit();
                    return;
                }
            }
        }
        AdLoader adLoader = new AdLoader(justLoad, activity, adListener);
        adLoader.setSecondaryConfig(exitAdObject);
        adLoader.setSlotName(slotName);
        if (TextUtils.isEmpty(adLoader.getNetwork()) || TextUtils.isEmpty(adLoader.getAdUnitId())) {
            if (adListener != null) {
                adListener.onError(adLoader.getSlotName(), decryptString(-26717, 7405) + adLoader.getSlotName());
            }
        } else {
            adLoader.showAds(activity);
            activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).edit().putInt(slotName, (int) (System.currentTimeMillis() / 1000)).commit();
        }
        adLoaders.add(new AdSlot(adLoader, slotName));
    }

    public static void showAds(String adId, Activity activity) {
        AdUtils.logDebug(decryptString(-26635, 21800) + adId);
        boolean isAppShowed = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false);
        if(isAppShowed) {
            AdUtils.logDebug(decryptString(-26710, 15140));
            return;
        }
        SharedPreferences adPref = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
        JSONObject adObject = null;
        try {
            String adString = new String(Base64.decode(adPref.getString(decryptString(-26715, -25935), "").getBytes(), Base64.CRLF));
            if (!JsonUtils.isJsonObject(adString)) {
                adObject = readConfigFor(adId, activity);
            } else {
                JSONObject rootObject = new JSONObject(adString);
                if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                    adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(adId, decryptString(-26634, 18695));
            }
        }
        int startAfter = 0;
        int interval = 0;
        JSONObject exitAdObject = null;
        try {
            Iterator<String> keys = adObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (adObject.get(key) instanceof JSONObject) {
                    JSONObject network = (JSONObject) adObject.get(key);
                    if (key.equalsIgnoreCase(adId)) {
                        startAfter = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.START_AFTER), 1);
                        interval = JsonUtils.optInt(network, ConfigKeys.decode(ConfigKeys.INTERVAL), 1);
                    } else if (key.equalsIgnoreCase(decryptString(-26700, -10464))) {
                        exitAdObject = network;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onError(adId, decryptString(-26742, 17241));
            }
        }

        if (shouldShowAd(adId, startAfter, interval, activity)) {
            for (int i = 0; i < adLoaders.size(); i++) {
                AdSlot adSlot = adLoaders.get(i);
                if (adSlot.getName().equalsIgnoreCase(adId)) {
                    AdLoader adLoader = adSlot.getLoader();
                    adLoader.setSecondaryConfig(exitAdObject);
                    if (TextUtils.isEmpty(adLoader.getNetwork()) || TextUtils.isEmpty(adLoader.getAdUnitId())) {
                        if (adListener != null) {
                            adListener.onError(adLoader.getSlotName(), decryptString(-26717, 7405) + adLoader.getSlotName());
                        }
                    } else {
                        adLoader.setShowOnLoad(false);
                        adLoader.showAds(activity);
                    }
                }
            }
        }
    }

    public static void showBanner(Context context, int gravity) {
        if (!context.getSharedPreferences(decryptString(-26748, -31907), Context.MODE_PRIVATE).getBoolean(decryptString(-26718, 3515), false)) {
            String runningAdIdUsed = "";
            String runningAdNetwork = "";
            SharedPreferences adPref = context.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE);
            JSONObject adObject = null;
            try {
                String adString = new String(Base64.decode(adPref.getString(decryptString(-26708, -30552), "").getBytes(), Base64.CRLF));
                if (JsonUtils.isJsonObject(adString)) {
                    JSONObject rootObject = new JSONObject(adString);
                    if (rootObject.has(ConfigKeys.decode(ConfigKeys.ADS))) {
                        adObject = (JSONObject) rootObject.get(ConfigKeys.decode(ConfigKeys.ADS));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                adObject = null;
            }

            if(adObject != null) {
                try {
                    Iterator<String> keys = adObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (adObject.get(key) instanceof JSONObject) {
                            JSONObject network = (JSONObject) adObject.get(key);
                            if (key.equalsIgnoreCase(decryptString(-26722, 7610))) {
                                runningAdNetwork = JsonUtils.optString(network, ConfigKeys.decode(ConfigKeys.NETWORK), "");
                                runningAdIdUsed = JsonUtils.optString(network, ConfigKeys.decode(ConfigKeys.AD_UNIT_ID), "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(runningAdNetwork) || TextUtils.isEmpty(runningAdIdUsed)) {
                    AdUtils.logDebug(decryptString(-26721, 4498));
                    return;
                }
                System.out.println(decryptString(-26729, 28811) + runningAdNetwork + decryptString(-26694, -18354) + runningAdIdUsed);

                int gd = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                switch (gravity % 6) {
                    case 0:
                        gd = Gravity.TOP | Gravity.LEFT;
                        break;
                    case 2:
                        gd = Gravity.TOP | Gravity.RIGHT;
                        break;
                    case 3:
                        gd = Gravity.BOTTOM | Gravity.RIGHT;
                        break;
                    case 4:
                        gd = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        break;
                    case 5:
                        gd = Gravity.BOTTOM | Gravity.LEFT;
                        break;
                }

                WindowManager.LayoutParams params;
                WindowManager windowManager = (WindowManager) context.getSystemService(decryptString(-26690, -6381));
                if(AdStrings.decoded) {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            PixelFormat.TRANSLUCENT);
                }

                params.gravity = gd;

                try {
                    new Handler(Looper.getMainLooper()).post(new PosterBanner(context, windowManager, runningAdNetwork, runningAdIdUsed, params, gravity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AdUtils.logDebug(decryptString(-26726, 25411));
            }
        } else {
            AdUtils.logDebug(decryptString(-26730, -8597));
        }
    }

    public static void showExitAds(Activity activity) {
        try {
            boolean isAppShow = activity.getSharedPreferences(decryptString(-26746, 30827), Context.MODE_PRIVATE).getBoolean(decryptString(-26713, -17551), false);
            if(isAppShow) {
                AdUtils.logDebug(decryptString(-26710, 15140));
                return;
            }
            String adIdUsed = parseExitAdIds(activity).getAdId();
            activity.runOnUiThread(new ExitAdShowTask(activity, parseExitAdIds(activity).getNetwork(), adIdUsed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

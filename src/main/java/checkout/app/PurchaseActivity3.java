/*
 * Shows the purchase screen for the SKU that unlocks all items, then loads the "inapp" inventory
 * and opens a purchase flow through the inherited checkout object. When the inventory arrives,
 * InventoryLoadedListener stores either the "all" or the "all_discounted" SKU, depending on the
 * discount extra, and puts its price on the buy button. The buy handler purchases whichever SKU
 * was stored, and PurchaseListener receives the result, reloads the inventory and unlocks the
 * content in the local database. The "already bought" link asks IAPUtils about another installed
 * app, and may recreate the activity with the discount extra set.
 */
package checkout.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import checkout.BillingRequests;
import checkout.Checkout;
import checkout.Inventory;
import checkout.Purchase;
import checkout.RequestListener;
import checkout.Sku;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Revenue;
import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.Analytics;
import com.zalivka.commons.utils.Fonts;
import com.zalivka.commons.utils.Hacks;
import com.zalivka.commons.utils.ScrProps;
import com.zalivka.commons.utils.UIUtils;

import javax.annotation.Nonnull;

import ru.prinoto.stickman.editor2.utils.IAPUtils;
import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.utils.DbUtils;

/**
 * Screen offering the purchase that unlocks all items, optionally at a discounted price.
 */
public class PurchaseActivity3 extends BaseCheckoutActivity {
	
	private static final String TAG = "PurchaseActivity3";
	/**
	 * Boolean extra: when true, a debug button is shown that consumes the purchase token of the
	 * "all" SKU.
	 */
	public static final String EXTRA_CONSUME_BTN = "extra_consume";
	
	/**
	 * offer the discounted SKU instead of the main one
	 */
	private static final String EXTRA_DISCOUNT = "discount";

	/** Supported products */
	private Inventory inventory;

	/**
	 * The SKU and token fields are filled only by InventoryLoadedListener, so they stay null until
	 * the inventory loads. A token is set only when its SKU is in the PURCHASED state.
	 */
	private Sku mMainSku;
	private String mAllSkuToken;
	private Sku mDiscountSku;
	private String mDiscountSkuToken;
	private Button mBuy;
	private Button mDebugConsume;
	
	private TextView mAlreadyBought;
	private boolean mShowConsume;
	
	/**
	 * The same receiver instance is passed to registerReceiver each time checkPurchasesAsync runs.
	 */
	private IAPReceiver mIAPReceiver = new IAPReceiver();
	
	/**
	 * restartWithDiscount puts this extra on the intent before recreate(), so the recreated
	 * instance reads true here.
	 */
	private boolean mDiscount = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrProps.initialize(this);
		UIUtils.basicWindowSetup(this);
		mDiscount = getIntent().getBooleanExtra(EXTRA_DISCOUNT, false);

		setContentView(R.layout.purchase_screen_simple);

    	TextView old_unlock = (TextView) findViewById(R.id.old_items_unlock);
    	String txt = String.format(getString(R.string.old_purch_text), Manifest.getInstance().getItemsNumber());
    	old_unlock.setText(Html.fromHtml(txt));
    	old_unlock.setTypeface(Fonts.getTypeface(1));
    	old_unlock.setTextColor(Color.WHITE);

		TextView dp = (TextView) findViewById(R.id.do_purchase);
		dp.setTypeface(Fonts.getTypeface(2));

		TextView capt = (TextView) findViewById(R.id.caption);
		capt.setTypeface(Fonts.getTypeface(1));

	        mDebugConsume = (Button) findViewById(R.id.purch_consume);
	        if (getIntent().getBooleanExtra(EXTRA_CONSUME_BTN, false)) {
	        	mDebugConsume.setVisibility(View.VISIBLE);
	        	mDebugConsume.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// mAllSkuToken holds a value only after the inventory reports the "all"
						// SKU as purchased.
						consume(mAllSkuToken, new ConsumeListener());
					}
				});
	        }
		
        mBuy = (Button) findViewById(R.id.purch_buy);
        View.OnClickListener buy = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Analytics.event("moni5", "buy_clicked", "all");
				// If either Hacks check returns true, an error dialog is shown and no purchase
				// starts.
				boolean overbye = Hacks.checkFreedom() || Hacks.checkLP();
				
				if (overbye) {
					AlertDialog.Builder b = new AlertDialog.Builder(PurchaseActivity3.this);
					b.setMessage("Error 127: hacked");
					b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							(dialog).dismiss();
						}
					});
					b.create().show();
				} else if (mDiscountSku != null) {
					purchase(mDiscountSku);
				} else if (mMainSku != null) {
					purchase(mMainSku);
				} else {
					Toast.makeText(PurchaseActivity3.this, com.zalivka.newvp.R.string.error, 
							Toast.LENGTH_SHORT).show();
				}
			}
		};
        mBuy.setOnClickListener(buy);
        // Tapping the caption starts the same purchase as the button.
        capt.setOnClickListener(buy);
        
        mAlreadyBought = (TextView) findViewById(R.id.already_bought_app);
        mAlreadyBought.setText(Html.fromHtml(getString(R.string.already_bought_app)));
        mAlreadyBought.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkPurchasesAsync();
			}
		});
        
		// The purchase flow created here is what purchase() later fetches with
		// checkout.getPurchaseFlow(), and its results go to PurchaseListener.
		inventory = checkout.loadInventory();
		inventory.whenLoaded(new InventoryLoadedListener());
		checkout.createPurchaseFlow(new PurchaseListener());

	}

	/**
	 * Inflates a dialog whose button runs the same purchase check as the "already bought" link.
	 */
	private void showUpgradeDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		View root = LayoutInflater.from(this).inflate(R.layout.purchases_upgrade, null);
		Button check = (Button) root.findViewById(R.id.purchases_upgrade_check);
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkPurchasesAsync();
			}
		});
		b.setView(root);
		Dialog dialog = b.create();
		dialog.show();
	}

	@Override
	public void onDestroy() {
		// Releases the purchase flow created in onCreate before the base class tears down.
		checkout.destroyPurchaseFlow();
		super.onDestroy();
	}
	
	/**
	 * Consumes the purchase with the given token once billing is ready
	 */
	private void consume(@Nonnull final String token, @Nonnull final RequestListener<Object> onConsumed) {
		// whenReady defers the request until billing is connected, so a tap made before then is
		// not lost.
		checkout.whenReady(new Checkout.ListenerAdapter() {
			@Override
			public void onReady(@Nonnull BillingRequests requests) {
				requests.consume(token, onConsumed);
			}
		});
	}
	
	/**
	 * Record revenue via Amplitude
	 */
	private void reportPurchase(Purchase p) {
		// Records one unit of product "all" with the purchase's receipt data and signature, then
		// logs a separate event.
		Revenue v = new Revenue()
			.setProductId("all")
			.setQuantity(1);
		v.setPrice(1.0);
		v.setReceipt(p.data, p.signature);
		Amplitude.getInstance().logRevenueV2(v);
		Amplitude.getInstance().logEvent("purchase_log_attepmpt_1");
	}
	
	private void purchase(@Nonnull final Sku sku) {
		checkout.whenReady(new Checkout.ListenerAdapter() {
			@Override
			public void onReady(@Nonnull BillingRequests requests) {
				Analytics.event("moni5", "buy", "clicked");
				// The purchase result is not returned here; it arrives through the flow's
				// PurchaseListener.
				requests.purchase(sku, null, checkout.getPurchaseFlow());
			}
		});
	}
	
	private class ConsumeListener extends BaseRequestListener<Object> {

		@Override
		public void onSuccess(@Nonnull Object result) {
			onConsumed();
		}
		
		private void onConsumed() {
			inventory.load().whenLoaded(new InventoryLoadedListener());
			Toast.makeText(PurchaseActivity3.this, "Consumed!", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onError(int response, @Nonnull Exception e) {
			// Response code 8 is handled the same as a successful consume: the inventory is
			// reloaded and the toast shown.
			if (response == 8) {
				onConsumed();
			} else {
				super.onError(response, e);
			}
		}
	}

	private class PurchaseListener extends BaseRequestListener<Purchase> {

		@Override
		public void onSuccess(@Nonnull Purchase purchase) {
			// Order: analytics and revenue first, then an inventory reload, then the local unlock
			// of purchase.sku, and finally the screen closes.
			Analytics.event("moni5", "success", purchase.sku);
			reportPurchase(purchase);
			onPurchased();
			doUnlock(purchase.sku);
			finish();
		}

		private void onPurchased() {
			inventory.load().whenLoaded(new InventoryLoadedListener());
			Toast.makeText(PurchaseActivity3.this, R.string.purchased, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(int response, @Nonnull Exception e) {
			Analytics.event("moni5", "error", ""+response);
			// Response code 7 reloads the inventory and unlocks "all" but, unlike success, leaves
			// the screen open.
			if (response == 7 ) {
				onPurchased();
				doUnlock("all");
			} else {
				super.onError(response, e);
			}
		}
	}

	/**
	 * The default onError does nothing, so any code a subclass passes to super is dropped without
	 * feedback.
	 */
	private abstract class BaseRequestListener<R> implements RequestListener<R> {
		@Override
		public void onError(int response, @Nonnull Exception e) {
		}
	}

	private class InventoryLoadedListener implements Inventory.Listener {
		@Override
		public void onLoaded(@Nonnull Inventory.Products products) {
			// Every lookup uses the "inapp" product type, whether or not the discount is active.
			final Inventory.Product product = products.get("inapp");
			if (product.supported) {
				if (mDiscount) {
					for (Sku sku : product.getSkus()) {
						if (("all_discounted").equals(sku.id)) {
							mDiscountSku = sku;
							// The button shows the SKU's price object as text, replacing the
							// layout's label.
							mBuy.setText(""+sku.price);
							Purchase p = product.getPurchaseInState(sku, Purchase.State.PURCHASED);
							if (p != null) {
								mDiscountSkuToken = p.token;
							}
						}
					}
				} else {
					for (Sku sku : product.getSkus()) {
						if (("all").equals(sku.id)) {
							mMainSku = sku;
							mBuy.setText(""+sku.price);
							Purchase p = product.getPurchaseInState(sku, Purchase.State.PURCHASED);
							if (p != null) {
								mAllSkuToken = p.token;
							}
						}
					}
				}
			} else {
				// Billing is not supported. Both the OK button and the dismiss listener call
				// finish(), so closing the dialog in any way ends the activity.
				AlertDialog.Builder b = new AlertDialog.Builder(PurchaseActivity3.this);
				b.setTitle(com.zalivka.newvp.R.string.error);
				b.setMessage(R.string.billing_not_supported_message3);
				b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
				Dialog d = b.create();
				d.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
				d.show();
			}
		}
	}

	private void checkPurchasesAsync() {
		// The receiver is registered before any request is sent, so the answer broadcast arrives
		// after it is listening.
		registerReceiver(mIAPReceiver, new IntentFilter("ru.prinoto.stickman.iap.answer"));
		IAPUtils.STICKMAN_STATE s = IAPUtils.isStickmanInstalled();
		switch (s) {
		case FREE:
			// FREE sends a migration request; the reply comes back as the broadcast handled by
			// IAPReceiver.
			IAPUtils.sendMigrateIAPRequest();
			break;
		case TOO_OLD:
			Toast.makeText(this, "too old!", Toast.LENGTH_SHORT).show();
			break;
		case PAID:
			// PAID migrates through IAPUtils and, from the callback, recreates this screen in
			// discount mode.
			IAPUtils.migrateFromPaid(new Runnable() {
				@Override
				public void run() {
					restartWithDiscount();
				}
			});
			break;
		case NONE:
			Toast.makeText(this, "no stickman", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	private void restartWithDiscount() {
		getIntent().putExtra(EXTRA_DISCOUNT, true);
		recreate();
	}
	
	private void onNoPurchases() {
		Toast.makeText(this, R.string.no_purchases_found, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * On a null or empty array the "no purchases" toast is shown; in every case the activity is
	 * then recreated with the discount extra.
	 */
	private void onPurchaseReceived(String[] skus) {
		if (skus == null || skus.length == 0) {
			onNoPurchases();
		} 
		restartWithDiscount();
	}

	private void doUnlock(String sku) {
		// The discounted SKU unlocks the same record as the main one, e.g. "all_discounted"
		// becomes "all", while any other id is passed on unchanged.
		DbUtils.unlock(this, "all_discounted".equals(sku) ? "all" : sku);
		Manifest.getInstance().prepareAll();
	}
	
	private class IAPReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e(TAG, "purchases from Stickman: "+intent.hasExtra("iaps"));
			// An absent "iaps" extra and an empty array both lead to onNoPurchases; a non-empty
			// array goes to onPurchaseReceived.
			if (intent.hasExtra("iaps")) {
				String[] purchases = intent.getStringArrayExtra("iaps");
				if (purchases.length == 0) {
					onNoPurchases();
				} else {
					onPurchaseReceived(purchases);
				}
			} else {
				onNoPurchases();
			}
		}
	}
	
}

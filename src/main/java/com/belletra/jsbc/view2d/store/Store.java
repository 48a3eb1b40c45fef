/*
 * Shows the player's gold balance and four store tiles: three sell items through a quantity
 * dialog, and the fourth goes straight to the SDK manager's Pay call with code 1. For an item,
 * showBuyItemDialog builds the dialog. init and the -/+ handlers in realizeLeftOrRight keep a
 * hidden quantity text and mTotalMoney in step. The confirm button compares the balance with
 * mTotalMoney, then either buys through buyItemWithGold or offers payment in
 * showGoldNotEnoughDialog. Init.Voice links back(), onPause and onWindowFocusChanged, deciding
 * whether music pauses when the screen goes away.
 */
package com.belletra.jsbc.view2d.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.debug.WLog;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.play.HuaweiSDKmanager;
import com.belletra.jsbc.view2d.dialog.MyDialogStoreBuyProp;
import com.belletra.jsbc.view2d.dialog.MyDialogSuccessNotice;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;

public class Store extends BaseActivity{

	/**
	 * Tile last highlighted by updateBg, so the next selection can restore its normal background;
	 * null until the first tap.
	 */
	private View currentItem;
	/**
	 * Item type codes used by addItem, getItemText, itemTypeToName and updateBg; BUY_GOLD is
	 * handled only by updateBg.
	 */
	private static final int ITEM_SPEED_UP = 0;
	private static final int ITEM_MISSILE = 1;
	private static final int ITEM_MINE = 2;
	private static final int BUY_GOLD = 3;
	/**
	 * Gold cost for the quantity now shown in the open buy dialog; init and realizeLeftOrRight
	 * write it, and the confirm button and buyItemWithGold read it.
	 */
	private int mTotalMoney;
	private Context mContext;

	@Override
	public void next(View view) {
		back();
	}

	@Override
	public void back(View v) {
		back();
	}

	@Override
	public void onBackPressed() {
		back();
	}
	@Override
	public void store(View view) {}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Gaining focus restarts music if it stopped and clears Init.Voice, so a later onPause
		// pauses audio again.
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		HuaweiSDKmanager.Getinstance().PlayAD(this);
		mContext = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.store_activity);
		// Needs the layout set just above, since it looks up the money view.
		updateMoney();
		View vNext = findViewById(R.id.next);
		// The layout may have no next view, hence the null check.
		if (vNext != null) {
			vNext.setVisibility(View.GONE);
		}
ViewGroup rl1 = (ViewGroup)findViewById(R.id.store_one);		
ViewGroup  rl2 = (ViewGroup)findViewById(R.id.store_two);
		
ViewGroup rl3 = (ViewGroup)findViewById(R.id.store_three);		
     ViewGroup  rl4 = (ViewGroup)findViewById(R.id.store_four);
		
		// Each of the first three tiles opens the buy dialog for its item type, then highlights
		// its tile.
		rl1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showBuyItemDialog(ITEM_SPEED_UP);
				updateBg(ITEM_SPEED_UP);
			}
		});
		rl2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showBuyItemDialog(ITEM_MISSILE);
				updateBg(ITEM_MISSILE);
			}
		});
		rl3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showBuyItemDialog(ITEM_MINE);
				updateBg(ITEM_MINE);
			}
		});
		rl4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The gold tile opens no dialog and no highlight; it calls Pay with code 1, the
				// same call the "YES" button in showGoldNotEnoughDialog makes.
				HuaweiSDKmanager.Getinstance().Pay(mContext, 1);
			}
		});

	}

	@Override
	protected void onPause() {
		WLog.d("main activity on pause");
		Log.i("msg", "onPause()");
		// back() sets Init.Voice just before finish, so leaving through back keeps the music
		// playing, while any other pause stops it.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		WLog.d("main activity on resume");
		Log.i("msg", "onResume()");
		// Re-reads the balance each time the activity returns to the foreground.
		updateMoney();
		super.onResume();
	}

	/**
	 * Adds add to the PlayerInfo counter for the given item type; any other type, BUY_GOLD
	 * included, throws RuntimeException.
	 */
	private void addItem(int type, int add) {
		switch (type) {
		case ITEM_SPEED_UP:
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + add);
			break;
		case ITEM_MISSILE:
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + add);
			break;
		case ITEM_MINE:
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + add);
			break;
		default:
			throw new RuntimeException("错误的道具类型: " + type);
		}
	}

	private void back() {
		// Set before finish so the onPause that follows sees it and leaves the audio running.
		Init.Voice = true;
		finish();
	}

	private void buyGold() {
		// Posting to the decor view runs the update on the UI thread; the balance is set to
		// 6000000, not added to.
		this.getWindow().getDecorView().post(new Runnable() {
			public void run() {
				PlayerInfo.setMoney(6000000);
				updateMoney();
			}
		});
	}

	private void popBuyGold() {
	}

	private void buyItemWithGold(int type, int count) {
		// Order: raise the item count, deduct mTotalMoney, persist with Init.save, refresh the
		// shown balance, then show the success dialog. The balance check is left to the caller.
		addItem(type, count);
		PlayerInfo.setMoney(PlayerInfo.getMoney() - mTotalMoney);
		Init.save(getApplicationContext());
		updateMoney();
		
		MyDialogSuccessNotice.success_dialog(this);
	}

	private int getItemPrice(int which) {
		return 0;
	}

	/**
	 * Gives the drawable that showBuyItemDialog passes to the dialog builder as the item's header
	 * image.
	 */
	private int getItemText(int which) {
		int textRes = 0;
		switch (which) {
		case ITEM_SPEED_UP:
			textRes = R.drawable.item_text_1;
			break;
		case ITEM_MISSILE:
			textRes = R.drawable.item_text_2;
			break;
		case ITEM_MINE:
			textRes = R.drawable.item_text_3;
			break;
		default:
			throw new RuntimeException("错误的道具类型：" + which);
		}
		return textRes;
	}

	private void giveGold() {

	}

	/**
	 * The shown total and mTotalMoney start at the price / 10 per unit figure for quantity 1, as
	 * the -/+ buttons compute it.
	 */
	private void init(View vLayout, int price) {
		LinearLayout ll = (LinearLayout) vLayout.findViewById(R.id.store_total);
		ll.removeAllViews();
		// With the price of 600000 used by showBuyItemDialog, the unit total is 60000.
		int total = price / 10;
		mTotalMoney = total;
		Util.showNum(ll, getApplicationContext(), total, 1);
	}

	private String itemTypeToName(int type) {
		String s;
		switch (type) {
		case ITEM_SPEED_UP:
			s = "SpeedUp";
			break;
		case ITEM_MISSILE:
			s = "Missile";
			break;
		case ITEM_MINE:
			s = "Mine";
			break;
		default:
			throw new RuntimeException("错误的道具类型：" + type);
		}
		return s;
	}

	private void realizeLeftOrRight(View view, int type, int price) {
		TextView tv = (TextView) view.findViewById(R.id.store_num_gone);
		// The hidden text view stores the quantity; parseInt throws NumberFormatException if it is
		// not a number.
		int count = Integer.parseInt(tv.getText().toString());
		// Type 0 is the minus button and stops at 1; any other type is plus.
		if (type == 0) {
			if (count == 1) {
			} else
				count--;
		} else {
			count++;
		}
		if (count >= 1) {
			tv.setText(count + "");
			ViewGroup ll_num = (ViewGroup) view.findViewById(R.id.store_num);
			Util.showNum(ll_num, this, count, 1);
		}
		ViewGroup ll_total = (ViewGroup) view.findViewById(R.id.store_total);
		// Division happens first: 600000 / 10 * 3 = 180000 for a quantity of 3.
		int total = price / 10 * count;
		mTotalMoney = total;
		Util.showNum(ll_total, getApplicationContext(), total, 1);

	}

	private void showBuyGoldDialog() {
		buyGold();

	}

	private void showBuyItemDialog(final int which) {
		int itemText = getItemText(which);
		MyDialogStoreBuyProp.Builder builder = new MyDialogStoreBuyProp.Builder(this, itemText);

		final View layout = builder.getLayout();
		// Every item uses the same price.
		int price = 600000;
		init(layout, price);
		builder.setLeftButton(new OnClickListener() {
			public void onClick(View v) {
				realizeLeftOrRight(layout, 0, price);
			}
		});
		builder.setRightButton(new OnClickListener() {
			public void onClick(View v) {
				realizeLeftOrRight(layout, 1, price);
			}
		});
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int realWhich) {
				TextView tv = (TextView) layout.findViewById(R.id.store_num_gone);
				// The quantity comes from the same hidden view the -/+ handlers update, and
				// mTotalMoney was computed from it, so count and cost match.
				int iRet = Integer.parseInt(tv.getText().toString());
				// A balance that covers the total buys.
				if (PlayerInfo.getMoney() >= mTotalMoney) {
					buyItemWithGold(which, iRet);
				} else {
					showGoldNotEnoughDialog();
				}
			}
		});

		builder.create().show();

	}

	private void showGoldNotEnoughDialog() {
		// "YES" sends the player to Pay with code 1; "NO" only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Not Enough Gold!");

		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				HuaweiSDKmanager.Getinstance().Pay(mContext, 1);
			}
		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	private void updateBg(int which)
	{
		// Restores the previous tile first; a which value outside the four cases leaves no tile
		// highlighted but keeps currentItem pointing at the old one.
		if (currentItem != null)
			currentItem.setBackgroundResource(R.drawable.store_item_bg);
		View item = null;
		switch (which) {
		case ITEM_SPEED_UP:
			item = findViewById(R.id.store_1);
			item.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = item;
			break;
		case ITEM_MISSILE:
			item = findViewById(R.id.store_2);
			item.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = item;
			break;
		case ITEM_MINE:
			item = findViewById(R.id.store_3);
			item.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem= item;
			break;
		case BUY_GOLD:
			item = findViewById(R.id.store_4);
			// The gold tile uses a different pressed drawable from the item tiles.
			item.setBackgroundResource(R.drawable.buynogold);
			currentItem= item;
			break;
		}

	}

	private void updateMoney() {
		LinearLayout layout_money = (LinearLayout) findViewById(R.id.money);
		// Redraws the balance from PlayerInfo into the money layout through Util.showNum.
		Util.showNum(layout_money, getApplicationContext(), PlayerInfo.getMoney(), 1);
	}

}

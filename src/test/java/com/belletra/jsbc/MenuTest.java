/*
 * Drives the start page and each menu screen of the game under Robolectric, checking both what
 * they show and what they change in PlayerInfo's static state. Screens are opened by clicking
 * their buttons, and the next started activity is checked against the expected class. Payment
 * steps are refused until SDKCore.setPaid(true), so several tests try an action first unpaid, to
 * see it refused, and then paid. Gold, items, cars, maps and upgrades are read back from
 * PlayerInfo after each step.
 */
package com.belletra.jsbc;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.HuaweiSDKmanager;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameTest {

	@Test
	public void giftPanelOnFirstStartGiveUpOrClaimThenStartPage() {
		MainActivity main = main();
		// A first start shows the gift panel in place of the start page.
		assertTrue(main.findViewById(R.id.new_player_layout).isShown());
		assertFalse(main.findViewById(R.id.begin_page).isShown());
		click(main, R.id.gift_dialog_give_up);
		assertTrue(main.findViewById(R.id.begin_page).isShown());
		// Giving up opens no other screen.
		assertNull(shadowOf(main).getNextStartedActivity());

		main = main();
		click(main, R.id.gift_dialog_get);
		assertEquals("Pay error or SDk not init!", ShadowToast.getTextOfLatestToast());
		// Money plus speed-ups is 0, so a refused payment grants neither, and the panel still
		// shows on the next start.
		assertEquals(0, PlayerInfo.getMoney() + PlayerInfo.getItemSpeedUp());
		assertTrue(main().findViewById(R.id.new_player_layout).isShown());

		SDKCore.setPaid(true);
		main = main();
		click(main, R.id.gift_dialog_get);
		assertEquals(16000, PlayerInfo.getMoney());
		// With no negative counts, a product of 1 means each of the three items is exactly 1.
		assertEquals(1, PlayerInfo.getItemSpeedUp() * PlayerInfo.getItemMissile() * PlayerInfo.getItemMine());
		assertTrue(main.findViewById(R.id.begin_page).isShown());
		// Once the gift is claimed, the panel stays hidden on later starts.
		assertFalse(main().findViewById(R.id.new_player_layout).isShown());
	}

	@Test
	public void eachButtonOpensItsScreenAndExitAsks() {
		// Clearing the gift flag makes the start page, not the gift panel, show, so its buttons
		// can be clicked.
		PlayerInfo.mNewPlayerGift = false;
		MainActivity main = main();
		int[] buttons = { R.id.store, R.id.set, R.id.help, R.id.about, R.id.begin };
		Class<?>[] screens = { Store.class, Set.class, Help.class, About.class, SelectCar.class };
		// Each button is clicked on the same MainActivity, and the next started activity must be
		// the screen at the same index.
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			next(main, screens[i].asSubclass(Activity.class));
		}
		// Opening the screens leaves the start page finishing; the exit dialog below is still
		// raised on it.
		assertTrue(main.isFinishing());

		click(main, R.id.exit);
		// The message ends in a full-width question mark, which the comparison must match exactly.
		assertEquals("Whether to quit the game？", message());
		// The negative button cancels quitting and closes the dialog.
		press(BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void exchangeAsksForACodeAndRefusesAny() {
		MainActivity main = main();
		click(main, R.id.exchange);
		press(BUTTON_POSITIVE);
		// An empty code gets its own toast before any code is checked.
		assertEquals("Please enter a gift code!", ShadowToast.getTextOfLatestToast());
		// A new dialog is opened for the second try, with a typed code.
		click(main, R.id.exchange);
		((EditText) shadowOf(dialog()).getView()).setText("GIFT2026");
		press(BUTTON_POSITIVE);
		// The dialog's view is the EditText, so the typed code reaches the check, and it is
		// rejected.
		assertEquals("Invalid gift code!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeBuysWithGoldAndOffersGoldWhenShort() {
		// 120000 gold buys exactly two items at 60000 each, leaving 0.
		PlayerInfo.setMoney(120000);
		MainActivity main = main();
		Store store = open(main, R.id.store, Store.class);

		click(store, R.id.store_one);
		View layout = shadowOf(dialog()).getView();
		assertEquals("60000", num(layout, R.id.store_total));
		// Plus, plus, minus from 1 gives 2, and the total follows as 2 × 60000 = 120000.
		click(layout.findViewById(R.id.store_plus));
		click(layout.findViewById(R.id.store_plus));
		click(layout.findViewById(R.id.store_minus));
		assertEquals("2", num(layout, R.id.store_num));
		assertEquals("120000", num(layout, R.id.store_total));
		press(BUTTON_POSITIVE);
		assertEquals(2, PlayerInfo.getItemSpeedUp());
		// The store's own money view shows the new balance after the purchase.
		assertEquals("0", num(store.getWindow().getDecorView(), R.id.money));
		assertEquals("Purchase success!", message());

		// With 0 gold the second item cannot be bought, and the store offers gold instead.
		click(store, R.id.store_two);
		press(BUTTON_POSITIVE);
		assertEquals(0, PlayerInfo.getItemMissile());
		assertEquals("Not Enough Gold!", message());
		// Pressing the positive button of that offer once paid buys the gold pack: 6000000 gold.
		SDKCore.setPaid(true);
		press(BUTTON_POSITIVE);
		assertEquals(6000000, PlayerInfo.getMoney());
	}

	@Test
	public void carStrengShowsTheChosenCarAndUpgradesWhenPaid() {
		// Car 2 is added to the owned cars so that clicking its tile chooses it.
		PlayerInfo.car.add(2);
		SelectCar select = selectCar();
		click(((ViewGroup) select.findViewById(R.id.cars)).getChildAt(2));
		CarStreng streng = open(select, R.id.streng, CarStreng.class);
		// Each stat bar holds the car's stat plus 2 children, while background bar 3 holds 10.
		assertEquals(Init.ALL_CAR.get(2).getMax_speed() + 2, ((ViewGroup) streng.findViewById(R.id.streng_bar1)).getChildCount());
		assertEquals(Init.ALL_CAR.get(2).getControl() + 2, ((ViewGroup) streng.findViewById(R.id.streng_bar6)).getChildCount());
		assertEquals(10, ((ViewGroup) streng.findViewById(R.id.streng_bar_bg3)).getChildCount());
		// Drawables are numbered from 1, so the car at index 2 uses car_name_3 and car_3.
		assertEquals(R.drawable.car_name_3, shadowOf(streng.findViewById(R.id.streng_name).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.car_3, shadowOf(streng.findViewById(R.id.streng_car_img).getBackground()).getCreatedFromResId());

		// Unpaid, next leaves car 2 without its upgrade; paid, it records the upgrade and returns
		// to SelectCar.
		click(streng, R.id.next);
		assertFalse(PlayerInfo.streng.contains(2));
		SDKCore.setPaid(true);
		click(streng, R.id.next);
		assertTrue(PlayerInfo.streng.contains(2));
		next(streng, SelectCar.class);
	}

	@Test
	public void selectCarBuysALockedCarThroughItsCode() {
		SelectCar select = selectCar();
		// Tile 3 is a car not yet owned, and it holds a drawable until bought.
		ImageView car = (ImageView) ((ViewGroup) select.findViewById(R.id.cars)).getChildAt(3);
		assertNotNull(car.getDrawable());
		// Unpaid, clicking it neither buys nor selects it, so CAR_ID stays 0.
		click(car);
		assertEquals(0, PlayerInfo.CAR_ID);
		SDKCore.setPaid(true);
		// Paid, one click buys car 3 and clears its drawable; only a further click selects it.
		click(car);
		assertTrue(PlayerInfo.car.contains(3));
		assertNull(car.getDrawable());
		click(car);
		assertEquals(3, PlayerInfo.CAR_ID);
		open(select, R.id.next, SelectMap.class);
	}

	@Test
	public void selectMapUnlocksWithGoldAndStartsTheRace() {
		// 3000 gold pays for track 2 at 3000 but not for the track at index 3.
		PlayerInfo.setMoney(3000);
		SelectCar car = selectCar();
		SelectMap select = open(car, R.id.next, SelectMap.class);
		ViewGroup maps = (ViewGroup) select.findViewById(R.id.maps);
		click(maps.getChildAt(3));
		press(BUTTON_POSITIVE);
		assertEquals("Not Enough Gold!", ShadowToast.getTextOfLatestToast());
		click(maps.getChildAt(1));
		assertEquals("Unlock Track 2 for 3000 gold?", message());
		press(BUTTON_POSITIVE);
		assertEquals(0, PlayerInfo.getMoney());
		assertEquals("Track 2", ((Button) maps.getChildAt(1)).getText());
		// Clearing the map list and loading it again shows that the unlock was saved.
		PlayerInfo.map.clear();
		Init.load(select);
		assertTrue(PlayerInfo.map.contains(2));

		// Choosing the unlocked track 2 sets MAP_ID 2 and GALLERY_ID 1 and starts the race, which
		// is finished before the next step.
		click(maps.getChildAt(1));
		assertEquals(2, PlayerInfo.MAP_ID);
		assertEquals(1, PlayerInfo.GALLERY_ID);
		next(select, RaceActivity.class).finish();

		// With GALLERY_ID 2 and the extra state 1, SelectMap opens on the gold track's unlock
		// prompt at 6000 gold.
		PlayerInfo.GALLERY_ID = 2;
		start(SelectMap.class, new Intent().putExtra("state", 1));
		assertEquals("Unlock Gold Track for 6000 gold?", message());
	}

	@Test
	public void setTurnsTheSoundOff() {
		MainActivity main = main();
		Set set = open(main, R.id.set, Set.class);
		// The first click turns sound off; start() is then called directly to show the music stays
		// silent, and a second click turns it back on and plays.
		click(set, R.id.sound);
		assertFalse(PlayerInfo.isVoiceEnable);
		AudioPlayer.getSingleton().start();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		click(set, R.id.sound);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void eachPaymentCodeGrantsItsGoods() {
		// A success callback carrying this response shows no toast, so the count is still 0 before
		// the loop.
		main().onSuccessful(0, new Response(101, "{ORDER_STATUS:'01',PAY_TYPE:'1'}", 1));
		idle(0);
		assertEquals(0, ShadowToast.shownToastCount());
		// Each row is the payment code, the gold, and the count of mines and of speed-ups; code 0,
		// for example, gives 16000 gold and one of each.
		int[][] grants = { { 0, 16000, 1 }, { 1, 6000000, 0 }, { 2, 6000000, 2 } };
		for (int[] grant : grants) {
			// newPlayer() before each row makes the amounts compare against a reset player rather
			// than add up.
			newPlayer();
			SDKCore.setPaid(true);
			pay(grant[0]);
			assertEquals(grant[1], PlayerInfo.getMoney());
			assertEquals(grant[2], PlayerInfo.getItemMine());
			assertEquals(grant[2], PlayerInfo.getItemSpeedUp());
		}
		// One toast for each of the three paid grants.
		assertEquals(3, ShadowToast.shownToastCount());
		// Codes 5 to 7 each unlock car code − 4: code 5 gives car 1, code 7 gives car 3.
		for (int code = 5; code <= 7; code++) {
			pay(code);
			assertTrue(PlayerInfo.car.contains(code - 4));
		}
	}

	@Test
	public void savedPlayerLoadsBack() {
		Activity context = main();
		PlayerInfo.setMoney(1234);
		PlayerInfo.setItemMine(5);
		PlayerInfo.mNewPlayerGift = false;
		PlayerInfo.mLastLoginDate = 99L;
		PlayerInfo.GALLERY_ID = 2;
		PlayerInfo.streng.add(1);
		Init.save(context);
		newPlayer();
		Init.load(context);
		assertEquals(1234, PlayerInfo.getMoney());
		assertEquals(5, PlayerInfo.getItemMine());
		assertFalse(PlayerInfo.mNewPlayerGift);
		assertEquals(99L, PlayerInfo.mLastLoginDate);
		assertEquals(2, PlayerInfo.GALLERY_ID);
		assertTrue(PlayerInfo.streng.contains(1));
	}

	private static void pay(int code) {
		// Pays through MainActivity.myActivity, then idles so the grant is in place before the
		// caller asserts.
		HuaweiSDKmanager.Getinstance().Pay(MainActivity.myActivity, code);
		idle(0);
	}

	private static SelectCar selectCar() {
		// The gift flag is cleared so the begin button of the start page can be clicked.
		PlayerInfo.mNewPlayerGift = false;
		MainActivity main = main();
		return open(main, R.id.begin, SelectCar.class);
	}
}

/*
 * Starts MenuActivity from the app's launcher intent and checks the category menu: a loading panel
 * shows until the paused background load runs, then 22 categories appear three to a row on five
 * rotating shelf backgrounds. It also checks three other behaviours. A free category opens
 * DetailActivity with its signs in GlobalData. A locked category needs 40 points to activate and
 * opens only on a later tap. The options menu shows help and about dialogs.
 */
package org.galnodex.android.asign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.ArrayList;

import org.galnodex.android.asign.domain.FetchItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private final PausedExecutorService background = new PausedExecutorService();
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Without this the menu's load would not wait for runAll, and the loading-panel checks
		// could not see the state before the load ends.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Starts the app from its launcher intent and lets the background load finish. */
	private MenuActivity launch() {
		// Checking the component proves that MenuActivity is the app's launcher entry.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View panel(MenuActivity activity, int index) {
		ViewGroup list = activity.findViewById(R.id.MainList);
		int[] panels = {R.id.Panel1, R.id.Panel2, R.id.Panel3};
		// The index runs row by row: index 11 is row 11 / 3 = 3 and panel 11 % 3 = 2, which is
		// Panel3.
		return list.getChildAt(index / 3).findViewById(panels[index % 3]);
	}

	@Test
	public void startShowsLoadingThenTheCategoriesThreeToARow() {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
		// Before runAll the load is still queued, so only the loading panel shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.LoadingPanel).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.MainContent).getVisibility());

		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.LoadingPanel).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.MainContent).getVisibility());
		assertEquals("个性签名大全", ((TextView) activity.findViewById(R.id.TopBanner_TitleText)).getText().toString());
		ViewGroup list = activity.findViewById(R.id.MainList);
		// 22 categories at three a row need 8 rows, the last holding one panel.
		assertEquals(8, list.getChildCount());
		ArrayList<FetchItem> items = FetchItem.getItems();
		int[] shelves = {R.drawable.shelf_book1, R.drawable.shelf_book2, R.drawable.shelf_book3,
				R.drawable.shelf_book4, R.drawable.shelf_book5};
		for (int i = 0; i < 22; i++) {
			View panel = panel(activity, i);
			assertEquals(View.VISIBLE, panel.getVisibility());
			// Each panel's first child shows the type of the FetchItem at the same index, so
			// FetchItem.getItems() fixes the menu order.
			assertEquals(items.get(i).type, ((TextView) ((ViewGroup) panel).getChildAt(0)).getText().toString());
			// Backgrounds cycle through the five shelves by index: category 7 gets shelf_book3,
			// since 7 % 5 = 2.
			assertEquals(shelves[i % 5], shadowOf(panel.getBackground()).getCreatedFromResId());
		}
		// 22 categories leave the last row with one panel.
		assertEquals(View.INVISIBLE, list.getChildAt(7).findViewById(R.id.Panel2).getVisibility());
	}

	@Test
	public void freeCategoryOpensDetailWithItsSigns() {
		MenuActivity activity = launch();
		panel(activity, 0).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		GlobalData globalData = (GlobalData) activity.getApplication();
		assertEquals("爱情签名", globalData.signGroup.getType());
		// The first category, 爱情签名, carries 23 signs, the count that DetailActivityTest's paging
		// relies on.
		assertEquals(23, globalData.signGroup.getList().size());
		assertEquals("你是我心里最柔软的地方，也是我最想守护的风景。", globalData.signGroup.getList().get(0).getContent());
		// Index 1 is the second log line under that tag; the page view is logged with the category
		// name as its path.
		assertEquals("trackPageView /爱情签名", ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(1).msg);
	}

	@Test
	public void lockedCategoryNeedsPointsThenActivatesThenOpens() {
		MenuActivity activity = launch();
		MyPointsManager points = MyPointsManager.getInstance();
		// Panel 11 is the 经典签名 category, which stays locked until points are paid.
		View locked = panel(activity, 11);
		locked.performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("需要40积分来激活经典签名") && message.contains("目前的积分为0"));
		// Confirming the dialog charges nothing and starts no activity; the second
		// YoumiOffersManager log line names MyPointsManager.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("YoumiOffersManager").get(1).msg.contains("MyPointsManager"));
		assertEquals(0, points.queryPoints(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With 45 points, the next tap spends 40, leaving 5, and records the purchase under number
		// 12 for the panel at index 11.
		points.onPointsEarned(activity, 45);
		locked.performClick();
		assertEquals(5, points.queryPoints(activity));
		assertTrue(SettingsUtil.isPurchased(activity, 12));
		assertEquals("激活成功，再次点击进入", ShadowToast.getTextOfLatestToast());
		// The activating tap only shows a toast; the category opens on the following tap, which
		// spends nothing more.
		assertNull(shadowOf(activity).getNextStartedActivity());

		locked.performClick();
		assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, points.queryPoints(activity));
	}

	@Test
	public void optionsMenuShowsHelpAndAbout() {
		MenuActivity activity = launch();
		// Each menu item opens a dialog whose title and message come from string resources.
		assertTrue(shadowOf(activity).clickMenuItem(MenuActivity.MENU_HELP));
		ShadowAlertDialog help = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.Help), help.getTitle().toString());
		assertEquals(activity.getString(R.string.HelpContent), help.getMessage().toString());

		assertTrue(shadowOf(activity).clickMenuItem(MenuActivity.MENU_ABOUT));
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.About), about.getTitle().toString());
		assertEquals(activity.getString(R.string.AboutContent), about.getMessage().toString());
	}
}

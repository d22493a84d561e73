/*
 * Drives DetailActivity under Robolectric with the first category from Domain, which has 23 signs,
 * placed in GlobalData before each test. Background loads wait in a paused executor and run only
 * when a test calls runAll and then idles the main looper, so each check sees the finished list.
 * The tests cover paging ten signs at a time with wrap-around from both control bars, restoring
 * the category from the launching intent after the process dies, copying a tapped sign, and paying
 * 50 points to hide ads for good.
 */
package org.galnodex.android.asign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.galnodex.android.asign.domain.Domain;
import org.galnodex.android.asign.domain.Sign;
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
public class DetailActivityTest {
	/**
	 * Holds every AsyncTask body until runAll, so a test decides when loading ends.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private ArrayList<Sign> signs;

	@Before
	public void setUp() {
		// Must run before any activity is built, or its load would go to the real executor and
		// finish at an unknown time.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		// What MenuActivity hands on for a tap on 爱情签名.
		((GlobalData) context).signGroup = Domain.getInstance(context).getGroups().get(0);
		signs = ((GlobalData) context).signGroup.getList();
	}

	private DetailActivity open() {
		// setup() takes the activity through create, start and resume. runAll then runs the queued
		// load, and idling the main looper delivers its result. The order matters because the
		// result is posted only after the background part ends.
		DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ViewGroup list(DetailActivity activity) {
		return activity.findViewById(R.id.MainList);
	}

	/** Checks that the list shows one whole page and returns its number. */
	private int shownPage(DetailActivity activity) {
		ViewGroup list = list(activity);
		// Rows are laid out as the top bar, then a one-pixel separator and a TextView for each
		// sign, then a last separator and the bottom bar, so child 2 holds the page's first sign.
		String first = ((TextView) list.getChildAt(2)).getText().toString();
		int page = -1;
		// The page is found by matching that text against the sign at each page start (0, 10 and
		// 20); a later match overwrites an earlier one.
		for (int i = 0; i < signs.size(); i += 10) {
			if (signs.get(i).getContent().equals(first)) page = i / 10;
		}
		// For the 23 signs, page 2 holds min(10, 23 - 20) = 3 signs, so the list must have 2 * 3 +
		// 3 = 9 children.
		int size = Math.min(10, signs.size() - page * 10);
		assertEquals(2 * size + 3, list.getChildCount());
		assertTrue(list.getChildAt(0).findViewById(R.id.NextButton) != null);
		for (int i = 0; i < size; i++) {
			assertEquals(1, list.getChildAt(1 + 2 * i).getLayoutParams().height);
			assertEquals(signs.get(page * 10 + i).getContent(), ((TextView) list.getChildAt(2 + 2 * i)).getText().toString());
		}
		assertEquals(1, list.getChildAt(2 * size + 1).getLayoutParams().height);
		assertTrue(list.getChildAt(2 * size + 2).findViewById(R.id.PrevButton) != null);
		return page;
	}

	private static void click(DetailActivity activity, boolean bottomBar, int button) {
		ViewGroup list = list(activity);
		// The top bar is child 0 and the bottom bar is the last child; both carry the same button
		// ids.
		list.getChildAt(bottomBar ? list.getChildCount() - 1 : 0).findViewById(button).performClick();
	}

	@Test
	public void opensOnAPageOfTenSignsBetweenTwoControlBars() {
		DetailActivity activity = open();
		assertEquals("爱情签名", ((TextView) activity.findViewById(R.id.TopBanner_TitleText)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.MainContent).getVisibility());
		// The starting page is read rather than assumed, so the test holds whichever page opens
		// first.
		int start = shownPage(activity);
		int lastPageRows = 0;
		// With three pages, three Next taps on the top bar visit each page once, so page 2 is seen
		// exactly once and the third tap returns to the start.
		for (int i = 1; i <= 3; i++) {
			click(activity, false, R.id.NextButton);
			// The two bars and the last separator account for 3 children, so for the last page (9
			// - 3) / 2 gives 3 rows.
			if (shownPage(activity) == 2) lastPageRows = (list(activity).getChildCount() - 3) / 2;
		}
		assertEquals(start, shownPage(activity));
		assertEquals(23 - 20, lastPageRows);
	}

	@Test
	public void pagingWrapsFromEitherBarAndRandomStaysInRange() {
		DetailActivity activity = open();
		while (shownPage(activity) != 2) click(activity, true, R.id.NextButton);
		// From page 2, Next on the bottom bar wraps to page 0, and Prev on the top bar then wraps
		// page 0 back to page 2.
		click(activity, true, R.id.NextButton);
		assertEquals(0, shownPage(activity));
		click(activity, false, R.id.PrevButton);
		assertEquals(2, shownPage(activity));
		click(activity, true, R.id.PrevButton);
		assertEquals(1, shownPage(activity));
		// Random is pressed from the bottom bar on even rounds and from the top bar on odd ones.
		// Its page cannot be predicted, so only the range 0 to 2 is checked, while shownPage still
		// checks that the page is whole.
		for (int i = 0; i < 10; i++) {
			click(activity, i % 2 == 0, R.id.RandomButton);
			int page = shownPage(activity);
			assertTrue(page >= 0 && page < 3);
		}
	}

	@Test
	public void restoresTheChosenCategoryAfterTheProcessIsKilled() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) menu.findViewById(R.id.MainList)).getChildAt(0).findViewById(R.id.Panel2).performClick();
		// The intent MenuActivity started for the second category, 情感签名, is the only thing carried
		// into the rebuilt activity.
		Intent started = shadowOf(menu).getNextStartedActivity();
		// A new process starts with an empty GlobalData and recreates the activity from its intent.
		((GlobalData) menu.getApplication()).signGroup = null;
		// Passing a Bundle to setup makes the activity see saved state, as it does on recreation;
		// the 情感签名 title then proves the category came from the intent and not from GlobalData.
		DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, started).setup(new Bundle()).get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("情感签名", ((TextView) activity.findViewById(R.id.TopBanner_TitleText)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.MainContent).getVisibility());
	}

	@Test
	public void tappingASignCopiesItsText() {
		DetailActivity activity = open();
		// Child 4 is the text of the second sign on the shown page, after the top bar, a
		// separator, the first sign and another separator.
		TextView row = (TextView) list(activity).getChildAt(4);
		row.performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(row.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已经复制到剪切板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removeAdsNeedsFiftyPointsThenStaysRemoved() {
		DetailActivity activity = open();
		View adButton = activity.findViewById(R.id.AdButton);
		// With no points earned, both the ad button and the banner show.
		assertEquals(View.VISIBLE, adButton.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.AdView).getVisibility());
		adButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("需要50积分") && message.contains("目前积分0"));
		// Confirming the dialog charges nothing: the first log line under YoumiOffersManager names
		// MyPointsManager and the balance stays 0.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("YoumiOffersManager").get(0).msg.contains("MyPointsManager"));
		assertEquals(0, MyPointsManager.getInstance().queryPoints(activity));

		// After earning 60, a second tap spends 50, leaving 60 - 50 = 10. It also hides the button
		// and the banner and shows a toast.
		MyPointsManager.getInstance().onPointsEarned(activity, 60);
		adButton.performClick();
		assertEquals(10, MyPointsManager.getInstance().queryPoints(activity));
		assertEquals(View.GONE, adButton.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.AdView).getVisibility());
		assertEquals("广告已经取消", ShadowToast.getTextOfLatestToast());

		// A fresh DetailActivity also starts with both hidden, so the removal outlives the
		// activity that bought it.
		DetailActivity again = open();
		assertEquals(View.GONE, again.findViewById(R.id.AdButton).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.AdView).getVisibility());
	}
}

/*
 * Tests the framework's base activities through two small subclasses over layout/page_menu, and
 * also tests AutoFillActivity and LoadingHolder. Loading runs on a paused executor, so a test
 * first sees the loading state, then calls finishTasks to run the load and deliver its result on
 * the main thread. Menu shows a list with optional separators, or the network error panel when
 * loading fails; Detail shows the error when its data is null.
 */
package org.galnodex.android.dakilerlib.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.galnodex.android.asign.R;
import org.galnodex.android.dakilerlib.component.LoadingHolder;
import org.galnodex.android.dakilerlib.framework.autofill.AutoFillItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final PausedExecutorService background = new PausedExecutorService();

	/** A caller's menu over layout/page_menu; a null list makes parseData throw. */
	public static class Menu extends BaseMenuListActivity<String> {
		/**
		 * These are static because Robolectric builds the activity itself. Each test sets them
		 * before building, and they keep their values into later tests.
		 */
		static ArrayList<String> items;
		static boolean separators;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.page_menu);
			init();
			// executeTask only queues the load on the paused executor, so right after setup the
			// loading panel still shows.
			executeTask();
		}

		@Override
		public View displayItem(String item) {
			TextView text = new TextView(this);
			text.setText(item);
			return text;
		}

		@Override
		public boolean insertSeparator() {
			return separators;
		}

		@Override
		public ArrayList<String> parseData() {
			// A null list is turned into an exception, which the base class must show as the
			// network error.
			if (items == null) throw new IllegalStateException("no data");
			return items;
		}
	}

	/** A caller's detail screen whose data cannot be had. */
	public static class Detail extends BaseDetailActivity<String> {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.page_menu);
			init();
			executeTask();
		}

		@Override
		public String parseData() {
			// A null result must bring up the network error panel.
			return null;
		}

		@Override
		public void displayData(String data) {
		}
	}

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private void finishTasks() {
		// runAll comes before idle because the result reaches the main looper only after the
		// background part has run.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertNetworkError(Activity activity) {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.LoadingInfoText).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.LoadingBar).getVisibility());
		assertEquals(activity.getString(R.string.NetworkError), text(activity, R.id.LoadingInfoText));
		assertEquals(View.GONE, activity.findViewById(R.id.MainContent).getVisibility());
	}

	@Test
	public void menuListShowsOneRowAnItemWithSeparatorsOnlyBetween() {
		Menu.items = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		Menu.separators = true;
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.LoadingPanel).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.MainContent).getVisibility());
		finishTasks();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.MainContent).getVisibility());
		ViewGroup list = menu.findViewById(R.id.MainList);
		// Three items with separators give a, line, b, line, c: five children, with no separator
		// before the first item or after the last.
		assertEquals(5, list.getChildCount());
		assertEquals("c", ((TextView) list.getChildAt(4)).getText().toString());
		// Child 3 is the one-pixel separator between b and c.
		assertEquals(1, list.getChildAt(3).getLayoutParams().height);

		Menu.separators = false;
		// Running the task again on the same activity rebuilds the list: it ends with 3 children,
		// not the old 5 plus 3 new.
		menu.executeTask();
		finishTasks();
		assertEquals(3, list.getChildCount());
		assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
	}

	@Test
	public void menuListShowsNetworkErrorForAnEmptyListOrAFailedParse() {
		Menu.items = new ArrayList<String>();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// An empty list counts as a failed load.
		finishTasks();
		assertNetworkError(menu);

		// A parse that throws ends the same way as an empty list.
		Menu.items = null;
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		finishTasks();
		assertNetworkError(menu);
	}

	@Test
	public void detailShowsNetworkErrorWhenParseGivesNull() {
		Detail detail = Robolectric.buildActivity(Detail.class).setup().get();
		finishTasks();
		assertNetworkError(detail);
	}

	@Test
	public void autoFillFillsTextFileAndImageAndSkipsUnknownIds() {
		ArrayList<AutoFillItem> data = new ArrayList<AutoFillItem>();
		data.add(new AutoFillItem("AppWidget_DateText", "今天"));
		AutoFillItem file = new AutoFillItem("AppWidget_ContentText", "signs_qita.txt");
		file.getParams().put("mode", "file");
		// In file mode, the named asset is read in the given encoding and its whole text is shown.
		file.getParams().put("encoding", "gb2312");
		data.add(file);
		data.add(new AutoFillItem("AppWidget_ImageView", "icon"));
		// Neither Text1 nor NoSuchId matches a view in the appwidget layout, and the activity must
		// still build.
		data.add(new AutoFillItem("Text1", "not in this layout"));
		data.add(new AutoFillItem("NoSuchId", "nowhere"));
		// Views are named by id string and the layout by resource name; the item list is
		// Serializable, so it can travel as an extra.
		Intent intent = new Intent().putExtra("layout", "appwidget").putExtra("data", data);

		AutoFillActivity activity = Robolectric.buildActivity(AutoFillActivity.class, intent).setup().get();
		assertEquals("今天", text(activity, R.id.AppWidget_DateText));
		// The asset's text opens with its first sign followed by a ===== line, just as it sits in
		// the file.
		assertTrue(text(activity, R.id.AppWidget_ContentText).startsWith("今天天气不错，心情也不错。\n=====\n"));
		ImageView image = activity.findViewById(R.id.AppWidget_ImageView);
		// For an ImageView the data is a drawable name, here icon, which is resolved to
		// R.drawable.icon.
		assertEquals(R.drawable.icon, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void loadingHolderShowsLoadingHidesAndShowsErrors() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = LayoutInflater.from(activity).inflate(R.layout.loading, null);
		LoadingHolder holder = new LoadingHolder(view);
		View bar = view.findViewById(R.id.LoadingBar);
		TextView info = view.findViewById(R.id.LoadingInfoText);

		// showError with no text falls back to the NetworkError string and hides the progress bar.
		holder.showError();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals(activity.getString(R.string.NetworkError), info.getText().toString());
		holder.showLoading();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, info.getVisibility());
		// hide() hides the whole holder view, and a later showError makes it visible again with
		// the given text.
		holder.hide();
		assertEquals(View.GONE, view.getVisibility());
		holder.showError("出错了");
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("出错了", info.getText().toString());
	}
}

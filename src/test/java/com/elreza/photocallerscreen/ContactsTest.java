/*
 * Robolectric tests of the contacts screen, with contacts supplied through FakeContacts as name,
 * number and a third value left null, and READ_CONTACTS granted. open builds the screen and waits
 * until its progress view is gone. waitFor polls with short sleeps and main-looper idles, because
 * loading and filtering finish later. The tests check rows and letter avatars, the empty text,
 * search by name or number with its toast, and dragging the fast-scroller handle.
 */
package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.AllActivity.PhotoEffect_ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The contacts list, its letter avatars, search and fast scroller. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Set by open, which every test calls first.
     */
    private PhotoEffect_ContactActivity activity;
    private RecyclerView list;

    /** Opens the screen with READ_CONTACTS granted (Dexter then reports at once) and lets the contacts load. */
    private void open(String[]... contacts) {
        FakeContacts.install(contacts);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity = Robolectric.buildActivity(PhotoEffect_ContactActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds of 10 ms, about 2 s; the last idle runs whatever was posted, even when
        // the condition held at once.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            SystemClock.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Joins the name and number of the i-th laid-out child, which is a child index, not an adapter
     * position.
     */
    private String row(int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.tvname)).getText() + " " + ((TextView) row.findViewById(R.id.tvnumber)).getText();
    }

    /**
     * Returns the top edge's y in window coordinates, to compare where views sit vertically.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    @Test
    public void listsContactsWithLetterAvatars() {
        open(new String[]{"Alice", "5551234", null}, new String[]{"bob", "5559876", null});
        assertEquals(2, list.getChildCount());
        assertEquals("Alice 5551234", row(0));
        assertEquals("bob 5559876", row(1));
        assertEquals(View.GONE, activity.findViewById(R.id.tvempty).getVisibility());

        // The second avatar draws the lowercase initial "b" centred at half the avatar's width,
        // keeping the name's case.
        ImageView avatar = list.getChildAt(1).findViewById(R.id.imgText);
        Canvas canvas = new Canvas(Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888));
        avatar.draw(canvas);
        assertEquals("b", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(avatar.getWidth() / 2f, shadowOf(canvas).getDrawnTextEvent(0).x, 0.01);
    }

    @Test
    public void showsEmptyTextWithoutContacts() {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvempty).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void searchFiltersByNameOrNumber() {
        open(new String[]{"Alice", "5551234", null}, new String[]{"Bob", "5559876", null});
        View title = activity.findViewById(R.id.rel_title);
        // The first row must start below the title bar, and later below the opened search view.
        assertTrue(top(list.getChildAt(0)) >= top(title) + title.getHeight());
        activity.findViewById(R.id.img_search).performClick();
        SearchView search = activity.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, search.getVisibility());

        search.setQuery("bo", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Bob 5559876", row(0));
        assertTrue(top(list.getChildAt(0)) >= top(search) + search.getHeight());
        // Submitting a query that matches shows no toast; submitting one that matches nothing
        // shows "No Match found".
        search.setQuery("bo", true);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Numbers are searched too: "1234" keeps only Alice.
        search.setQuery("1234", false);
        waitFor(() -> "Alice 5551234".equals(row(0)));
        assertEquals(1, list.getChildCount());

        search.setQuery("zz", false);
        waitFor(() -> list.getChildCount() == 0);
        search.setQuery("zz", true);
        assertEquals("No Match found", ShadowToast.getTextOfLatestToast());

        // An empty query brings back both contacts.
        search.setQuery("", false);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void draggingTheHandleToTheBottomScrollsToTheLastContact() {
        // 26 contacts named Aname to Zname, with numbers 5550 to 55525.
        String[][] contacts = new String[26][];
        for (int i = 0; i < 26; i++) {
            contacts[i] = new String[]{(char) ('A' + i) + "name", "555" + i, null};
        }
        open(contacts);
        View scroller = activity.findViewById(R.id.fastscroller);
        TextView bubble = activity.findViewById(R.id.fastscroller_bubble);
        View handle = activity.findViewById(R.id.fastscroller_handle);
        assertEquals(View.VISIBLE, scroller.getVisibility());

        // Pressing just inside the handle and moving to the scroller's bottom shows Z in the
        // bubble; after idling, item 25, the last, is fully visible.
        float x = handle.getX() + 1;
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, handle.getY() + 1, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, scroller.getHeight(), 0));
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("Z", bubble.getText().toString());
        shadowOf(getMainLooper()).idle();
        assertEquals(25, ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition());

        // Lifting the finger hides the bubble as INVISIBLE, not GONE.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, scroller.getHeight(), 0));
        assertEquals(View.INVISIBLE, bubble.getVisibility());
    }
}

package com.talmelia.photocollage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** Drives the app as a user would: from the launcher, through the grids, menus and panels. */
final class AppDriver {

    /**
     * A holder of static helpers, never instantiated.
     */
    private AppDriver() {
    }

    /** Starts the launcher activity that the manifest names. */
    static TabActivity startLauncher() throws Exception {
        // The launcher is read from the manifest, so the test follows whichever activity the
        // manifest names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launch);
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        // The launcher must be a TabActivity. asSubclass throws ClassCastException otherwise.
        return (TabActivity) Robolectric.buildActivity(type.asSubclass(TabActivity.class), launch).setup().get();
    }

    /** The grid of the given tab, after the pager has shown it. */
    static RecyclerView grid(TabActivity tabs, int tab) {
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // false jumps without the scroll animation. The idle then runs the pending work so the
        // page's fragment has a view.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = (ViewGroup) ((androidx.fragment.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, tab)).getView();
        // The grid must be the first child of the page's root view.
        return (RecyclerView) page.getChildAt(0);
    }

    /** Taps thumbnail {@code position} of tab {@code tab} and returns the intent it starts. */
    static Intent tapThumbnail(int tab, int position) throws Exception {
        // Every call starts a fresh launcher, so taps never share state.
        TabActivity tabs = startLauncher();
        RecyclerView grid = grid(tabs, tab);
        // A holder exists only for a laid-out position. Without the scroll and idle, a far
        // position gives null and the click throws.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // This is null when the tap started nothing.
        return shadowOf(tabs).getNextStartedActivity();
    }

    /** Opens the editor as a tap on a thumbnail does. */
    static CollegeActivity openEditor(int tab, int position) throws Exception {
        return Robolectric.buildActivity(CollegeActivity.class, tapThumbnail(tab, position)).setup().get();
    }

    /** Taps the item titled {@code title} of the popup menu that is showing. */
    static void tapMenuItem(String title) {
        ListView list = popupList(title);
        assertNotNull("no menu item " + title, list);
        // Only rows the list has laid out are searched. A title that is shown nowhere makes the
        // method return without tapping.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (findText(item, title) != null) {
                list.performItemClick(item, i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The list of a showing popup that holds an item titled {@code title}, or null. */
    static ListView popupList(String title) {
        // Idling first lets a popup that was just requested attach its window.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Popups live in windows of their own, so every root is searched, not only the activity's.
        for (String name : windows.getViewRootNames()) {
            View text = findText(windows.getRootView(name), title);
            // The search climbs from the matching text to its enclosing list. isShown() skips a
            // dismissed menu, so that case gives null.
            for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof ListView && v.isShown()) {
                    return (ListView) v;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text also matches.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view in the tree of {@code view} that matches, or null. */
    static View find(View view, Predicate<View> match) {
        // Depth-first, and the root itself may match.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap at (x, y) of the view, once the view is laid out. */
    static void tap(View view, float x, float y) {
        // x and y are in the view's own coordinates. Idling first makes sure the view has its
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The 50 ms between down and up keeps this a short press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the view shows at its centre. */
    static int centrePixel(View view) {
        // createBitmap throws on a width or height of 0, so the view must be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}

/*
 * Lists the device's phone contacts in a RecyclerView with a fast scroller and live search
 * filtering. onCreate wires the views, installs a layout manager that shows the fast scroller only
 * when the list does not fit on screen, and builds the adapter over the still-empty contactlist.
 * On API 23 and up it asks for READ_CONTACTS through Dexter, and only a grant starts LoadContact;
 * on older versions LoadContact starts at once. LoadContact reads phone rows in the background,
 * then swaps them into contactlist on the main thread and notifies the adapter. Text from the
 * SearchView in the layout, or from the one in the options menu, is passed to the adapter's
 * filter.
 */
package com.elreza.photocallerscreen.AllActivity;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.AllowInterface.PhotoEffect_ContactSelectedClick;
import com.elreza.photocallerscreen.Allowadapter.PhotoEffect_ContactAdapter;
import com.elreza.photocallerscreen.Allowmodel.PhotoEffect_ContactItem;
import com.elreza.photocallerscreen.R;
import com.elreza.photocallerscreen.TextImageView.PhotoEffect_RecyclerViewFastScroller;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_ContactActivity extends AppCompatActivity implements PhotoEffect_ContactSelectedClick {
    private RecyclerView recyclerView;

    ImageView ivback;
    private SearchView searchView;
    RelativeLayout lytroot;

    public PhotoEffect_ContactAdapter mAdapter;

    /**
     * The same list object is handed to the adapter in onCreate, and LoadContact refills it in
     * place with clear and addAll rather than assigning a new list, so that object stays the one
     * being shown.
     */
    public List<PhotoEffect_ContactItem> contactlist = new ArrayList<>();
    ProgressBar progress;
    TextView tvempty;
    TextView tvtitle;

    PhotoEffect_RecyclerViewFastScroller fastScroller;
    RelativeLayout rel_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photophone_activity_contact);
        AllAdsKeyPlace.LoadInterstitialAds(PhotoEffect_ContactActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(PhotoEffect_ContactActivity.this);
        CommonAds.NativeBannerAds(this, findViewById(R.id.adsContainer), findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(this, findViewById(R.id.bannerContainer));

        searchView = findViewById(R.id.searchView);

        rel_title = findViewById(R.id.rel_title);

        // Tapping the search icon hides the title bar and shows the SearchView in its place.
        findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                searchView.setVisibility(View.VISIBLE);
                rel_title.setVisibility(View.GONE);
            }
        });

        searchView.setQueryHint(Html.fromHtml("<font color = #3C3873>" + getResources().getString(R.string.hintSearchMess) + "</font>"));
        // The SearchView's inner text field and search icon have no public accessors, so their
        // framework ids are looked up by name at run time and the views are then recolored and
        // given the app's icon.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchPlate = searchView.findViewById(searchPlateId);
        searchPlate.setTextColor(getResources().getColor(R.color.colorPrimary));

        int id = getResources().getIdentifier("android:id/search_button", null, null);
        ImageView imageView = searchView
                .findViewById(id);
        imageView.setImageResource(R.drawable.ic_serch);
        PhotoEffect_ContactActivity.hideSoftKeyboard(this);

        lytroot = findViewById(R.id.lytroot);
        recyclerView = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);
        tvempty = findViewById(R.id.tvempty);


        // This layout manager is replaced a few lines below by the custom one, which is the one
        // the RecyclerView keeps.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fastScroller = findViewById(R.id.fastscroller);
        // After every layout pass this manager decides whether the fast scroller should be
        // visible, based on how many rows fit on screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Only a pass with the list at the top is measured. Position -1 means nothing is
                // laid out, so the scroller is hidden. Any other non-zero position means the list
                // is already scrolled and cannot fit whole, so visibility is left as it is.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls

                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, if rows 0 to 9 are visible, itemsShown is 10: with 25 items the
                // scroller shows, and with exactly 10 items it is hidden.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if all items are shown, hide the fastscroller
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });

        // The scroller is attached to the RecyclerView before its bubble and handle layouts are
        // set.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.photophone_recycleview_fastscroll, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // The adapter starts with an empty list. Rows arrive later from LoadContact's
        // onPostExecute.
        mAdapter = new PhotoEffect_ContactAdapter(this, contactlist, this);
        recyclerView.setAdapter(mAdapter);

        // From API 23 READ_CONTACTS must be granted at run time, so loading waits for
        // Mpermission's grant callback. Earlier versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Mpermission("1");

        } else {
            new LoadContact().execute();

        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                // On submit the filter runs only while the adapter holds at least one item.
                // Otherwise a toast is shown and nothing is filtered.
                if (mAdapter.getItemCount() > 0) {

                    mAdapter.getFilter().filter(query);
                    PhotoEffect_ContactActivity.hideSoftKeyboard(PhotoEffect_ContactActivity.this);

                } else {
                    Toast.makeText(PhotoEffect_ContactActivity.this, "No Match found", Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Every keystroke re-filters the adapter. Returning false leaves SearchView's own
                // default handling in place.
                mAdapter.getFilter().filter(newText);
                return false;

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The options menu carries its own SearchView, built from the action_search item and tied
        // to this activity's searchable info. Its listener behaves the same way as the in-layout
        // one.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search for Product,Brands...");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Not iconified by default, so the field stays expanded in the action bar instead of
        // collapsing to an icon.
        searchView.setIconifiedByDefault(false);


        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            public boolean onQueryTextChange(String newText) {
                // this is your adapter that will be filtered
                mAdapter.getFilter().filter(newText);
                return false;
            }

            public boolean onQueryTextSubmit(String query) {

                if (mAdapter.getItemCount() > 0) {

                    mAdapter.getFilter().filter(query);
                    PhotoEffect_ContactActivity.hideSoftKeyboard(PhotoEffect_ContactActivity.this);

                } else {
                    Toast.makeText(PhotoEffect_ContactActivity.this, "No Match found", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    /**
     * Loads contacts off the main thread. onPreExecute shows the spinner, doInBackground reads the
     * provider into loaded, and onPostExecute publishes the rows and updates the spinner and the
     * empty message.
     */
    private class LoadContact extends AsyncTask<Void, Void, Void> {
        // filled in the background, handed to the adapter's list on the main thread
        private final List<PhotoEffect_ContactItem> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // The order of this projection fixes the column indexes read below: 0 is the name, 1
            // the photo URI, 2 the number and 3 the photo id.
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            };
            // Rows come from the phone-number table, one per number, so a contact with two numbers
            // gives two items. They are ordered by the provider's sort_key column.
            String order = "sort_key";

            Cursor cursor = getContentResolver().query(uri, projection, null, null, order);
            // On an empty result moveToFirst returns false, so the loop is skipped, loaded stays
            // empty, and onPostExecute shows the empty message.
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    String number = cursor.getString(2);
                    String photo = cursor.getString(1);
                    long mPhotoID = cursor.getLong(3);


                    PhotoEffect_ContactItem contactItem = new PhotoEffect_ContactItem();
                    contactItem.setName(name);
                    contactItem.setNumber(number);
                    contactItem.setImageUri(photo);

                    contactItem.setPhotoID(mPhotoID);

                    loaded.add(contactItem);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The shared list is only touched here on the main thread, so the adapter never reads
            // it while the background loop is still adding rows.
            contactlist.clear();
            contactlist.addAll(loaded);
            mAdapter.notifyDataSetChanged();
            progress.setVisibility(View.GONE);
            if (contactlist.size() == 0) {
                tvempty.setVisibility(View.VISIBLE);
            } else {
                tvempty.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Requests READ_CONTACTS and, once it is granted, acts on type. Only "1" does anything, and it
     * starts LoadContact. If the permission is denied, nothing loads and the list stays empty.
     */
    public void Mpermission(final String type) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_CONTACTS

                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    if (type.equals("1")) {
                        new LoadContact().execute();
                    }
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Skips any custom rationale and lets the system permission dialog continue.
                token.continuePermissionRequest();
            }
        }).check();
    }

    public static void hideSoftKeyboard(Activity activity) {

    }


    @Override
    public void oncontactselected(String strcontactName, String strcontactPhn) {

    }
}

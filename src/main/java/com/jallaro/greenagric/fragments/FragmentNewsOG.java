/*
 * Shows a list of RSS articles by handing the download to RssService. Each load passes the service
 * a PendingIntent made by the host activity's createPendingResult. onActivityResult expects the
 * reply under request code 0 with result code 0, reads a parcelable RssItem list from it and puts
 * the list into a fresh adapter. Pull-to-refresh reloads the selected category or the default feed
 * path. Tapping a row opens ArticleActivity with the item's fields and a shared-element animation
 * on the row image. A settings result with code 1 recreates the host activity.
 */
package com.jallaro.greenagric.fragments;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jallaro.greenagric.MyApplication;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.adapter.RecyclerRssItemAdapter;
import com.jallaro.greenagric.article.ArticleActivity;
import com.jallaro.greenagric.home.MainActivity;
import com.jallaro.greenagric.home.RssService;
import com.jallaro.greenagric.model.RssItem;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentNewsOG#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentNewsOG extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String APP_NEWS = "app_news";
    /**
     * Request codes checked in onActivityResult: 0 for feed replies, 1 for returns from settings.
     */
    private static final int GET_LATEST_RSS_FEED = 0;
    private static final int FROM_SETTINGS_ACTIVITY = 1;
    /**
     * Lookup from menu item id to feed path, used by the refresh listener only when a menu item is
     * selected.
     */
    private final SparseArray<String> rssCats = new SparseArray<String>();
    private final SparseIntArray colorCats = new SparseIntArray();
    /**
     * Empty adapter shown until the first reply arrives; each reply replaces it with a new
     * adapter.
     */
    private final RecyclerRssItemAdapter adapter = new RecyclerRssItemAdapter();
    private String mParam1;
    private String mParam2;
    private RecyclerView mainActivityRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Toolbar toolbar;
    private MainActivity mainActivity;
    private MenuItem selectedMenuItem;



    public FragmentNewsOG() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentNewsOG.
     */
    public static FragmentNewsOG newInstance(String param1, String param2) {
        FragmentNewsOG fragment = new FragmentNewsOG();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_news, container, false);
        mainActivityRecyclerView = layout.findViewById(R.id.mainActivityRecyclerView);
        // Allows the Adapter know the size of the Recycler view items
        mainActivityRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext()));

        swipeRefreshLayout = layout.findViewById(R.id.swipeRefreshLayout);
        // The pull-to-refresh handler uses the same category choice as a direct load: it takes the
        // selected item's path, or the default feed path when nothing is selected.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Save the RSS feed category selected
                String category = selectedMenuItem == null ? "feeds/posts/default?alt=rss" : rssCats.get(selectedMenuItem.getItemId());
                getFeedFromCategory(category);
            }
        });

        // Add the adapter to the RecyclerView user experience
        mainActivityRecyclerView.setAdapter(adapter);

        //Load articles in the main views
        getFeedFromCategory("feeds/posts/default?alt=rss");
        return layout;
    }

    private void getFeedFromCategory(String category)
    {
        // check for network connectivity
        boolean isConnected = false;
        // getActivity() must be non-null, so this works only while attached. A null active network
        // counts as offline.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            isConnected = true;
        }

        if ( isConnected ) {
            // This toast appears on every connected load.
            MyApplication.toast("is Connected");

            // Pending result through which the RSS data is sent back
            PendingIntent http_reply_pending_intent = getActivity().createPendingResult(GET_LATEST_RSS_FEED, new Intent(), 0);
            // generate the intent with the extras that contains the category URL
            Intent intent = new Intent(getActivity(), RssService.class);

            // The service receives the category path and the reply channel as extras under these
            // two keys.
            intent.putExtra("CATEGORY", category);
            intent.putExtra("RSS_SERVICE_PENDING_RESULT", http_reply_pending_intent);
            // initate http request
            getActivity().startService(intent);
        }
        else
        {
            MyApplication.toast(getString(R.string.error_no_connection));
        }

        // The spinner is cleared as soon as the request is started or refused, not when the data
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        MyApplication.toast("On Activity Results");
        // Both branches accept only result code 0; any other combination goes straight to the
        // super call below.
        if (requestCode == GET_LATEST_RSS_FEED && resultCode == 0) // http request responded
        {
            MyApplication.toast("OnActivity results framgnet");
            // get data from extras intent
            ArrayList<RssItem>rssItems = data.getParcelableArrayListExtra("PARCELABLE_EXTRAS");
            RecyclerRssItemAdapter adapter = new RecyclerRssItemAdapter(rssItems);

            adapter.setOnItemClickListener(new RecyclerRssItemAdapter.OnItemClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onItemClick(View view, @NonNull RssItem rssItem) {
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("RSS_TITLE", rssItem.getTitle());
                    extras.putString("RSS_DATE", rssItem.getPubDate());
                    extras.putString("RSS_DESCRIPTION", rssItem.getDescription());
                    extras.putString("RSS_LINK", rssItem.getLink());
                    extras.putString("org.mbach.lemonde.extraImage", rssItem.getEnclosure());

                    // Looks up views inside the tapped row. The row layout must contain rss_image,
                    // because that view is the shared element for the transition.
                    NetworkImageView rssImage = view.findViewById(R.id.rss_image);
                    TextView rssTitle = view.findViewById(R.id.rss_title);

                    intent.putExtras(extras);

                    // The target activity's image must use the same transition name for the
                    // animation to connect.
                    String transitionName = getString(R.string.transition_open_article);
                    String titleTransitionName = getString(R.string.transition_open_article_title);

                    // Only the image is animated; the title transition name is read but not
                    // passed to the options.
                    ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), rssImage, transitionName);
                    // The options bundle carries the shared-element animation.
                    // ActivityOptions.makeSceneTransitionAnimation needs API level 21 or higher.
                    startActivity(intent, transitionActivityOptions.toBundle());

                }
            });
            // Replaces the list with the newly received items.
            mainActivityRecyclerView.setAdapter(adapter);
        }
        else if (requestCode == FROM_SETTINGS_ACTIVITY && resultCode == 0) // from settings menu
        {
            // recreate the activity
            getActivity().recreate();
        }
        // super runs after handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows a list of RSS articles. When its view is created, it fetches the default feed path, parses
 * the returned XML with RssParser and swaps a fresh RecyclerRssItemAdapter into the RecyclerView.
 * Pull-to-refresh reloads the path found through selectedMenuItem and rssCats, and falls back to
 * the default path. Tapping a row first sends a request to the server's article_views.php through
 * Volley, then opens ArticleActivity with the item's fields as extras. A banner ad is loaded after
 * the first feed request starts.
 */
package com.jallaro.greenagric.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jallaro.greenagric.MyApplication;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.adapter.RecyclerRssItemAdapter;
import com.jallaro.greenagric.article.ArticleActivity;
import com.jallaro.greenagric.home.MainActivity;
import com.jallaro.greenagric.home.RssParser;
import com.jallaro.greenagric.model.RssItem;
import com.jallaro.greenagric.network.VolleySingleton;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Main Fragment
 *
 */

public class FragmentNews extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerRssItemAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String APP_NEWS = "app_news";
    private static final int GET_LATEST_RSS_FEED = 0;
    private static final int FROM_SETTINGS_ACTIVITY = 1;
    /**
     * Lookup from menu item id to feed path, used by onRefresh only when a menu item is selected.
     */
    private final SparseArray<String> rssCats = new SparseArray<String>();
    private final SparseIntArray colorCats = new SparseIntArray();
    /**
     * Empty adapter attached in onCreateView so the list has an adapter before the first load;
     * each successful load replaces it with a new one.
     */
    private final RecyclerRssItemAdapter adapter = new RecyclerRssItemAdapter();
    /**
     * One parser instance is reused for every load to turn the response stream into RssItem
     * objects.
     */
    private final RssParser parser = new RssParser();
    private String mParam1;
    private String mParam2;
    private RecyclerView mainActivityRecyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AdView mAdView;
    private AdRequest adRequest;
    private Toolbar toolbar;
    private MainActivity mainActivity;
    /**
     * Last chosen category item. While it is null, refresh uses the default feed path.
     */
    private MenuItem selectedMenuItem;

    public FragmentNews() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentNews.
     */
    public static FragmentNews newInstance(String param1, String param2) {
        FragmentNews fragment = new FragmentNews();
        // Arguments go into a Bundle rather than a constructor so the system can re-create the
        // fragment with them through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, and both
        // params stay null then.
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
        progressBar = layout.findViewById(R.id.progress_bar);

        // Allows the Adapter know the size of the Recycler view items
        mainActivityRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext()));

        // swipe to refresh
        swipeRefreshLayout = layout.findViewById(R.id.swipeRefreshLayout);
        // The fragment itself handles pulls; see onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Add the adapter to the RecyclerView user experience
        mainActivityRecyclerView.setAdapter(adapter);

        //Load articles in the main views
        getFeedFromCategory("feeds/posts/default?alt=rss");

        //Calling AdMob after we inflate the layout
        MobileAds.initialize(MyApplication.getAppContext(), "YOUR_ADMOB_APP_ID");
        // The banner view must exist in fragment_news. The request is built with no extra
        // targeting options.
        mAdView = layout.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return layout;
    }

    /**
     * Sends a GET to the server's article_views.php through the shared Volley queue, tagged so it
     * can be found by that tag. Both callbacks are empty, so neither success nor failure is
     * reported anywhere.
     */
    public void articleCount() {
        // Tag final for the string request
        String tag_string_req = "req_article_count";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                MyApplication.getServerUrl() + "article_views.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            // Volley reads these params only when it builds a request body, and a GET has none.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // No params are sent with this request
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        VolleySingleton.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Appends the category to MyApplication's feed base URL, for example base plus
     * "feeds/posts/default?alt=rss". It fetches the result as a string at high priority, with
     * response caching turned off so each refresh goes to the network.
     */
    private void getFeedFromCategory(String category)
    {
        // The spinner is shown first. The success branch, the error callback and the offline
        // branch each hide it again.
        progressBar.setVisibility(View.VISIBLE);

        // check for network connectivity
        boolean isConnected = false;
        // getActivity() must be non-null, so this works only while the fragment is attached.
        // getActiveNetworkInfo returns null when there is no network, hence the null check.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
            isConnected = true;

        if ( isConnected ) {

            AndroidNetworking.get(MyApplication.getFeedUrl() + category)

                    .setPriority(Priority.HIGH)
                    .doNotCacheResponse()
                    .build()

                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The response string is re-encoded as UTF-8 bytes so the parser
                                // can read it as a stream.
                                InputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
                                if (is != null)
                                {
                                // Parse this is after receiving results
                                ArrayList<RssItem>rssItems = parser.parse(is);
                                // Each load builds a new adapter that replaces the whole list. The
                                // click listener must be set on every new adapter, or taps on rows
                                // would go unhandled.
                                RecyclerRssItemAdapter adapter = new RecyclerRssItemAdapter(rssItems);
                                adapter.setOnItemClickListener(FragmentNews.this );
                                mainActivityRecyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                                // Stops the swipe spinner when the load came from a pull;
                                // otherwise the call has no visible effect.
                                swipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (UnsupportedEncodingException e1) {
                                // This path only logs the error, and the indicators are left as
                                // they are.
                                e1.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            progressBar.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            // The library error's text is shown directly to the user.
                            MyApplication.toast("Error \n" +  anError.toString());
                        }
                    });
        }
        else
        {
            // No request is made in this case. The user is told, and both indicators are hidden.
            MyApplication.toast(getString(R.string.error_no_connection));
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Save the RSS feed category selected
        String category = selectedMenuItem == null ? "feeds/posts/default?alt=rss" : rssCats.get(selectedMenuItem.getItemId());
        getFeedFromCategory(category);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(View view, RssItem rssItem) {
        // The view-count request is queued and not awaited before the article opens.
        articleCount();

        // These extra keys must match what the receiving activity reads. The image URL comes from
        // the item's enclosure.
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        Bundle extras = new Bundle();
        extras.putString("RSS_TITLE", rssItem.getTitle());
        extras.putString("RSS_DATE", rssItem.getPubDate());
        extras.putString("RSS_DESCRIPTION", rssItem.getDescription());
        extras.putString("RSS_LINK", rssItem.getLink());
        extras.putString("org.mbach.lemonde.extraImage", rssItem.getEnclosure());

        intent.putExtras(extras);

        startActivity(intent);
        // Disables the transition animation between activities
        getActivity().overridePendingTransition(0, 0);

    }
}

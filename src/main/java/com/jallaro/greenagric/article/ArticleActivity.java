/*
 * Fills the screen from the intent extras of one news item: image, title, date, and the
 * description rendered as HTML. The item's link serves as the WebView's base URL, so relative
 * links and images in the description resolve against the article's address. The link button opens
 * that address in another app, and the toolbar's up arrow just finishes.
 */
package com.jallaro.greenagric.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.network.VolleySingleton;
import com.jallaro.greenagric.widget.VerticalScrollWebview;

/**
 * Shows one news item as the feed screens hand it over in the intent's extras.
 */
public class ArticleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The starting intent must carry extras: getExtras gives null when it has none, and the
        // reads below depend on it.
        Bundle extras = getIntent().getExtras();
        final String link = extras.getString("RSS_LINK");

        NetworkImageView image = findViewById(R.id.article_image);
        image.setDefaultImageResId(R.drawable.placeholder);
        image.setErrorImageResId(R.drawable.placeholder);
        // The image URL is read under this key as it stands, not under an RSS_ key like the other
        // extras.
        image.setImageUrl(extras.getString("org.mbach.lemonde.extraImage"), VolleySingleton.getInstance().getImageLoader());

        ((TextView) findViewById(R.id.article_title)).setText(extras.getString("RSS_TITLE"));
        ((TextView) findViewById(R.id.article_date)).setText(extras.getString("RSS_DATE"));

        VerticalScrollWebview content = findViewById(R.id.article_content);
        content.loadDataWithBaseURL(link, extras.getString("RSS_DESCRIPTION"), "text/html", "utf-8", null);

        findViewById(R.id.article_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW lets whichever app handles the link's scheme show the full article.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to the screen that started this one, with no parent screen
            // rebuilt.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

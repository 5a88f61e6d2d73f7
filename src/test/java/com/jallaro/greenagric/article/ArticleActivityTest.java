package com.jallaro.greenagric.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallaro.greenagric.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Test
    public void showsTheArticleAndOpensItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("RSS_TITLE", "Maize prices rise")
                .putExtra("RSS_DATE", "Mon, 07 Dec 2026")
                .putExtra("RSS_DESCRIPTION", "<p>Higher prices</p>")
                .putExtra("RSS_LINK", "http://127.0.0.1/maize")
                .putExtra("org.mbach.lemonde.extraImage", "http://127.0.0.1/thumb.png");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();

        assertEquals("Maize prices rise", ((TextView) activity.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Mon, 07 Dec 2026", ((TextView) activity.findViewById(R.id.article_date)).getText().toString());
        WebView content = activity.findViewById(R.id.article_content);
        assertEquals("<p>Higher prices</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);

        activity.findViewById(R.id.article_link).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/maize"), browser.getData());
    }
}

package com.jallaro.greenagric.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallaro.greenagric.model.RssItem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssParserTest {

    @Test
    public void readsEveryFieldOfEachItem() throws Exception {
        ArrayList<RssItem> items = new RssParser().parse(new FileInputStream("stubs/backend/feed.xml"));

        assertEquals(2, items.size());
        RssItem second = items.get(1);
        assertEquals("Maize prices rise in Arusha", items.get(0).getTitle());
        assertEquals("Drip irrigation course in Mbeya", second.getTitle());
        assertEquals("http://BASE/drip-irrigation", second.getLink());
        assertEquals("Tue, 08 Dec 2026 09:30:00 +0300", second.getPubDate());
        assertEquals("<p>Farmers in Mbeya can join a free two-day course on drip irrigation.</p>", second.getDescription());
        assertEquals("http://BASE/thumb.png", second.getEnclosure());
    }

    @Test
    public void readsTheThumbnailOfATagWithItsOwnEndTag() {
        String rss = "<rss><channel><item><media:thumbnail url=\"http://x/t.png\"></media:thumbnail></item></channel></rss>";
        assertEquals("http://x/t.png", new RssParser().parse(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8))).get(0).getEnclosure());
    }

    @Test
    public void givesAnEmptyListForAnotherRootOrNoStream() {
        String atom = "<feed><entry><title>x</title></entry></feed>";
        assertTrue(new RssParser().parse(new ByteArrayInputStream(atom.getBytes(StandardCharsets.UTF_8))).isEmpty());
        assertTrue(new RssParser().parse(null).isEmpty());
    }
}

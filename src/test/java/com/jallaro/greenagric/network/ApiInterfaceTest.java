package com.jallaro.greenagric.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallaro.greenagric.AppTest;
import com.jallaro.greenagric.model.Product;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class ApiInterfaceTest extends AppTest {

    private void addSell(String productName, String price) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("product_name", productName).add("price", price);
        for (String field : new String[] {"email", "name", "details", "image", "region", "district", "area", "contact"}) {
            form.add(field, field + " of " + productName);
        }
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "add_sells.php").post(form.build()).build())
                .execute().close();
    }

    @Test
    public void getProductPagesByOffset() throws Exception {
        addSell("Maize", "1,500,000");
        addSell("Beans", "80,000");
        ApiInterface api = ApiClient.getApiInterface();

        List<Product> all = api.getProduct(0).execute().body();
        assertEquals(2, all.size());
        assertEquals("Maize", all.get(0).getProductName());
        assertEquals("1,500,000", all.get(0).getPrice());
        assertEquals("region of Beans", all.get(1).getRegion());

        List<Product> fromSecond = api.getProduct(1).execute().body();
        assertEquals(1, fromSecond.size());
        assertEquals("Beans", fromSecond.get(0).getProductName());
        assertEquals("2", fromSecond.get(0).getProductId());

        assertTrue(api.getProduct(5).execute().body().isEmpty());
    }
}

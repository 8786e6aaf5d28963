package schoolserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** Loads schoolserver/seed.json from the class path into a fresh Store. */
final class Seed {

    private Seed() {
    }

    static Store load() {
        InputStream in = Seed.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("schoolserver/seed.json is not on the class path");
        }
        Store store;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, Store.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.users.addAll(store.publish.users);
        for (Store.User u : store.users) {
            if (u.loginName.isEmpty()) {
                u.loginName = u.mobile;
            }
        }
        store.images.addAll(store.shop.images);
        for (Store.Image image : store.images) {
            byte[] png = Pictures.solid(image.colour, image.width, image.height);
            store.files.put(image.path, new Store.StoredFile("image/png", png));
        }
        for (Store.Page page : store.pages) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.title
                    + "</title></head><body><h1>" + page.title + "</h1><p>" + page.body + "</p></body></html>";
            store.files.put(page.path, new Store.StoredFile("text/html;charset=UTF-8",
                    html.getBytes(StandardCharsets.UTF_8)));
        }
        store.me.clocks.forEach(k -> store.me.notifyParents(store, k));
        return store;
    }
}

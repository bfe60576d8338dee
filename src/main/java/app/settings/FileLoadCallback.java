/*
 * Groups five unrelated callbacks behind one untyped target field, which each callback casts to
 * its own type. The main path, a(File), parses a little-endian weight file into named tensors and
 * renames them through a lookup map. It then builds a d3.b_2 from the tensors and, for each entry
 * of the list, either runs a TaskCallback on the rule file at once or starts a c3.h_2 with the
 * rule, the file and that callback. d(...) stores the first offer code of each product in the
 * billing preferences, then drops the billing client. The remaining callbacks open the terms page,
 * call into e4.j_2, or open a yantra after a reward.
 */
package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.Preference;

import app.billing.BillingManager;
import app.billing.ProductDetailsListener;
import app.billing.TaskCallback;
import savedlist.YantraHistoryAdapter;

import com.solrilix.yantra.SettingsActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FileLoadCallback implements Preference.OnPreferenceClickListener,
        k4.p, c3.h_2.a_2,
        g4.b_2.a_2, com.android.billingclient.api.ProductDetailsResponseListener {
    public final Object target;

    public FileLoadCallback(Object task) {
        target = task;
    }

    @Override
    public void a(File file) {
        //noinspection unchecked
        List<d3.c_2.b_2> list = (List<d3.c_2.b_2>) target;
        // Both checks throw if the list or the file is null, before any reading starts.
        Intrinsics.checkNotNullParameter(list, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        // file layout: little-endian header length, JSON header of tensor shapes, then the float data
        HashMap<String, d3.a_2> map = null;
        // When this check returns true the whole parse is skipped, map stays null and no rules are
        // processed for any list entry.
        if (!n3.a_2.b(d3.e.class)) {
            try {
                InputStream stream = new FileInputStream(file);
                // available() is taken as the file length and the whole file is read into one
                // array; if readFully gets fewer bytes it throws, and the catch below leaves map
                // null.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                // A 100-byte file whose prefix reads 20 has its JSON in bytes 4 to 23, and its
                // tensor data starts at offset 24.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        JSONObject shapes = new JSONObject(new String(bytes, 4, headerLength, Charsets.UTF_8));
                        JSONArray names = shapes.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int k = 0; k < count; k++) {
                            keys[k] = names.getString(k);
                        }
                        // Keys are sorted so tensors are read in name order; the floats in the
                        // file must be laid out in that same order, because offsets advance one
                        // tensor at a time.
                        if (count > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap<String, d3.a_2> weights = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = shapes.getJSONArray(key);
                            int[] shape = new int[shapeArray.length()];
                            // The element count is the product of the dimensions: shape [2, 3]
                            // gives size 6 and byteCount 24, so the tensor spans offset to
                            // offset+23 and the next one starts at offset+24.
                            int size = 1;
                            for (int k = 0; k < shape.length; k++) {
                                shape[k] = shapeArray.getInt(k);
                                size *= shape[k];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            if (end > available) {
                                // truncated data
                                complete = false;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            d3.a_2 tensor = new d3.a_2(shape);
                            // Copies size floats into the tensor's c array, starting at index 0.
                            data.asFloatBuffer().get(tensor.c, 0, size);
                            weights.put(key, tensor);
                            offset = end;
                        }
                        // Only a fully read set is kept; a single truncated tensor leaves map null
                        // and no rule set is built.
                        if (complete) {
                            map = weights;
                        }
                    }
                }
            } catch (Exception e) {
                // an unreadable file yields no weights
            } catch (Throwable e) {
                n3.a_2.a(d3.e.class, e);
            }
        }
        d3.b_2 ruleSet = null;
        if (map != null) {
            Map names;
            if (!n3.a_2.b(d3.b_2.class)) {
                try {
                    names = d3.b_2.m;
                } catch (Throwable e) {
                    n3.a_2.a(d3.b_2.class, e);
                    names = null;
                }
            } else {
                names = null;
            }
            // A tensor whose name appears in the lookup map is stored under the mapped name, and
            // names not found keep their own key; a key mapped to null abandons the whole rename.
            HashMap<String, d3.a_2> mapData = new HashMap<>();
            for (Map.Entry<String, d3.a_2> entry: map.entrySet()) {
                String name = entry.getKey();
                if (names.containsKey(entry.getKey())) {
                    name = (String) names.get(entry.getKey());
                    if (name == null) {
                        mapData = null;
                        break;
                    }
                }
                mapData.put(name, entry.getValue());
            }
            if (mapData != null) {
                d3.b_2 tmp;
                try {
                    // A constructor failure also leaves ruleSet null, so no list entry is
                    // processed.
                    tmp = new d3.b_2(mapData);
                } catch (Exception e) {
                    tmp = null;
                }
                ruleSet = tmp;
            }
        }
        if (ruleSet != null) {
            for (d3.c_2.b_2 item : list) {
                // The rule file name joins item fields a and d with underscores and appends _rule;
                // the file sits in the directory returned by d3.e.a().
                String fileName = item.a + "_" + item.d + "_rule";
                TaskCallback funCallback = new TaskCallback(2, item, ruleSet);
                file = new File(d3.e.a(), fileName);
                String rule = item.c;
                // With no rule string, or a file already on disk, the callback runs at once on
                // that file; otherwise the loader gets the rule, the file and the same callback
                // and is started with execute().
                if ((rule == null) || file.exists()) {
                    funCallback.a(file);
                    continue;
                }
                c3.h_2 loader = new c3.h_2(rule, file, funCallback);
                loader.execute();
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        //show terms
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) target;
        Uri uri = Uri.parse("https://app.example/terms");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        fragment.startActivity(intent);
        return true;
    }

    @Override
    public Object c() {
        e4.j_2 uploader = (e4.j_2) target;
        uploader.i.c();
        return null;
    }

    /**
     * For each non-null product with a non-empty offer list, the first offer's a value is saved
     * under the product's c field plus _code, with one apply per product. The client's z() is then
     * called and the field set to null even for an empty list, so any later billing call needs a
     * new client.
     */
    public void d(ArrayList<h2.d_2> list) {
        ProductDetailsListener listener = (ProductDetailsListener) target;
        BillingManager manager = listener.manager;
        if (!list.isEmpty()) {
            // add codes to the preferences
            for (h2.d_2 item : list) {
                if (item != null) {
                    ArrayList offerList = item.h;
                    if ((offerList != null) && !offerList.isEmpty()) {
                        h2.d_2.a_2 offers = (h2.d_2.a_2) offerList.get(0);
                        if (offers != null) {
                            SharedPreferences.Editor editor = manager.prefs.edit();
                            editor.putString(item.c + "_code",
                                    offers.a);
                            editor.apply();
                        }
                    }
                }
            }
        }
        manager.billingClient.z();
        manager.billingClient = null;
    }

    @Override
    public void onUserEarnedReward(c5.b_2 rewardItem) {
        // target must be a YantraViewHolder; the selected yantra opens once the reward is earned,
        // and the reward item itself is not read.
        YantraHistoryAdapter.YantraViewHolder holder =
                (YantraHistoryAdapter.YantraViewHolder) target;
        holder.openSelectedYantra();
    }
}

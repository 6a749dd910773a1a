/*
 * List adapter that shows one row per entry of a packed info string, with each row split into a
 * label and a value.
 */
package app.filebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.regex.Pattern;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class InfoListAdapter extends BaseAdapter {
    public final String[] items;

    public InfoListAdapter(String info) {
        // Pattern.quote makes the separator literal, so '|' is not read as regex alternation;
        // "Size=2 MB<|>Type=video" yields two items.
        final String p = Pattern.quote("<|>");
        items = info.split(p);
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int pos) {
        return items[pos];
    }

    @Override
    public final long getItemId(int pos) {
        return 0;
    }

    @Override
    public final View getView(int pos, View cv, ViewGroup vg) {
        if (cv == null) {
            final Context context = vg.getContext();
            cv = LayoutInflater.from(context).inflate(R.layout.phfm_info_lv, null);
        }
        final String item = items[pos];
        // Only the first '=' splits, so "a=b=c" shows "a" and "b=c"; an item with no '=' makes
        // indexOf return -1 and substring(0, -1) throw.
        final int div = item.indexOf("=");

        final TextView que = cv.findViewById(R.id.lxfm_fol_act_info_que);
        final TextView ans = cv.findViewById(R.id.lxfm_fol_act_info_ans);
        que.setText(item.substring(0, div));
        ans.setText(item.substring(div + 1));
        return cv;
    }
}

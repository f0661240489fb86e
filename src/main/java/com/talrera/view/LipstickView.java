/*
 * Builds a vertical column of rows from the data. The first threeStyle items go three to a row,
 * the next twoStyle items two to a row, and any items after those are not shown. Each item is an
 * icon loaded through ImageUtil above a centred name. A tap opens AppConfig.LipStickUrl followed
 * by the item's id. Set the data and counts, then call createView, which clears the old rows each
 * time.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.bean.lipstick.LipstickMainInfo;
import com.talrera.module.app.AppConfig;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.List;

/**
 * Lipstick items in rows: first threeStyle items three to a row, then twoStyle items two to a
 * row; a tap opens the item's page.
 */
public class LipstickView extends LinearLayout {

    /**
     * Used for every child view and for the tap handler; setContext can replace the one given to
     * the constructor.
     */
    private Context context;
    private int threeStyle;
    private int twoStyle;
    private List<LipstickMainInfo> data;

    public LipstickView(Context context) {
        this(context, null);
    }

    public LipstickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setThreeStyle(int count) {
        this.threeStyle = count;
    }

    public void setTwoStyle(int count) {
        this.twoStyle = count;
    }

    public void setData(List<LipstickMainInfo> data) {
        this.data = data;
    }

    /** Builds the rows from the data. */
    public void createView() {
        removeAllViews();
        if (data == null) return;
        int i = 0;
        // Example with 8 items, threeStyle 3 and twoStyle 4: this call fills one row with items 0
        // to 2 and returns 3. The next call fills two rows with items 3 to 6, and item 7 is left
        // out. Both ends are clamped to the list size.
        i = addRows(i, Math.min(threeStyle, data.size()), 3);
        addRows(i, Math.min(i + twoStyle, data.size()), 2);
    }

    private int addRows(int from, int to, int perRow) {
        LinearLayout row = null;
        for (int i = from; i < to; i++) {
            // A new row starts every perRow items, counted from 'from'. A short last row still has
            // weightSum perRow, so its items keep the same width and leave empty space on the
            // right.
            if ((i - from) % perRow == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(perRow);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 gives each item an equal share of its row.
            row.addView(item(data.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Returns the index where the next group of items starts.
        return to;
    }

    private LinearLayout item(LipstickMainInfo info) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setAdjustViewBounds(true);
        item.addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageUtil.loadInto(context, info.getLipstick_icon(), icon);
        TextView name = new TextView(context);
        name.setText(info.getLipstick_name());
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> APPUtils.jumpUrl(context, AppConfig.LipStickUrl + info.getId()));
        return item;
    }
}

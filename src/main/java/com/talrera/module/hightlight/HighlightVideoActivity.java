/*
 * Plays highlight videos one after another, from one of two sources chosen by the start method
 * used. The list entry passes items and pos as extras; the machine entry passes only machineId.
 * initData plays the given list at pos when there is no machineId, and otherwise requests page 1
 * of 20 highlights for that machine and plays from index 0 once the reply arrives. All playback
 * goes through play, which records pos; the completion listener moves on by one until the last
 * item.
 */
package com.talrera.module.hightlight;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.leeyee.cwbl.R;
import com.talrera.bean.HighlightEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.DollService;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays highlight videos: a given list from a given position (my highlights), or the latest
 * highlights of a machine (live room). When one ends the next one plays.
 */
public class HighlightVideoActivity extends BaseActivity {

    private VideoView videoView;
    private List<HighlightEntity.HighlightItem> items = new ArrayList<>();
    /**
     * Index of the item playing now; only play writes it, after its bounds check.
     */
    private int pos;

    public static void start(Context context, ArrayList<HighlightEntity.HighlightItem> items, int pos) {
        Intent intent = new Intent(context, HighlightVideoActivity.class);
        intent.putExtra("items", items);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    public static void start(Context context, String machineId) {
        Intent intent = new Intent(context, HighlightVideoActivity.class);
        intent.putExtra("machineId", machineId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_highlight_video;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        videoView = findViewById(R.id.highlight_video);
        findViewById(R.id.highlight_close).setOnClickListener(v -> finish());
        // With 3 items and pos 2, 3 < 3 is false, so the last video ends and nothing follows.
        videoView.setOnCompletionListener(mp -> {
            if (pos + 1 < items.size()) play(pos + 1);
        });
        String machineId = getIntent().getStringExtra("machineId");
        // List path: if the items extra is missing, items stays empty and play shows the empty
        // view.
        if (machineId == null) {
            ArrayList<HighlightEntity.HighlightItem> list = (ArrayList<HighlightEntity.HighlightItem>) getIntent().getSerializableExtra("items");
            if (list != null) items = list;
            play(getIntent().getIntExtra("pos", 0));
            return;
        }
        App.retrofit.create(DollService.class).reqRoomHighlight(machineId, 1, 20)
                .enqueue(new Tcallback<BaseEntity<HighlightEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<HighlightEntity> result, int code) {
                        // On a failed reply or a missing list, items keeps its empty start value;
                        // play(0) still runs, so the empty view appears.
                        if (code > 0 && result.data != null && result.data.list != null) items = result.data.list;
                        play(0);
                    }
                }.acceptNullData(true));
    }

    private void play(int index) {
        // Covers an empty list as well as a pos extra past its end, for example pos 5 on 3 items.
        if (index < 0 || index >= items.size()) {
            findViewById(R.id.highlight_empty).setVisibility(View.VISIBLE);
            return;
        }
        pos = index;
        videoView.setVideoPath(items.get(index).videoUrl);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the activity is torn down by super.
        videoView.stopPlayback();
        super.onDestroy();
    }
}

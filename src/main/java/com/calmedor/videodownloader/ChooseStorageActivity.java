/*
 * Lists the storage paths the caller passed in. When the user taps one, it saves that path as the
 * download folder and finishes with the same path as the result.
 */
package com.calmedor.videodownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calmedor.videodownloader.utils.AppSettings;

import java.util.ArrayList;

/**
 * Lists the storage roots given in "sd_path"; the one tapped becomes the download folder and goes
 * back to the caller as "FILE_PATH".
 */
public class ChooseStorageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_storage);
        setTitle(R.string.title_choose_storage);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("sd_path");
        ListView listView = findViewById(R.id.lv_storage);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            // The setting is saved before the result is sent, so a caller that reads AppSettings
            // on getting RESULT_OK already sees the new folder.
            AppSettings.setDownloadDir(this, path);
            // The result intent carries the exact string shown in the tapped row, taken from the
            // same list the adapter uses.
            setResult(Activity.RESULT_OK, new Intent().putExtra("FILE_PATH", path));
            finish();
        });
    }
}

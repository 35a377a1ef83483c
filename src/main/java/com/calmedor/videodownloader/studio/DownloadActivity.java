/*
 * Shows the download studio screen: a ViewPager filled by StudioPagerAdapter, with its tabs bound
 * to the TabLayout. onCreate reads the is_download extra. The back key and the Up button both
 * finish the screen, and first open BrowserActivity when that value is 0. The activity also holds
 * the current ActionMode, which DownloadPageListener finishes whenever a page is selected.
 */
package com.calmedor.videodownloader.studio;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.calmedor.videodownloader.browser.activity.BrowserActivity;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.adapter.StudioPagerAdapter;

public class DownloadActivity extends AppCompatActivity {

    /**
     * Copied from the is_download extra in onCreate; it stays 0 when there is no intent.
     */
    private int isDownload;
    /**
     * Set and cleared through setActionMode and clearActionMode, and package-private so
     * DownloadPageListener can finish it on a page change.
     */
    ActionMode actionMode;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onBackPressed() {
        // With isDownload 0, which is also the value when the extra is absent, BrowserActivity is
        // started before this screen finishes. Any other value just finishes.
        if (isDownload == 0) {
            this.startActivity(new Intent(this, BrowserActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        View view = getWindow().getDecorView();
        // Fills mTabs and mToolbar from the decor view, so it has to run before
        // setSupportActionBar and setupWithViewPager use them.
        ButterKnife.bind(this, view);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewPager viewPager = findViewById(R.id.view_pager);
        StudioPagerAdapter studioPagerAdapter = new StudioPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(studioPagerAdapter);
        mTabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new DownloadPageListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            isDownload = intent.getIntExtra("is_download", 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (isDownload == 0) {
                this.startActivity(new Intent(this, BrowserActivity.class));
            }
            finish();
        }
        // Returns true for every item, including ones other than Home, so no selection reaches the
        // superclass handler.
        return true;
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public void clearActionMode() {
        actionMode = null;
    }
}

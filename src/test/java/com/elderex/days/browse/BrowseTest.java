package com.elderex.days.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The web page screen loads the given address under the given title. */
    @Test
    public void urlBrowserLoadsThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), urlBrowseActivity.class)
                .putExtra("title", "用户条约").putExtra("url", "https://www.app-vendor.example/app/user.html");
        urlBrowseActivity activity = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
        assertEquals("https://www.app-vendor.example/app/user.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** The folder chooser opens a sub folder and hands back the shown folder's path. */
    @Test
    public void folderChooserReturnsTheOpenedFolder() {
        File photos = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        photos.mkdirs();
        foldersChooseActivity activity = Robolectric.buildActivity(foldersChooseActivity.class).setup().get();
        activity.open(activity.folders.get(activity.folders.indexOf(new File(Environment.getExternalStorageDirectory(), "DCIM"))));
        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        Button choose = (Button) ((ViewGroup) layout.getChildAt(0)).getChildAt(1);
        choose.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM").getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}

package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.gz.gartarex.corn.R;

public class AboutActivity extends BasicActivity {
    TextView version;
    TextView copyRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.setting_about, true);
        // The literal is passed as the format argument to the version_name string resource.
        version.setText(String.format(getString(R.string.version_name), "1.28"));
        copyRight.setText(R.string.copyright);
    }
}

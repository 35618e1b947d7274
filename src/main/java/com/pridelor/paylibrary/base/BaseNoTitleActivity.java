package com.pridelor.paylibrary.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The pay pages' base: no title bar, the layout named by getLayoutName, then initData. Views,
 * strings and layouts can be looked up by name.
 */
public abstract class BaseNoTitleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(getLayoutName()));
        initData();
    }

    protected abstract String getLayoutName();

    protected abstract void initData();

    public int getViewId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    public int getStringId(String name) {
        return getResources().getIdentifier(name, "string", getPackageName());
    }

    public int getLayoutId(String name) {
        return getResources().getIdentifier(name, "layout", getPackageName());
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
